/*
 * Wraps the custom_text_view layout, whose root is itself a TextView, so there are no child views
 * to look up. bind therefore only null-checks and casts the root, and inflate forwards the freshly
 * inflated root to it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;

public final class CustomTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CustomTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, because the
    // non-null annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomTextViewBinding((TextView) rootView);
  }
}
