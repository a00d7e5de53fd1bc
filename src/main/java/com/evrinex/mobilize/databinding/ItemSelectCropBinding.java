/*
 * Binds the crop-selection row layout to typed references. inflate builds the view tree from
 * R.layout.item_select_crop and hands the root to bind, which looks up five child views by id and
 * stores them in final fields. bind can also be called on its own with a root that was inflated
 * elsewhere. Every field is set once in the private constructor, so a binding either holds all
 * five views or is never created.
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

public final class ItemSelectCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView cropLabelView;

  @NonNull
  public final TextView cropLatinName;

  @NonNull
  public final TextView iconArrow;

  @NonNull
  public final View topDivider;

  private ItemSelectCropBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView cropLabelView, @NonNull TextView cropLatinName,
      @NonNull TextView iconArrow, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cropLabelView = cropLabelView;
    this.cropLatinName = cropLatinName;
    this.iconArrow = iconArrow;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_select_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the absent view's id. For
    // example, with crop_latin_name absent, the first two finds succeed and the message names
    // crop_latin_name.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.crop_label_view;
      TextView cropLabelView = ViewBindings.findChildViewById(rootView, id);
      if (cropLabelView == null) {
        break missingId;
      }

      id = R.id.crop_latin_name;
      TextView cropLatinName = ViewBindings.findChildViewById(rootView, id);
      if (cropLatinName == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      TextView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // and only after all five lookups have succeeded.
      return new ItemSelectCropBinding((ConstraintLayout) rootView, bottomDivider, cropLabelView,
          cropLatinName, iconArrow, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
