/*
 * Binds the fragment_irrigation_report layout. inflate builds the tree detached and hands it to
 * bind, which finds the create_button and report_text views and throws a NullPointerException
 * naming the first one missing. The root is exposed twice, through getRoot and as
 * irrigationReport.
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

public final class FragmentIrrigationReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createButton;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, so this field never
   * triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout irrigationReport;

  @NonNull
  public final TextView reportText;

  private FragmentIrrigationReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createButton, @NonNull RelativeLayout irrigationReport,
      @NonNull TextView reportText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.irrigationReport = irrigationReport;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIrrigationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIrrigationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done by hand
    // just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_irrigation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIrrigationReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // No null check here because this is the root itself. A root of another type fails this cast
      // with ClassCastException.
      RelativeLayout irrigationReport = (RelativeLayout) rootView;

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      return new FragmentIrrigationReportBinding((RelativeLayout) rootView, createButton,
          irrigationReport, reportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
