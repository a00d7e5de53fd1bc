/*
 * Runs the wizard page for a low-temperature alert: a switch plus a CounterSeekBar threshold,
 * stored in the activity Intent extras "iShowLowTemp" and "dLowTemp". onCreateView builds the
 * views and the ranges in the user's temperature unit. Each time the page becomes visible,
 * setMenuVisibility caps the slider maximum by the "dHighTemp" extra, restores the saved state and
 * attaches listeners. Toggling the switch, or pressing next or back, saves before the enclosing
 * CustomSwipeViewPager changes page. Paging depends on the alert being off or the value being
 * valid.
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

public class LowTemperatureAlertFragment extends WeatherSetupBaseFragment
        implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {
    private CounterSeekBar sbTempThreshold;
    private SwitchCompat scTempAlert;
    private TextView mTextViewLowTemp;

    private CustomSwipeViewPager customSwipeViewPager;
    private int mDisplayPref;
    private int mTempUnitType;
    private double mMinValue;
    private double mMaxValue;


    /**
     * Next saves and advances only when canMoveNext holds; otherwise it shows an out-of-range
     * alert. Back saves and moves back without validation.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View pView) {
            // Until onCreateView has stored the pager, clicks do nothing.
            if (customSwipeViewPager != null) {
                switch (pView.getId()) {
                    case R.id.nextButton:
                        if (canMoveNext()) {
                            saveDetails();
                            customSwipeViewPager.setCurrentItem(customSwipeViewPager.getCurrentItem() + 1, true);
                        } else {
                            displayAlertMsg(R.string.empty, R.string.dm_report_setup_out_of_range_weather);

                        }

                        break;

                    case R.id.back_icon:
                        saveDetails();
                        customSwipeViewPager.setCurrentItem(customSwipeViewPager.getCurrentItem() - 1, true);

                        break;

                    default:
                        break;
                }
            }
        }


    };


    public LowTemperatureAlertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_low_temperature_alert, container, false);
        // The container must be the hosting CustomSwipeViewPager; any other container makes this
        // cast throw ClassCastException.
        customSwipeViewPager = (CustomSwipeViewPager) container;
        initViews(view);
        findSeekBarRange();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Setting the switch to its current value inside setEnabled does not fire this listener again.
     * The state is then saved immediately.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setEnabled(isChecked);
        saveDetails();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // A missing "dHighTemp" counts as 50, and larger values are clamped to 50. For
            // example, 35 gives a maximum converted from 35, while 70 is clamped and gives a
            // maximum converted from 50. This keeps the low threshold at or below the high
            // threshold.
            double lHighTemp = getActivity().getIntent().getDoubleExtra("dHighTemp", 50);
            if (lHighTemp > 50) {
                lHighTemp = 50;
            }
            double lMaxValue = Util.getTempByUnitType(mTempUnitType, lHighTemp);
            mMaxValue = lMaxValue;
            sbTempThreshold.setMaxValue(lMaxValue);
            sbTempThreshold.setFieldMax(mMaxValue);
            hideKeyboard();
            // Listeners are attached after the restore, so on the first showing the restore's
            // setChecked calls do not trigger saving.
            setDetails();
            setListeners();
        }
    }

    protected void initViews(View pView) {
        setToolBar(pView, R.string.common_skip_cap);
        sbTempThreshold = (CounterSeekBar) pView.findViewById(R.id.sbl_lower_temp_alert);
        scTempAlert = (SwitchCompat) pView.findViewById(R.id.tb_low_temp_alert);
        mTextViewLowTemp = (TextView) pView.findViewById(R.id.low_temperature);
    }

    private void setListeners() {
        scTempAlert.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);

    }

    /**
     * The slider maximum starts at the converted base value 50, and typed entry may range from the
     * converted -40 to 150. Display preference 2 uses steps of 0.1 for the buttons.
     */
    private void findSeekBarRange() {
        sbTempThreshold.setValidListener(this);
        mDisplayPref = getDisplayPreference();
        mTempUnitType = getTemperature();
        mMinValue = Util.getTempByUnitType(mTempUnitType, 0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType, 50);
        if (mDisplayPref == 2) {
            sbTempThreshold.setButtonIncrement(0.1);
        }
        sbTempThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, -40));
        sbTempThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, 150));
        sbTempThreshold.setMaxValue(mMaxValue);
        String tempUnit = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(tempUnit);
    }

    /**
     * Unlike the wind page, a stored flag of 1 always enables the alert, whatever the stored value
     * is. The float cast can drop some precision.
     */
    private void setDetails() {
        Intent lIntent = getActivity().getIntent();
        if (lIntent.hasExtra("iShowLowTemp")) {
            int lEnabled = lIntent.getIntExtra("iShowLowTemp", -9999);
            if (lEnabled == 1) {
                double lLowTemp = lIntent.getDoubleExtra("dLowTemp", -9999);
                double lLowTempValue = (double) Util.getTempByUnitType(mTempUnitType, (float) lLowTemp);
                sbTempThreshold.setProgress(lLowTempValue);
                setEnabled(true);
            } else {
                setDefaultText();
            }
        } else {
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
     * Leaving the page is allowed while the alert is off, or when the seek bar value is valid.
     */
    private boolean canMoveNext() {
        return !scTempAlert.isChecked() || sbTempThreshold.hasValidValue();
    }

    private void setDefaultText() {
        // The default progress is the base value 40 converted to the display unit, with the alert
        // switched off.
        double defaults = Util.getTempByUnitType(mTempUnitType, 40);

        sbTempThreshold.setProgress(defaults);
        setEnabled(false);
    }

    /**
     * Swiping follows the next button's current enabled state. Paging is re-evaluated afterwards
     * by setPagingEnabled or by value changes.
     */
    private void setEnabled(boolean enabled) {
        changeColor((TextView) getView().findViewById(R.id.low_temp_desc), enabled);
        changeColor((TextView) getView().findViewById(R.id.low_temp), enabled);
        changeColor(mTextViewLowTemp, enabled);
        scTempAlert.setChecked(enabled);
        setSeekBarLayout(enabled);
        nextButton.setText(enabled ? R.string.common_button_next : R.string.common_skip_cap);
        customSwipeViewPager.setEnableSwipe(nextButton.isEnabled());
    }


    private void setSeekBarLayout(final boolean enabled) {
        sbTempThreshold.setEnabled(enabled);
    }

    /**
     * Converts the shown value back with getTempByFH before storing it. Turning the alert off
     * writes only the flag 0 and leaves any earlier dLowTemp extra in place.
     */
    private void saveDetails() {

        Intent lIntent = getActivity().getIntent();
        double lValue = 0.0;
        boolean lEnabled = scTempAlert.isChecked();

        if (lEnabled) {
            lValue = sbTempThreshold.getValue();
            double tempByFH = Util.getTempByFH(mTempUnitType, lValue);
            lIntent.putExtra("iShowLowTemp", 1);
            lIntent.putExtra("dLowTemp", tempByFH);
        } else {
            lIntent.putExtra("iShowLowTemp", 0);
        }

    }

    /**
     * Only toggles swiping; the next button's enabled state stays unchanged.
     */
    private void setNextButton(boolean enable) {
        customSwipeViewPager.setEnableSwipe(enable);

    }

    /**
     * Each seek bar change rechecks paging through canMoveNext.
     */
    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
