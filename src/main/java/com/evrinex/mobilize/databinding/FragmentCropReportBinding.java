/*
 * Binds the fragment_crop_report layout: inflate expands it and passes the root to bind. bind
 * finds the two required TextViews by id and throws a NullPointerException naming the first id not
 * found. The root itself doubles as the cropReport field, so the root must be a RelativeLayout.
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

public final class FragmentCropReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final RelativeLayout cropReport;

  @NonNull
  public final TextView reportText;

  private FragmentCropReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createButton, @NonNull RelativeLayout cropReport,
      @NonNull TextView reportText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.cropReport = cropReport;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if asked, is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_crop_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up and with no id assignment, so it can never be
      // the reported missing view; cropReport and getRoot() return the same object.
      RelativeLayout cropReport = (RelativeLayout) rootView;

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      return new FragmentCropReportBinding((RelativeLayout) rootView, createButton, cropReport,
          reportText);
    }
    // id still holds whichever of create_button or report_text failed, since the break leaves the
    // block right after its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
