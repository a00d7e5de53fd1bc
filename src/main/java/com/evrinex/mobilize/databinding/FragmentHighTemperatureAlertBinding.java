/*
 * Gives typed access to the views of the fragment_high_temperature_alert layout, so callers do not
 * have to look each one up by id. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child in a fixed order, wraps the header child in a
 * ReportTitleBarBinding, and stops with an exception at the first view it cannot find. A finished
 * instance never changes: every field is final and is set once by the private constructor, which
 * is reached only through bind.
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

public final class FragmentHighTemperatureAlertBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it is given to
   * that type; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a plain View; bind builds it from the child found under
   * R.id.header.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView highTempAlert;

  @NonNull
  public final TextView highTempAlertDesc;

  @NonNull
  public final CounterSeekBar sblHighTempAlert;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbHighTempAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored without checks
   * because bind has already rejected every null lookup.
   */
  private FragmentHighTemperatureAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding header, @NonNull TextView highTemp,
      @NonNull TextView highTempAlert, @NonNull TextView highTempAlertDesc,
      @NonNull CounterSeekBar sblHighTempAlert, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat tbHighTempAlert, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.header = header;
    this.highTemp = highTemp;
    this.highTempAlert = highTempAlert;
    this.highTempAlertDesc = highTempAlertDesc;
    this.sblHighTempAlert = sblHighTempAlert;
    this.scrollView = scrollView;
    this.tbHighTempAlert = tbHighTempAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighTemperatureAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighTemperatureAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout params from
    // it without adding the view; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_high_temperature_alert, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // the one-argument inflate always passes false and null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a child is missing, bind throws even though root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHighTemperatureAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores its id before searching, so at any break, id holds exactly the view that
      // was not found.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are reached through this nested binding, which is what the
      // header field exposes.
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.high_temp;
      TextView highTemp = ViewBindings.findChildViewById(rootView, id);
      if (highTemp == null) {
        break missingId;
      }

      id = R.id.high_temp_alert;
      TextView highTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (highTempAlert == null) {
        break missingId;
      }

      id = R.id.high_temp_alert_desc;
      TextView highTempAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (highTempAlertDesc == null) {
        break missingId;
      }

      // The first missing view ends the block; if both sbl_high_temp_alert and scrollView were
      // absent, the message would name only sbl_high_temp_alert.
      id = R.id.sbl_high_temp_alert;
      CounterSeekBar sblHighTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (sblHighTempAlert == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_high_temp_alert;
      SwitchCompat tbHighTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbHighTempAlert == null) {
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
      return new FragmentHighTemperatureAlertBinding((RelativeLayout) rootView, binding_header,
          highTemp, highTempAlert, highTempAlertDesc, sblHighTempAlert, scrollView, tbHighTempAlert,
          viewBoundary, windTextSeparator);
    }
    // Reached only through a break; getResourceName turns the stored id into its full package,
    // type and entry name, which is added to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
