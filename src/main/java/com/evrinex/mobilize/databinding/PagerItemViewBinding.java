/*
 * Binding for pager_item_view, whose whole layout is a single TextView. The root is the only view
 * it holds, and bind does no child lookups.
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

import java.util.Objects;

/** View binding for {@code pager_item_view}; root type {@link TextView}. */
public final class PagerItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PagerItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemViewBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView when given null. The cast below
    // throws ClassCastException if the root is not a TextView.
    Objects.requireNonNull(rootView, "rootView");

    return new PagerItemViewBinding((TextView) rootView);
  }
}
