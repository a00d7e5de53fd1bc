/*
 * Holds static lookups that map an IPM setting or sensor identifier to its wizard page class, its
 * title and description strings, and its list choices, plus helpers that check and collect sensor
 * data. The setting lookups share one set of identifier strings, and each one falls back to a
 * default result for identifiers it does not list. The wizard fragments use these results to pick
 * and fill each page. getSensorGroups relies on isSensorsValid, so a sensor position counts only
 * sensors that have data.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.IpmData;
import com.evrinex.mobilize.pojo.ipmreport.IpmSensor;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;
import com.evrinex.mobilize.pojo.ipmreport.SensorGroup;

import java.util.ArrayList;
import java.util.List;

public class IpmUtils {
    /**
     * Shared between this class and callers, and used as a case label in three switches here.
     */
    public static final String IDENTIF_MODEL_START_DATE = "modelStartDate";

    /**
     * Every sensor type, listed or not, returns IpmSensorInputFragment. The switch still
     * dereferences the type, so a null type throws.
     */
    static Class getSensorsFragmentClass(IpmSensor sensor) {
        switch (sensor.getSensorType()) {
            case "rain":
            case "leafWetness":
            case "humidity":
            case "temperature":
            case "soilTemp":
                return IpmSensorInputFragment.class;
        }
        return IpmSensorInputFragment.class;
    }

    /**
     * True only when the data list matching the sensor type is non-null and has at least one
     * entry. Unknown types give false.
     */
    public static boolean isSensorsValid(IpmSensor sensor, IpmData data) {
        switch (sensor.getSensorType()) {
            case "rain":
                return data.getRain() != null && !data.getRain().isEmpty();
            case "leafWetness":
                return data.getLeafWetness() != null && !data.getLeafWetness().isEmpty();
            case "humidity":
                return data.getHumidity() != null && !data.getHumidity().isEmpty();
            case "temperature":
                return data.getTemperature() != null && !data.getTemperature().isEmpty();
            case "soilTemp":
                return data.getSoilTemp() != null && !data.getSoilTemp().isEmpty();
        }
        return false;
    }

    // Get Setting page to populate
    static Class getSettingsFragmentClass(IpmSettingsFlow settingsFlow) {
        // List-choice settings map to IpmListFragment, and the nine threshold identifiers map to
        // IpmThresholdFragment. The date identifiers and any unrecognised identifier fall through
        // to IpmDateFragment.
        switch (settingsFlow.getIdentifier()) {
            case "diseasePressure":
                return IpmListFragment.class;
            case "cultivarResist":
            case "cultivarResistance":
                return IpmListFragment.class;
            case "cultivarDevStage":
                return IpmListFragment.class;
            case "ddMethod":
                return IpmListFragment.class;
            case "ddCutoff":
                return IpmListFragment.class;
            case "inoculumPotential":
                return IpmListFragment.class;
            // Uses the shared constant so that callers comparing against it match this case.
            case IDENTIF_MODEL_START_DATE:
            case "modelEmergenceDate":
            case "modelTransplantDate":
            case "modelPetalFallDate":
            case "modelBloomStartDate":
            case "modelVineKillDate":
            case "modelBloomEndDate":
                return IpmDateFragment.class;
            // These nine identifiers match the nine cases in IpmThresholdFragment's
            // getThresholdValue and saveDetails. A new threshold needs a case there as well as
            // here.
            case "sensThreshTempOptimal":
                return IpmThresholdFragment.class;
            case "sensThreshTempLower":
                return IpmThresholdFragment.class;
            case "sensThreshTempUpper":
                return IpmThresholdFragment.class;
            case "sensThreshHumLower":
                return IpmThresholdFragment.class;
            case "sensThreshHumUpper":
                return IpmThresholdFragment.class;
            case "sensThreshLeafWetness":
                return IpmThresholdFragment.class;
            case "diseaseRiskHigh":
                return IpmThresholdFragment.class;
            case "diseaseRiskModerate":
                return IpmThresholdFragment.class;
            case "diseaseRiskLow":
                return IpmThresholdFragment.class;
        }
        return IpmDateFragment.class;
    }

    // Get the setting name
    static String getSettingsName(Context context, String identifier) {
        // Covers both setting identifiers and sensor type names, so the same lookup labels
        // settings and sensor pages. Unknown identifiers give an empty string.
        switch (identifier) {
            case "diseasePressure":
                return context.getString(R.string.dm_ipm_list_disease_pressure_title);
            case "cultivarResist":
            case "cultivarResistance":
                return context.getString(R.string.dm_ipm_list_cultivar_resistance_title);
            case "cultivarDevStage":
                return context.getString(R.string.dm_ipm_list_cultivar_development_title);
            case "ddMethod":
                return context.getString(R.string.dm_ipm_list_gdd_title);
            case "ddCutoff":
                return context.getString(R.string.dm_ipm_list_gdd_cutoff_title);
            case "inoculumPotential":
                return context.getString(R.string.dm_ipm_list_inoculum_potential_title);
            case IDENTIF_MODEL_START_DATE:
                return context.getString(R.string.dm_ipm_date_start_title);
            case "modelEmergenceDate":
                return context.getString(R.string.dm_ipm_date_emergence_title);
            case "modelTransplantDate":
                return context.getString(R.string.dm_ipm_date_transplant_title);
            case "modelPetalFallDate":
                return context.getString(R.string.dm_ipm_date_petal_fall_title);
            case "modelBloomStartDate":
                return context.getString(R.string.dm_ipm_date_bloom_start_title);
            case "modelVineKillDate":
                return context.getString(R.string.dm_ipm_date_vine_kill_title);
            case "modelBloomEndDate":
                return context.getString(R.string.dm_ipm_date_bloom_end_title);
            case "sensThreshTempOptimal":
                return context.getString(R.string.dm_ipm_threshold_temp_optimal_title);
            case "sensThreshTempLower":
                return context.getString(R.string.dm_ipm_threshold_temp_lower_title);
            case "sensThreshTempUpper":
                return context.getString(R.string.dm_ipm_threshold_temp_upper_title);
            case "sensThreshHumLower":
                return context.getString(R.string.dm_ipm_threshold_humidity_lower_title);
            case "sensThreshHumUpper":
                return context.getString(R.string.dm_ipm_threshold_humidity_upper_title);
            case "sensThreshLeafWetness":
                return context.getString(R.string.wl_ww_leaf_wetness);
            case "diseaseRiskHigh":
                return context.getString(R.string.dm_high_risk);
            case "diseaseRiskModerate":
                return context.getString(R.string.dm_moderate_risk);
            case "diseaseRiskLow":
                return context.getString(R.string.dm_low_risk);
            case "soilTemp":
                return context.getString(R.string.dm_irrigation_details_soil_temperature);
            case "temperature":
                return context.getString(R.string.wl_console_temperature);
            case "humidity":
                return context.getString(R.string.wl_console_humidity);
            case "leafWetness":
                return context.getString(R.string.dm_notification_leaf_wetness);
            case "rain":
                return context.getString(R.string.wl_console_rain);
        }
        return "";
    }

    // Get the setting content
    static String getSettingsContent(Context context, String identifier, String defaultValue, String unit, boolean integer, Double... range) {
        // When integer is true, everything from the first dot onward is cut off, so the value is
        // truncated, not rounded: "13.0" becomes "13" and "21.9" becomes "21". defaultValue must
        // be non-null in that case.
        if(integer)
            defaultValue = defaultValue.replaceAll("\\.(.*)", "");

        switch (identifier) {
            // List and date descriptions take no format arguments, so the default, unit and range
            // are ignored for them.
            case "diseasePressure":
                return context.getString(R.string.dm_ipm_list_disease_pressure_content);
            case "cultivarResist":
            case "cultivarResistance":
                return context.getString(R.string.dm_ipm_list_cultivar_resistance_content);
            case "cultivarDevStage":
                return context.getString(R.string.dm_ipm_list_cultivar_development_content);
            case "ddMethod":
                return context.getString(R.string.dm_ipm_list_gdd_content);
            case "ddCutoff":
                return context.getString(R.string.dm_ipm_list_gdd_cutoff_content);
            case "inoculumPotential":
                return context.getString(R.string.dm_ipm_list_inoculum_potential_content);
            case IDENTIF_MODEL_START_DATE:
                return context.getString(R.string.dm_ipm_start_date_to_begin);
            case "modelEmergenceDate":
                return context.getString(R.string.dm_ipm_date_emergence_content);
            case "modelTransplantDate":
                return context.getString(R.string.dm_ipm_date_transplant_content);
            case "modelPetalFallDate":
                return context.getString(R.string.dm_ipm_date_petal_fall_content);
            case "modelBloomStartDate":
                return context.getString(R.string.dm_ipm_date_bloom_start_content);
            case "modelVineKillDate":
                return context.getString(R.string.dm_ipm_date_vine_kill_content);
            case "modelBloomEndDate":
                return context.getString(R.string.dm_ipm_date_bloom_end_content);
            case "sensThreshTempOptimal":
                // Temperature descriptions are formatted with the default and the unit text.
                return context.getString(R.string.dm_ipm_threshold_temp_optimal_content, defaultValue, unit);
            case "sensThreshTempLower":
                return context.getString(R.string.dm_ipm_threshold_temp_lower_content, defaultValue, unit);
            case "sensThreshTempUpper":
                return context.getString(R.string.dm_ipm_threshold_temp_upper_content, defaultValue, unit);
            case "sensThreshHumLower":
                // Humidity and leaf-wetness descriptions take only the default value.
                return context.getString(R.string.dm_ipm_threshold_humidity_lower_content, defaultValue);
            case "sensThreshHumUpper":
                return context.getString(R.string.dm_ipm_threshold_humidity_upper_content, defaultValue);
            case "sensThreshLeafWetness":
                return context.getString(R.string.dm_ipm_threshold_leaf_wetness_content, defaultValue);
            case "diseaseRiskHigh":
                // Disease-risk descriptions read range[0] and range[1], so callers must pass at
                // least two range values for these identifiers or the lookup throws.
                return context.getString(R.string.dm_ipm_threshold_disease_high_risk, defaultValue, range[0], range[1]);
            case "diseaseRiskModerate":
                return context.getString(R.string.dm_ipm_threshold_disease_moderate_risk, defaultValue, range[0], range[1]);
            case "diseaseRiskLow":
                return context.getString(R.string.dm_ipm_threshold_disease_low_risk, defaultValue, range[0], range[1]);
        }
        return "";
    }

    /**
     * Only the six list-choice settings have arrays. Any other identifier gets a new empty array,
     * never null.
     */
    static String[] getSettingsArray(Context context, String identifier) {
        switch (identifier) {
            case "diseasePressure":
                return context.getResources().getStringArray(R.array.dm_ipm_disease_pressure_array);
            case "cultivarResist":
            case "cultivarResistance":
                return context.getResources().getStringArray(R.array.dm_ipm_cultivar_resistance_array);
            case "cultivarDevStage":
                return context.getResources().getStringArray(R.array.dm_ipm_cultivar_development_array);
            case "ddMethod":
                return context.getResources().getStringArray(R.array.dm_ipm_gdd_array);
            case "ddCutoff":
                return context.getResources().getStringArray(R.array.dm_ipm_gdd_cutoff_array);
            case "inoculumPotential":
                return context.getResources().getStringArray(R.array.dm_ipm_inoculum_potential_array);
        }
        return new String[]{};
    }

    /**
     * position indexes the filtered list of sensors that have data, not the full sensor list, and
     * a position past its end throws. For example, with sensors rain, humidity and temperature
     * where humidity has no data, position 1 selects temperature.
     */
    static ArrayList<SensorGroup> getSensorGroups(IpmSettings ipmSettings, int position, IpmData ipmData) {
        ArrayList<SensorGroup> sensorGroups = new ArrayList<>();
        List<IpmSensor> sensors = new ArrayList<>();
        // Applies isSensorsValid so that positions line up with the sensors that hold data.
        for (IpmSensor ipmSensor: ipmSettings.getSensors(ipmData))
            if (isSensorsValid(ipmSensor, ipmData))
                sensors.add(ipmSensor);

        // Copies the matching group list into a new ArrayList. An unrecognised type leaves the
        // result empty.
        switch (sensors.get(position).getSensorType()) {
            case "rain":
                if(ipmData.getRain() != null)
                    sensorGroups.addAll(ipmData.getRain());
                break;
            case "leafWetness":
                if(ipmData.getLeafWetness() != null)
                    sensorGroups.addAll(ipmData.getLeafWetness());
                break;
            case "humidity":
                if(ipmData.getHumidity() != null)
                    sensorGroups.addAll(ipmData.getHumidity());
                break;
            case "temperature":
                if(ipmData.getTemperature() != null)
                    sensorGroups.addAll(ipmData.getTemperature());
                break;
            case "soilTemp":
                if(ipmData.getSoilTemp() != null)
                    sensorGroups.addAll(ipmData.getSoilTemp());
                break;
        }

        // The returned list is a new one, so changing it does not alter the lists in ipmData.
        return sensorGroups;
    }
}
