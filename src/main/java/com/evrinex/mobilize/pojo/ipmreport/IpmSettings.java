/*
 * Holds one IPM model's configuration: temperature, humidity and leaf-wetness thresholds, model
 * dates, cultivar and disease settings, degree-day options, risk levels, a list of IpmSensor and
 * two lists of IpmSettingsFlow. The Parcel constructor and writeToParcel walk the fields in one
 * fixed order, so any change to one must be made to the other. The sensor methods check each
 * IpmSensor against an IpmData through IpmUtils.isSensorsValid. They either report the first
 * sensor that fails the check or return a sorted list of the sensors that pass.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.fragments.ipmsetup.IpmUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only after construction except for the sensors list, which getSensors sorts in place.
 */
public class IpmSettings implements Parcelable {
    private int ipmSettingId;
    private int modelId;
    private String modelType;
    private int viewId;
    private String ipmCreated;
    private String ipmLastEdit;
    private Float sensThreshTempLower;
    private Float sensThreshTempUpper;
    private Float sensThreshTempOptimal;
    private Float sensThreshHumLower;
    private Float sensThreshHumUpper;
    private Float sensThreshLeafWetness;
    private String modelStartDate;
    private String modelBloomStartDate;
    private String modelBloomEndDate;
    private String modelPetalFallDate;
    private String modelTransplantDate;
    private String modelEmergenceDate;
    private String modelVineKillDate;
    private Integer cultivarResistance;
    private Integer diseasePressure;
    private Integer cultivarDevStage;
    private Integer inoculumPotential;
    private Integer ddMethod;
    private Integer ddCutoff;
    private Float diseaseRiskHigh;
    private Float diseaseRiskModerate;
    private Float diseaseRiskLow;

    /**
     * Shared by all sensor methods; because getSensors sorts it in place, the order seen by
     * hasNoAccessToSensors, getAllSensors and writeToParcel depends on whether getSensors has
     * already run.
     */
    private List<IpmSensor> sensors;

    /**
     * Returned as the field itself, so a caller's changes to the list are seen by this object and
     * by a later writeToParcel.
     */
    private List<IpmSettingsFlow> standardSettingsFlow;
    private List<IpmSettingsFlow> advancedSettingsFlow;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so one missing or reordered read shifts every value after it. Integer and Float
     * fields are read as primitives and boxed, so each of them comes back non-null.
     */
    protected IpmSettings(Parcel in) {
        ipmSettingId = in.readInt();
        modelId = in.readInt();
        modelType = in.readString();
        viewId = in.readInt();
        ipmCreated = in.readString();
        ipmLastEdit = in.readString();
        sensThreshTempLower = in.readFloat();
        sensThreshTempUpper = in.readFloat();
        sensThreshTempOptimal = in.readFloat();
        sensThreshHumLower = in.readFloat();
        sensThreshHumUpper = in.readFloat();
        sensThreshLeafWetness = in.readFloat();
        modelStartDate = in.readString();
        modelBloomStartDate = in.readString();
        modelBloomEndDate = in.readString();
        modelPetalFallDate = in.readString();
        modelTransplantDate = in.readString();
        modelEmergenceDate = in.readString();
        modelVineKillDate = in.readString();
        cultivarResistance = in.readInt();
        diseasePressure = in.readInt();
        cultivarDevStage = in.readInt();
        inoculumPotential = in.readInt();
        ddMethod = in.readInt();
        ddCutoff = in.readInt();
        diseaseRiskHigh = in.readFloat();
        diseaseRiskModerate = in.readFloat();
        diseaseRiskLow = in.readFloat();
        // The three typed lists follow all scalars and are each rebuilt with their element type's
        // CREATOR, in the same sensors, standard, advanced order as the writes.
        sensors = in.createTypedArrayList(IpmSensor.CREATOR);
        standardSettingsFlow = in.createTypedArrayList(IpmSettingsFlow.CREATOR);
        advancedSettingsFlow = in.createTypedArrayList(IpmSettingsFlow.CREATOR);
    }

    public static final Creator<IpmSettings> CREATOR = new Creator<IpmSettings>() {
        @Override
        public IpmSettings createFromParcel(Parcel in) {
            return new IpmSettings(in);
        }

        @Override
        public IpmSettings[] newArray(int size) {
            return new IpmSettings[size];
        }
    };

    public int getIpmSettingId() {
        return ipmSettingId;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelType() {
        return modelType;
    }

    public int getViewId() {
        return viewId;
    }

    public String getIpmCreated() {
        return ipmCreated;
    }

    public String getIpmLastEdit() {
        return ipmLastEdit;
    }

    public Float getSensThreshTempLower() {
        return sensThreshTempLower;
    }

    public Float getSensThreshTempUpper() {
        return sensThreshTempUpper;
    }

    public Float getSensThreshTempOptimal() {
        return sensThreshTempOptimal;
    }

    public Float getSensThreshHumLower() {
        return sensThreshHumLower;
    }

    public Float getSensThreshHumUpper() {
        return sensThreshHumUpper;
    }

    public Float getSensThreshLeafWetness() {
        return sensThreshLeafWetness;
    }

    public String getModelStartDate() {
        return modelStartDate;
    }

    public Integer getCultivarResistance() {
        return cultivarResistance;
    }

    public Integer getDiseasePressure() {
        return diseasePressure;
    }

    public Integer getCultivarDevStage() {
        return cultivarDevStage;
    }

    public Integer getInoculumPotential() {
        return inoculumPotential;
    }

    public Integer getDdMethod() {
        return ddMethod;
    }

    public Integer getDdCutoff() {
        return ddCutoff;
    }

    public Float getDiseaseRiskHigh() {
        return diseaseRiskHigh;
    }

    public Float getDiseaseRiskModerate() {
        return diseaseRiskModerate;
    }

    public Float getDiseaseRiskLow() {
        return diseaseRiskLow;
    }

    /**
     * Returns the sensor type of the first sensor, in the list's current order, for which
     * IpmUtils.isSensorsValid is false; later sensors are not checked. Example: with sensors A
     * (passes) then B (fails), B's type is returned. If every sensor passes, or the list is empty,
     * an empty string is returned.
     */
    public String hasNoAccessToSensors(IpmData ipmData) {
        for (IpmSensor ipmSensor : sensors) {
            if (!IpmUtils.isSensorsValid(ipmSensor, ipmData)) {
                return ipmSensor.getSensorType();
            }
        }
        return "";
    }

    /**
     * Sorts the shared sensors list in place by IpmSensor's natural ordering, then copies the
     * sensors that pass IpmUtils.isSensorsValid into a new list. The result is sorted, and the
     * caller can change it without affecting this object, though the sort itself persists on the
     * field.
     */
    public List<IpmSensor> getSensors(IpmData ipmData) {
        List<IpmSensor> ipmSensorList = new ArrayList<>();
        Collections.sort(sensors);
        for (IpmSensor ipmSensor : sensors) {
            if (IpmUtils.isSensorsValid(ipmSensor, ipmData)) {
                ipmSensorList.add(ipmSensor);
            }
        }
        return ipmSensorList;
    }

    /**
     * Returns a new list holding the same IpmSensor objects, unfiltered and in the field's current
     * order; adding or removing items does not change this object.
     */
    public List<IpmSensor> getAllSensors(){
        return new ArrayList<>(sensors);
    }

    public List<IpmSettingsFlow> getStandardSettingsFlow() {
        return standardSettingsFlow;
    }

    public List<IpmSettingsFlow> getAdvancedSettingsFlow() {
        return advancedSettingsFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ipmSettingId);
        dest.writeInt(modelId);
        dest.writeString(modelType);
        dest.writeInt(viewId);
        dest.writeString(ipmCreated);
        dest.writeString(ipmLastEdit);
        dest.writeFloat(sensThreshTempLower);
        dest.writeFloat(sensThreshTempUpper);
        dest.writeFloat(sensThreshTempOptimal);
        dest.writeFloat(sensThreshHumLower);
        dest.writeFloat(sensThreshHumUpper);
        dest.writeFloat(sensThreshLeafWetness);
        dest.writeString(modelStartDate);
        dest.writeString(modelBloomStartDate);
        dest.writeString(modelBloomEndDate);
        dest.writeString(modelPetalFallDate);
        dest.writeString(modelTransplantDate);
        dest.writeString(modelEmergenceDate);
        dest.writeString(modelVineKillDate);
        dest.writeInt(cultivarResistance);
        dest.writeInt(diseasePressure);
        dest.writeInt(cultivarDevStage);
        dest.writeInt(inoculumPotential);
        dest.writeInt(ddMethod);
        dest.writeInt(ddCutoff);
        dest.writeFloat(diseaseRiskHigh);
        dest.writeFloat(diseaseRiskModerate);
        dest.writeFloat(diseaseRiskLow);
        dest.writeTypedList(sensors);
        dest.writeTypedList(standardSettingsFlow);
        dest.writeTypedList(advancedSettingsFlow);
    }
}
