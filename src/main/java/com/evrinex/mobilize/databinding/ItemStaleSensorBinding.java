/*
 * Binds the stale-sensor list item. inflate creates the tree from R.layout.item_stale_sensor, and
 * bind resolves nine named children, including the nested rl_item RelativeLayout and
 * ll_device_node LinearLayout, into public final fields. The root itself is a RelativeLayout
 * returned by getRoot. Lookups run in a fixed order and stop at the first absent id, which is
 * reported by resource name in a NullPointerException.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ItemStaleSensorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDeviceNode;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLastUpdatedTitle;

  @NonNull
  public final TextView tvNode;

  @NonNull
  public final TextView tvPortNo;

  @NonNull
  public final TextView tvSensor;

  @NonNull
  public final View viewSeparator;

  private ItemStaleSensorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDeviceNode, @NonNull RelativeLayout rlItem, @NonNull TextView tvGateway,
      @NonNull TextView tvLastUpdated, @NonNull TextView tvLastUpdatedTitle,
      @NonNull TextView tvNode, @NonNull TextView tvPortNo, @NonNull TextView tvSensor,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llDeviceNode = llDeviceNode;
    this.rlItem = rlItem;
    this.tvGateway = tvGateway;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLastUpdatedTitle = tvLastUpdatedTitle;
    this.tvNode = tvNode;
    this.tvPortNo = tvPortNo;
    this.tvSensor = tvSensor;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaleSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaleSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching happens separately so that bind
    // always receives the inflated root rather than the parent the inflater would return on
    // attach.
    View root = inflater.inflate(R.layout.item_stale_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaleSensorBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed find exits via break with id still set to the view being
    // searched, so the code after the block knows which one is absent. For example, if tv_gateway
    // is missing, ll_device_node and rl_item are found first, and id equals R.id.tv_gateway when
    // the break runs.
    missingId: {
      id = R.id.ll_device_node;
      LinearLayout llDeviceNode = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNode == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_last_updated_title;
      TextView tvLastUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedTitle == null) {
        break missingId;
      }

      id = R.id.tv_node;
      TextView tvNode = ViewBindings.findChildViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tv_port_no;
      TextView tvPortNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPortNo == null) {
        break missingId;
      }

      id = R.id.tv_sensor;
      TextView tvSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvSensor == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all nine finds returned non-null. The root cast requires a
      // RelativeLayout.
      return new ItemStaleSensorBinding((RelativeLayout) rootView, llDeviceNode, rlItem, tvGateway,
          tvLastUpdated, tvLastUpdatedTitle, tvNode, tvPortNo, tvSensor, viewSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
