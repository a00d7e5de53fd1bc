/*
 * Binds the item_ipm_model layout: a ConstraintLayout root with a divider and five text views,
 * among them a label, a Latin name, a camera icon and two selection views. Both inflate methods
 * end in bind, which looks up the six children in field order and constructs the binding only
 * after all are found. Its fields are the subcategory item's fields plus divider, so code that
 * handles both layouts can treat their shared fields alike.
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

public final class ItemIpmModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a TextView; any view found under bg_device_selection must be a TextView or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView bgDeviceSelection;

  /**
   * The only child here that the subcategory item lacks.
   */
  @NonNull
  public final View divider;

  /**
   * Held as a TextView; bind would fail with ClassCastException if the layout placed another view
   * class under icon_camera.
   */
  @NonNull
  public final TextView iconCamera;

  @NonNull
  public final TextView ipmModelLabel;

  @NonNull
  public final TextView ipmModelLatinName;

  @NonNull
  public final TextView rbDeviceSelection;

  /**
   * Private; instances come only from bind, which has verified each argument.
   */
  private ItemIpmModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgDeviceSelection, @NonNull View divider, @NonNull TextView iconCamera,
      @NonNull TextView ipmModelLabel, @NonNull TextView ipmModelLatinName,
      @NonNull TextView rbDeviceSelection) {
    this.rootView = rootView;
    this.bgDeviceSelection = bgDeviceSelection;
    this.divider = divider;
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
   * Detached inflation with no parent.
   */
  @NonNull
  public static ItemIpmModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpmModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_ipm_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpmModelBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block before the return, leaving id at the missing view's
    // id.
    missingId: {
      id = R.id.bg_device_selection;
      TextView bgDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (bgDeviceSelection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // All six children were found; the cast assumes a ConstraintLayout root.
      return new ItemIpmModelBinding((ConstraintLayout) rootView, bgDeviceSelection, divider,
          iconCamera, ipmModelLabel, ipmModelLatinName, rbDeviceSelection);
    }
    // For example, a tree without divider stops at the second lookup and the message names
    // divider, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
