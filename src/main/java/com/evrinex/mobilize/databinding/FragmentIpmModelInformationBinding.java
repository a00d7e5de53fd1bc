/*
 * Wraps the inflated fragment_ipm_model_information layout, whose root is a ScrollView, and
 * exposes its eight required children as typed fields. inflate creates the tree and hands it to
 * bind. bind looks up each id in turn and passes the results to the private constructor. A missing
 * id ends bind with an exception naming that id, so no partly filled instance is returned.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.customfonts.ThreeDotView;

public final class FragmentIpmModelInformationBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class; a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses the app's ThreeDotView class, so the view found under dots_progress must be that class
   * for the assignment to hold.
   */
  @NonNull
  public final ThreeDotView dotsProgress;

  @NonNull
  public final TextView modelClose;

  @NonNull
  public final TextView modelDetails;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final TextView modelImageDescription;

  @NonNull
  public final RelativeLayout modelImageLayout;

  @NonNull
  public final TextView modelSubtitle;

  @NonNull
  public final TextView modelTitle;

  private FragmentIpmModelInformationBinding(@NonNull ScrollView rootView,
      @NonNull ThreeDotView dotsProgress, @NonNull TextView modelClose,
      @NonNull TextView modelDetails, @NonNull ImageView modelImage,
      @NonNull TextView modelImageDescription, @NonNull RelativeLayout modelImageLayout,
      @NonNull TextView modelSubtitle, @NonNull TextView modelTitle) {
    this.rootView = rootView;
    this.dotsProgress = dotsProgress;
    this.modelClose = modelClose;
    this.modelDetails = modelDetails;
    this.modelImage = modelImage;
    this.modelImageDescription = modelImageDescription;
    this.modelImageLayout = modelImageLayout;
    this.modelSubtitle = modelSubtitle;
    this.modelTitle = modelTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmModelInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmModelInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by hand below, so the returned
    // root is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_ipm_model_information, parent, false);
    // With attachToParent true, a null parent would fail at addView; pass a real parent or use
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmModelInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null one decides the reported id. If
      // model_close is absent, id stays R.id.model_close and the six later ids are never searched.
      id = R.id.dots_progress;
      ThreeDotView dotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (dotsProgress == null) {
        break missingId;
      }

      id = R.id.model_close;
      TextView modelClose = ViewBindings.findChildViewById(rootView, id);
      if (modelClose == null) {
        break missingId;
      }

      id = R.id.model_details;
      TextView modelDetails = ViewBindings.findChildViewById(rootView, id);
      if (modelDetails == null) {
        break missingId;
      }

      id = R.id.model_image;
      ImageView modelImage = ViewBindings.findChildViewById(rootView, id);
      if (modelImage == null) {
        break missingId;
      }

      id = R.id.model_image_description;
      TextView modelImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (modelImageDescription == null) {
        break missingId;
      }

      id = R.id.model_image_layout;
      RelativeLayout modelImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelImageLayout == null) {
        break missingId;
      }

      id = R.id.model_subtitle;
      TextView modelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (modelSubtitle == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all eight lookups succeed, so a wrong root class is
      // reported as ClassCastException rather than as a missing view.
      return new FragmentIpmModelInformationBinding((ScrollView) rootView, dotsProgress, modelClose,
          modelDetails, modelImage, modelImageDescription, modelImageLayout, modelSubtitle,
          modelTitle);
    }
    // getResourceName maps the saved id back to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
