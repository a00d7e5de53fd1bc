/*
 * Wraps the text_marker layout, whose root is a MagicTextView and which has no child fields; bind
 * only checks the root for null and casts it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.MagicTextView;

public final class TextMarkerBinding implements ViewBinding {
  @NonNull
  private final MagicTextView rootView;

  private TextMarkerBinding(@NonNull MagicTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MagicTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. attachToParent true then
    // adds the view, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.text_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MagicTextView.
    return new TextMarkerBinding((MagicTextView) rootView);
  }
}
