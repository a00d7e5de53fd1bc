/*
 * Holds typed references to the views of the list_item_image_grid layout. inflate builds the view
 * tree, bind looks up the image and overlay children under its root, and the private constructor
 * stores them in final fields. A binding can only come from bind, so any returned instance has
 * both children present and a SquareFrameLayout root.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.gallery.SquareFrameLayout;

/** View binding for {@code list_item_image_grid}; root type {@link SquareFrameLayout}. */
public final class ListItemImageGridBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RelativeLayout itemOverlay;

  private ListItemImageGridBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView itemImage, @NonNull RelativeLayout itemOverlay) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemOverlay = itemOverlay;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. addView then attaches it only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view, which
    // is then turned into a resource name for the exception.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_overlay;
      RelativeLayout itemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a SquareFrameLayout.
      return new ListItemImageGridBinding((SquareFrameLayout) rootView, itemImage, itemOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
