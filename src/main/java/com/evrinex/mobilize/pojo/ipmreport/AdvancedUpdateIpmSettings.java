package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds disease-model thresholds and options to UpdateIpmSettings; only these fields are written to
 * the parcel, not any state from the superclass.
 */
public class AdvancedUpdateIpmSettings extends UpdateIpmSettings implements Parcelable {

    private Double sensThreshTempLower;
    private Double sensThreshTempUpper;
    private Double sensThreshTempOptimal;
    private Double sensThreshHumLower;
    private Double sensThreshHumUpper;
    private Double sensThreshLeafWetness;
    private Double diseaseRiskHigh;
    private Double diseaseRiskModerate;
    private Double diseaseRiskLow;
    private Integer cultivarResistance;
    private Integer diseasePressure;
    private Integer cultivarDevStage;
    private Integer inoculumPotential;
    private Integer ddMethod;
    private Integer ddCutoff;

    public AdvancedUpdateIpmSettings()
    {

    }

    /**
     * Reads in the same order writeToParcel writes: nine doubles and then six ints; changing the
     * order or count in one method corrupts every value read after it.
     */
    private AdvancedUpdateIpmSettings(Parcel in) {
        // readDouble and readInt always produce values, so an unparcelled instance has no null
        // fields.
        sensThreshTempLower = in.readDouble();
        sensThreshTempUpper = in.readDouble();
        sensThreshTempOptimal = in.readDouble();
        sensThreshHumLower = in.readDouble();
        sensThreshHumUpper = in.readDouble();
        sensThreshLeafWetness = in.readDouble();
        diseaseRiskHigh = in.readDouble();
        diseaseRiskModerate = in.readDouble();
        diseaseRiskLow = in.readDouble();
        cultivarResistance = in.readInt();
        diseasePressure = in.readInt();
        cultivarDevStage = in.readInt();
        inoculumPotential = in.readInt();
        ddMethod = in.readInt();
        ddCutoff = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeDouble and writeInt unbox the fields, so a field never set through its setter is null
     * and throws when parcelled; the public constructor leaves them all null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(sensThreshTempLower);
        dest.writeDouble(sensThreshTempUpper);
        dest.writeDouble(sensThreshTempOptimal);
        dest.writeDouble(sensThreshHumLower);
        dest.writeDouble(sensThreshHumUpper);
        dest.writeDouble(sensThreshLeafWetness);
        dest.writeDouble(diseaseRiskHigh);
        dest.writeDouble(diseaseRiskModerate);
        dest.writeDouble(diseaseRiskLow);
        dest.writeInt(cultivarResistance);
        dest.writeInt(diseasePressure);
        dest.writeInt(cultivarDevStage);
        dest.writeInt(inoculumPotential);
        dest.writeInt(ddMethod);
        dest.writeInt(ddCutoff);
    }

    public static final Creator<AdvancedUpdateIpmSettings> CREATOR = new Creator<AdvancedUpdateIpmSettings>() {
        @Override
        public AdvancedUpdateIpmSettings createFromParcel(Parcel in) {
            return new AdvancedUpdateIpmSettings(in);
        }

        @Override
        public AdvancedUpdateIpmSettings[] newArray(int size) {
            return new AdvancedUpdateIpmSettings[size];
        }
    };

    /**
     * The double setters take a primitive, so null cannot be passed to them; the Integer setters
     * below do accept null.
     */
    public void setSensThreshTempLower(double sensThreshTempLower) {
        this.sensThreshTempLower = sensThreshTempLower;
    }

    public void setSensThreshTempUpper(double sensThreshTempUpper) {
        this.sensThreshTempUpper = sensThreshTempUpper;
    }

    public void setSensThreshTempOptimal(double sensThreshTempOptimal) {
        this.sensThreshTempOptimal = sensThreshTempOptimal;
    }

    public void setSensThreshHumLower(double sensThreshHumLower) {
        this.sensThreshHumLower = sensThreshHumLower;
    }

    public void setSensThreshHumUpper(double sensThreshHumUpper) {
        this.sensThreshHumUpper = sensThreshHumUpper;
    }

    public void setSensThreshLeafWetness(double sensThreshLeafWetness) {
        this.sensThreshLeafWetness = sensThreshLeafWetness;
    }

    public void setDiseaseRiskHigh(double diseaseRiskHigh) {
        this.diseaseRiskHigh = diseaseRiskHigh;
    }

    public void setDiseaseRiskModerate(double diseaseRiskModerate) {
        this.diseaseRiskModerate = diseaseRiskModerate;
    }

    public void setDiseaseRiskLow(double diseaseRiskLow) {
        this.diseaseRiskLow = diseaseRiskLow;
    }

    /**
     * Passing null here makes writeToParcel throw when it unboxes this field.
     */
    public void setCultivarResistance(Integer cultivarResistance) {
        this.cultivarResistance = cultivarResistance;
    }

    public void setDiseasePressure(Integer diseasePressure) {
        this.diseasePressure = diseasePressure;
    }

    public void setCultivarDevStage(Integer cultivarDevStage) {
        this.cultivarDevStage = cultivarDevStage;
    }

    public void setInoculumPotential(Integer inoculumPotential) {
        this.inoculumPotential = inoculumPotential;
    }

    public void setDdMethod(Integer ddMethod) {
        this.ddMethod = ddMethod;
    }

    public void setDdCutoff(Integer ddCutoff) {
        this.ddCutoff = ddCutoff;
    }
}
