/*
 * Binds the fragment_crop_target layout: inflate expands it and passes the root to bind. bind
 * finds seven required views by id, wraps the layout_header include in a ReportTitleBarBinding,
 * and builds the instance. The first id not found stops the lookups and throws a
 * NullPointerException carrying that id's resource name, and the root must be a RelativeLayout.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentCropTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gddTargetTitle;

  /**
   * Wrapper binding for the include at R.id.layout_header; the included View itself is not kept.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final TextView sensorInputText;

  /**
   * Typed as EditText, so bind requires the view with id target to be an EditText or a subclass.
   */
  @NonNull
  public final EditText target;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final RelativeLayout weatherLayout;

  private FragmentCropTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gddTargetTitle, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagination, @NonNull TextView sensorInputText, @NonNull EditText target,
      @NonNull View viewBoundary, @NonNull RelativeLayout weatherLayout) {
    this.rootView = rootView;
    this.gddTargetTitle = gddTargetTitle;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.sensorInputText = sensorInputText;
    this.target = target;
    this.viewBoundary = viewBoundary;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back. parent only lends
    // LayoutParams, and attaching happens on the next lines when requested, with parent then
    // required non-null.
    View root = inflater.inflate(R.layout.fragment_crop_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id, then breaks here on null. For example, a layout lacking pagination
    // leaves id at R.id.pagination after gdd_target_title and layout_header were found and the
    // header binding built, and the throw reports that name.
    missingId: {
      id = R.id.gdd_target_title;
      TextView gddTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (gddTargetTitle == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Binds the include before pagination is searched; the constructor gets this wrapper instead
      // of the raw View.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sensor_input_text;
      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);
      if (sensorInputText == null) {
        break missingId;
      }

      id = R.id.target;
      EditText target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      RelativeLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      return new FragmentCropTargetBinding((RelativeLayout) rootView, gddTargetTitle,
          binding_layoutHeader, pagination, sensorInputText, target, viewBoundary, weatherLayout);
    }
    // Converts the failed id to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
