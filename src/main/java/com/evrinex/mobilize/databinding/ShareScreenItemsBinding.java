/*
 * Binds share_screen_items, a RelativeLayout row with a SimpleDraweeView user image, full-name and
 * user-name texts, a radio text and an empty view. inflate builds the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind finds the five views by ID in order and
 * throws on the first one that is absent, so every returned binding has all fields set.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShareScreenItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView radio;

  /**
   * SimpleDraweeView comes from the image-loading library the project imports; the view under
   * user_image must be of that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView userImage;

  @NonNull
  public final TextView userName;

  private ShareScreenItemsBinding(@NonNull RelativeLayout rootView, @NonNull View emptyView,
      @NonNull TextView fullName, @NonNull TextView radio, @NonNull SimpleDraweeView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fullName = fullName;
    this.radio = radio;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent requires a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.share_screen_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenItemsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If empty_view, full_name and radio are found but user_image is absent, id holds
    // R.id.user_image at the break, and user_name is never looked up.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.radio;
      TextView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.user_image;
      SimpleDraweeView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ShareScreenItemsBinding((RelativeLayout) rootView, emptyView, fullName, radio,
          userImage, userName);
    }
    // Converts the failing ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
