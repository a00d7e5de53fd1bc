/*
 * Wraps the text_marker_map layout, a single MagicTextView root with no child fields; inflate
 * creates it and bind casts it after a null check.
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

public final class TextMarkerMapBinding implements ViewBinding {
  @NonNull
  private final MagicTextView rootView;

  private TextMarkerMapBinding(@NonNull MagicTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MagicTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMarkerMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMarkerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_marker_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMarkerMapBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView. Without this check, a null
    // would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextMarkerMapBinding((MagicTextView) rootView);
  }
}
