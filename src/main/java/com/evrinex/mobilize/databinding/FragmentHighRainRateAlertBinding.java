/*
 * Binds the high rain rate alert layout. Its root is a RelativeLayout holding an included title
 * bar wrapped in a ReportTitleBarBinding, three text views, a CounterSeekBar, a ScrollView, a
 * SwitchCompat and two plain divider views. The inflate overloads create the view tree and pass
 * its root to bind, which resolves the nine children in a fixed order. bind returns a binding only
 * when all of them are found; otherwise it throws an exception naming the first missing id.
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

public final class FragmentHighRainRateAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding returned for the view with id header, not the header view itself.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView highRain;

  @NonNull
  public final TextView highRainDesc;

  @NonNull
  public final TextView highRainRate;

  /**
   * Typed CounterSeekBar, so the view with id sbl_high_rain_rate must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final CounterSeekBar sblHighRainRate;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The view with id tb_high_rain_alert must be a SwitchCompat; another type fails with a
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SwitchCompat tbHighRainAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  /**
   * The constructor is private, so instances come only from bind, which supplies a non-null value
   * for every argument.
   */
  private FragmentHighRainRateAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding header, @NonNull TextView highRain,
      @NonNull TextView highRainDesc, @NonNull TextView highRainRate,
      @NonNull CounterSeekBar sblHighRainRate, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat tbHighRainAlert, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.header = header;
    this.highRain = highRain;
    this.highRainDesc = highRainDesc;
    this.highRainRate = highRainRate;
    this.sblHighRainRate = sblHighRainRate;
    this.scrollView = scrollView;
    this.tbHighRainAlert = tbHighRainAlert;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighRainRateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighRainRateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the value returned is the layout's own root; the
    // addView below applies the caller's attach choice.
    View root = inflater.inflate(R.layout.fragment_high_rain_rate_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighRainRateAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.header;
      // The header is the first lookup. If it is missing, the break comes before any other view is
      // searched for, and ReportTitleBarBinding.bind is never called.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The found header view is replaced by its own binding, and that binding is what the
      // constructor stores.
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.high_rain;
      TextView highRain = ViewBindings.findChildViewById(rootView, id);
      if (highRain == null) {
        break missingId;
      }

      id = R.id.high_rain_desc;
      TextView highRainDesc = ViewBindings.findChildViewById(rootView, id);
      if (highRainDesc == null) {
        break missingId;
      }

      id = R.id.high_rain_rate;
      TextView highRainRate = ViewBindings.findChildViewById(rootView, id);
      if (highRainRate == null) {
        break missingId;
      }

      id = R.id.sbl_high_rain_rate;
      CounterSeekBar sblHighRainRate = ViewBindings.findChildViewById(rootView, id);
      if (sblHighRainRate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_high_rain_alert;
      SwitchCompat tbHighRainAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbHighRainAlert == null) {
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

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException, after all nine lookups have passed.
      return new FragmentHighRainRateAlertBinding((RelativeLayout) rootView, binding_header,
          highRain, highRainDesc, highRainRate, sblHighRainRate, scrollView, tbHighRainAlert,
          viewBoundary, windTextSeparator);
    }
    // getResourceName returns a "package:type/entry" string. For example, if high_rain_desc is
    // missing, the message ends with "package:id/high_rain_desc". Only that first missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
