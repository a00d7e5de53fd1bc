/*
 * Runs one page of a ViewPager-based IPM settings wizard that edits a single numeric threshold,
 * chosen by the IpmSettingsFlow identifier: three temperatures, two humidity limits, leaf wetness
 * or one of three disease-risk levels. When a current-page broadcast arrives, the fragment stores
 * the flow and settings it carries. updateUI then sets the labels and slider bounds, setDetails
 * loads the stored value, and setPagingEnabled allows or blocks moving on. Temperatures are shown
 * in the user's preferred unit (mTempUnitType) but stored in the flow's own unit. saveDetails
 * converts the slider value back, rounds it and puts it on the inherited intent under the
 * identifier's key. updateUI must run before setDetails, because setDetails reads the unit type
 * that updateUI sets.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IpmThresholdFragment extends IpmBaseFragment implements CounterSeekBar.ValueValidListener {
    private IpmSettingsFlow ipmSettingsFlow;
    private TextView sensorInput, sensorInputText;
    /**
     * Fallback field and slider bounds, used when the flow gives no min or max. For temperature
     * identifiers these fallbacks are read in the flow's unit and converted like any other bound.
     */
    private static final float FIELD_MIN = -40;
    private static final float FIELD_MAX = 150;
    /**
     * Display unit type set in updateUI: 1 selects the Fahrenheit label, any other value the
     * Celsius label. setDetails, saveDetails and updateData read it.
     */
    private int mTempUnitType;
    private IpmSettings ipmSettings;
    private CounterSeekBar seekBarThreshold;
    /**
     * Used in place of a zero low-risk value both when loading and when saving, so zero is never
     * shown or stored for that level.
     */
    private static final float LOW_RISK_DEFAULT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be inflated straight into a ViewPager, or this cast throws. The stored
        // pager drives back and next navigation.
        viewPager = (ViewPager) container;
        View view = inflater.inflate(R.layout.fragment_ipm_threshold, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setToolBar(view, R.string.dm_ipm_title, R.string.common_button_next);
        sensorInput = view.findViewById(R.id.sensor_input);
        sensorInputText = view.findViewById(R.id.sensor_input_text);
        seekBarThreshold = view.findViewById(R.id.sbl_frost_threshold);
        // Registers this fragment so that every slider change calls onValueChanged and re-checks
        // paging.
        seekBarThreshold.setValidListener(this);
    }

    /**
     * setDetails must come first so the validity check sees the value just loaded rather than the
     * previous one.
     */
    private void onPageStart() {
        setDetails();
        setPagingEnabled();
    }

    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        switch (intent.getAction()) {
            // Sent each time this page becomes current. Both parcelables are replaced, so the page
            // always reflects the latest flow and settings.
            case "intent.action.ACTION_CURRENT_PAGE":
                ipmSettingsFlow = intent.getParcelableExtra("IpmSettingsFlow");
                ipmSettings = intent.getParcelableExtra("IpmSettings");
                updateUI();
                onPageStart();
                break;
            // Saves without the range check that nextButtonPressed applies.
            case "intent.action.ACTION_SAVE_DATA":
                saveDetails();
                break;
        }
    }

    // Back button pressed
    @Override
    protected void backButtonPressed() {
        // Going back saves even an out-of-range value, then moves one page left.
        saveDetails();
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    // Next button pressed
    @Override
    protected void nextButtonPressed() {
        // Only a valid slider value is saved before moving forward; otherwise an alert appears and
        // the page stays put.
        if(seekBarThreshold.hasValidValue()) {
            saveDetails();
            if(viewPager != null)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else
            displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
    }

    private void updateUI() {
        if(ipmSettingsFlow != null) {
            int displayPref = getDisplayPreference();
            mTempUnitType = getTemperature();
            // Whole numbers are used when the flow requires them or when the display preference is
            // 1.
            boolean integerValue = ipmSettingsFlow.isInteger() || displayPref == 1;
            sensorInput.setText(IpmUtils.getSettingsName(getContext(), ipmSettingsFlow.getIdentifier()));
            // With no default, the description gets empty default and unit strings.
            if(ipmSettingsFlow.getDefaultValue() == null)
                sensorInputText.setText(IpmUtils.getSettingsContent(getContext(), ipmSettingsFlow.getIdentifier(), "", "", integerValue, ipmSettingsFlow.getInputMin(), ipmSettingsFlow.getInputMax()));
            else {
                // A null unit marks a non-temperature setting, so no unit conversion is done.
                if(ipmSettingsFlow.getUnit() == null) {
                    // Preference 1 rounds to a whole number, for example 12.6 becomes 13.0, and
                    // the ".0" is removed later because integerValue is then true. Otherwise the
                    // value is rounded half-up to one decimal, for example 12.25 becomes 12.3.
                    float defaultValue = displayPref == 1 ? Math.round(ipmSettingsFlow.getDefaultValue()) : new BigDecimal(ipmSettingsFlow.getDefaultValue()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    String content = IpmUtils.getSettingsContent(getContext(), ipmSettingsFlow.getIdentifier(), Float.toString(defaultValue), "", integerValue, ipmSettingsFlow.getInputMin(), ipmSettingsFlow.getInputMax());
                    // Bolds the text from the "Default = " marker to the end of the description.
                    sensorInputText.setText(Util.setBoldSpan(content, content.indexOf("Default = "), content.length()));
                } else {
                    // The default is converted into the display unit first and then rounded to one
                    // decimal. The unit text is the degree resource formatted with the input min
                    // and max.
                    String defaultValue = Double.toString(roundTwoDecimals(Util.getTempByUnitType(mTempUnitType, ipmSettingsFlow.getDefaultValue())));
                    String content = IpmUtils.getSettingsContent(getContext(), ipmSettingsFlow.getIdentifier(), defaultValue, getString((mTempUnitType == 1 ? R.string.dm_degreeFah : R.string.dm_degreeCel), ipmSettingsFlow.getInputMin(), ipmSettingsFlow.getInputMax()), integerValue);
                    sensorInputText.setText(Util.setBoldSpan(content, content.indexOf("Default = "), content.length()));
                }
            }
            seekBarThreshold.setIntegerValueSupport(integerValue);
            // A zero increment from the flow falls back to 1 for both the button and the slider
            // steps.
            seekBarThreshold.setButtonIncrement(ipmSettingsFlow.getHighResBtnInc() != 0 ? ipmSettingsFlow.getHighResBtnInc() : 1);
            seekBarThreshold.setSliderIncrement(ipmSettingsFlow.getHighResSliderInc() != 0 ? ipmSettingsFlow.getHighResSliderInc() : 1);
            // The field bounds set the allowed input range and the min/max values set the slider
            // range. Only temperature bounds are converted into the display unit.
            seekBarThreshold.setFieldMin(isTemperature(ipmSettingsFlow.getIdentifier()) ? Util.getTempByUnitType(mTempUnitType, ipmSettingsFlow.getInputMin() != null ? ipmSettingsFlow.getInputMin() : FIELD_MIN) : ipmSettingsFlow.getInputMin() != null ? ipmSettingsFlow.getInputMin() : FIELD_MIN);
            seekBarThreshold.setFieldMax(isTemperature(ipmSettingsFlow.getIdentifier()) ? Util.getTempByUnitType(mTempUnitType, ipmSettingsFlow.getInputMax() != null ? ipmSettingsFlow.getInputMax() : FIELD_MAX) : ipmSettingsFlow.getInputMax() != null ? ipmSettingsFlow.getInputMax() : FIELD_MAX);
            seekBarThreshold.setMinValue(isTemperature(ipmSettingsFlow.getIdentifier()) ? Util.getTempByUnitType(mTempUnitType, ipmSettingsFlow.getSliderMin() != null ? ipmSettingsFlow.getSliderMin() : FIELD_MIN) : ipmSettingsFlow.getSliderMin() != null ? ipmSettingsFlow.getSliderMin() : FIELD_MIN);
            seekBarThreshold.setMaxValue(isTemperature(ipmSettingsFlow.getIdentifier()) ? Util.getTempByUnitType(mTempUnitType, ipmSettingsFlow.getSliderMax() != null ? ipmSettingsFlow.getSliderMax() : FIELD_MAX) : ipmSettingsFlow.getSliderMax() != null ? ipmSettingsFlow.getSliderMax() : FIELD_MAX);
            // Only temperature settings show a unit label on the slider.
            if(isTemperature(ipmSettingsFlow.getIdentifier())) updateData();
        }
    }

    private void setDetails() {
        // Stays 0 if there is no flow.
        Float progress = 0.0f;
        if(ipmSettingsFlow != null) {
            Float currentValue = getThresholdValue();
            // A missing stored value falls back to the flow default, but only on the temperature
            // path.
            Float flowValue = currentValue != null ? currentValue : ipmSettingsFlow.getDefaultValue();
            if(isTemperature(ipmSettingsFlow.getIdentifier())) {
                // Temperature flows must have a non-null unit: "F" maps to type 1 and anything
                // else to type 2.
                int inputUnitType = ipmSettingsFlow.getUnit().equalsIgnoreCase("F") ? 1 : 2;
                progress = convertTemperatureValue(flowValue, inputUnitType, mTempUnitType);
            }
            else {
                // Non-temperature values are used as read. A null value skips the progress update
                // below, except for diseaseRiskLow, where the zero comparison unboxes it.
                Float value = getThresholdValue();
                progress = value;
                if(ipmSettingsFlow.getIdentifier().equalsIgnoreCase("diseaseRiskLow") && value == 0.0f)
                    progress = LOW_RISK_DEFAULT;
            }
        }
        if(progress != null)
            seekBarThreshold.setProgress(progress);
    }

    /**
     * Returns the stored value for the current identifier. An unset upper or lower humidity
     * defaults to 80 or 42, a zero low risk becomes LOW_RISK_DEFAULT, and an unknown identifier
     * gives 0. The other fields can return null.
     */
    private Float getThresholdValue() {
        if(ipmSettingsFlow == null)
            return 0.0f;
        switch (ipmSettingsFlow.getIdentifier()) {
            case "sensThreshTempOptimal":
                return ipmSettings.getSensThreshTempOptimal();
            case "sensThreshTempUpper":
                return ipmSettings.getSensThreshTempUpper();
            case "sensThreshTempLower":
                return ipmSettings.getSensThreshTempLower();
            case "sensThreshHumUpper":
                return ipmSettings.getSensThreshHumUpper() == null ? 80.0f : ipmSettings.getSensThreshHumUpper().floatValue();
            case "sensThreshHumLower":
                return ipmSettings.getSensThreshHumLower() == null ? 42.0f : ipmSettings.getSensThreshHumLower().floatValue();
            case "sensThreshLeafWetness":
                return ipmSettings.getSensThreshLeafWetness();
            case "diseaseRiskHigh":
                return ipmSettings.getDiseaseRiskHigh();
            case "diseaseRiskModerate":
                return ipmSettings.getDiseaseRiskModerate();
            case "diseaseRiskLow":
                return ipmSettings.getDiseaseRiskLow().floatValue() == 0.0f ? LOW_RISK_DEFAULT : ipmSettings.getDiseaseRiskLow().floatValue();
        }
        return 0.0f;
    }

    private void updateData() {
        // Unit label comes from the display unit type chosen in updateUI.
        String tempUnit = Util.getTempUnit(mTempUnitType);
        seekBarThreshold.setUnit(tempUnit);
    }

    // Save user entered detail to pass to next page
    private void saveDetails() {
        hideKeyboard();
        // The slider value is in the display unit. For temperatures it is converted back to the
        // flow's unit before rounding, so the saved extra always uses the flow's unit.
        double value = seekBarThreshold.getValue();
        value = roundTwoDecimals(isTemperature(ipmSettingsFlow.getIdentifier()) ? convertTemperatureValue((float) value, mTempUnitType, ipmSettingsFlow.getUnit().equalsIgnoreCase("F") ? 1 : 2) : value);
        // The extra key equals the identifier. An unrecognised identifier adds nothing to the
        // intent.
        switch (ipmSettingsFlow.getIdentifier()) {
            case "sensThreshTempOptimal":
                intent.putExtra("sensThreshTempOptimal", value);
                break;
            case "sensThreshTempUpper":
                intent.putExtra("sensThreshTempUpper", value);
                break;
            case "sensThreshTempLower":
                intent.putExtra("sensThreshTempLower", value);
                break;
            case "sensThreshHumUpper":
                intent.putExtra("sensThreshHumUpper", value);
                break;
            case "sensThreshHumLower":
                intent.putExtra("sensThreshHumLower", value);
                break;
            case "sensThreshLeafWetness":
                intent.putExtra("sensThreshLeafWetness", value);
                break;
            case "diseaseRiskHigh":
                intent.putExtra("diseaseRiskHigh", value);
                break;
            case "diseaseRiskModerate":
                intent.putExtra("diseaseRiskModerate", value);
                break;
            case "diseaseRiskLow":
                // A zero low risk is saved as LOW_RISK_DEFAULT. The ternary widens the result, so
                // the extra is a double either way.
                intent.putExtra("diseaseRiskLow", value == 0.0f ? LOW_RISK_DEFAULT : value);
                break;
        }
    }

    private boolean isTemperature(String identifier) {
        switch (identifier) {
            case "sensThreshTempOptimal":
            case "sensThreshTempLower":
            case "sensThreshTempUpper":
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether a conversion happens depends on the current flow identifier, not on the value passed
     * in. For non-temperature identifiers the input comes back unchanged.
     */
    private Float convertTemperatureValue(Float inputVal, int inp, int out) {
        switch (ipmSettingsFlow.getIdentifier()) {
            case "sensThreshTempOptimal":
            case "sensThreshTempLower":
            case "sensThreshTempUpper":
                return Util.convertTemp(inputVal, inp, out);
        }
        return inputVal;
    }

    // Rounds to one decimal place; formatted with a fixed locale so the result parses back
    private double roundTwoDecimals(double d) {
        // Pattern "#.#" keeps at most one decimal and drops a trailing zero: 21.46 formats to
        // "21.5" and 72.04 to "72". Commas are stripped before Double.valueOf parses the text.
        return Double.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(d).replaceAll(",", ""));
    }

    private void setPagingEnabled() {
        // The host activity allows swiping only while the slider value is valid.
        boolean enabled = seekBarThreshold.hasValidValue();
        ipmActivity.setPagingEnabled(enabled);
    }

    /**
     * Each slider change re-checks validity so paging follows the current value.
     */
    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
