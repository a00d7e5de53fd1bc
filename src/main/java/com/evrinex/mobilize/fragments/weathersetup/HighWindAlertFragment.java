/*
 * Runs one wizard page where the user turns a high-wind alert on or off and picks a wind-speed
 * threshold on a CounterSeekBar. The choice is read from and written back to the hosting
 * activity's Intent extras "iShowHighWind" and "dHighWind". onCreateView builds the views and sets
 * the seek bar range in the user's wind unit. Each time the page becomes visible,
 * setMenuVisibility restores the saved state and attaches listeners. Toggling the switch, or
 * pressing next or back, saves before the enclosing CustomSwipeViewPager changes page.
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

public class HighWindAlertFragment extends WeatherSetupBaseFragment
        implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {
    private CounterSeekBar sbWindSpeed;
    private SwitchCompat scAverageWeather;
    private CustomSwipeViewPager customSwipeViewPager;

    private int mDisplayPref;
    private int mWindUnitType;
    private double mMinValue;
    private double mMaxValue;
    private TextView mTextViewWindSpeed;

    /**
     * Next saves and advances only when canMoveNext holds; otherwise it shows an out-of-range
     * alert and stays. Back always saves and moves one page back, without any validation.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View pView) {

            switch (pView.getId()) {
                case R.id.nextButton:
                    if (canMoveNext()) {
                        saveDetails();
                        customSwipeViewPager.setCurrentItem(customSwipeViewPager.getCurrentItem() + 1, true);
                    } else {
                        displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);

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


    };


    public HighWindAlertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container must be the CustomSwipeViewPager hosting this page; any other container
        // makes this cast throw ClassCastException.
        customSwipeViewPager = (CustomSwipeViewPager) container;
        View view = inflater.inflate(R.layout.fragment_high_wind_alert, container, false);
        initViews(view);
        // Must run after initViews, because it configures sbWindSpeed.
        findSeekBarRange();
        return view;
    }


    /**
     * setEnabled sets the switch to the value it already has, so this listener is not called a
     * second time. The state is then saved at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setEnabled(isChecked);
        saveDetails();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // setDetails relies on mWindUnitType, which findSeekBarRange set earlier. Listeners are
        // attached after the restore, so on the first showing the restore's setChecked calls do
        // not reach onCheckedChanged.
        if (visible) {
            hideKeyboard();
            setDetails();
            setListeners();

        }
    }

    private void initViews(View pView) {
        setToolBar(pView, R.string.common_skip_cap);
        sbWindSpeed = (CounterSeekBar) pView.findViewById(R.id.sbl_high_wind_alert);
        scAverageWeather = (SwitchCompat) pView.findViewById(R.id.tb_high_wind);
        mTextViewWindSpeed = (TextView) pView.findViewById(R.id.wind_speed_threshold);
    }


    /**
     * The slider spans the base values 1 to 100 converted to the user's wind unit, while typed
     * entry may go up to the converted 200. Display preference 2 switches the buttons to steps of
     * 0.1.
     */
    private void findSeekBarRange() {
        mDisplayPref = getDisplayPreference();
        mWindUnitType = getWindSpeed();
        mMinValue = Util.getWindSpeedByUnitType(mWindUnitType, 1);
        mMaxValue = Util.getWindSpeedByUnitType(mWindUnitType, 100);
        if (mDisplayPref == 2) {
            sbWindSpeed.setButtonIncrement(0.1);
        }

        sbWindSpeed.setFieldMin(round(mMinValue, 1));
        sbWindSpeed.setFieldMax(Util.getWindSpeedByUnitType(mWindUnitType, 200));
        sbWindSpeed.setMinValue(mMinValue);
        sbWindSpeed.setMaxValue(mMaxValue);
        String windUnit = Util.getWindUnit(mWindUnitType);
        sbWindSpeed.setUnit(windUnit);
    }

    /**
     * Scales by 10^places, rounds half up with Math.round, then scales back. For example,
     * round(1.609, 1) becomes 16.09, then 16, then 1.6. A negative places value throws.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    private void setListeners() {
        scAverageWeather.setOnCheckedChangeListener(this);
        sbWindSpeed.setValidListener(this);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);

    }

    /**
     * A stored speed is converted into the display unit, passing through float, so some precision
     * can be lost. The alert shows as enabled only if the converted value is above zero. A missing
     * flag, or any flag other than 1, falls back to the defaults.
     */
    private void setDetails() {
        Intent lIntent = getActivity().getIntent();
        if (lIntent.hasExtra("iShowHighWind")) {

            int lEnabled = lIntent.getIntExtra("iShowHighWind", -9999);
            if (lEnabled == 1) {
                double lHighWind = lIntent.getDoubleExtra("dHighWind", -9999);
                double lHighWindValue = (double) Util.getWindSpeedByUnitType(mWindUnitType, (float) lHighWind);
                sbWindSpeed.setProgress(lHighWindValue);
                setEnabled((lHighWindValue > 0) ? true : false);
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
     * Leaving the page is allowed while the alert is off, or when the seek bar holds a valid
     * value.
     */
    private boolean canMoveNext() {
        return !scAverageWeather.isChecked() || sbWindSpeed.hasValidValue();
    }

    private void setDefaultText() {
        // The default progress equals the slider minimum, and the alert starts switched off.
        double defaults = Util.getWindSpeedByUnitType(mWindUnitType, 1);

        sbWindSpeed.setProgress(defaults);
        setEnabled(false);
    }

    /**
     * Keeps the switch, the seek bar, the text colours and the next label in step with each other;
     * the label reads "skip" while the alert is off.
     */
    private void setEnabled(boolean enabled) {
        setSeekBarLayout(enabled);
        scAverageWeather.setChecked(enabled);
        changeColor((TextView) getView().findViewById(R.id.high_wind_alert), enabled);
        changeColor((TextView) getView().findViewById(R.id.high_wind_alert_desc), enabled);
        changeColor(mTextViewWindSpeed, enabled);
        setNextButton(canMoveNext());
        nextButton.setText(enabled ? R.string.common_button_next : R.string.common_skip_cap);
        customSwipeViewPager.setEnableSwipe(nextButton.isEnabled());
    }


    private void setSeekBarLayout(final boolean enabled) {
        sbWindSpeed.setEnabled(enabled);
    }

    /**
     * Writes into the activity's Intent so that later pages and setDetails can see the result. The
     * value is converted back with getWindSpeedByMPH. When the alert is off, only the flag 0 is
     * written and any earlier dHighWind extra stays.
     */
    private void saveDetails() {

        Intent lIntent = getActivity().getIntent();
        double lValue = 0.0;
        boolean lEnabled = scAverageWeather.isChecked();

        if (lEnabled) {
            lValue = sbWindSpeed.getValue();
            double highWindValue = Util.getWindSpeedByMPH(mWindUnitType, lValue);
            lIntent.putExtra("iShowHighWind", 1);
            lIntent.putExtra("dHighWind", highWindValue);
        } else {
            lIntent.putExtra("iShowHighWind", 0);
        }

    }

    /**
     * Only toggles swiping; it never changes whether the next button itself is enabled.
     */
    private void setNextButton(boolean enable) {
        customSwipeViewPager.setEnableSwipe(enable);

    }

    /**
     * Every value change on the seek bar rechecks whether paging is allowed.
     */
    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
