/*
 * Lets the user pick a crop lower temperature threshold on one page of the crop setup ViewPager,
 * reading and writing it as the string extra dCropLowerThreshold on the host activity's Intent.
 * initViews, run from onCreateView, fixes the unit type, display preference and the bar's limits.
 * onActivityCreated then sets the unit label and loads the stored or default value, clamped to the
 * field limits. The Back and Next buttons save the value and move the pager one page, Next only
 * with a valid value. Local broadcasts tagged with this class name either refresh paging or force
 * a save.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

/**
 * Select crop Lower Threshold for Crop/Agri
 */

public class CropLowerThresholdFragment extends CropSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    /**
     * Unit type from getTemperature, passed to every Util conversion. It must be set in initViews
     * before updateData and setDetails run.
     */
    private int mTempUnitType;
    private CropViewPagerActivity mCropViewPagerActivity;
    private Intent mIntent;
    private ViewPager viewPager;
    private CounterSeekBar sbTempThreshold;

    /**
     * A value of 1 makes the bar accept integers only, and 2 sets a 0.1 button step.
     */
    private int mDisplayPref;
    /**
     * Suggested range, made from 40.0 and 60.0 converted to the current unit and given to the bar
     * as its min and max values.
     */
    private double mMinValue;
    private double mMaxValue;
    /**
     * Hard limits made from 32.0 and 150.0 converted to the current unit. setDetails clamps the
     * starting value to them.
     */
    private double fieldMin;
    private double fieldMax;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only a CropViewPagerActivity can host this fragment. The Intent is the
        // shared store that saveDetails writes to.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lower_threshold, container, false);
        // Keeps the container as the pager used for navigation.
        viewPager = (ViewPager) container;
        initViews(rootView);
        return rootView;
    }

    /**
     * Converts the stored string, or 50.0 when it is empty, with getTempByUnitType, then clamps it
     * into fieldMin..fieldMax. For example, if fieldMax came out as 150 and the stored value as
     * 170, the bar starts at 150.
     */
    private void setDetails() {
        final String temp = StringUtil.getString(mIntent, "dCropLowerThreshold");
        double val;
        if (!temp.equals("")) {
            val = Util.getTempByUnitType(mTempUnitType, Double.valueOf(temp));
        } else {
            val = Util.getTempByUnitType(mTempUnitType, 50.0);
        }
        if (val < fieldMin) {
            val = fieldMin;
        } else if (val > fieldMax) {
            val = fieldMax;
        }
        sbTempThreshold.setProgress(val);
        // Replaces the Skip label set in initViews.
        nextButton.setText(R.string.common_button_next);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so initViews has already set the unit type and field limits
        // these calls need.
        super.onActivityCreated(savedInstanceState);
        updateData();
        setDetails();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        LinearLayout pagination = view.findViewById(R.id.pagination);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), pagination);

        sbTempThreshold = view.findViewById(R.id.sbl_lower_threshold);
        sbTempThreshold.setValidListener(this);

        mDisplayPref = getDisplayPreference();
        mTempUnitType = getTemperature();
        mMinValue = Util.getTempByUnitType(mTempUnitType, 40.0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType, 60.0);

        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        sbTempThreshold.setIntegerValueSupport(mDisplayPref == 1);

        if (mDisplayPref == 2)
            sbTempThreshold.setButtonIncrement(0.1);

        fieldMin = Util.getTempByUnitType(mTempUnitType, 32.0);
        sbTempThreshold.setFieldMin(fieldMin);

        fieldMax = Util.getTempByUnitType(mTempUnitType, 150.0);
        sbTempThreshold.setFieldMax(fieldMax);

        sbTempThreshold.setMinValue(mMinValue);
        sbTempThreshold.setMaxValue(mMaxValue);

        nextButton.setText(R.string.common_skip_cap);
    }

    private void updateData() {
        final String unit = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(unit);
    }

    /**
     * Handles clicks only when a pager was captured, and keeps the activity's visible-page index
     * in step with the pager.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager != null) {
                switch (view.getId()) {
                    case R.id.nextButton:
                        // Next saves and advances only when the bar holds a valid value. Otherwise
                        // it shows an out-of-range alert and stays on this page.
                        if (sbTempThreshold.hasValidValue()) {
                            saveDetails();
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                        }
                        break;
                    case R.id.back_icon:
                        // Back saves without a validity check.
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        break;
                }
            }
        }
    };

    /**
     * Converts the bar value with Util.getTempByFH before storing it as a string. setDetails reads
     * it back through getTempByUnitType.
     */
    private void saveDetails() {
        hideKeyboard();
        final double val = sbTempThreshold.getValue();
        final double valueInC = Util.getTempByFH(mTempUnitType, val);
        mIntent.putExtra("dCropLowerThreshold", String.valueOf(valueInC));
    }

    @Override
    public void onResume() {
        super.onResume();
        // register to get the current page/screen visible
        final IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // One receiver handles both actions and is removed in onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister the PageReceiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }


    private void onPageStart() {
        setPagingEnabled();

    }
    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // check to verify if the intent broadcasting is with the same class reference
            // as currently loaded class.
            if (!CropLowerThresholdFragment.class.getName().equals(intent.getStringExtra("ClassName")))
                return;

            // CURRENT_PAGE re-checks whether swiping past this page is allowed, and SAVE_DATA
            // writes the current value to the Intent.
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    saveDetails();
                    break;
            }
        }
    };
    /**
     * Enables pager swiping in the activity only while the bar's value is valid.
     */
    private void setPagingEnabled() {
        boolean valYield = sbTempThreshold.hasValidValue();
        mCropViewPagerActivity.setPagingEnabled(valYield);
    }

    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
