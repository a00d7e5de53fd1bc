/*
 * Binds the fragment_weather_report layout: two text views found by id, plus a field that is the
 * RelativeLayout root itself. The inflate overloads inflate the tree and call bind, which either
 * returns the binding or throws, naming the first missing id.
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

public final class FragmentWeatherReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView reportText;

  /**
   * Holds the same object as rootView, so this field and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout weatherReport;

  private FragmentWeatherReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createButton, @NonNull TextView reportText,
      @NonNull RelativeLayout weatherReport) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.reportText = reportText;
    this.weatherReport = weatherReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root; it is added to the parent only if
    // requested.
    View root = inflater.inflate(R.layout.fragment_weather_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherReportBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Only create_button and report_text are looked up; if both are missing, create_button is
    // reported because it is checked first.
    missingId: {
      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The child lookup does not match the root itself, so the root is cast directly rather than
      // searched for; this needs no null check.
      RelativeLayout weatherReport = (RelativeLayout) rootView;

      return new FragmentWeatherReportBinding((RelativeLayout) rootView, createButton, reportText,
          weatherReport);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
