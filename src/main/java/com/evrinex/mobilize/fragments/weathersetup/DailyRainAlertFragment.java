/*
 * Runs the daily rain alert page of a swipeable weather setup pager, where a switch turns the
 * alert on or off and a CounterSeekBar picks the threshold. The page keeps no state of its own
 * between visits. Values go through the host activity's Intent: setDetails reads them each time
 * the page becomes visible, and saveDetails writes them back on a toggle, Next or Back.
 * findSeekBarRange must run after initViews, because it fixes the unit type that both loading and
 * saving convert with. Paging is gated by canMoveNext, which is checked again whenever the slider
 * reports a value change.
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

public class DailyRainAlertFragment extends WeatherSetupBaseFragment implements
        CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {

    private SwitchCompat tbRainAlert;
    private CounterSeekBar sbRainThreshold;
    private TextView mTextViewDailyRain;

    /**
     * Unit code from getRainUnits. A value of 1 selects the inch settings and any other value
     * selects the millimetre settings.
     */
    private int mRainUnitType;
    private double mMinValue;
    private double mMaxValue;
    private int displayPref;
    private CustomSwipeViewPager customSwipeViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The pager is taken from the container argument, so this fragment must be added directly
        // inside a CustomSwipeViewPager or this cast throws.
        customSwipeViewPager = (CustomSwipeViewPager) container;

        View rootView = inflater.inflate(R.layout.fragment_daily_rain_alert, container, false);
        initViews(rootView);
        findSeekBarRange();
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setEnabled(isChecked);
        saveDetails();
    }


    /**
     * Serves as the hook for the page being shown. Each time the pager makes this page visible,
     * the Intent state is reloaded and the listeners are registered again. Listeners are attached
     * after setDetails, so on the first showing the switch changes made while loading do not
     * trigger saveDetails.
     */
    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        if (isVisible) {
            hideKeyboard();
            displayPref = getDisplayPreference();
            setDetails();
            setListeners();
        }

    }

    private void initViews(View rootView) {
        setToolBar(rootView, R.string.common_skip_cap);
        sbRainThreshold = rootView.findViewById(R.id.sbl_daily_rain_alert);
        tbRainAlert = rootView.findViewById(R.id.tb_daily_rain_alert);
        mTextViewDailyRain = rootView.findViewById(R.id.daily_rain_threshold);

    }

    private void findSeekBarRange() {

        sbRainThreshold.setValidListener(this);
        mRainUnitType = getRainUnits();
        // Slider bounds start from 0.01 and 5.0 and go through the unit conversion, while the
        // field bounds below are fixed per unit. For inches this gives button steps of 0.01,
        // slider steps of 0.1 and a field range of 0.01 to 99.99. For other units it gives 0.1, 1
        // and 0.2 to 999.8.
        mMinValue = Util.getRainThresholdByUnitType(mRainUnitType, 0.01);

        mMaxValue = Util.getRainThresholdByUnitType(mRainUnitType, 5.0);
        boolean isInches = mRainUnitType == 1;

        sbRainThreshold.setButtonIncrement(isInches ? .01 : .1);
        sbRainThreshold.setSliderIncrement(isInches ? 0.1 : 1);
        sbRainThreshold.setFieldMin(isInches ? 0.01 : 0.2);
        sbRainThreshold.setFieldMax(isInches ? 99.99 : 999.8);
        sbRainThreshold.setMinValue(mMinValue);
        sbRainThreshold.setMaxValue(mMaxValue);
        String unit = getString(isInches ? R.string.dm_inches : R.string.wl_preferences_rain_mm);
        sbRainThreshold.setUnit(unit);
    }

    private void setListeners() {
        tbRainAlert.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void setDetails() {
        // show My Daily Rain
        Intent data = getActivity().getIntent();

        // A missing flag, or any value other than 1, falls back to the default. The stored amount
        // is narrowed to float before it is converted into the slider's units.
        if (data.hasExtra("iShowDailyRain")) {
            if (data.getIntExtra("iShowDailyRain", -9999)
                    == 1) {
                double dailyRain = data.getDoubleExtra("dDailyRain",
                        -9999);
                double progressFromInches = Util.getRainThresholdByMM(mRainUnitType, (float)dailyRain);

                sbRainThreshold.setProgress(progressFromInches);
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
     * Returns true whenever the alert is off, so a disabled alert never blocks paging. With the
     * alert on, the slider must report a valid value.
     */
    private boolean canMoveNext() {
        return !tbRainAlert.isChecked()
                || sbRainThreshold.hasValidValue();

    }

    private void setDefaultText() {

        // The default threshold starts from 1.0, converted for the unit type, and the alert is
        // left off.
        double progress = Util.getRainThresholdByUnitType(mRainUnitType, 1.0);
        sbRainThreshold.setProgress(progress);
        setEnabled(false);
    }

    /**
     * Keeps the labels, slider, switch and Next text in step. setChecked here re-enters
     * onCheckedChanged only if the state really changes, and that nested call passes the same
     * value, so it stops after one level.
     */
    private void setEnabled(boolean isEnabled) {
        changeColor((TextView) getView().findViewById(R.id.daily_rain), isEnabled);
        changeColor((TextView) getView().findViewById(R.id.daily_rain_desc), isEnabled);
        changeColor(mTextViewDailyRain, isEnabled);
        colorChangeNxtBtn(nextButton, true);
        setSeekBarLayout(isEnabled);
        tbRainAlert.setChecked(isEnabled);
        nextButton.setText(isEnabled ? R.string.common_button_next : R.string.common_skip_cap);
        // Swiping here follows the Next button's enabled state. When reached from setDetails,
        // setPagingEnabled then overrides it.
        customSwipeViewPager.setEnableSwipe(nextButton.isEnabled());
    }

    private void setSeekBarLayout(boolean isEnabled) {
        sbRainThreshold.setEnabled(isEnabled);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.nextButton) {
                // Next saves and advances only when canMoveNext holds. Otherwise it shows the
                // out-of-range message and stays on this page. Back saves without that check.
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

    /**
     * With the alert on, this writes flag 1 and the slider value converted back through
     * getRainThresholdByInches. With it off, only flag 0 is written and the earlier dDailyRain
     * extra stays in the Intent.
     */
    private void saveDetails() {
        Intent data = getActivity().getIntent();
        if (tbRainAlert.isChecked()) {
            double progress = sbRainThreshold.getValue();
            double progrssInInches = Util.getRainThresholdByInches(mRainUnitType, progress);
            data.putExtra("iShowDailyRain", 1);
            data.putExtra("dDailyRain", progrssInInches);
        } else {
            data.putExtra("iShowDailyRain", 0);
        }
    }

    private void setNextButton(boolean isReady) {
        customSwipeViewPager.setEnableSwipe(isReady);
    }

    /**
     * The CounterSeekBar calls this on each value change, so Next and swiping track validity while
     * the user edits.
     */
    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
