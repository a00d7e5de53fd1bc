/*
 * Binds the item_ipm_subcategory layout, a ConstraintLayout root with five text views for a label,
 * a Latin name, a camera icon and two selection views. bind, reached from either inflate method,
 * finds the five children in field order and throws naming the first one missing. The ids match
 * those of the model item minus divider, so a subcategory row holds the same text views without a
 * separator.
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

public final class ItemIpmSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a TextView in the layout, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final TextView bgDeviceSelection;

  @NonNull
  public final TextView iconCamera;

  @NonNull
  public final TextView ipmModelLabel;

  @NonNull
  public final TextView ipmModelLatinName;

  @NonNull
  public final TextView rbDeviceSelection;

  /**
   * Private; only bind constructs instances, after checking that every child exists.
   */
  private ItemIpmSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgDeviceSelection, @NonNull TextView iconCamera,
      @NonNull TextView ipmModelLabel, @NonNull TextView ipmModelLatinName,
      @NonNull TextView rbDeviceSelection) {
    this.rootView = rootView;
    this.bgDeviceSelection = bgDeviceSelection;
    this.iconCamera = iconCamera;
    this.ipmModelLabel = ipmModelLabel;
    this.ipmModelLatinName = ipmModelLatinName;
    this.rbDeviceSelection = rbDeviceSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached.
   */
  @NonNull
  public static ItemIpmSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpmSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below controls attaching; parent still supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ipm_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpmSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw, with id set to the view that was not
    // found.
    missingId: {
      id = R.id.bg_device_selection;
      TextView bgDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (bgDeviceSelection == null) {
        break missingId;
      }

      // Unlike in the model item, no divider lookup precedes this one.
      id = R.id.icon_camera;
      TextView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.ipm_model_label;
      TextView ipmModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipmModelLabel == null) {
        break missingId;
      }

      id = R.id.ipm_model_latin_name;
      TextView ipmModelLatinName = ViewBindings.findChildViewById(rootView, id);
      if (ipmModelLatinName == null) {
        break missingId;
      }

      id = R.id.rb_device_selection;
      TextView rbDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceSelection == null) {
        break missingId;
      }

      // All five children were found; the root must be a ConstraintLayout for the cast.
      return new ItemIpmSubcategoryBinding((ConstraintLayout) rootView, bgDeviceSelection, iconCamera,
          ipmModelLabel, ipmModelLatinName, rbDeviceSelection);
    }
    // The message carries the full resource name; it ends in ipm_model_latin_name when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
