/*
 * Runs the frost threshold page of the frost setup pager, where a CounterSeekBar holds a
 * temperature in the user's chosen unit. The activity's local broadcasts drive it: a current-page
 * broadcast naming this class loads the value from the activity Intent's "FrostThreshold" extra
 * and reports validity to the pager, and a save broadcast writes the converted value back to that
 * extra. The Back and Next buttons also save before switching pages. Next only moves on while the
 * pager's paging flag is set, and onValueChanged keeps that flag in step with the seek bar's
 * validity.
 */
package com.evrinex.mobilize.fragments.frostsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class FrostThresholdFragment extends FrostSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    /**
     * Outer field limits that initViews passes through Util.getTempByUnitType with the current
     * unit type before handing them to the seek bar.
     */
    public static final float FROST_FIELD_MIN = -40f;
    public static final float FROST_FIELD_MAX = 150f;

    private CounterSeekBar sbTempThreshold;

    private int mTempUnitType;

    /**
     * The hosting activity's own Intent, which WetBulbFragment also writes to; entered values are
     * kept in its extras between pages.
     */
    private Intent data;

    /**
     * Valid-value bounds, computed in initViews by converting 0 and 50 with the unit type.
     */
    private double mMinValue;

    private double mMaxValue;

    private FrostViewPagerActivity mFrostViewPagerActivity;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // viewPager is only set in onCreateView, so clicks before that do nothing.
            if (viewPager != null) {
                int id = v.getId();
                switch (id) {
                    case R.id.back_icon:
                        // The entered value is written to the Intent before leaving, so setDetails
                        // reads it back when this page is shown again.
                        saveDetails();
                        // In the activity's page list, index 0 holds FrostSensorInputFragment and
                        // this page sits at index 1.
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.nextButton:
                        // The paging flag mirrors the seek bar's validity through
                        // setPagingEnabled, so an invalid value shows an alert instead of
                        // advancing.
                        if (mFrostViewPagerActivity.getPagingEnabled()) {
                            saveDetails();
                            viewPager.setCurrentItem(2);
                        } else {
                            displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                        }
                        break;
                }

            }
        }
    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity sends each broadcast to all pages, with the target class name in the
            // "ClassName" extra, so only broadcasts naming this class are handled.
            if (FrostThresholdFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                String action = intent.getAction();
                assert action != null;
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

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast requires FrostViewPagerActivity as the host; any other host throws
        // ClassCastException here.
        mFrostViewPagerActivity = (FrostViewPagerActivity) context;
        data = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The container is the pager hosting this page; the click listener uses it to switch
        // pages.
        viewPager = (ViewPager) container;
        View view = inflater.inflate(R.layout.fragment_frost_threshold, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        setToolBar(view, R.string.dm_edit_frost, R.string.common_button_next);
        sbTempThreshold = (CounterSeekBar) view.findViewById(R.id.sbl_frost_threshold);
        sbTempThreshold.setValidListener(this);
        int wfDisplayPreference = getDisplayPreference();
        mTempUnitType = getTemperature();
        // The valid-value bounds come from 0 and 50, while the field limits below come from -40
        // and 150, both converted with the same unit type.
        mMinValue = Util.getTempByUnitType(mTempUnitType,0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType,50);

        // A display preference of 2 gives the increment buttons a step of 0.1; other preferences
        // keep whatever step the seek bar already has.
        if (wfDisplayPreference == 2)
            sbTempThreshold.setButtonIncrement(0.1);

        sbTempThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, FROST_FIELD_MIN));
        sbTempThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, FROST_FIELD_MAX));

        sbTempThreshold.setMinValue(mMinValue);
        sbTempThreshold.setMaxValue(mMaxValue);

        nextButton.setOnClickListener(mOnClickListener);
        backIcon.setOnClickListener(mOnClickListener);
        updateData();
    }

    /**
     * Runs each time this page becomes current; setDetails must come first so the paging flag is
     * computed from the freshly loaded value.
     */
    private void onPageStart() {

        setDetails();
        setPagingEnabled();
    }

    @Override
    public void onResume() {

        // The receiver is registered only from resume until stop, so the page gets broadcasts only
        // in that window.
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {

        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void setDetails() {

        double temperatureFH;

        // In create mode a missing extra falls back to 32 converted to the display unit, and a
        // stored extra is converted as it is. In edit mode getDoubleExtra returns the -9999
        // default when the extra is missing, the conversion is skipped and the seek bar starts at
        // 0.
        if (mFrostViewPagerActivity.getFrostMode().equals("FrostCreate")) {

            if (data.hasExtra("FrostThreshold")) {

                temperatureFH = data.getDoubleExtra("FrostThreshold", -9999);
                temperatureFH = Util.getTempByUnitType(mTempUnitType, temperatureFH);
            } else {

                temperatureFH = 32;
                temperatureFH = Util.getTempByUnitType(mTempUnitType, temperatureFH);
            }
        } else {

            temperatureFH = data.getDoubleExtra("FrostThreshold", -9999);

            if (temperatureFH != -9999)
                temperatureFH = Util.getTempByUnitType(mTempUnitType, temperatureFH);
            else
                temperatureFH = 0;
        }

        sbTempThreshold.setProgress(temperatureFH);
    }

    private void updateData() {

        String fieldUnit = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(fieldUnit);
    }

    /**
     * Reads the seek bar in the display unit and stores it through Util.getTempByFH, so the Intent
     * extra holds the form that setDetails converts back with Util.getTempByUnitType.
     */
    private void saveDetails() {

        hideKeyboard();
        double threshold = sbTempThreshold.getValue();
        threshold = Util.getTempByFH(mTempUnitType, threshold);
        data.putExtra("FrostThreshold", threshold);
    }

    /**
     * Called on page start and on every value change, so the pager's swipe lock follows the seek
     * bar's validity.
     */
    private void setPagingEnabled() {

        boolean isEnabled = sbTempThreshold.hasValidValue();
        mFrostViewPagerActivity.setPagingEnabled(isEnabled);
    }

    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
