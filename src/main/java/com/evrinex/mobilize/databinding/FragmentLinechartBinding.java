/*
 * Binds the fragment_linechart layout, which holds a title and an arrow text view, a
 * FrostChartView and a separator view under a RelativeLayout root. Both inflate overloads end in
 * bind. bind resolves the four IDs in order and either returns a fully populated instance or
 * throws a NullPointerException naming the first ID it could not find.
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
import com.evrinex.mobilize.fragments.graph.highcharts.FrostChartView;

public final class FragmentLinechartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView frostChartArrow;

  @NonNull
  public final TextView frostTitle;

  /**
   * Typed as FrostChartView, so the view under highchart_frost must be that class or a subclass.
   * findChildViewById returns it through a generic cast, so a mismatch surfaces as
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FrostChartView highchartFrost;

  @NonNull
  public final View sep;

  private FragmentLinechartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frostChartArrow, @NonNull TextView frostTitle,
      @NonNull FrostChartView highchartFrost, @NonNull View sep) {
    this.rootView = rootView;
    this.frostChartArrow = frostChartArrow;
    this.frostTitle = frostTitle;
    this.highchartFrost = highchartFrost;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linechart, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinechartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frost_chart_arrow;
      TextView frostChartArrow = ViewBindings.findChildViewById(rootView, id);
      if (frostChartArrow == null) {
        break missingId;
      }

      id = R.id.frost_title;
      TextView frostTitle = ViewBindings.findChildViewById(rootView, id);
      if (frostTitle == null) {
        break missingId;
      }

      id = R.id.highchart_frost;
      FrostChartView highchartFrost = ViewBindings.findChildViewById(rootView, id);
      if (highchartFrost == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      return new FragmentLinechartBinding((RelativeLayout) rootView, frostChartArrow, frostTitle,
          highchartFrost, sep);
    }
    // Example: a layout missing only sep passes the first three checks and breaks with id equal to
    // R.id.sep. The reported name then ends in id/sep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
