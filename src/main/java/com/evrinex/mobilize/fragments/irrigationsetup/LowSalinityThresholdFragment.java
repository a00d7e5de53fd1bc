/*
 * One page of a paged irrigation setup flow that lets the user switch a low salinity (EC)
 * threshold on or off and choose its value on a CounterSeekBar. Its state lives in the host
 * activity's Intent extras "lowEcThreshold" and "iShowLowEcThreshold". These are read when the
 * page becomes current and written on Next, on a save broadcast, or when the switch changes. Local
 * broadcasts that carry this class name drive the page. Swiping on the host activity is enabled
 * only while canMoveNext holds.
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
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class LowSalinityThresholdFragment extends IrrigationSetupBaseFragment implements CounterSeekBar.ValueValidListener {

	/**
	 * Stored under "iShowLowEcThreshold"; when read back, any int other than SHOW_THRESHOLD counts
	 * as hidden.
	 */
	private static final int SHOW_THRESHOLD = 1;
	private static final int HIDE_THRESHOLD = 0;

	private double mMinValue;
	private double mMaxValue;
	private CounterSeekBar sbLowSalinityThreshold;
	private SwitchCompat scLowSalinity;
	private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
	private TextView mTextViewLowSal;

	@Override
	public void onAttach(Context context) 
	{
		super.onAttach(context);
		// The host must be an IrrigationViewPagerActivity, or this cast throws ClassCastException
		// on attach.
		mIrrigationViewPagerActivity = (IrrigationViewPagerActivity)context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_low_salinity_threshold, container, false);
		// The container is cast to the pager so that the Back and Next clicks can move between
		// pages.
		viewPager = (CustomViewPager)container;
		initViews(view);
		return view;
	}


	/**
	 * Initializes the views.
	 */
	private void initViews(View view)
	{
		setToolBar(view, R.string.common_skip_cap);
		sbLowSalinityThreshold = (CounterSeekBar)view.findViewById(R.id.sbl_low_salinity_threshold);
		scLowSalinity = (SwitchCompat) view.findViewById(R.id.low_salinity);
		mTextViewLowSal = (TextView) view.findViewById(R.id.low_salinity_text);
		nextButton.setOnClickListener(mOnClickListener);
		backButton.setOnClickListener(mOnClickListener);
		// Each value change on the seek bar comes back through onValueChanged, which re-checks
		// paging.
		sbLowSalinityThreshold.setValidListener(this);
	}
	/**
	 * Setup details.
	 */
	private void setDetails()
	{
		Intent intent = getActivity().getIntent();
		Sensor mIpmSensorData = intent.getParcelableExtra("data");
		// Only the exact unit "dsm" selects the small dS/m scale; any other unit, including null,
		// uses ranges a thousand times larger (field max 25.0 versus 25000.0).
		boolean isDsmEcUnit = TextUtils.equals(mIpmSensorData.getEcUnit(), "dsm");
		sbLowSalinityThreshold.setUnit(getString(isDsmEcUnit?R.string.dm_unit_dsm :R.string.dm_unit_vic));
		if(!isDsmEcUnit) {
			sbLowSalinityThreshold.setSliderIncrement(100.0);
			sbLowSalinityThreshold.setButtonIncrement(5.0);
		}
		else {
			// Display preference 2 gives finer button steps of 0.01, while the slider step stays
			// at 0.1.
			if(getDisplayPreference() ==  2) {
				sbLowSalinityThreshold.setButtonIncrement(0.01);
				sbLowSalinityThreshold.setSliderIncrement(0.1);

			}else {
				sbLowSalinityThreshold.setButtonIncrement(0.1);
				sbLowSalinityThreshold.setSliderIncrement(0.1);
			}
		}
		// The min and max values (0–2 or 1000–3000) are narrower than the field limits (0–25 or
		// 0–25000), so a typed value can fall outside them.
		mMinValue = isDsmEcUnit ? 0.0 : 1000.0;
		mMaxValue = isDsmEcUnit ? 2.0 : 3000.0;
		sbLowSalinityThreshold.setFieldMin(0.0);
		sbLowSalinityThreshold.setFieldMax(isDsmEcUnit ? 25.0 : 25000.0);
		sbLowSalinityThreshold.setMinValue(mMinValue);
		sbLowSalinityThreshold.setMaxValue(mMaxValue);

		// Update the slider with the value stored in the activity intent
		if(intent.hasExtra("lowEcThreshold")){
			// -9999.0 marks "no stored value"; in that case the slider keeps its current position.
			double lowEc = intent.getDoubleExtra("lowEcThreshold",-9999.0);
			if(lowEc != -9999.0)
				sbLowSalinityThreshold.setProgress(lowEc);
		}
		else{
			// With no stored threshold, the slider starts at 1.0 dS/m or 2000.
			sbLowSalinityThreshold.setProgress(isDsmEcUnit ? 1.0 : 2000.0);
		}

		if(intent.hasExtra("iShowLowEcThreshold")){
			int iShowLowEc = intent.getIntExtra("iShowLowEcThreshold",0);
			if(iShowLowEc == SHOW_THRESHOLD){
				setEnabled(true);
			}
			else{
				setEnabled(false);
			}
		}
		else{
			// A missing flag turns the switch off, and setEnabled then writes HIDE_THRESHOLD back
			// into the intent.
			setEnabled(false);
		}
	}



	/**
	 * Save the slider value in the activity intent.
	 */
	private void saveDetails()
	{
		hideKeyboard();
		if(getActivity() == null)
			return;
		// The value is stored only while the switch is on; when it is off, the extra keeps
		// whatever the switch listener wrote.
		if(scLowSalinity.isChecked()){
			getActivity().getIntent().putExtra("lowEcThreshold", sbLowSalinityThreshold.getValue());
		}
	}

	/**
	 * Can move to next page.
	 *
	 * @return true, if successful
	 */
	private boolean canMoveNext()
	{
		boolean canMove = true;
		if(scLowSalinity.isChecked()){
			// With the switch on, the seek bar decides validity; with it off, the page can always
			// advance.
			canMove = sbLowSalinityThreshold.hasValidValue();
		}else{
			canMove = true;
		}
		return canMove;
	}

	/**
	 * Attached only in onPageStart after setDetails, so the setChecked call during the first load
	 * does not run it.
	 */
	private final CompoundButton.OnCheckedChangeListener mOnCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked)
		{
			// canMoveNext depends on the switch, so paging is re-evaluated after the state
			// changes.
			setEnabled(isChecked);
			setPagingEnabled();
			if(!isChecked){
				getActivity().getIntent().putExtra("lowEcThreshold",-9999);
			}
		}
	};

	/**
	 * On Click Listener that gets triggered on back button and next button clicks.
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

		public void onClick(View v)
		{
			hideKeyboard();
			int id = v.getId();
			if (id == R.id.back_icon) {
				if(viewPager != null){
					viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
				}
			} else if (id == R.id.nextButton) {
				// An invalid value shows an alert and keeps the user on this page.
				if(canMoveNext()){
					saveDetails();
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				} else {
					displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
				}
			}

		}
	};

	/**
	 * Keeps the seek bar, labels, the Next/Skip text, the switch and the intent flag in step. It
	 * needs getView() to be non-null.
	 */
	private void setEnabled(final boolean isChecked) {
		setSeekBarLayout(isChecked);
		changeColor((TextView) getView().findViewById(R.id.low_salinity_heading_desc), isChecked);
		changeColor((TextView) getView().findViewById(R.id.low_salinity_heading), isChecked);
		changeColor(mTextViewLowSal, isChecked);
		nextButton.setText(isChecked ? R.string.common_button_next : R.string.common_skip_cap);
		// When this is called from the switch listener the state already matches, so
		// CompoundButton does not notify again.
		scLowSalinity.setChecked(isChecked);
		getActivity().getIntent().putExtra("iShowLowEcThreshold",isChecked?SHOW_THRESHOLD:HIDE_THRESHOLD);
	}

	private void setSeekBarLayout(boolean isChecked) {
		sbLowSalinityThreshold.setEnabled(isChecked);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered in onResume and removed in onStop, so the page reacts only while it is
		// visible.
		IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
		filter.addAction("intent.action.ACTION_SAVE_DATA");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filter);
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
	}

	private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions go to every page, so the "ClassName" extra picks the one page that
			// responds.
			if (LowSalinityThresholdFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
				String action = intent.getAction();
				switch (action) {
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
		// Paging is first set from the switch state before setDetails loads the stored values.
		setPagingEnabled();
		setDetails();
		scLowSalinity.setOnCheckedChangeListener(mOnCheckChangedListener);
	}

	private void setPagingEnabled() {
		setPagingEnabled(canMoveNext());
	}

	private void setPagingEnabled(boolean enable) {
		mIrrigationViewPagerActivity.setPagingEnabled(enable);
	}

	/**
	 * Called by CounterSeekBar after the value changes, so swiping follows the value's validity.
	 */
	@Override
	public void onValueChanged(View view) {
		setPagingEnabled();
	}
}
