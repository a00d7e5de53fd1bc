/*
 * Binds the ipm_recycler_sensor_header layout, a RelativeLayout with a selection text view, a top
 * divider, and node and sensor name text views. Both inflate methods route into bind, which looks
 * up the four children in a fixed order. It builds the binding only when every one is present, and
 * otherwise throws an exception naming the first missing id.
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

public final class IpmRecyclerSensorHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the rb_device_selection id with the sensor item, IPM model and subcategory layouts, all
   * of which bind it as a TextView.
   */
  @NonNull
  public final TextView rbDeviceSelection;

  /**
   * Typed only as View, so any view class under top_divider is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvSensorName;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private IpmRecyclerSensorHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rbDeviceSelection, @NonNull View topDivider, @NonNull TextView tvNodeName,
      @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.rbDeviceSelection = rbDeviceSelection;
    this.topDivider = topDivider;
    this.tvNodeName = tvNodeName;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static IpmRecyclerSensorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpmRecyclerSensorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ipm_recycler_sensor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpmRecyclerSensorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return and falls through to the throw, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.rb_device_selection;
      TextView rbDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceSelection == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_node_name;
      TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new IpmRecyclerSensorHeaderBinding((RelativeLayout) rootView, rbDeviceSelection,
          topDivider, tvNodeName, tvSensorName);
    }
    // Lookups stop at the first null, so if tv_node_name and tv_sensor_name are both absent, only
    // tv_node_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
