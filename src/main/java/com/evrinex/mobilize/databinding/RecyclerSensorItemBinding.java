/*
 * Holds typed references to the six child views of the recycler_sensor_item layout, whose root is
 * a ConstraintLayout, so callers can use them without their own ID lookups. Both inflate overloads
 * build the layout without attaching it, optionally add it to a parent, and then pass the root to
 * bind. bind finds each view by ID in a fixed order, stops at the first one that is absent, and
 * only a complete set reaches the private constructor. All fields are final and set once, so an
 * instance always refers to a single inflated tree.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class RecyclerSensorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rbDeviceSelection;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvNodeNameNew;

  @NonNull
  public final TextView tvPortNo;

  @NonNull
  public final TextView tvSensorName;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private RecyclerSensorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rbDeviceSelection, @NonNull View topDivider, @NonNull TextView tvNodeName,
      @NonNull TextView tvNodeNameNew, @NonNull TextView tvPortNo,
      @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.rbDeviceSelection = rbDeviceSelection;
    this.topDivider = topDivider;
    this.tvNodeName = tvNodeName;
    this.tvNodeNameNew = tvNodeNameNew;
    this.tvPortNo = tvPortNo;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; this is the view a caller adds to a
    // row or container.
    return rootView;
  }

  @NonNull
  public static RecyclerSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params; attaching is
    // done in the separate step below.
    View root = inflater.inflate(R.layout.recycler_sensor_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSensorItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order. For example, if rb_device_selection and top_divider are found
    // but tv_node_name is absent, id still holds R.id.tv_node_name at the break, and the exception
    // names that resource. The three later IDs are never checked.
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

      id = R.id.tv_node_name_new;
      TextView tvNodeNameNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeNameNew == null) {
        break missingId;
      }

      id = R.id.tv_port_no;
      TextView tvPortNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPortNo == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A root of any other class
      // throws ClassCastException here rather than the missing-view exception.
      return new RecyclerSensorItemBinding((ConstraintLayout) rootView, rbDeviceSelection,
          topDivider, tvNodeName, tvNodeNameNew, tvPortNo, tvSensorName);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
