/*
 * Binds setting_top_layout, a RelativeLayout holding an edit button, three EditableTextView fields
 * for email, a name heading and a user name, a placeholder text and a profile ImageView. inflate
 * builds the layout detached, attaches it only on request, and passes the root to bind. bind
 * resolves six views by ID in a fixed order and throws on the first one missing, so the private
 * constructor always receives a full set.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.EditableTextView;

public final class SettingTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editButton;

  /**
   * The lookup's generic type follows this field, so the view under email must be an
   * EditableTextView or subclass; the same holds for etNameHeading and userName.
   */
  @NonNull
  public final EditableTextView email;

  @NonNull
  public final EditableTextView etNameHeading;

  @NonNull
  public final TextView profilePicEmpty;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final EditableTextView userName;

  /**
   * Private; instances come only from bind after every view is found.
   */
  private SettingTopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView editButton,
      @NonNull EditableTextView email, @NonNull EditableTextView etNameHeading,
      @NonNull TextView profilePicEmpty, @NonNull ImageView profilePicture,
      @NonNull EditableTextView userName) {
    this.rootView = rootView;
    this.editButton = editButton;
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
  public static SettingTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the addView call below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.setting_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // With six lookups, the error names the first absent ID. For example, if editButton, email and
    // et_name_heading are found but profile_pic_empty is not, id is R.id.profile_pic_empty and the
    // last two lookups never run.
    missingId: {
      id = R.id.editButton;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditableTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.et_name_heading;
      EditableTextView etNameHeading = ViewBindings.findChildViewById(rootView, id);
      if (etNameHeading == null) {
        break missingId;
      }

      id = R.id.profile_pic_empty;
      TextView profilePicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (profilePicEmpty == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditableTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new SettingTopLayoutBinding((RelativeLayout) rootView, editButton, email,
          etNameHeading, profilePicEmpty, profilePicture, userName);
    }
    // Turns the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
