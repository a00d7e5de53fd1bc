/*
 * Binds the soil_moisture_sensor_item layout, a RelativeLayout holding five TextViews, to typed
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add the
 * result to parent, and pass it to bind. bind looks up each child by ID and builds the binding
 * only when all five are found; otherwise it throws with the missing resource name.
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

public final class SoilMoistureSensorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkbox;

  @NonNull
  public final TextView checkboxBg;

  @NonNull
  public final TextView portNumber;

  @NonNull
  public final TextView sensorTypeLabel;

  @NonNull
  public final TextView tvSensorName;

  private SoilMoistureSensorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkbox, @NonNull TextView checkboxBg, @NonNull TextView portNumber,
      @NonNull TextView sensorTypeLabel, @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxBg = checkboxBg;
    this.portNumber = portNumber;
    this.sensorTypeLabel = sensorTypeLabel;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoilMoistureSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoilMoistureSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. The separate addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.soil_moisture_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoilMoistureSensorItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Lookups run in field order, and the first missing view ends the block. For example, if
    // checkbox is found but checkbox_bg is not, id is R.id.checkbox_bg when the exception is
    // built.
    missingId: {
      id = R.id.checkbox;
      TextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_bg;
      TextView checkboxBg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBg == null) {
        break missingId;
      }

      id = R.id.port_number;
      TextView portNumber = ViewBindings.findChildViewById(rootView, id);
      if (portNumber == null) {
        break missingId;
      }

      id = R.id.sensor_type_label;
      TextView sensorTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SoilMoistureSensorItemBinding((RelativeLayout) rootView, checkbox, checkboxBg,
          portNumber, sensorTypeLabel, tvSensorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
