/*
 * Runs the pager page for the wilting threshold: a switch that turns it on and a counter seek bar
 * for its value, sharing setup state through the activity's intent extras. A page-start broadcast
 * naming this class builds the range, then, if a sensor is present, fills the value, wires the
 * switch and sets paging; a save broadcast stores the value. Unlike the saturation page, the range
 * is tied to the saved saturation threshold whenever that threshold is shown, so the field cannot
 * cross it. The show flag is written to the intent as soon as the switch changes.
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

public class WiltingThresholdFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {
	private TextView tvWilting;
	private SwitchCompat scWiltingThreshold;
	private CounterSeekBar sbWiltingThreshold;
	private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
	/**
	 * Field and seek bar upper bound, possibly lowered to the saturation threshold in setRange;
	 * setDetails clamps against it.
	 */
	private double mMaxValue;
	/**
	 * Lower field bound used by setDetails for clamping; setRange sets it for kpa and cb and may
	 * replace it with the saturation threshold.
	 */
	double minValue;
	private double mIncrementVal;
	private double mSliderIncrementVal;
	public static final int HIDE_THRESHOLD = 0;
	public static final int SHOW_THRESHOLD = 1;
	private Intent mIntent;
	/**
	 * Unit label chosen in setRange; it also selects the cb wording of the out-of-range alert.
	 */
	private String mUnits;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
		mIntent = requireActivity().getIntent();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_wilting_threshold, container, false);
		viewPager = (CustomViewPager) container;
		initViews(view);
		return view;
	}

	private void setDetails() {
		double threshold;
		// A saved threshold is reused only when the stored unit still matches the sensor's soil
		// unit.
		if (mIntent.hasExtra("OldUnitValue") && TextUtils.equals(mIntent.getStringExtra("OldUnitValue"), ((Sensor) mIntent.getParcelableExtra("data")).getSoilUnit())
				&& mIntent.hasExtra("wiltingThreshold")) {
			threshold = mIntent.getDoubleExtra("wiltingThreshold", -9999);
			if (threshold != -9999) {
				// Clamps into the current field range, e.g. with 20 to 200 a saved 250 becomes 200
				// and a saved 10 becomes 20; -9999 from a switched-off threshold leaves the bar
				// alone.
				threshold = (threshold < minValue) ? minValue : Math.min(mMaxValue, threshold);
				sbWiltingThreshold.setProgress(threshold);
			}
		} else {
			threshold = 0.0;
			final Sensor mSensor = (Sensor) mIntent.getParcelableExtra("data");
			int rings = mSensor.getNumRings();
			String units = mSensor.getSoilUnit();
			if (TextUtils.equals(units, "pct")) {
				units = "%";
			}
			if (TextUtils.equals(units, "%")) {
				threshold = 60 * rings;
			}
			// Non-positive sensors default to -100 per ring, e.g. -200 for 2 rings, with no
			// clamping.
			if (!mSensor.getReportPositiveSoilValue()) {
				threshold = -100 * rings;
				sbWiltingThreshold.setProgress(threshold);
			} else {
				// Positive tension units are raised to minValue, which may be the saturation
				// threshold; other units, e.g. percent at 60 per ring, are capped at mMaxValue, so
				// 2 rings with a saturation of 100 give 100.
				if (mSensor.getReportPositiveSoilValue() && (TextUtils.equals(units, "cb") || TextUtils.equals(units, "bar") || TextUtils.equals(units, "kpa"))) {
					threshold = Math.max(threshold, minValue);
				} else {
					threshold = Math.min(threshold, mMaxValue);
				}
				if (TextUtils.equals(units, "kpa")) {
					AppPreferences mAppPreferences = AppPreferences.getInstance(getContext());
					int soilMoisture = mAppPreferences.getPreference("soilMoisture", 1);
					switch (soilMoisture) {
						// These kpa presets replace the clamped value set just above, then are
						// lifted to minValue again.
						case 1 -> threshold = -1000;
						case 2 -> threshold = -10;
						case 3 -> threshold = -1000;
					}
					// E.g. a preset of -1000 with a saturation floor of 20 gives 20.
					threshold = Math.max(threshold, minValue);
				}
				sbWiltingThreshold.setProgress(threshold);
			}
		}
		// The switch starts off unless the show flag was saved as 1; setEnabled also writes that
		// flag back.
		setEnabled(mIntent.getIntExtra("iShowWiltingThreshold", 0) == 1);
	}

	private boolean canMoveNext() {
		// With the switch off the user may always move on; with it on, a valid seek bar value is
		// required.
		return !scWiltingThreshold.isChecked() || (sbWiltingThreshold.hasValidValue());
	}

	private void initViews(final View view) {
		setToolBar(view, R.string.common_skip_cap);
		sbWiltingThreshold = view.findViewById(R.id.sbl_wilting_threshold);
		tvWilting = view.findViewById(R.id.wilting);
		scWiltingThreshold = view.findViewById(R.id.tb_wilting_threshold);
		nextButton.setOnClickListener(mOnClickListener);
		backButton.setOnClickListener(mOnClickListener);
		sbWiltingThreshold.setValidListener(this);
	}

	/**
	 * Back always moves one page; next moves only if canMoveNext passes, else the alert uses the
	 * cb wording when the unit label is cb.
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			hideKeyboard();
			int iId = view.getId();
			if (iId == R.id.back_icon) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			} else if (iId == R.id.nextButton) {
				if (canMoveNext()) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				} else {
					displayAlertMsg(R.string.empty, "cb".equals(mUnits) ? R.string.dm_report_setup_out_of_range_wilt_cb : R.string.dm_report_setup_out_of_range_wilt);
				}
			}
		}
	};

	private void setRange() {
		final Sensor mSensor = (Sensor) mIntent.getParcelableExtra("data");
		// Without a sensor there is nothing to bound, so the page steps back one item and
		// onPageStart stops before setDetails.
		if (mSensor == null) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		} else {
			@SuppressWarnings("unchecked")
			final
			List<Sensor> mSensors = mIntent.getParcelableArrayListExtra("soilSensors");

			// lower bound of the seek bar and slider; minValue bounds the entered field
			double sliderMinValue;
			mUnits = mSensor.getSoilUnit();
			int size = mSensor.getNumRings();
			// The sum covers the ring count, or the soil sensor list size when that list holds
			// more than one sensor.
			if(mSensors!=null && mSensors.size()>1){
				size = mSensors.size();
			}

			if (TextUtils.equals(mUnits, "pct")) {
				mUnits = "%";
			}
			if (TextUtils.equals(mUnits, "%")) {
				mMaxValue = 100.0;
				mMaxValue = mMaxValue * size;
				// E.g. 1 ring gives a max of 100 with steps 0.1 and 1; 3 rings give a max of 300
				// with steps 1 and 10.
				if (size == 1) {
					mIncrementVal = 0.1;
					mSliderIncrementVal = 1;
				} else {
					mIncrementVal = 1;
					mSliderIncrementVal = 10;
				}
				sliderMinValue = minValue;
			} else if (TextUtils.equals(mUnits, "kpa") || TextUtils.equals(mUnits, "cb")) {
				AppPreferences mAppPreferences = AppPreferences.getInstance(getContext());
				// The slider starts at 0 for positive readings and at the negative floor, -1000 or
				// -10, otherwise.
				sliderMinValue = 0;
				int soilMoisture = mAppPreferences.getPreference("soilMoisture", 1);
				switch (soilMoisture) {
					case 1, 3 -> {
						if (mSensor.getReportPositiveSoilValue()) {
							mMaxValue = 200;
							minValue = 0;
						} else {
							mMaxValue = 0;
							minValue = -1000;
							sliderMinValue = -1000;
						}
						mIncrementVal = 1;
						mSliderIncrementVal = 5;
						mUnits = soilMoisture == 1 ? "kpa" : "cb";
					}
					case 2 -> {
						if (mSensor.getReportPositiveSoilValue()) {
							minValue = 0;
							mMaxValue = 2;
							mSliderIncrementVal = 0.0;
						} else {
							mMaxValue = 0;
							minValue = -10;
							mSliderIncrementVal = -10;
							sliderMinValue = -10;
						}
						mIncrementVal = 0.01;
						mSliderIncrementVal = 0.01;
						mUnits = "bar";
					}
				}
				// Only the max scales with the count; for negative ranges it stays 0.
				mMaxValue = mMaxValue * size;
			} else {
				mMaxValue = 200;
				mIncrementVal = 1;
				mSliderIncrementVal = 5;
				mMaxValue = mMaxValue * size;
				sliderMinValue = minValue;
			}
			// When the saturation threshold is shown, its saved value bounds this one: positive
			// cb, bar or kpa readings use it as the floor, e.g. saturation 20 in kpa with one
			// sensor gives 20 to 200; other cases use it as the ceiling, e.g. percent saturation
			// 60 gives a max of 60. The slider floor then follows minValue.
			if (mIntent.getIntExtra("iShowSaturationThreshold", 0) != HIDE_THRESHOLD) {
				if (mSensor.getReportPositiveSoilValue() && (TextUtils.equals(mUnits, "cb") || TextUtils.equals(mUnits, "bar") || TextUtils.equals(mUnits, "kpa"))) {
					minValue = mIntent.getDoubleExtra("saturationThreshold", minValue);
				} else {
					mMaxValue = mIntent.getDoubleExtra("saturationThreshold", mMaxValue);
				}
				sliderMinValue = minValue;
			}
			sbWiltingThreshold.setButtonIncrement(mIncrementVal);
			sbWiltingThreshold.setSliderIncrement(mSliderIncrementVal);
			sbWiltingThreshold.setFieldMin(minValue);
			sbWiltingThreshold.setFieldMax(mMaxValue);
			sbWiltingThreshold.setMinValue(sliderMinValue);
			sbWiltingThreshold.setMaxValue(mMaxValue);
			sbWiltingThreshold.setSliderMinValue(sliderMinValue);
			// Label is a space, a sigma for summed values, then the unit, e.g. " Σbar".
			String unitTitle=" ";
			if(size>1){
				unitTitle = unitTitle+"\u03a3";
			}
			unitTitle+=mUnits;
			sbWiltingThreshold.setUnit(unitTitle);
		}
	}
	private void setEnabled(boolean enable) {
		nextButton.setText(enable ? R.string.common_button_next : R.string.common_skip_cap);
		scWiltingThreshold.setChecked(enable);
		setSeekBarLayout(enable);
		final View view = getView();
		if (view != null) {
			changeColor((TextView) getView().findViewById(R.id.wilting_threshold_desc), enable);
			changeColor((TextView) getView().findViewById(R.id.wilting_threshold), enable);
		}
		changeColor(tvWilting,enable);
		// The show flag is written on every change, so it stays current even without a save
		// broadcast.
		mIntent.putExtra("iShowWiltingThreshold", (enable) ? 1 : 0);
	}

	private void setSeekBarLayout(boolean enable) {
		sbWiltingThreshold.setEnabled(enable);
	}

	private void saveDetails() {
		hideKeyboard();
		// Only the value is saved here; setEnabled already keeps the show flag.
		if (scWiltingThreshold.isChecked()) {
			mIntent.putExtra("wiltingThreshold", sbWiltingThreshold.getValue());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setEnabled(isChecked);
		setPagingEnabled();
		if (!isChecked) {
			// -9999 marks the threshold as cleared so setDetails skips it on the next page start.
			mIntent.putExtra("wiltingThreshold",-9999);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
		filter.addAction("intent.action.ACTION_SAVE_DATA");
		// Registered only while resumed; broadcasts arriving while paused are not received.
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(currentPageReceiver, filter);
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(currentPageReceiver);
		super.onPause();
	}
	private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The ClassName extra singles out this page among all pages listening for the same
			// actions.
			if (WiltingThresholdFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
				switch (intent.getAction()) {
					case "intent.action.ACTION_CURRENT_PAGE":
						onPageStart();
						break;
					case "intent.action.ACTION_SAVE_DATA":
						saveDetails();
						break;
				}
			}
		}
	};

	private void onPageStart() {
		LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
		// setRange runs first because setDetails clamps to its bounds; with no sensor it has
		// already paged back, hence the early return.
		setRange();
		if (mIntent.getParcelableExtra("data") == null) {
			return;
		}
		setDetails();
		// Attaching the listener after setDetails keeps the first setChecked in setEnabled from
		// calling onCheckedChanged.
		initListener();
		setPagingEnabled();
	}

	private void initListener() {
		scWiltingThreshold.setOnCheckedChangeListener(this);
	}

	private void setPagingEnabled() {
		setPagingEnabled(canMoveNext());
	}

	private void setPagingEnabled(final boolean isEnable) {
		mIrrigationViewPagerActivity.setPagingEnabled(isEnable);
	}

	@Override
	public void onValueChanged(View value) {
		setPagingEnabled();
	}
}
