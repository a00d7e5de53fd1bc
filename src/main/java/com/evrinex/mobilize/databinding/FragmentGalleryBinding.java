/*
 * Binds the gallery layout. Its root is a RelativeLayout holding a FrameLayout, an ImageView, a
 * RecyclerView, a nested RelativeLayout and an included header, which is wrapped in a
 * SettingsHeaderBinding. inflate creates the view tree and bind finds the five children by id, so
 * a binding exists only when all of them are found.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final RecyclerView galleryImages;

  /**
   * Holds the object returned by SettingsHeaderBinding.bind for the view with id header, not the
   * raw view.
   */
  @NonNull
  public final SettingsHeaderBinding header;

  /**
   * Because the type is fixed here, the view with id progress_remove_image_lyt must be a
   * RelativeLayout. findChildViewById infers its return type from the assignment in bind, so a
   * view of another type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressRemoveImageLyt;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView expandedImage, @NonNull RecyclerView galleryImages,
      @NonNull SettingsHeaderBinding header, @NonNull RelativeLayout progressRemoveImageLyt) {
    this.rootView = rootView;
    this.container = container;
    this.expandedImage = expandedImage;
    this.galleryImages = galleryImages;
    this.header = header;
    this.progressRemoveImageLyt = progressRemoveImageLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; the caller's choice is honored by the addView below,
    // and bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup, so when a lookup returns null and breaks out, id holds
    // exactly the view that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.gallery_images;
      RecyclerView galleryImages = ViewBindings.findChildViewById(rootView, id);
      if (galleryImages == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View. It is wrapped by SettingsHeaderBinding.bind only
      // after the null check, and that result, not the view, goes to the constructor.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SettingsHeaderBinding binding_header = SettingsHeaderBinding.bind(header);

      id = R.id.progress_remove_image_lyt;
      RelativeLayout progressRemoveImageLyt = ViewBindings.findChildViewById(rootView, id);
      if (progressRemoveImageLyt == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((RelativeLayout) rootView, container, expandedImage,
          galleryImages, binding_header, progressRemoveImageLyt);
    }
    // For example, if expanded_image is missing, container was found, so id holds expanded_image
    // and the message ends with "package:id/expanded_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
