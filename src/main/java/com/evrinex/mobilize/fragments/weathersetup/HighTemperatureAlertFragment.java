/*
 * Handles the high temperature alert page of the weather setup pager, pairing an on/off switch
 * with a CounterSeekBar for the threshold. Its state lives in the host activity's Intent as the
 * iShowHighTemp flag and the dHighTemp value. setDetails loads them on every showing, and
 * saveDetails stores them on a toggle, Next or Back. Conversions use the temperature unit read
 * once in findSeekBarRange: getTempByUnitType when loading and getTempByFH when saving.
 * canMoveNext gates both the Next button and swiping, and the slider's value callbacks recheck it.
 */
package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class HighTemperatureAlertFragment extends WeatherSetupBaseFragment implements
        CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {

    private SwitchCompat scTempAlert;
    private CounterSeekBar sbTempThreshold;

    private double mMinValue;
    private double mMaxValue;

    /**
     * Read once in findSeekBarRange. It only decides whether the button increment is set to 0.1,
     * so a later change needs the view to be created again.
     */
    private int mDisplayPref;
    private int mTempUnitType;
    private CustomSwipeViewPager customSwipeViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The fragment has to live directly in a CustomSwipeViewPager, because the container is
        // cast to one here.
        customSwipeViewPager = (CustomSwipeViewPager) container;

        View rootView = inflater.inflate(R.layout.fragment_high_temperature_alert, container, false);
        initViews(rootView);
        findSeekBarRange();
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setEnabled(isChecked);
        saveDetails();
    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        // Runs on each visible transition of the page. It reloads stored values and then registers
        // listeners, so that on the first showing the loading steps do not save through
        // onCheckedChanged.
        if (isVisible) {
            hideKeyboard();
            setDetails();
            setListeners();
        }
    }

    private void initViews(View rootView) {
        setToolBar(rootView, R.string.common_skip_cap);
        sbTempThreshold = rootView.findViewById(R.id.sbl_high_temp_alert);
        scTempAlert = rootView.findViewById(R.id.tb_high_temp_alert);
    }

    private void findSeekBarRange() {

        sbTempThreshold.setValidListener(this);

        mDisplayPref = getDisplayPreference();
        mTempUnitType = getTemperature();
        // The slider spans 0 to 150 before conversion, while the field allows down to -40, so
        // typed values can go below the slider's range. Unless the display preference is 2, the
        // button increment keeps the CounterSeekBar's own setting.
        mMinValue = Util.getTempByUnitType(mTempUnitType, 0.0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType, 150.0);
        if (mDisplayPref == 2) {
            sbTempThreshold.setButtonIncrement(0.1);
        }
        sbTempThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, -40.0));
        sbTempThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, 150.0));
        sbTempThreshold.setMinValue(mMinValue);
        sbTempThreshold.setMaxValue(mMaxValue);
        // Setting unit
        String unit = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(unit);
    }

    private void setListeners() {
        scTempAlert.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void setDetails() {
        // show My high temperature
        Intent data = getActivity().getIntent();

        // Any flag value other than 1, or no flag at all, gives the default of 90. The stored
        // temperature is narrowed to float before conversion, which can round it slightly.
        if (data.hasExtra("iShowHighTemp")) {
            if (data.getIntExtra("iShowHighTemp", -9999) == 1) {
                double tempHigh = data.getDoubleExtra("dHighTemp", -9999);
                double progressFromInches = Util.getTempByUnitType(mTempUnitType, (float)tempHigh);

                sbTempThreshold.setProgress(progressFromInches);
                setEnabled(true);
            } else {
                setDefaultText();
            }
        } else { // setDefault
            setDefaultText();
        }
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        boolean canMoveNext = canMoveNext();
        setNextButton(canMoveNext);
        customSwipeViewPager.setEnableSwipe(canMoveNext);
    }

    /**
     * A disabled alert always allows moving on. An enabled one needs the slider to report a valid
     * value.
     */
    private boolean canMoveNext() {
        return !scTempAlert.isChecked()
                || sbTempThreshold.hasValidValue();

    }

    private void setDefaultText() {

        // The default threshold of 90.0 is converted for the unit type, and the alert starts off.
        double progress = Util.getTempByUnitType(mTempUnitType, 90.0);

        sbTempThreshold.setProgress(progress);
        setEnabled(false);
    }

    /**
     * Updates the three labels, the slider, the switch and the Next text together. setChecked
     * causes at most one nested onCheckedChanged, and that call passes the unchanged state.
     */
    private void setEnabled(boolean isEnabled) {
        changeColor((TextView) getView().findViewById(R.id.high_temp_alert), isEnabled);
        changeColor((TextView) getView().findViewById(R.id.high_temp_alert_desc), isEnabled);
        changeColor((TextView) getView().findViewById(R.id.high_temp), isEnabled);
        setSeekBarLayout(isEnabled);
        scTempAlert.setChecked(isEnabled);
        nextButton.setText(isEnabled ? R.string.common_button_next : R.string.common_skip_cap);
        // This swipe setting lasts only until setPagingEnabled runs. On a plain toggle,
        // setPagingEnabled is not called, so the setting stays.
        customSwipeViewPager.setEnableSwipe(nextButton.isEnabled());
    }

    private void setSeekBarLayout(boolean isEnabled) {
        sbTempThreshold.setEnabled(isEnabled);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.nextButton) {
                // Next moves forward only if canMoveNext allows it, and otherwise shows the
                // out-of-range alert. Back saves and steps back without checking.
                if (canMoveNext()) {
                    saveDetails();
                    customSwipeViewPager.setCurrentItem(customSwipeViewPager.getCurrentItem()
                            + 1, true);
                } else {
                    displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                }
            } else if (id == R.id.back_icon) {
                saveDetails();
                customSwipeViewPager.setCurrentItem(customSwipeViewPager.getCurrentItem()
                        - 1, true);
            }
        }
    };

    private void saveDetails() {
        Intent data = getActivity().getIntent();


        // Stores flag 1 with the value converted by getTempByFH while the switch is on. When it is
        // off, only flag 0 is written and the earlier dHighTemp extra is left in the Intent.
        if (scTempAlert.isChecked()) {
            double progress = sbTempThreshold.getValue();
            double progressInF = Util.getTempByFH(mTempUnitType, progress);

            data.putExtra("iShowHighTemp", 1);
            data.putExtra("dHighTemp", progressInF);
        } else {
            data.putExtra("iShowHighTemp", 0);
        }
    }

    private void setNextButton(boolean isReady) {
        customSwipeViewPager.setEnableSwipe(isReady);
    }

    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
