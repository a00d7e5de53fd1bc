package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Context;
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

/**
 * This class is used to display the details of Average Wind Alert
 */
public class AverageWindAlertFragment extends WeatherSetupBaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, CounterSeekBar.ValueValidListener {
    /**
     * Global variable which has the reference of CustomSwipeViewPager instance
     * to control the CustomSwipeViewPager values and functionality.
     */
    private CustomSwipeViewPager mCustomViewPager;
    /**
     * Global boolean variable which is used to hold the average weather values whether
     * it's on or off.
     */
    private boolean mShowAverageWeather;

    /**
     * Global TextView variable which used to display the average wind text.
     */
    private TextView mTextViewAvgWind;

    /**
     * Global variables which is toggle button and has the reference of
     * SwitchCompat instance.
     */
    private SwitchCompat scAverageWeather;

    /**
     * Global int variable which hold the value of wind unit type.
     */
    private int mWindUnitType;
    /**
     * Global double variable which has the minimum Scale factor for the seekbar.
     */
    private double mMinValue;
    /**
     * Global double variable which has the maximum Scale factor for the seekbar.
     */
    private double mMaxValue;
    /**
     * Global int variable which has the display preference value.
     */
    private int mDisplayPref;
    /**
     * Reference of custom seek bar to track the progress.
     */
    private CounterSeekBar sbWindSpeed;
    /**
     * Reference of weather view pager activity instance.
     */
    private WeatherViewPagerActivity mWeatherVPActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host activity is a
        // WeatherViewPagerActivity.
        mWeatherVPActivity = (WeatherViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.
                fragment_average_wind_alert, container, false);
        // Assumes the fragment is hosted directly inside a CustomSwipeViewPager; any other
        // container throws here.
        mCustomViewPager = (CustomSwipeViewPager) container;
        initViews(inflate);
        // Must run after initViews, since it configures sbWindSpeed which initViews binds.
        findSeekBarRange();
        return inflate;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_icon) {
            saveDetails();
            mCustomViewPager.
                    setCurrentItem(mCustomViewPager.
                            getCurrentItem() - 1, true);
        } else if (id == R.id.nextButton) {
            // Forward navigation is blocked while the switch is on and the seek bar value is
            // invalid; backward navigation always saves and moves.
            if (canMoveNext()) {
                saveDetails();
                mCustomViewPager.
                        setCurrentItem(mCustomViewPager.
                                getCurrentItem() + 1, true);
            } else {
                displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //This method is used to call setEnabledMethod to set the values based on the
        //isChecked value.
        setEnabled(isChecked);
        //This method is used to save the current value.
        saveDetails();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Setup runs each time the page becomes visible, so values are reloaded from the intent
        // that earlier pages may have changed.
        if (menuVisible) {
            //This method is used to hide the soft key board.
            hideKeyboard();
            //This method is used to set the initial values.
            setDetails();
            //This method is used to set the on click listeners for the views.
            setListeners();
        }
    }

    /**
     * This method is used to initialize all the views.
     *
     * @param inflate The parent view.
     */
    private void initViews(View inflate) {
        //This section is used to set the tool bar.
        setToolBar(inflate, R.string.common_skip_cap);

        sbWindSpeed = inflate.findViewById(R.id. sbl_average_wind_alert);

        //This section is used to bind and initialize scAverageWeather.
        scAverageWeather = inflate.findViewById(R.id.tb_avg_alert);

        //This section is used to bind and initialize mTextViewAvgWind.
        mTextViewAvgWind = inflate.findViewById(R.id.averagewindtext);
    }

    /**
     * This method is used to find seek bar range values from Util class.
     */
    private void findSeekBarRange() {
        mDisplayPref = getDisplayPreference();

        //For wind type (Kts/Km/hMph/m/s)
        mWindUnitType = getWindSpeed();
        String windUnit = Util.getWindUnit(mWindUnitType);

        sbWindSpeed.setValidListener(this);
        sbWindSpeed.setUnit(windUnit);

        // Range is 1 to 50 in base units, converted to the user's wind unit; the typed field
        // accepts up to 200 converted.
        mMinValue = Util.getWindSpeedByUnitType(mWindUnitType, 1.0F);
        mMaxValue = Util.getWindSpeedByUnitType(mWindUnitType, 50.0F);

        // Display preference 2 switches the buttons to tenth steps instead of the default
        // increment.
        if (mDisplayPref == 2) {
            sbWindSpeed.setButtonIncrement(0.1);
        }
        // Field minimum is rounded to one decimal so the converted lower bound matches what the
        // field can display.
        sbWindSpeed.setFieldMin(round(mMinValue, 1));
        sbWindSpeed.setFieldMax(Util.getWindSpeedByUnitType(mWindUnitType, 200.0F));

        // CounterSeekBar has been drawn here with min and max value
        sbWindSpeed.setMinValue(mMinValue);
        sbWindSpeed.setMaxValue(mMaxValue);
    }

    /**
     * This method rounds the value to the given number of decimal places.
     */
    public double round(double value, int precision) {
        if (precision < 0) throw new IllegalArgumentException();
        // Example: value 2.345 with precision 1 gives factor 10, 23.45 rounds to 23, result 2.3.
        long factor = (long) Math.pow(10, precision);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * This method is used to set listeners to the views.
     */
    private void setListeners() {
        //This method is used to set on check change listener.
        scAverageWeather.setOnCheckedChangeListener(this);
        //This method is used to set on click listener for next button.
        nextButton.setOnClickListener(this);
        //This method is used to set on click listener for back button.
        backButton.setOnClickListener(this);
    }

    /**
     * This method is used to set the state of the check box and extracts the values.
     */
    private void setDetails() {
        //This section is used to get the intent from parent activity.
        Intent mainIntent = getActivity().getIntent();

        //This method is used to check weather the iShowAvgWind is present or not.
        if (mainIntent.hasExtra("iShowAvgWind")) {
            //This section is used to read whether the average wind alert is on.
            mShowAverageWeather = (mainIntent.getIntExtra("iShowAvgWind", -9999) == 1);

            // Only a stored value of 1 means on; a missing or other value falls to the default of
            // 1 in base units.
            if (mShowAverageWeather) {
                //This section is used to get dAvgWind from the intent and show it
                // on the seek bar.
                double mAvgWeatherValue = mainIntent.getDoubleExtra("dAvgWind", -9999);
                double avgWind;

                // reset value
                avgWind = Util.getWindSpeedByUnitType(mWindUnitType, (float) mAvgWeatherValue);
                sbWindSpeed.setProgress(avgWind);

                setEnabled(true);
            } else {
                // setting default text "1" when the checkbox is off.
                setDefaultText();
            }
        } else {
            setDefaultText();
        }
        // Swipe is re-evaluated last so it reflects the state just loaded.
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        boolean enable = canMoveNext();
        mCustomViewPager.setEnableSwipe(enable);
    }

    private boolean canMoveNext() {

        // With the alert off the value is ignored, so moving on is always allowed.
        if (!scAverageWeather.isChecked()) {
            return true;
        } else {
            return sbWindSpeed.hasValidValue();
        }
    }

    /**
     * This method is used to set the default text to the TextView.
     */
    private void setDefaultText() {
        //This section is used to set the default value to the seek bar
        // based on the wind unit type.
        double progressValue = Util.getWindSpeedByUnitType(mWindUnitType, 1.0F);
        sbWindSpeed.setProgress(progressValue);

        setEnabled(false);

    }

    /**
     * This method is used to set the enabled value of the views based on the
     * check box value.
     *
     * @param isChecked boolean value
     */
    private void setEnabled(boolean isChecked) {
        //This method is used to set the checked value of the switch.
        scAverageWeather.setChecked(isChecked);
        //This method is used to set the enabled value of the seek bar.
        setSeekBarLayout(isChecked);

        //This section is used to change the color of the text views.
        changeColor((TextView) getView().findViewById(R.id.ten_min_avg), isChecked);
        // getView must be non-null here, so this cannot run before onCreateView returns.
        changeColor((TextView) getView().findViewById(R.id.ten_min_avg_desc),
                isChecked);
        changeColor(mTextViewAvgWind, isChecked);

        //This section is used to set the next button color.
        colorChangeNxtBtn(nextButton, true);

        //This section is used change next button text to next or skip
        // based on isChecked value.
        nextButton.setText(isChecked ? R.string.common_button_next : R.string.common_skip_cap);
        // Swipe follows the next button's enabled state rather than seek bar validity.
        mCustomViewPager.setEnableSwipe(nextButton.isEnabled());
    }

    /**
     * This method is used to set enabled for seek bar.
     *
     * @param isChecked boolean value which is to set enabled for seek bar.
     */
    private void setSeekBarLayout(boolean isChecked) {
        sbWindSpeed.setEnabled(isChecked);

    }

    /**
     * This method is used to save the values to the parent activity.
     */
    public void saveDetails() {
        //This section is used to get the intent from the parent activity.
        Intent intent = getActivity().getIntent();

        //This section is used to check weather the toggle button is checked or not.
        if (scAverageWeather.isChecked()) {
            //This section is used to convert the value entered as per the setting
            double value = sbWindSpeed.getValue();
            // Converted back to base units so the stored value is independent of the user's
            // display unit.
            double windSpeedByMPH = Util.getWindSpeedByMPH(mWindUnitType, value);

            intent.putExtra("iShowAvgWind", 1);
            intent.putExtra("dAvgWind", windSpeedByMPH);
        } else {
            // The previous dAvgWind extra is left in place; readers must check iShowAvgWind before
            // using it.
            intent.putExtra("iShowAvgWind", 0);
        }
    }

    @Override
    public void onValueChanged(View view) {
        // validation check and enable/disable swipe
        setPagingEnabled();
    }
}
