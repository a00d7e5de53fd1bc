/*
 * Binds the fragment_frost_report layout to its root RelativeLayout, a create button and a report
 * text. inflate creates the tree and passes its root to bind. bind requires create_button and
 * report_text below the root and otherwise throws, naming the first absent id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentFrostReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final RelativeLayout frostReport;

  @NonNull
  public final TextView reportText;

  private FragmentFrostReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createButton, @NonNull RelativeLayout frostReport,
      @NonNull TextView reportText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.frostReport = frostReport;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrostReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrostReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind gets the layout's own root; attaching with a null
    // parent throws in the next step.
    View root = inflater.inflate(R.layout.fragment_frost_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrostReportBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // frostReport is the root itself, cast rather than looked up, so frostReport and getRoot()
      // refer to the same object and no missing-id check applies to it. A root that isn't a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout frostReport = (RelativeLayout) rootView;

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      return new FragmentFrostReportBinding((RelativeLayout) rootView, createButton, frostReport,
          reportText);
    }
    // id still holds the report_text or create_button id that was not found, and it is expanded to
    // a "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
