/*
 * Gives typed access to the views of the fragment_daily_rain_alert layout, including a
 * CounterSeekBar, a SwitchCompat and a ScrollView. Both inflate overloads inflate the layout and
 * pass its root to bind. bind fetches nine members by ID in a fixed order and builds the object
 * only if all of them are present; otherwise it throws, naming the first ID it could not find. The
 * header is wrapped in a ReportTitleBarBinding, and getRoot returns the root typed as a
 * RelativeLayout.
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

public final class FragmentDailyRainAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dailyRain;

  @NonNull
  public final TextView dailyRainDesc;

  @NonNull
  public final TextView dailyRainThreshold;

  /**
   * Binding for the included header, produced by ReportTitleBarBinding.bind from the view under
   * R.id.header.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final CounterSeekBar sblDailyRainAlert;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbDailyRainAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  private FragmentDailyRainAlertBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView dailyRain, @NonNull final TextView dailyRainDesc,
      @NonNull final TextView dailyRainThreshold, @NonNull final ReportTitleBarBinding header,
      @NonNull final CounterSeekBar sblDailyRainAlert, @NonNull final ScrollView scrollView,
      @NonNull final SwitchCompat tbDailyRainAlert, @NonNull final View viewBoundary,
      @NonNull final View windTextSeparator) {
    this.rootView = rootView;
    this.dailyRain = dailyRain;
    this.dailyRainDesc = dailyRainDesc;
    this.dailyRainThreshold = dailyRainThreshold;
    this.header = header;
    this.sblDailyRainAlert = sblDailyRainAlert;
    this.scrollView = scrollView;
    this.tbDailyRainAlert = tbDailyRainAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @NonNull
  public static FragmentDailyRainAlertBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes its layout params from parent;
    // addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_rain_alert, parent, false);

    if(attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static FragmentDailyRainAlertBinding bind(@NonNull final View rootView) {
    // Set before each lookup and left on the missing ID once a lookup returns null.
    int id;
    missingId:
    {
      id = R.id.daily_rain;
      TextView dailyRain = ViewBindings.findChildViewById(rootView, id);

      if(dailyRain != null) {
        id = R.id.daily_rain_desc;
        TextView dailyRainDesc = ViewBindings.findChildViewById(rootView, id);

        if(dailyRainDesc != null) {
          id = R.id.daily_rain_threshold;
          TextView dailyRainThreshold = ViewBindings.findChildViewById(rootView, id);

          if(dailyRainThreshold != null) {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);

            if(header != null) {
              ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

              id = R.id.sbl_daily_rain_alert;
              // findChildViewById is generic, so the variable sets the result's type; a view with
              // this ID but of another class throws ClassCastException here instead of returning
              // null.
              CounterSeekBar sblDailyRainAlert = ViewBindings.findChildViewById(rootView, id);

              if(sblDailyRainAlert != null) {
                id = R.id.scrollView;
                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

                if(scrollView != null) {
                  id = R.id.tb_daily_rain_alert;
                  SwitchCompat tbDailyRainAlert = ViewBindings.findChildViewById(rootView, id);

                  if(tbDailyRainAlert != null) {
                    id = R.id.view_boundary;
                    View viewBoundary = ViewBindings.findChildViewById(rootView, id);

                    if(viewBoundary != null) {
                      id = R.id.wind_text_separator;
                      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);

                      if(windTextSeparator != null) {
                        // Reached only if all nine lookups succeeded; any null falls through the
                        // nested ifs to the throw below.
                        return new FragmentDailyRainAlertBinding((RelativeLayout) rootView, dailyRain, dailyRainDesc, dailyRainThreshold, binding_header, sblDailyRainAlert, scrollView, tbDailyRainAlert, viewBoundary, windTextSeparator);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // For example, if only wind_text_separator is absent, the eight earlier lookups pass, id stays
    // R.id.wind_text_separator, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static FragmentDailyRainAlertBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
