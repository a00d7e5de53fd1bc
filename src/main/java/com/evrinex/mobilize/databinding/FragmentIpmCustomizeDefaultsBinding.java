/*
 * Gives typed access to the two views of the fragment_ipm_customize_defaults layout: a message
 * TextView and a header wrapped in a ReportTitleBarBinding. The inflate overloads build the tree
 * and hand its root to bind. bind finds both children, throws NullPointerException naming the
 * first one that is missing, and then calls the private constructor.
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

public final class FragmentIpmCustomizeDefaultsBinding implements ViewBinding {
  /**
   * The root of the tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customizeModelMessage;

  /**
   * A nested binding built from the layout_header child, so the header's views are reached through
   * this field.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  private FragmentIpmCustomizeDefaultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customizeModelMessage, @NonNull ReportTitleBarBinding layoutHeader) {
    this.rootView = rootView;
    this.customizeModelMessage = customizeModelMessage;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmCustomizeDefaultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmCustomizeDefaultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params;
    // attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_ipm_customize_defaults, parent, false);
    // attachToParent true with a null parent fails at addView; the one-argument overload passes
    // null and false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmCustomizeDefaultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it pointing at the view that was missing.
      id = R.id.customize_model_message;
      TextView customizeModelMessage = ViewBindings.findChildViewById(rootView, id);
      if (customizeModelMessage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Runs only after layout_header has been found, so a missing header is reported by its own
      // id.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new FragmentIpmCustomizeDefaultsBinding((LinearLayout) rootView, customizeModelMessage,
          binding_layoutHeader);
    }
    // Reached only through a break; the stored id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
