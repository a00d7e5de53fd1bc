/*
 * Binds the deleted-sensor layout: a RelativeLayout root, also exposed as deletedSensorContainer,
 * and three TextViews found beneath it. inflate loads R.layout.layout_sensor_deleted and calls
 * bind. bind casts the root first, then looks up sensor_deleted, sensor_text and tv_sensor_arrow
 * in that order. A binding exists only when all three are present; otherwise bind throws naming
 * the first one not found.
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

public final class LayoutSensorDeletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, taken from the root cast rather than an id search.
   */
  @NonNull
  public final RelativeLayout deletedSensorContainer;

  @NonNull
  public final TextView sensorDeleted;

  @NonNull
  public final TextView sensorText;

  @NonNull
  public final TextView tvSensorArrow;

  private LayoutSensorDeletedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deletedSensorContainer, @NonNull TextView sensorDeleted,
      @NonNull TextView sensorText, @NonNull TextView tvSensorArrow) {
    this.rootView = rootView;
    this.deletedSensorContainer = deletedSensorContainer;
    this.sensorDeleted = sensorDeleted;
    this.sensorText = sensorText;
    this.tvSensorArrow = tvSensorArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sensor_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensorDeletedBinding bind(@NonNull View rootView) {
    // Runs before the lookups, so a root of any other type throws ClassCastException before a
    // missing child could be reported.
    RelativeLayout deletedSensorContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.sensor_deleted;
      TextView sensorDeleted = ViewBindings.findChildViewById(rootView, id);
      if (sensorDeleted == null) {
        break missingId;
      }

      id = R.id.sensor_text;
      TextView sensorText = ViewBindings.findChildViewById(rootView, id);
      if (sensorText == null) {
        break missingId;
      }

      id = R.id.tv_sensor_arrow;
      TextView tvSensorArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorArrow == null) {
        break missingId;
      }

      return new LayoutSensorDeletedBinding((RelativeLayout) rootView, deletedSensorContainer,
          sensorDeleted, sensorText, tvSensorArrow);
    }
    // For example, with sensor_text absent, id is R.id.sensor_text when the break runs, and its
    // full resource name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
