/*
 * Inflates or wraps the fragment_soil_chart_settings layout and puts each required child view into
 * a final typed field, so screen code can reach those views without repeated id lookups. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * either finds every required view or throws, so an instance never holds a partly filled set of
 * references. The root must be a ScrollView, and the header include is stored as its own
 * SettingsHeaderBinding rather than as a plain View.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.RadioGroupPlus;
import com.evrinex.mobilize.widget.CounterSeekBar;

/**
 * Every field is final and set once by the constructor, so a binding describes only the view tree
 * it was bound to; a new tree needs a new call to bind or inflate.
 */
public final class FragmentSoilChartSettingsBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView so getRoot can return the concrete class; it is the same
   * view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteChartBtn;

  /**
   * Holds a nested binding object, not a View, so the include's children are reached through
   * header's own fields.
   */
  @NonNull
  public final SettingsHeaderBinding header;

  @NonNull
  public final View line1Divider;

  @NonNull
  public final View line2Divider;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final RadioGroupPlus radioGroupPlus;

  @NonNull
  public final CounterSeekBar saturationPercentContainer;

  @NonNull
  public final TextView saturationThresholdDescrText;

  @NonNull
  public final TextView saturationThresholdText;

  @NonNull
  public final TextView sensorDepthsDescrText;

  @NonNull
  public final TextView sensorDepthsText;

  @NonNull
  public final CounterSeekBar stressPercentContainer;

  @NonNull
  public final RelativeLayout stressThreshholdContainer;

  @NonNull
  public final SwitchCompat stressThreshholdOnOffBtn;

  @NonNull
  public final TextView stressThresholdDescrText;

  @NonNull
  public final TextView stressThresholdText;

  @NonNull
  public final RelativeLayout threshholdContainer;

  @NonNull
  public final SwitchCompat threshholdOnOffBtn;

  @NonNull
  public final CounterSeekBar wiltPercentContainer;

  @NonNull
  public final RelativeLayout wiltThreshholdContainer;

  @NonNull
  public final SwitchCompat wiltThreshholdOnOffBtn;

  @NonNull
  public final TextView wiltThresholdDescrText;

  @NonNull
  public final TextView wiltThresholdText;

  private FragmentSoilChartSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Button deleteChartBtn, @NonNull SettingsHeaderBinding header,
      @NonNull View line1Divider, @NonNull View line2Divider, @NonNull View lineDivider,
      @NonNull RadioGroupPlus radioGroupPlus, @NonNull CounterSeekBar saturationPercentContainer,
      @NonNull TextView saturationThresholdDescrText, @NonNull TextView saturationThresholdText,
      @NonNull TextView sensorDepthsDescrText, @NonNull TextView sensorDepthsText,
      @NonNull CounterSeekBar stressPercentContainer,
      @NonNull RelativeLayout stressThreshholdContainer,
      @NonNull SwitchCompat stressThreshholdOnOffBtn,
      @NonNull TextView stressThresholdDescrText, @NonNull TextView stressThresholdText,
      @NonNull RelativeLayout threshholdContainer, @NonNull SwitchCompat threshholdOnOffBtn,
      @NonNull CounterSeekBar wiltPercentContainer,
      @NonNull RelativeLayout wiltThreshholdContainer,
      @NonNull SwitchCompat wiltThreshholdOnOffBtn,
      @NonNull TextView wiltThresholdDescrText, @NonNull TextView wiltThresholdText) {
    this.rootView = rootView;
    this.deleteChartBtn = deleteChartBtn;
    this.header = header;
    this.line1Divider = line1Divider;
    this.line2Divider = line2Divider;
    this.lineDivider = lineDivider;
    this.radioGroupPlus = radioGroupPlus;
    this.saturationPercentContainer = saturationPercentContainer;
    this.saturationThresholdDescrText = saturationThresholdDescrText;
    this.saturationThresholdText = saturationThresholdText;
    this.sensorDepthsDescrText = sensorDepthsDescrText;
    this.sensorDepthsText = sensorDepthsText;
    this.stressPercentContainer = stressPercentContainer;
    this.stressThreshholdContainer = stressThreshholdContainer;
    this.stressThreshholdOnOffBtn = stressThreshholdOnOffBtn;
    this.stressThresholdDescrText = stressThresholdDescrText;
    this.stressThresholdText = stressThresholdText;
    this.threshholdContainer = threshholdContainer;
    this.threshholdOnOffBtn = threshholdOnOffBtn;
    this.wiltPercentContainer = wiltPercentContainer;
    this.wiltThreshholdContainer = wiltThreshholdContainer;
    this.wiltThreshholdOnOffBtn = wiltThreshholdOnOffBtn;
    this.wiltThresholdDescrText = wiltThresholdDescrText;
    this.wiltThresholdText = wiltThresholdText;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ScrollView type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoilChartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without parent layout params and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoilChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent only supplies
    // layout params for the root. Adding the root separately below keeps root as the inflated
    // layout, because LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.fragment_soil_chart_settings, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSoilChartSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, and full
    // success returns from inside, so the code after the block runs only on a miss.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported. If both
      // header and wilt_threshold_text are absent, the break fires at header with id equal to
      // R.id.header, and the message names header.
      id = R.id.delete_chart_btn;
      Button deleteChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteChartBtn == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and null-checked before wrapping, so a missing include is reported
      // under R.id.header.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built as soon as the header is found, before any later id is checked, so this nested bind
      // runs even when a later view turns out to be missing.
      SettingsHeaderBinding binding_header = SettingsHeaderBinding.bind(header);

      id = R.id.line1_divider;
      View line1Divider = ViewBindings.findChildViewById(rootView, id);
      if (line1Divider == null) {
        break missingId;
      }

      id = R.id.line2_divider;
      View line2Divider = ViewBindings.findChildViewById(rootView, id);
      if (line2Divider == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.radio_group_plus;
      // The declared type drives the generic return of findChildViewById. A view of another class
      // under this id would fail here with ClassCastException, not with the missing-view error.
      RadioGroupPlus radioGroupPlus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPlus == null) {
        break missingId;
      }

      id = R.id.saturation_percent_container;
      CounterSeekBar saturationPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (saturationPercentContainer == null) {
        break missingId;
      }

      id = R.id.saturation_threshold_descr_text;
      TextView saturationThresholdDescrText = ViewBindings.findChildViewById(rootView, id);
      if (saturationThresholdDescrText == null) {
        break missingId;
      }

      id = R.id.saturation_threshold_text;
      TextView saturationThresholdText = ViewBindings.findChildViewById(rootView, id);
      if (saturationThresholdText == null) {
        break missingId;
      }

      id = R.id.sensor_depths_descr_text;
      TextView sensorDepthsDescrText = ViewBindings.findChildViewById(rootView, id);
      if (sensorDepthsDescrText == null) {
        break missingId;
      }

      id = R.id.sensor_depths_text;
      TextView sensorDepthsText = ViewBindings.findChildViewById(rootView, id);
      if (sensorDepthsText == null) {
        break missingId;
      }

      id = R.id.stress_percent_container;
      CounterSeekBar stressPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stressPercentContainer == null) {
        break missingId;
      }

      id = R.id.stress_threshhold_container;
      RelativeLayout stressThreshholdContainer = ViewBindings.findChildViewById(rootView, id);
      if (stressThreshholdContainer == null) {
        break missingId;
      }

      id = R.id.stress_threshhold_on_off_btn;
      SwitchCompat stressThreshholdOnOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (stressThreshholdOnOffBtn == null) {
        break missingId;
      }

      id = R.id.stress_threshold_descr_text;
      TextView stressThresholdDescrText = ViewBindings.findChildViewById(rootView, id);
      if (stressThresholdDescrText == null) {
        break missingId;
      }

      id = R.id.stress_threshold_text;
      TextView stressThresholdText = ViewBindings.findChildViewById(rootView, id);
      if (stressThresholdText == null) {
        break missingId;
      }

      id = R.id.threshhold_container;
      RelativeLayout threshholdContainer = ViewBindings.findChildViewById(rootView, id);
      if (threshholdContainer == null) {
        break missingId;
      }

      id = R.id.threshhold_on_off_btn;
      SwitchCompat threshholdOnOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (threshholdOnOffBtn == null) {
        break missingId;
      }

      id = R.id.wilt_percent_container;
      CounterSeekBar wiltPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wiltPercentContainer == null) {
        break missingId;
      }

      id = R.id.wilt_threshhold_container;
      RelativeLayout wiltThreshholdContainer = ViewBindings.findChildViewById(rootView, id);
      if (wiltThreshholdContainer == null) {
        break missingId;
      }

      id = R.id.wilt_threshhold_on_off_btn;
      SwitchCompat wiltThreshholdOnOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (wiltThreshholdOnOffBtn == null) {
        break missingId;
      }

      id = R.id.wilt_threshold_descr_text;
      TextView wiltThresholdDescrText = ViewBindings.findChildViewById(rootView, id);
      if (wiltThresholdDescrText == null) {
        break missingId;
      }

      id = R.id.wilt_threshold_text;
      TextView wiltThresholdText = ViewBindings.findChildViewById(rootView, id);
      if (wiltThresholdText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup succeeds; a root of any other class fails
      // here with ClassCastException.
      return new FragmentSoilChartSettingsBinding((ScrollView) rootView, deleteChartBtn,
          binding_header, line1Divider, line2Divider, lineDivider, radioGroupPlus,
          saturationPercentContainer, saturationThresholdDescrText, saturationThresholdText,
          sensorDepthsDescrText, sensorDepthsText, stressPercentContainer,
          stressThreshholdContainer, stressThreshholdOnOffBtn, stressThresholdDescrText,
          stressThresholdText, threshholdContainer, threshholdOnOffBtn, wiltPercentContainer,
          wiltThreshholdContainer, wiltThreshholdOnOffBtn, wiltThresholdDescrText,
          wiltThresholdText);
    }
    // Turns the numeric id into its package:id/entry resource name, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return of bind true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
