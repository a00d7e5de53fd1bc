/*
 * Gives typed access to the fragment_ipm_update layout under a LinearLayout root: an error
 * description text view and a title bar binding. inflate builds the layout and passes its root to
 * bind, which checks both children before constructing the object.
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

public final class FragmentIpmUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  private FragmentIpmUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorDescription, @NonNull ReportTitleBarBinding layoutHeader) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_ipm_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      // error_description is checked before layout_header, so when both are missing the exception
      // names error_description.
      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      // A root that is not a LinearLayout throws ClassCastException here, after both children have
      // been found.
      return new FragmentIpmUpdateBinding((LinearLayout) rootView, errorDescription,
          binding_layoutHeader);
    }
    // The name has the package:type/entry form, for example ending in id/layout_header when only
    // the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
