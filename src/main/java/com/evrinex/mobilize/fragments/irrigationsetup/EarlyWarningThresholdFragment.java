/*
 * Runs one irrigation-setup page where the user turns an early-warning soil moisture threshold on
 * or off and picks its value on a CounterSeekBar. Work starts when an ACTION_CURRENT_PAGE
 * broadcast names this class: setRange derives the slider bounds, steps and unit from the sensor
 * and thresholds in the host activity's intent, setDetails then seeds the slider and switch, and
 * the switch listener is attached. State is shared through that intent's extras: it reads "data",
 * "soilSensors" and the other thresholds, and writes "earlyWarning" and
 * "iShowEarlyWarningThreshold". Paging forward is allowed only while the switch is off or the
 * slider holds a valid value.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.widget.CounterSeekBar;

import java.util.List;

public class EarlyWarningThresholdFragment extends IrrigationSetupBaseFragment
    implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {

  /**
   * Values of the "iShowEarlyWarningThreshold" extra; setDetails treats only 1 as shown and any
   * other number, or a missing extra, as hidden.
   */
  public static final int HIDE_THRESHOLD = 0;
  public static final int SHOW_THRESHOLD = 1;

  private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
  private CounterSeekBar sbTemp;
  private SwitchCompat scEarlyWarning;

  private Intent mIntent;

  /**
   * Button and slider step sizes, set in setRange before they are handed to the seek bar.
   */
  private double mIncrementVal;
  private double mSliderIncrementVal;
  /**
   * Slider bounds from setRange; setDetails clamps restored and default values with them, so
   * setRange must run first.
   */
  private double mMinValue;
  private double mMaxValue;
  private TextView mTextViewWilting;
  private String mUnits;
  private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
      hideKeyboard();

      final int id = view.getId();
      // Back always steps one page back, but Next advances only when canMoveNext holds and
      // otherwise shows an out-of-range alert.
      if (id == R.id.back_icon) {
        if (viewPager != null) {
          viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
      } else if (id == R.id.nextButton) {
        if (canMoveNext()) {
          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
          displayAlertMsg(R.string.empty, R.string.dm_report_setup_out_of_range_near_wilt_cb);
        }
      }
    }
  };

  // Receives action from other Fragments
  private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      // All pages receive the same broadcasts, so the "ClassName" extra filters out those meant
      // for other pages.
      if (EarlyWarningThresholdFragment.class.getName()
          .equals(intent.getStringExtra("ClassName"))) {
        switch (intent.getAction()) {
          case ("intent.action.ACTION_CURRENT_PAGE"):
            onPageStart();
            break;
          case ("intent.action.ACTION_SAVE_DATA"):
            saveDetails();
            break;
        }
      }
    }
  };

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The host activity must be an IrrigationViewPagerActivity, or this cast throws
    // ClassCastException.
    mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    mIntent = requireActivity().getIntent();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_early_warning_threshold,
        container, false);
    // The container is cast to CustomViewPager and kept for the Back and Next navigation.
    viewPager = (CustomViewPager) container;
    initViews(view);

    return view;
  }

  private void initViews(final View view) {
    setToolBar(view, R.string.common_skip_cap);

    sbTemp = (CounterSeekBar) view.findViewById(R.id.sbl_early_warning_threshold);
    scEarlyWarning = (SwitchCompat) view.findViewById(R.id.early_warning_threshold);
    mTextViewWilting = (TextView) view.findViewById(R.id.near_wilting);
    nextButton.setOnClickListener(mOnClickListener);
    backButton.setOnClickListener(mOnClickListener);

    // Every slider change calls onValueChanged, which rechecks whether paging may proceed.
    sbTemp.setValidListener(this);
  }

  private void setDetails() {
    // A saved value is restored only if an "earlyWarning" extra exists and the unit recorded in
    // "OldUnitValue" still matches the sensor's soil unit; -9999 marks that no value is stored.
    if (mIntent.hasExtra("OldUnitValue") &&
        TextUtils.equals(mIntent.getStringExtra("OldUnitValue"), ((Sensor) mIntent.getParcelableExtra(
            "data")).getSoilUnit()) && mIntent.hasExtra("earlyWarning")) {
      double sensorMoisture = mIntent.getDoubleExtra("earlyWarning", -9999);

      if (sensorMoisture != -9999) {
        // Clamps into range: with min 10 and max 200, a stored 250 becomes 200, 5 becomes 10 and
        // 50 stays 50.
        sensorMoisture = mMaxValue > sensorMoisture ? Math.max(sensorMoisture, mMinValue)
            : mMaxValue;

        sbTemp.setProgress(sensorMoisture);
      }
    } else {
      double progress = 0.0d;

      final Sensor sensor = mIntent.getParcelableExtra("data");
      int numberOfRings = sensor.getNumRings();
      String unit = sensor.getSoilUnit();
      if (TextUtils.equals(unit, "pct")) {
        unit = "%";
      }
      if (TextUtils.equals(unit, "%")) {
        // Percent sensors default to 60 per ring, e.g. 2 rings give 120; every other unit starts
        // from 0.
        progress = numberOfRings * 60.0;
      }

      if (!sensor.getReportPositiveSoilValue()) {
        // Sensors that report negative values default to -50 per ring without unit conversion,
        // e.g. 3 rings give -150.
        sbTemp.setProgressWithoutConversion(numberOfRings * -50);
      } else {
        if (sensor.getReportPositiveSoilValue()) {
          // Tension units are raised to at least the minimum; other units are capped at the
          // maximum.
          if (TextUtils.equals(unit, "cb") || TextUtils.equals(unit, "bar") || TextUtils.equals(
              unit, "kpa")) {
            progress = Math.max(progress, mMinValue);
          } else {
            progress = Math.min(progress, mMaxValue);
          }
        }
        if (TextUtils.equals(unit, "kpa")) {
          double result = progress;
          // For kpa the default depends on the chosen soil moisture display type (1 and 3 give
          // -50, 2 gives -0.5), is held within the range and replaces the clamped progress.
          int currentSelectedType = AppPreferences.getInstance(getContext())
              .getPreference("soilMoisture", 1);
          // Any other preference value leaves result equal to the clamped progress.
          switch (currentSelectedType) {
            case 1:
              result = -50;
              break;
            case 2:
              result = -0.5;
              break;
            case 3:
              result = -50;
              break;
          }
          sbTemp.setProgressWithoutConversion(Math.min(Math.max(result, mMinValue), mMaxValue));
        } else {
          sbTemp.setProgress(progress);
        }
      }
    }
    // Restoring the switch also writes the flag back to the intent through setEnabled.
    boolean isShow = mIntent.getIntExtra("iShowEarlyWarningThreshold", 0)
        == SHOW_THRESHOLD;
    setEnabled(isShow);
  }

  private void saveDetails() {
    hideKeyboard();
    // Only an enabled threshold is saved; turning the switch off already stored -9999. isAdded
    // guards requireActivity, which throws once the fragment is detached.
    if (scEarlyWarning.isChecked()) {
      if (isAdded()) {
        requireActivity().getIntent().putExtra("earlyWarning", sbTemp.getValue());
      }
    }
  }

  private boolean canMoveNext() {
    return !scEarlyWarning.isChecked() || sbTemp.hasValidValue();
  }

  private void setRange() {

    // The "data" sensor must be present; the code dereferences it without a null check.
    final Sensor sensorModel = mIntent.getParcelableExtra("data");
    List<Sensor> sensorList = mIntent.getParcelableArrayListExtra("soilSensors");
    mUnits = sensorModel.getSoilUnit();
    int numberOfRings = sensorModel.getNumRings();
    // When more than one sensor is listed, their count replaces the ring count, scaling the
    // maximum and adding the Σ unit prefix.
    if (sensorList != null && sensorList.size() > 1) {
      numberOfRings = sensorList.size();
    }
    if (TextUtils.equals(mUnits, "pct")) {
      mUnits = "%";
    }

    // Starting minimum: the saturation threshold for cb, otherwise the wilting threshold, 0 if
    // absent; later branches often overwrite it.
    mMinValue =
        requireActivity().getIntent().getDoubleExtra("cb".equals(mUnits) ? "saturationThreshold"
            : "wiltingThreshold", 0);

    // Percent allows 100 per ring, with finer steps for a single ring (0.1 button, 1 slider) than
    // for several (1 and 10).
    if (TextUtils.equals(mUnits, "%")) {
      mMaxValue = numberOfRings * 100.0;
      if (numberOfRings == 1) {
        mIncrementVal = 0.1;
        mSliderIncrementVal = 1;
      } else {
        mIncrementVal = 1;
        mSliderIncrementVal = 10;
      }
    } else {
      if (TextUtils.equals(mUnits, "kpa") || TextUtils.equals(mUnits, "cb")) {
        final int currentSelectedSoilType = AppPreferences.getInstance(getContext())
            .getPreference("soilMoisture", 1);
        // The soil moisture display preference picks the unit and base range; positive-reporting
        // sensors use 0 up to a maximum, negative ones a negative minimum up to 0.
        switch (currentSelectedSoilType) {
          case 1:
          case 3:
            if (sensorModel.getReportPositiveSoilValue()) {
              mMaxValue = 200;
              mMinValue = 0;
            } else {
              mMaxValue = 0;
              mMinValue = -1000;
            }
            mIncrementVal = 1d;
            mSliderIncrementVal = 5d;
            mUnits = currentSelectedSoilType == 1 ? "kpa" : "cb";
            break;
          case 2:
            if (sensorModel.getReportPositiveSoilValue()) {
              mMinValue = 0;
              mMaxValue = 2;
            } else {
              mMaxValue = 0;
              mMinValue = -10;
            }
            mIncrementVal = 0.01;
            mSliderIncrementVal = 0.01;
            mUnits = "bar";
            break;
        }
        // Only the maximum scales by ring count, so a positive bar sensor with 2 rings spans 0 to
        // 4 while negative ranges keep 0 as their maximum.
        mMaxValue *= numberOfRings;
      } else {
        // Other units allow 200 per ring; the minimum stays the value read above.
        mMaxValue = numberOfRings * 200.0;
        mIncrementVal = 1;
        mSliderIncrementVal = 5;
      }
    }

    // For cb, each enabled neighbouring threshold narrows the range: on positive sensors
    // saturation sets the lower bound and wilting the upper, and negative sensors reverse this.
    if (TextUtils.equals("cb", mUnits)) {
      if (mIntent.getIntExtra("iShowSaturationThreshold", 0) != 0) {
        if (sensorModel.getReportPositiveSoilValue()) {
          mMinValue = mIntent.getDoubleExtra("saturationThreshold", mMinValue);
        } else {
          mMaxValue = mIntent.getDoubleExtra("saturationThreshold", mMaxValue);
        }
      }

      if (mIntent.getIntExtra("iShowWiltingThreshold", 0) != 0) {
        if (sensorModel.getReportPositiveSoilValue()) {
          mMaxValue = mIntent.getDoubleExtra("wiltingThreshold", mMaxValue);
        } else {
          mMinValue = mIntent.getDoubleExtra("wiltingThreshold", mMinValue);
        }
      }
    } else {
      // Here an enabled saturation threshold decides the range: tension units take both bounds
      // from saturation and wilting, and other units only cap the maximum at saturation.
      if (mIntent.getIntExtra("iShowSaturationThreshold", 0) != 0) {
        if (TextUtils.equals("cb", mUnits) || TextUtils.equals("kpa", mUnits)
            || TextUtils.equals("bar", mUnits)) {
          if (sensorModel.getReportPositiveSoilValue()) {
            mMinValue = mIntent.getDoubleExtra("saturationThreshold", mMaxValue);
            mMaxValue = mIntent.getDoubleExtra("wiltingThreshold", mMaxValue);
          } else {
            mMaxValue = mIntent.getDoubleExtra("saturationThreshold", mMaxValue);
            mMinValue = mIntent.getDoubleExtra("wiltingThreshold", mMinValue);
          }
        } else {
          mMaxValue = mIntent.getDoubleExtra("saturationThreshold", mMaxValue);
        }
      }
    }

    final double fMinValue = mMinValue;
    sbTemp.setButtonIncrement(mIncrementVal);
    sbTemp.setSliderIncrement(mSliderIncrementVal);
    sbTemp.setMinValue(fMinValue);
    sbTemp.setMaxValue(mMaxValue);
    sbTemp.setFieldMin(mMinValue);
    sbTemp.setFieldMax(mMaxValue);
    sbTemp.setSliderMinValue(fMinValue);
    // Summed readings across rings get a Σ before the unit, e.g. " Σkpa".
    final String unit = " " + (numberOfRings > 1 ? "\u03A3" : "") + mUnits;
    sbTemp.setUnit(unit);
  }

  private void setEnabled(final boolean isEnabled) {
    setSeekBarLayout(isEnabled);
    nextButton.setText(isEnabled ? R.string.common_button_next : R.string.common_skip_cap);
    // getView is non-null here because this runs only after onCreateView has built the view.
    changeColor((TextView) getView().findViewById(R.id.early_warning), isEnabled);
    changeColor((TextView) getView().findViewById(R.id.early_warning_desc), isEnabled);
    changeColor(mTextViewWilting, isEnabled);

    // CompoundButton.setChecked does nothing when the state is unchanged, so calling this from
    // onCheckedChanged does not loop.
    scEarlyWarning.setChecked(isEnabled);
    requireActivity().getIntent()
        .putExtra("iShowEarlyWarningThreshold", isEnabled ? SHOW_THRESHOLD : HIDE_THRESHOLD);
  }

  private void setSeekBarLayout(final boolean isEnabled) {
    sbTemp.setEnabled(isEnabled);
  }

  @Override
  public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    setEnabled(isChecked);
    setPagingEnabled();
    if (!isChecked) {
      // The -9999 marker clears any stored value, so a later setDetails skips restoring it.
      requireActivity().getIntent().putExtra("earlyWarning", -9999);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Register to receive messages
    final IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
    filter.addAction("intent.action.ACTION_SAVE_DATA");
    LocalBroadcastManager.getInstance(requireActivity())
        .registerReceiver(currentPageReceiver, filter);
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(currentPageReceiver);
  }

  private void onPageStart() {
    LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
    // setRange precedes setDetails because clamping uses its bounds; on the first page start the
    // switch is restored before initListener attaches the listener, so that restore does not run
    // onCheckedChanged.
    setRange();
    setDetails();
    initListener();
    setPagingEnabled();
  }

  private void initListener() {
    scEarlyWarning.setOnCheckedChangeListener(this);
  }

  private void setPagingEnabled() {
    setPagingEnabled(canMoveNext());
  }

  private void setPagingEnabled(final boolean enabled) {
    // The host activity uses this flag to gate swiping to the next page.
    mIrrigationViewPagerActivity.setPagingEnabled(enabled);
  }

  @Override
  public void onValueChanged(final View view) {
    // Each slider change re-evaluates canMoveNext, so swiping is blocked while an enabled value is
    // out of range.
    setPagingEnabled();
  }
}
