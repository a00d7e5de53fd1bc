/*
 * Binds the recycler_item_views layout, a RelativeLayout root holding four text views and a Fresco
 * SimpleDraweeView, to typed fields. inflate creates the row and passes it to bind. bind checks
 * the five children in order and either returns an instance whose fields are all non-null or
 * throws an error naming the first child that is missing.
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

public final class RecyclerItemViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrow1;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView profilePicEmpty;

  @NonNull
  public final SimpleDraweeView userImage;

  @NonNull
  public final TextView viewName;

  private RecyclerItemViewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrow1,
      @NonNull TextView fullName, @NonNull TextView profilePicEmpty,
      @NonNull SimpleDraweeView userImage, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.fullName = fullName;
    this.profilePicEmpty = profilePicEmpty;
    this.userImage = userImage;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row itself instead of the
    // parent, which is what bind must receive. Attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemViewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow1;
      TextView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.profile_pic_empty;
      TextView profilePicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (profilePicEmpty == null) {
        break missingId;
      }

      id = R.id.user_image;
      // userImage must be a SimpleDraweeView. A child with this id but another class fails the
      // assignment cast with ClassCastException instead of producing the missing-view error.
      SimpleDraweeView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // All five children are non-null here. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new RecyclerItemViewsBinding((RelativeLayout) rootView, arrow1, fullName,
          profilePicEmpty, userImage, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
