/*
 * Binding for preferences_text_view, a LinearLayout root holding one value TextView. bind finds
 * that child, and the private constructor stores it next to the root.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

/** View binding for {@code preferences_text_view}; root type {@link LinearLayout}. */
public final class PreferencesTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preferencesTextViewValue;

  private PreferencesTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preferencesTextViewValue) {
    this.rootView = rootView;
    this.preferencesTextViewValue = preferencesTextViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root carries no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the inflater derive layout params without attaching.
    // addView then attaches only on request, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.preferences_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesTextViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block either returns a binding or breaks with id set to
    // preferences_text_view_value.
    missingId: {
      id = R.id.preferences_text_view_value;
      TextView preferencesTextViewValue = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTextViewValue == null) {
        break missingId;
      }

      return new PreferencesTextViewBinding((LinearLayout) rootView, preferencesTextViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
