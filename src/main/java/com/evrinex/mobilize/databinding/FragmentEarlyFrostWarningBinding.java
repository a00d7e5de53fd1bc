/*
 * Exposes the views of the fragment_early_frost_warning layout as typed final fields, so callers
 * need no id lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves nine children in a fixed order, wraps the included header in a
 * ReportTitleBarBinding and hands everything to the private constructor. A missing child makes
 * bind throw a NullPointerException naming that id, so a returned instance never holds a null
 * field.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind can create instances, because the constructor is private; each field is set once and
 * never reassigned.
 */
public final class FragmentEarlyFrostWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView frostTemp;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final CounterSeekBar sblEarlyFrostWarning;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final SwitchCompat swEarlyTempAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  private FragmentEarlyFrostWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frostTemp, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull CounterSeekBar sblEarlyFrostWarning, @NonNull ScrollView scrollView,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText,
      @NonNull SwitchCompat swEarlyTempAlert, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.frostTemp = frostTemp;
    this.layoutHeader = layoutHeader;
    this.sblEarlyFrostWarning = sblEarlyFrostWarning;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.swEarlyTempAlert = swEarlyTempAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyFrostWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarlyFrostWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params. attachToRoot stays
    // false so the call returns the layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_early_frost_warning, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyFrostWarningBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.frost_temp;
      // findChildViewById searches the views under rootView and returns null for an absent id
      // rather than throwing; the check below turns that null into a break.
      TextView frostTemp = ViewBindings.findChildViewById(rootView, id);
      if (frostTemp == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The include's root is located like any other child, and then its inner views are resolved
      // by the header binding's own bind.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.sbl_early_frost_warning;
      CounterSeekBar sblEarlyFrostWarning = ViewBindings.findChildViewById(rootView, id);
      if (sblEarlyFrostWarning == null) {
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

      id = R.id.sw_early_temp_alert;
      SwitchCompat swEarlyTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (swEarlyTempAlert == null) {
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

      // Reached only when all nine lookups succeed; a root that is not a RelativeLayout fails at
      // this cast with ClassCastException, not with the missing-view error.
      return new FragmentEarlyFrostWarningBinding((RelativeLayout) rootView, frostTemp,
          binding_layoutHeader, sblEarlyFrostWarning, scrollView, sensorInput, sensorInputText,
          swEarlyTempAlert, viewBoundary, windTextSeparator);
    }
    // getResourceName gives a name of the form package:id/entry, so if sensor_input is the first
    // absent view the message ends in id/sensor_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
