/*
 * Binds the disabled settings layout: a RelativeLayout root holding two EditTexts, two TextViews
 * and a SimpleDraweeView for the profile picture. inflate loads
 * R.layout.layout_setting_disable_view and calls bind. bind finds the five children by id in a
 * fixed order and passes them to the private constructor. If any is absent, bind throws a
 * NullPointerException naming the first one missing, so a binding never holds a null field.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutSettingDisableViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText etNameHeading;

  @NonNull
  public final TextView profilePicEmpty;

  @NonNull
  public final SimpleDraweeView profilePicture;

  @NonNull
  public final TextView userName;

  private LayoutSettingDisableViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText email,
      @NonNull EditText etNameHeading, @NonNull TextView profilePicEmpty,
      @NonNull SimpleDraweeView profilePicture, @NonNull TextView userName) {
    this.rootView = rootView;
    this.email = email;
    this.etNameHeading = etNameHeading;
    this.profilePicEmpty = profilePicEmpty;
    this.profilePicture = profilePicture;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingDisableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingDisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_disable_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view is added after inflation so
      // that bind gets the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingDisableViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run email, et_name_heading, profile_pic_empty, profilePicture, user_name. id tracks
    // the current one so the message after the block can name it.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.et_name_heading;
      EditText etNameHeading = ViewBindings.findChildViewById(rootView, id);
      if (etNameHeading == null) {
        break missingId;
      }

      id = R.id.profile_pic_empty;
      TextView profilePicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (profilePicEmpty == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      // findChildViewById returns its result through an unchecked generic cast. If the element
      // with this id is not a SimpleDraweeView, ClassCastException is thrown at this assignment
      // rather than inside the lookup.
      SimpleDraweeView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only with all five children found; the root must be a RelativeLayout for this
      // cast.
      return new LayoutSettingDisableViewBinding((RelativeLayout) rootView, email, etNameHeading,
          profilePicEmpty, profilePicture, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
