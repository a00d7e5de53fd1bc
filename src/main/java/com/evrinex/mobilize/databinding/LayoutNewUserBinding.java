/*
 * Binds the new-user layout. inflate creates the tree from R.layout.layout_new_user, and bind
 * fills four public fields. Three of them are TextViews found under the root by id. layoutNewUser
 * is the root itself, so it and getRoot return the same object.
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

public final class LayoutNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  /**
   * Same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutNewUser;

  @NonNull
  public final TextView viewDetailText;

  @NonNull
  public final TextView welcomeText;

  private LayoutNewUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull RelativeLayout layoutNewUser, @NonNull TextView viewDetailText,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.add = add;
    this.layoutNewUser = layoutNewUser;
    this.viewDetailText = viewDetailText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The root is cast here, after add is found but before the other two lookups. A
      // non-RelativeLayout root with add present therefore throws ClassCastException before
      // viewDetailText and welcome_text are checked.
      RelativeLayout layoutNewUser = (RelativeLayout) rootView;

      // id is reassigned only for real lookups, so the cast above can never become the reported
      // missing id.
      id = R.id.viewDetailText;
      TextView viewDetailText = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new LayoutNewUserBinding((RelativeLayout) rootView, add, layoutNewUser, viewDetailText,
          welcomeText);
    }
    // Reached only via break, with id naming the missing view. For example, id is
    // R.id.welcome_text when the first two lookups pass and the third fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
