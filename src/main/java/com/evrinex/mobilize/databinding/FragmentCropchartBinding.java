/*
 * Binds the fragment_cropchart layout: inflate expands it and passes the root to bind. bind finds
 * the arrow TextView, the CropChartView and the sep View by id and returns them in a new instance.
 * A missing view stops the lookups and throws a NullPointerException naming its id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.graph.highcharts.CropChartView;

public final class FragmentCropchartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cropChartArrow;

  /**
   * Typed as CropChartView, so bind needs the view under highchart_crop to be that class or a
   * subclass.
   */
  @NonNull
  public final CropChartView highchartCrop;

  @NonNull
  public final View sep;

  private FragmentCropchartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cropChartArrow, @NonNull CropChartView highchartCrop, @NonNull View sep) {
    this.rootView = rootView;
    this.cropChartArrow = cropChartArrow;
    this.highchartCrop = highchartCrop;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, only
    // supplies LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cropchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropchartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crop_chart_arrow;
      TextView cropChartArrow = ViewBindings.findChildViewById(rootView, id);
      if (cropChartArrow == null) {
        break missingId;
      }

      id = R.id.highchart_crop;
      CropChartView highchartCrop = ViewBindings.findChildViewById(rootView, id);
      if (highchartCrop == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so any other root type throws ClassCastException.
      return new FragmentCropchartBinding((RelativeLayout) rootView, cropChartArrow, highchartCrop,
          sep);
    }
    // id is left at whichever of the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
