/*
 * Binds the settings_header layout: a back icon, a next button, a share icon inside a right-side
 * container, a title and a FrameLayout container, all under a RelativeLayout root that also serves
 * as topHeading. inflate creates the tree detached, adds it to a parent only when asked, and
 * passes the root to bind. bind resolves six views by ID in order and throws a
 * NullPointerException naming the first missing one. Only then is the private constructor called,
 * with the root passed both as rootView and as topHeading.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class SettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backIcon;

  /**
   * Typed as FrameLayout, so the view under child_fragment_container must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final RelativeLayout rightIconsContainer;

  @NonNull
  public final TextView shareIcon;

  @NonNull
  public final TextView title;

  /**
   * Always the same object as the root, because bind fills it from rootView instead of searching
   * by ID.
   */
  @NonNull
  public final RelativeLayout topHeading;

  private SettingsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView backIcon,
      @NonNull FrameLayout childFragmentContainer, @NonNull TextView nextButton,
      @NonNull RelativeLayout rightIconsContainer, @NonNull TextView shareIcon,
      @NonNull TextView title, @NonNull RelativeLayout topHeading) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.childFragmentContainer = childFragmentContainer;
    this.nextButton = nextButton;
    this.rightIconsContainer = rightIconsContainer;
    this.shareIcon = shareIcon;
    this.title = title;
    this.topHeading = topHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the addView call below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If back_icon and child_fragment_container are found but nextButton is missing, id is
    // R.id.nextButton at the break, so right_icons_container, shareIcon and title are never
    // checked.
    missingId: {
      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.right_icons_container;
      RelativeLayout rightIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightIconsContainer == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      TextView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root fills topHeading directly, so getRoot() and topHeading always refer to one view.
      RelativeLayout topHeading = (RelativeLayout) rootView;

      // Both this cast and the one above require the root to be a RelativeLayout.
      return new SettingsHeaderBinding((RelativeLayout) rootView, backIcon, childFragmentContainer,
          nextButton, rightIconsContainer, shareIcon, title, topHeading);
    }
    // Reached only after a break; the message gives the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
