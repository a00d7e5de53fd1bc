/*
 * Wraps the view_three_dot layout, whose root is a LinearLayout also exposed as threeDotContainer.
 * bind checks the root for null, casts it once and stores it in both fields.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;

public final class ViewThreeDotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout threeDotContainer;

  private ViewThreeDotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout threeDotContainer) {
    this.rootView = rootView;
    this.threeDotContainer = threeDotContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout params. attachToParent true then adds
    // the view through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_three_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeDotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    LinearLayout threeDotContainer = (LinearLayout) rootView;

    return new ViewThreeDotBinding((LinearLayout) rootView, threeDotContainer);
  }
}
