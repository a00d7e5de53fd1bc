/*
 * Binds the fragment_wet_bulb layout into typed, non-null fields: an included header, a
 * CounterSeekBar, a SwitchCompat, a ScrollView, text views and separator views under a
 * RelativeLayout root. The inflate overloads create the tree and always hand it to bind. bind
 * resolves each id in a fixed order, wraps the header in its own binding and either returns the
 * object or throws, naming the first missing id. The binding holds only references into the
 * inflated tree.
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

public final class FragmentWetBulbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * The assignment in bind enforces the CounterSeekBar type, so a different class under
   * sbl_wet_bulb raises ClassCastException.
   */
  @NonNull
  public final CounterSeekBar sblWetBulb;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final SwitchCompat swWetBulbAlert;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final TextView wetBulbTemp;

  @NonNull
  public final View windTextSeparator;

  /**
   * Private, so construction happens only inside bind after all nine lookups succeed.
   */
  private FragmentWetBulbBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull CounterSeekBar sblWetBulb,
      @NonNull ScrollView scrollView, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull SwitchCompat swWetBulbAlert,
      @NonNull View viewBoundary, @NonNull TextView wetBulbTemp,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.sblWetBulb = sblWetBulb;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.swWetBulbAlert = swWetBulbAlert;
    this.viewBoundary = viewBoundary;
    this.wetBulbTemp = wetBulbTemp;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWetBulbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment to the full overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWetBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result; otherwise the parent would be
    // returned.
    View root = inflater.inflate(R.layout.fragment_wet_bulb, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWetBulbBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The header is checked first, so if it and sw_wet_bulb_alert were both absent, only
    // layout_header would be reported.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Created only after the null check, because the nested bind operates on the found header
      // view.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.sbl_wet_bulb;
      CounterSeekBar sblWetBulb = ViewBindings.findChildViewById(rootView, id);
      if (sblWetBulb == null) {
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

      id = R.id.sw_wet_bulb_alert;
      SwitchCompat swWetBulbAlert = ViewBindings.findChildViewById(rootView, id);
      if (swWetBulbAlert == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.wet_bulb_temp;
      TextView wetBulbTemp = ViewBindings.findChildViewById(rootView, id);
      if (wetBulbTemp == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new FragmentWetBulbBinding((RelativeLayout) rootView, binding_layoutHeader,
          sblWetBulb, scrollView, sensorInput, sensorInputText, swWetBulbAlert, viewBoundary,
          wetBulbTemp, windTextSeparator);
    }
    // id holds the lookup that broke out, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
