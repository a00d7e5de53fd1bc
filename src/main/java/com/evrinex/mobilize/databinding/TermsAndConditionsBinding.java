/*
 * Binds the terms_and_conditions layout, a RelativeLayout containing a FrameLayout and a toolbar
 * view, to typed fields. inflate builds the tree and passes it to bind. bind resolves
 * fragment_layout, then terms_toolbar, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Typed as plain View, so any view class with the terms_toolbar ID satisfies bind.
   */
  @NonNull
  public final View termsToolbar;

  private TermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull View termsToolbar) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.termsToolbar = termsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching is left to the addView below,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.terms_toolbar;
      View termsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (termsToolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new TermsAndConditionsBinding((RelativeLayout) rootView, fragmentLayout, termsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
