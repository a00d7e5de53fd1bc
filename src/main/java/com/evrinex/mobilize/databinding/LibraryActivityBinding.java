/*
 * Binds the library activity layout, whose only bound view is its FrameLayout root, stored both as
 * rootView and as libraryLayout. bind looks up no children, so it cannot fail on a missing id; it
 * needs only a non-null FrameLayout root.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;

public final class LibraryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout libraryLayout;

  private LibraryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout libraryLayout) {
    this.rootView = rootView;
    this.libraryLayout = libraryLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryActivityBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout for this cast; libraryLayout and getRoot then return the same
    // object.
    FrameLayout libraryLayout = (FrameLayout) rootView;

    return new LibraryActivityBinding((FrameLayout) rootView, libraryLayout);
  }
}
