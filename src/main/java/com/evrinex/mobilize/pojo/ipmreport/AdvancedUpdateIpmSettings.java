/*
 * Extends UpdateIpmSettings with fifteen boxed tuning values, nine Doubles and six Integers, which
 * a caller fills through setters and then parcels. writeToParcel writes only the fifteen fields
 * declared here, each through writeValue, and the private Parcel constructor reads them back in
 * the same order. The Integer setters accept null. The Double setters take primitive doubles, so
 * once a Double value is set it cannot be cleared back to null through its setter.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvancedUpdateIpmSettings extends UpdateIpmSettings implements Parcelable {

    /**
     * The nine Doubles come first and the six Integers after them, and the constructor's casts
     * follow that same split. A field moved across the split needs its read, its write and its
     * cast changed together.
     */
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

    /**
     * Lets a caller build the settings by hand; any value whose setter is never called reaches the
     * reading side as null.
     */
    public AdvancedUpdateIpmSettings()
    {

    }

    /**
     * Private, so parcelled copies come only from CREATOR.createFromParcel. The reads follow
     * writeToParcel field by field.
     */
    private AdvancedUpdateIpmSettings(Parcel in) {
        // readValue keeps a field that was null when written as null, as writeValue writes a type
        // tag first.
        sensThreshTempLower = (Double) in.readValue(Double.class.getClassLoader());
        sensThreshTempUpper = (Double) in.readValue(Double.class.getClassLoader());
        sensThreshTempOptimal = (Double) in.readValue(Double.class.getClassLoader());
        sensThreshHumLower = (Double) in.readValue(Double.class.getClassLoader());
        sensThreshHumUpper = (Double) in.readValue(Double.class.getClassLoader());
        sensThreshLeafWetness = (Double) in.readValue(Double.class.getClassLoader());
        diseaseRiskHigh = (Double) in.readValue(Double.class.getClassLoader());
        diseaseRiskModerate = (Double) in.readValue(Double.class.getClassLoader());
        diseaseRiskLow = (Double) in.readValue(Double.class.getClassLoader());
        // These values were written as Integers. A read shifted by one place would cast a Double
        // here and throw ClassCastException.
        cultivarResistance = (Integer) in.readValue(Integer.class.getClassLoader());
        diseasePressure = (Integer) in.readValue(Integer.class.getClassLoader());
        cultivarDevStage = (Integer) in.readValue(Integer.class.getClassLoader());
        inoculumPotential = (Integer) in.readValue(Integer.class.getClassLoader());
        ddMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        ddCutoff = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue takes the boxed fields as they are, so a field never set through its setter (the
     * public constructor leaves them all null) is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sensThreshTempLower);
        dest.writeValue(sensThreshTempUpper);
        dest.writeValue(sensThreshTempOptimal);
        dest.writeValue(sensThreshHumLower);
        dest.writeValue(sensThreshHumUpper);
        dest.writeValue(sensThreshLeafWetness);
        dest.writeValue(diseaseRiskHigh);
        dest.writeValue(diseaseRiskModerate);
        dest.writeValue(diseaseRiskLow);
        dest.writeValue(cultivarResistance);
        dest.writeValue(diseasePressure);
        dest.writeValue(cultivarDevStage);
        dest.writeValue(inoculumPotential);
        dest.writeValue(ddMethod);
        dest.writeValue(ddCutoff);
    }

    /**
     * Android locates this static field by name to rebuild instances from a Parcel or to make
     * arrays of them.
     */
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
     * Takes a primitive, so 12.5 is autoboxed to a Double. Passing a null Double into this call
     * unboxes it and throws NullPointerException before the setter runs.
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
     * A null here is parcelled as null.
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

    /**
     * The value is stored and parcelled as given; no range is checked here, and the same holds for
     * ddCutoff below.
     */
    public void setDdMethod(Integer ddMethod) {
        this.ddMethod = ddMethod;
    }

    public void setDdCutoff(Integer ddCutoff) {
        this.ddCutoff = ddCutoff;
    }
}
