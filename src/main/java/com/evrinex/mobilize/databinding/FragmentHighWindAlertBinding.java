/*
 * Gives typed access to the views of the fragment_high_wind_alert layout. Either inflate overload
 * creates the tree and hands its root to bind. bind checks nine children one after another,
 * turning the header child into a ReportTitleBarBinding, and throws NullPointerException naming
 * the first id it cannot find. Instances never change after construction, and only bind creates
 * them, through the private constructor.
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

public final class FragmentHighWindAlertBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts the incoming view to RelativeLayout, and getRoot returns
   * it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the title bar view, not the view itself, created in bind from the child
   * with id header.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView highWindAlert;

  @NonNull
  public final TextView highWindAlertDesc;

  @NonNull
  public final CounterSeekBar sblHighWindAlert;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbHighWind;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final TextView windSpeedThreshold;

  @NonNull
  public final View windTextSeparator;

  private FragmentHighWindAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding header, @NonNull TextView highWindAlert,
      @NonNull TextView highWindAlertDesc, @NonNull CounterSeekBar sblHighWindAlert,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat tbHighWind, @NonNull View viewBoundary,
      @NonNull TextView windSpeedThreshold, @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.header = header;
    this.highWindAlert = highWindAlert;
    this.highWindAlertDesc = highWindAlertDesc;
    this.sblHighWindAlert = sblHighWindAlert;
    this.scrollView = scrollView;
    this.tbHighWind = tbHighWind;
    this.viewBoundary = viewBoundary;
    this.windSpeedThreshold = windSpeedThreshold;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighWindAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighWindAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while leaving the adding step to the check below.
    View root = inflater.inflate(R.layout.fragment_high_wind_alert, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the optional addView, so the root may
    // already sit inside parent when it is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHighWindAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before every search, so when a break leaves the block it still names the view
      // that was missing.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header field therefore exposes the title bar's own fields through this binding, rather
      // than a bare View.
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.high_wind_alert;
      TextView highWindAlert = ViewBindings.findChildViewById(rootView, id);
      if (highWindAlert == null) {
        break missingId;
      }

      id = R.id.high_wind_alert_desc;
      TextView highWindAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (highWindAlertDesc == null) {
        break missingId;
      }

      id = R.id.sbl_high_wind_alert;
      CounterSeekBar sblHighWindAlert = ViewBindings.findChildViewById(rootView, id);
      if (sblHighWindAlert == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_high_wind;
      SwitchCompat tbHighWind = ViewBindings.findChildViewById(rootView, id);
      if (tbHighWind == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported; with both wind_speed_threshold and
      // wind_text_separator absent, only wind_speed_threshold is named.
      id = R.id.wind_speed_threshold;
      TextView windSpeedThreshold = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedThreshold == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // Reached only after all nine finds; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new FragmentHighWindAlertBinding((RelativeLayout) rootView, binding_header,
          highWindAlert, highWindAlertDesc, sblHighWindAlert, scrollView, tbHighWind, viewBoundary,
          windSpeedThreshold, windTextSeparator);
    }
    // Runs only after a break; the id left by the failed step is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
