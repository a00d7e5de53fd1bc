/*
 * Wraps the recycler_following_items layout, whose root is a SwipeLayout from the daimajia swipe
 * library, and exposes its wrapper, text views, inner layout and un_follow button as typed fields.
 * The inflate overloads create the view and hand it to bind. bind checks each required child in
 * turn and throws an error naming the first one that is absent. Because the root also serves as
 * the swipe field, swipe and getRoot() return the same object.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.evrinex.mobilize.R;

public final class RecyclerFollowingItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper1;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final Button unFollow;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final RelativeLayout viewNameLayout;

  private RecyclerFollowingItemsBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout bottomWrapper1, @NonNull TextView fullName, @NonNull SwipeLayout swipe,
      @NonNull Button unFollow, @NonNull TextView viewName,
      @NonNull RelativeLayout viewNameLayout) {
    this.rootView = rootView;
    this.bottomWrapper1 = bottomWrapper1;
    this.fullName = fullName;
    this.swipe = swipe;
    this.unFollow = unFollow;
    this.viewName = viewName;
    this.viewNameLayout = viewNameLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFollowingItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowingItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is attached by addView below rather than by the inflater, so the inflater returns
    // the row itself, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_following_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFollowingItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_wrapper1;
      LinearLayout bottomWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper1 == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The swipe view is the root itself, so it is cast rather than looked up and can never be
      // the missing view. If the root is not a SwipeLayout, this cast throws ClassCastException
      // before any later child is checked.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.un_follow;
      Button unFollow = ViewBindings.findChildViewById(rootView, id);
      if (unFollow == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_name_layout;
      RelativeLayout viewNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLayout == null) {
        break missingId;
      }

      return new RecyclerFollowingItemsBinding((SwipeLayout) rootView, bottomWrapper1, fullName,
          swipe, unFollow, viewName, viewNameLayout);
    }
    // Reached only by a break, with id still holding the id that was not found. For example, it
    // names un_follow when full_name was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
