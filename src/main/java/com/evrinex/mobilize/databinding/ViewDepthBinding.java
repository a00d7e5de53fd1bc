/*
 * Binds the view_depth layout, a LinearLayout holding a color_rectangle view and a TextView, to
 * typed fields. inflate builds the tree, and bind resolves color_rectangle, then
 * color_rectangle_value. It throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ViewDepthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class under the color_rectangle ID.
   */
  @NonNull
  public final View colorRectangle;

  @NonNull
  public final TextView colorRectangleValue;

  private ViewDepthBinding(@NonNull LinearLayout rootView, @NonNull View colorRectangle,
      @NonNull TextView colorRectangleValue) {
    this.rootView = rootView;
    this.colorRectangle = colorRectangle;
    this.colorRectangleValue = colorRectangleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params. addView attaches the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepthBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup for the error path after the block.
    int id;
    missingId: {
      id = R.id.color_rectangle;
      View colorRectangle = ViewBindings.findChildViewById(rootView, id);
      if (colorRectangle == null) {
        break missingId;
      }

      id = R.id.color_rectangle_value;
      TextView colorRectangleValue = ViewBindings.findChildViewById(rootView, id);
      if (colorRectangleValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewDepthBinding((LinearLayout) rootView, colorRectangle, colorRectangleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
