/*
 * Drives the high rain rate alert page of the weather setup pager: a switch enables the alert and
 * a CounterSeekBar sets the rate threshold. The fragment itself is the click listener for Next and
 * Back. The shared Intent on the host activity carries the iShowHighRainRate flag and
 * dHighRainRate amount between pages. On each showing, setMenuVisibility reloads those extras into
 * the controls. Any toggle, Next or Back writes them back, converting through Util with the unit
 * type that findSeekBarRange fixed at view creation.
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

public class HighRainRateAlertFragment extends WeatherSetupBaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, CounterSeekBar.ValueValidListener {
    private SwitchCompat scRainAlert;
    private CounterSeekBar sbRainThreshold;
    private TextView mTextViewHighRain;
    /**
     * Set once in findSeekBarRange. Both setDetails and saveDetails convert with it, so it must be
     * set before the page is first shown.
     */
    private int mRainUnitType;
    private double mMinValue;
    private double mMaxValue;
    private CustomSwipeViewPager customSwipeViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assumes the fragment's parent view is the pager itself. Any other container makes this
        // cast fail.
        customSwipeViewPager = (CustomSwipeViewPager) container;

        View rootView = inflater.inflate(R.layout.fragment_high_rain_rate_alert, container, false);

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
    public void onClick(View view) {
        int id = view.getId();
        // Advancing requires canMoveNext. A blocked Next shows the out-of-range alert and keeps
        // the page. Going back always saves the current state first.
        if (id == R.id.nextButton) {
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

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        // Reloads from the Intent and registers listeners every time the page becomes visible, so
        // edits made on other pages are picked up here.
        if (isVisible) {
            hideKeyboard();
            setDetails();
            setListeners();
        }
    }

    private void findSeekBarRange() {
        sbRainThreshold.setValidListener(this);
        mRainUnitType = getRainUnits();
        // The slider range comes from 0.01 and 10.0 through the unit conversion. The field limits
        // are fixed per unit: 0.01 to 96 with 0.01 and 0.1 steps for inches, and 0.2 to 2438.0
        // with 0.1 and 1 steps otherwise.
        mMinValue = Util.getRainThresholdByUnitType(mRainUnitType, 0.01);
        mMaxValue = Util.getRainThresholdByUnitType(mRainUnitType, 10.0);
        boolean isInches = mRainUnitType == 1;

        sbRainThreshold.setButtonIncrement(isInches ? .01 : .1);
        sbRainThreshold.setSliderIncrement(isInches ? 0.1 : 1);
        sbRainThreshold.setFieldMin(isInches ? 0.01 : 0.2);
        sbRainThreshold.setFieldMax(isInches ? 96 : 2438.0);
        sbRainThreshold.setMinValue(mMinValue);
        sbRainThreshold.setMaxValue(mMaxValue);
        String unit = getString(isInches ? R.string.dm_inches : R.string.wl_preferences_rain_mm);
        sbRainThreshold.setUnit(unit);
    }

    private void initViews(View rootView) {
        setToolBar(rootView, R.string.common_skip_cap);
        sbRainThreshold = rootView.findViewById(R.id.sbl_high_rain_rate);
        scRainAlert = rootView.findViewById(R.id.tb_high_rain_alert);
        mTextViewHighRain = rootView.findViewById(R.id.high_rain_rate);
    }

    private void setListeners() {
        scRainAlert.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setDetails() {
        // show My High Rain Rate
        Intent data = getActivity().getIntent();

        // Only a flag equal to 1 restores the stored rate and turns the alert on. An absent flag
        // or a 0 flag falls through to the default. The rate is cast to float before conversion.
        if (data.hasExtra("iShowHighRainRate")) {
            if (data.getIntExtra("iShowHighRainRate", -9999)
                    == 1) {
                double highRainRate = data.getDoubleExtra("dHighRainRate",
                        -9999);
                double progressFromHighRain = Util.getRainThresholdByMM(mRainUnitType,
                        (float) highRainRate);

                sbRainThreshold.setProgress(progressFromHighRain);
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
     * Passes whenever the switch is off. With it on, the slider must hold a valid value before
     * paging is allowed.
     */
    private boolean canMoveNext() {
        return !scRainAlert.isChecked()
                || sbRainThreshold.hasValidValue();

    }

    private void setDefaultText() {
        // The default rate starts from 0.5, converted for the unit type. The switch is unchecked,
        // so nothing is saved as active until the user turns it on.
        double progress = Util.getRainThresholdByUnitType(mRainUnitType, 0.5);
        sbRainThreshold.setProgress(progress);
        setEnabled(false);
    }

    /**
     * Unlike the daily rain page, this version does not recolour the Next button. A nested
     * onCheckedChanged from setChecked ends at once, because it passes the same state again.
     */
    private void setEnabled(boolean isEnabled) {
        changeColor((TextView) getView().findViewById(R.id.high_rain), isEnabled);
        changeColor((TextView) getView().findViewById(R.id.high_rain_desc), isEnabled);
        changeColor(mTextViewHighRain, isEnabled);

        setSeekBarLayout(isEnabled);
        scRainAlert.setChecked(isEnabled);
        nextButton.setText(isEnabled ? R.string.common_button_next : R.string.common_skip_cap);
        // Makes swiping match Next's enabled state. The setPagingEnabled call in setDetails then
        // replaces this with the validity result.
        customSwipeViewPager.setEnableSwipe(nextButton.isEnabled());
    }

    private void setSeekBarLayout(boolean isEnabled) {
        sbRainThreshold.setEnabled(isEnabled);
    }

    private void saveDetails() {
        Intent data = getActivity().getIntent();


        // When the alert is off, only the flag is rewritten to 0 and any earlier dHighRainRate
        // stays in the Intent. When it is on, the slider value is converted through
        // getRainThresholdByInches before it is stored.
        if (scRainAlert.isChecked()) {
            double progress = sbRainThreshold.getValue();
            double progressInMM = Util.getRainThresholdByInches(mRainUnitType, progress);

            data.putExtra("iShowHighRainRate", 1);
            data.putExtra("dHighRainRate", progressInMM);
        } else {
            data.putExtra("iShowHighRainRate", 0);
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
