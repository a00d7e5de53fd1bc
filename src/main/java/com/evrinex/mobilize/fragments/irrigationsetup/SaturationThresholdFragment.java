/*
 * Runs one page of the irrigation setup pager, where the user turns a saturation threshold on or
 * off and picks its value on a counter seek bar. The activity's intent serves as shared state: the
 * page reads the sensor, the sensor list, the saved threshold and the show flag from its extras,
 * and writes the threshold and flag back. Loading and saving happen only when a local broadcast
 * naming this class arrives while the page is resumed. A page-start broadcast builds the range,
 * then fills the value, then wires the switch and paging; a save broadcast stores the result.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.widget.CounterSeekBar;

import java.util.List;

public class SaturationThresholdFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {
	private TextView mTextViewSat;
	private SwitchCompat scSaturationThreshold;
	private CounterSeekBar sbSaturationThreshold;
	/**
	 * Host activity, cast in onAttach; it owns swipe paging, which setPagingEnabled toggles to
	 * match canMoveNext.
	 */
	private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
	/**
	 * Upper field bound set by setRange; setDetails clamps a restored threshold against it, so
	 * setRange has to run first.
	 */
	private Double mMaxValue;
	/**
	 * Activity intent captured in onAttach and read as shared setup state by setRange and
	 * setDetails.
	 */
	private Intent mIntent;
	public static final int HIDE_THRESHOLD = 0;
	public static final int SHOW_THRESHOLD = 1;
	/**
	 * Step for the counter buttons; mSliderIncrementVal below is the slider step, and both depend
	 * on unit and sensor count.
	 */
	private double mIncrementVal;
	private double mSliderIncrementVal;
	/**
	 * Back always moves one page; next moves only when canMoveNext passes, otherwise the
	 * out-of-range alert is shown and the page stays.
	 */
	private final View.OnClickListener mOnClickListener = view -> {
		final int id = view.getId();
		if (id == R.id.back_icon) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		} else if (id == R.id.nextButton) {
			if (canMoveNext()) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			} else {
				displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
			}
		}
	};


	private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every listening page receives the same actions, so the ClassName extra picks out the
			// one page that should respond.
			if (SaturationThresholdFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
				//noinspection SwitchStatementWithoutDefaultBranch
				switch (intent.getAction()) {
					case "intent.action.ACTION_CURRENT_PAGE" ->
							onPageStart();
					case "intent.action.ACTION_SAVE_DATA" ->
							saveDetails();
				}
			}
		}
	};

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The cast ties this fragment to IrrigationViewPagerActivity; any other host throws
		// ClassCastException here.
		mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
		mIntent = requireActivity().getIntent();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_saturation_threshold, container, false);
		// The container is the pager itself, kept so the buttons can change its current item.
		viewPager = (CustomViewPager) container;
		initViews(view);
		return view;
	}

	private void initViews(final View view) {
		setToolBar(view, R.string.common_skip_cap);
		sbSaturationThreshold = view.findViewById(R.id.sbl_saturation_threshold);
		scSaturationThreshold = view.findViewById(R.id.tb_saturation_threshold);
		mTextViewSat = view.findViewById(R.id.saturation);
		nextButton.setOnClickListener(mOnClickListener);
		backButton.setOnClickListener(mOnClickListener);
		sbSaturationThreshold.setValidListener(this);
	}

	private void setDetails() {
		double threshold;
		// A saved threshold is reused only when its stored unit still matches the sensor's current
		// soil unit; otherwise a default is computed per ring.
		if (mIntent.hasExtra("OldUnitValue") && TextUtils.equals(mIntent.getStringExtra("OldUnitValue"), ((Sensor) mIntent.getParcelableExtra("data")).getSoilUnit())
				&& mIntent.hasExtra("saturationThreshold")) {
			threshold = mIntent.getDoubleExtra("saturationThreshold", -9999);
			// -9999 marks a threshold cleared by switching off, so the bar keeps its current
			// position; a kept value is capped at mMaxValue, e.g. 250 with a max of 200 becomes
			// 200.
			if (threshold != -9999) {
				threshold = (mMaxValue > threshold) ? threshold : mMaxValue;
				sbSaturationThreshold.setProgress(threshold);
			}
		} else {
			threshold = 0.0;
			final Sensor mSensor = (Sensor) mIntent.getParcelableExtra("data");
			Integer rings = mSensor.getNumRings();
			String units = mSensor.getSoilUnit();
			if (TextUtils.equals(units, "pct")) {
				units = "%";
			}
			if (TextUtils.equals(units, "%")) {
				// Percent default is 60 per ring, e.g. 2 rings give 120.
				threshold = 60 * rings;
			}
			// Sensors reporting non-positive values override any unit default with -20 per ring,
			// e.g. -60 for 3 rings.
			if (!mSensor.getReportPositiveSoilValue()) {
				threshold = -20 * rings;
				sbSaturationThreshold.setProgressWithoutConversion(threshold);
			} else if (TextUtils.equals(units, "kpa")) {
				AppPreferences mAppPreferences = AppPreferences.getInstance(getContext());
				int soilMoisture = mAppPreferences.getPreference("soilMoisture", 1);
				switch (soilMoisture) {
					// soilMoisture 2 gives 0.2 per ring, matching the 0.01 step of that mode in
					// setRange.
					case 1 -> threshold = 20 * rings;
					case 2 -> threshold = 0.2 * rings;
					case 3 -> threshold = 20 * rings;
				}
				sbSaturationThreshold.setProgressWithoutConversion(threshold);
			} else {
				// Percent and any other positive unit land here through setProgress rather than
				// the no-conversion setter; positive cb keeps 0.0.
				sbSaturationThreshold.setProgress(threshold);
			}
		}
		// The switch starts off unless the show flag was saved as 1.
		setEnabled(mIntent.getIntExtra("iShowSaturationThreshold", 0) == 1);
	}

	private boolean canMoveNext() {
		// With the switch off the user may always move on; with it on, the seek bar must hold a
		// valid value.
		return !scSaturationThreshold.isChecked() || (sbSaturationThreshold.hasValidValue());
	}

	/**
	 * Sensor Range is defined for each unit.
	 */
	private void setRange() {
		final Sensor mSensor = (Sensor) mIntent.getParcelableExtra("data");
		@SuppressWarnings("unchecked")
		final
		List<Sensor> mSensors = mIntent.getParcelableArrayListExtra("soilSensors");
		double mMinValue;
		String unitName = mSensor.getSoilUnit();
		// Range scales with the number of summed values: the ring count, or the soil sensor list
		// size when that list holds more than one sensor.
		int size = mSensor.getNumRings();
		if(mSensors!=null && mSensors.size()>1){
			size = mSensors.size();
		}

		if (TextUtils.equals(unitName, "pct")) {
			unitName = "%";
		}
		if (TextUtils.equals(unitName, "%")) {
			mMinValue = 0;
			mMaxValue = 100.0;
			mMaxValue = mMaxValue * size;
			// A single value gets finer steps; e.g. 3 rings give 0 to 300 with button step 1 and
			// slider step 10.
			if (size == 1) {
				mIncrementVal = 0.1;
				mSliderIncrementVal = 1;
			} else {
				mIncrementVal = 1;
				mSliderIncrementVal = 10;
			}
		} else if (TextUtils.equals(unitName, "kpa") || TextUtils.equals(unitName, "cb")) {
			AppPreferences mAppPreferences = AppPreferences.getInstance(getContext());
			mMinValue = 0;
			int soilMoisture = mAppPreferences.getPreference("soilMoisture", 1);
			switch (soilMoisture) {
				// Preference modes 1 and 3 share limits and steps and differ only in the unit
				// label, kpa or cb.
				case 1, 3 -> {
					if (mSensor.getReportPositiveSoilValue()) {
						mMinValue = 0;
						mMaxValue = 200.0;
					} else {
						mMinValue = -1000;
						mMaxValue = 0.0;
					}
					mIncrementVal = 1;
					mSliderIncrementVal = 5;
					unitName = soilMoisture == 1 ? "kpa" : "cb";
				}
				case 2 -> {
					if (mSensor.getReportPositiveSoilValue()) {
						mMinValue = 0;
						mMaxValue = 2.0;
					} else {
						mMinValue = -10;
						mMaxValue = 0.0;
					}
					mIncrementVal = 0.01;
					mSliderIncrementVal = 0.01;
					unitName = "bar";
				}
			}
			// For negative ranges the max is 0 and stays 0; the minimum is not multiplied, so
			// -1000 stays -1000 for any count.
			mMaxValue = mMaxValue * size;
		} else {
			mMinValue = 0;
			mMaxValue = 200.0;
			mIncrementVal = 1;
			mSliderIncrementVal = 5;
			mMaxValue = mMaxValue * size;
		}
		sbSaturationThreshold.setButtonIncrement(mIncrementVal);
		sbSaturationThreshold.setSliderIncrement(mSliderIncrementVal);
		sbSaturationThreshold.setFieldMin(mMinValue);
		sbSaturationThreshold.setFieldMax(mMaxValue);
		sbSaturationThreshold.setMinValue(mMinValue);
		sbSaturationThreshold.setSliderMinValue(mMinValue);
		sbSaturationThreshold.setMaxValue(mMaxValue);
		// The label starts with a space and gets a sigma prefix for summed values, e.g. " Σkpa"
		// for 3 sensors.
		String unitTitle=" ";
		if(size>1){
			unitTitle = unitTitle+"\u03a3";
		}
		unitTitle+=unitName;
		sbSaturationThreshold.setUnit(unitTitle);
	}

	private void setEnabled(boolean enable) {
		// Next reads Skip while the threshold is off, since no value will be saved for it.
		nextButton.setText(enable ? R.string.common_button_next : R.string.common_skip_cap);
		setSeekBarLayout(enable);
		scSaturationThreshold.setChecked(enable);
		changeColor((TextView) getView().findViewById(R.id.saturation_threshold_desc), enable);
		changeColor((TextView) getView().findViewById(R.id.saturation_threshold), enable);
		changeColor(mTextViewSat, enable);
	}

	private void setSeekBarLayout(boolean enable) {
		sbSaturationThreshold.setEnabled(enable);
	}

	private void saveDetails() {
		hideKeyboard();
		if (getActivity() == null) {
			return;
		}
		if (scSaturationThreshold.isChecked()) {
			// The value is written only while the switch is on; the show flag below is written
			// either way so the next page start knows whether to reuse it.
			getActivity().getIntent().putExtra("saturationThreshold", sbSaturationThreshold.getValue());
		}
		getActivity().getIntent().putExtra("iShowSaturationThreshold", (scSaturationThreshold.isChecked()) ? 1 : 0);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setEnabled(isChecked);
		setPagingEnabled();
		if (!isChecked) {
			// Stores the -9999 sentinel so a later page start does not restore the old value.
			requireActivity().getIntent().putExtra("saturationThreshold",-9999);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
		filter.addAction("intent.action.ACTION_SAVE_DATA");
		// Registered only while resumed, so a paused page ignores the broadcasts.
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(currentPageReceiver, filter);
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(currentPageReceiver);
		super.onPause();
	}

	private void onPageStart() {
		LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
		// setRange must precede setDetails, which clamps against its bounds; the listener is
		// attached after setDetails so that on the first start the setChecked in setEnabled does
		// not call onCheckedChanged.
		setRange();
		setDetails();
		initListener();
		setPagingEnabled();
	}

	private void initListener() {
		scSaturationThreshold.setOnCheckedChangeListener(this);
	}

	/**
	 * Keeps pager swiping in step with the same rule the next button uses.
	 */
	private void setPagingEnabled() {
		setPagingEnabled(canMoveNext());
	}

	private void setPagingEnabled(final boolean isEnable) {
		mIrrigationViewPagerActivity.setPagingEnabled(isEnable);
	}

	@Override
	public void onValueChanged(View view) {
		setPagingEnabled();
	}
}
