/*
 * Binds the fragment_low_temperature_alert layout under a RelativeLayout root: a title bar wrapped
 * as a ReportTitleBarBinding, three text views, a CounterSeekBar, a ScrollView, a SwitchCompat and
 * two plain views. inflate always creates the tree without attaching, optionally adds it to the
 * given parent, then calls bind. bind resolves the nine IDs in order and binds the header subtree
 * as soon as it is found. It builds the instance only when no lookup came back null; otherwise it
 * throws a NullPointerException naming the missing ID.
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

public final class FragmentLowTemperatureAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view under the header ID. ReportTitleBarBinding.bind builds it in bind
   * before the remaining lookups run.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TextView lowTempDesc;

  @NonNull
  public final TextView lowTemperature;

  @NonNull
  public final CounterSeekBar sblLowerTempAlert;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed SwitchCompat, so the view under tb_low_temp_alert must be that class or a subclass;
   * another type fails with ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat tbLowTempAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  private FragmentLowTemperatureAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding header, @NonNull TextView lowTemp,
      @NonNull TextView lowTempDesc, @NonNull TextView lowTemperature,
      @NonNull CounterSeekBar sblLowerTempAlert, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat tbLowTempAlert, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.header = header;
    this.lowTemp = lowTemp;
    this.lowTempDesc = lowTempDesc;
    this.lowTemperature = lowTemperature;
    this.sblLowerTempAlert = sblLowerTempAlert;
    this.scrollView = scrollView;
    this.tbLowTempAlert = tbLowTempAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLowTemperatureAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLowTemperatureAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires.
    // Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_low_temperature_alert, parent, false);
    // A true flag with a null parent throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLowTemperatureAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block, leaving id set to the ID that failed.
    // The success path returns from within the block.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.low_temp;
      TextView lowTemp = ViewBindings.findChildViewById(rootView, id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.low_temp_desc;
      TextView lowTempDesc = ViewBindings.findChildViewById(rootView, id);
      if (lowTempDesc == null) {
        break missingId;
      }

      id = R.id.low_temperature;
      TextView lowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperature == null) {
        break missingId;
      }

      id = R.id.sbl_lower_temp_alert;
      CounterSeekBar sblLowerTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (sblLowerTempAlert == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_low_temp_alert;
      SwitchCompat tbLowTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbLowTempAlert == null) {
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

      return new FragmentLowTemperatureAlertBinding((RelativeLayout) rootView, binding_header,
          lowTemp, lowTempDesc, lowTemperature, sblLowerTempAlert, scrollView, tbLowTempAlert,
          viewBoundary, windTextSeparator);
    }
    // Example: if tb_low_temp_alert is absent, six lookups have already passed and id equals
    // R.id.tb_low_temp_alert. The message then ends in id/tb_low_temp_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
