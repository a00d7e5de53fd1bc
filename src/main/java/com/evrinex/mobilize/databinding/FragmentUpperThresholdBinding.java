/*
 * Binds the views of the fragment_upper_threshold layout into one object of typed, non-null
 * fields: a header, a CounterSeekBar, a SwitchCompat, text views and separator views under a
 * RelativeLayout root. Both inflate overloads build the view tree and then pass it to bind. bind
 * looks up each child by id and either returns the filled binding or throws, naming the first id
 * it could not find. bind can also be called directly on a tree inflated elsewhere, as long as its
 * root is a RelativeLayout. The object holds only view references and no other state.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentUpperThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageWindText;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final CounterSeekBar sblUpperThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final SwitchCompat upperThresholdAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private FragmentUpperThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageWindText, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagination, @NonNull CounterSeekBar sblUpperThreshold,
      @NonNull ScrollView scrollView, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull SwitchCompat upperThresholdAlert,
      @NonNull View viewBoundary, @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.averageWindText = averageWindText;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.sblUpperThreshold = sblUpperThreshold;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.upperThresholdAlert = upperThresholdAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpperThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpperThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params; with true,
    // LayoutInflater would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_upper_threshold, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpperThresholdBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one id is ever reported: if
    // both sensor_input and view_boundary are absent, the message names sensor_input, and
    // view_boundary shows up only after that is fixed.
    missingId: {
      id = R.id.average_wind_text;
      TextView averageWindText = ViewBindings.findChildViewById(rootView, id);
      if (averageWindText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Converted only after the null check, because the nested bind needs an existing header
      // view.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_upper_threshold;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id fails here with ClassCastException rather than at the null check.
      CounterSeekBar sblUpperThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblUpperThreshold == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sensor_input;
      TextView sensorInput = ViewBindings.findChildViewById(rootView, id);
      if (sensorInput == null) {
        break missingId;
      }

      id = R.id.sensor_input_text;
      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);
      if (sensorInputText == null) {
        break missingId;
      }

      id = R.id.upper_threshold_alert;
      SwitchCompat upperThresholdAlert = ViewBindings.findChildViewById(rootView, id);
      if (upperThresholdAlert == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new FragmentUpperThresholdBinding((RelativeLayout) rootView, averageWindText,
          binding_layoutHeader, pagination, sblUpperThreshold, scrollView, sensorInput,
          sensorInputText, upperThresholdAlert, viewBoundary, windTextSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the id, for example ending in id/pagination, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException to match the non-null contract of
    // every field; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
