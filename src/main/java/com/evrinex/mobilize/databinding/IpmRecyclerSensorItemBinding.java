/*
 * Binds the ipm_recycler_sensor_item layout, a RelativeLayout root with two text views. inflate
 * loads the layout and calls bind, which finds rb_device_selection and then tv_sensor_name, and
 * throws naming whichever is missing first. Unlike the sensor header binding, it holds only these
 * two children, with no divider or node name.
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

public final class IpmRecyclerSensorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rbDeviceSelection;

  @NonNull
  public final TextView tvSensorName;

  private IpmRecyclerSensorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rbDeviceSelection, @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.rbDeviceSelection = rbDeviceSelection;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller must add the root to a hierarchy.
   */
  @NonNull
  public static IpmRecyclerSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpmRecyclerSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets parent give the root
    // matching layout params while attaching stays optional; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ipm_recycler_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpmRecyclerSensorItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out of the block, with id naming that view.
    missingId: {
      id = R.id.rb_device_selection;
      TextView rbDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceSelection == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout.
      return new IpmRecyclerSensorItemBinding((RelativeLayout) rootView, rbDeviceSelection,
          tvSensorName);
    }
    // Builds the exception text from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
