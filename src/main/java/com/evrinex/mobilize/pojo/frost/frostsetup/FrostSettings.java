/*
 * Carries one set of frost-related settings: five ids, three Double thresholds, two Integer show
 * values and two date strings, for moving between Android components as a Parcelable. Values enter
 * only through the Parcel constructor and leave through the getters. writeToParcel emits the
 * twelve fields in the same order that constructor reads them, so any field added or moved must be
 * changed in both places.
 */
package com.evrinex.mobilize.pojo.frost.frostsetup;

import android.os.Parcel;
import android.os.Parcelable;

public class FrostSettings implements Parcelable{

    /**
     * Every field is boxed, so a value that was null when written stays null after a round trip
     * instead of becoming 0.
     */
    private Integer iFrostSettingsId;
    private Integer iViewId;
    private Integer iGatewayId;
    private Integer iLogicalSensorId;
    private Integer iSensorDataTypeId;
    private Double iFrostThreshold;
    private Integer iShowEarlyWarningThreshold;
    private Double iEarlyWarningThreshold;
    /**
     * Dates stay the strings that were parcelled; nothing here parses or checks them.
     */
    private String dtFrostSetCreated;
    private String dtFrostSetModified;
    private Integer iShowWetBulbLowThreshold;
    private Double iWetBulbLowThreshold;

    public Integer getiFrostSettingId() {
        return iFrostSettingsId;
    }

    public Integer getiViewId() {
        return iViewId;
    }

    public Integer getiGatewayId() {
        return iGatewayId;
    }

    public Integer getiLogicalSensorId() {
        return iLogicalSensorId;
    }

    public Integer getiSensorDataTypeId() {
        return iSensorDataTypeId;
    }

    public Double getiFrostThreshold() {
        return iFrostThreshold;
    }

    public Integer getiShowEarlyWarningThreshold() {
        return iShowEarlyWarningThreshold;
    }

    public Double getiEarlyWarningThreshold() {
        return iEarlyWarningThreshold;
    }

    public String getDtFrostSetCreated() {
        return dtFrostSetCreated;
    }

    public String getDtFrostSetModified() {
        return dtFrostSetModified;
    }

    public Integer getiShowWetBulbLowThreshold() {
        return iShowWetBulbLowThreshold;
    }

    public Double getiWetBulbLowThreshold() {
        return iWetBulbLowThreshold;
    }

    /**
     * Reads in writeToParcel's order: five Integers, a Double, an Integer, a Double, two strings,
     * an Integer, a Double. A read that falls out of step shifts every later field, and a cast
     * then meets a value of the wrong type and throws ClassCastException.
     */
    protected FrostSettings(Parcel in) {
        iFrostSettingsId = (Integer) in.readValue(Integer.class.getClassLoader());
        iViewId = (Integer) in.readValue(Integer.class.getClassLoader());
        iGatewayId = (Integer) in.readValue(Integer.class.getClassLoader());
        iLogicalSensorId = (Integer) in.readValue(Integer.class.getClassLoader());
        iSensorDataTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        iFrostThreshold = (Double) in.readValue(Double.class.getClassLoader());
        iShowEarlyWarningThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        iEarlyWarningThreshold = (Double) in.readValue(Double.class.getClassLoader());
        // readString gives back null when null was written, so the two date strings keep their
        // nulls as well.
        dtFrostSetCreated = in.readString();
        dtFrostSetModified = in.readString();
        iShowWetBulbLowThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        iWetBulbLowThreshold = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iFrostSettingsId);
        dest.writeValue(iViewId);
        dest.writeValue(iGatewayId);
        dest.writeValue(iLogicalSensorId);
        dest.writeValue(iSensorDataTypeId);
        dest.writeValue(iFrostThreshold);
        dest.writeValue(iShowEarlyWarningThreshold);
        dest.writeValue(iEarlyWarningThreshold);
        dest.writeString(dtFrostSetCreated);
        dest.writeString(dtFrostSetModified);
        dest.writeValue(iShowWetBulbLowThreshold);
        dest.writeValue(iWetBulbLowThreshold);
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when it unparcels, for example from a Bundle;
     * createFromParcel hands the Parcel straight to the constructor.
     */
    public static final Creator<FrostSettings> CREATOR = new Creator<FrostSettings>() {
        @Override
        public FrostSettings createFromParcel(Parcel in) {
            return new FrostSettings(in);
        }

        @Override
        public FrostSettings[] newArray(int size) {
            return new FrostSettings[size];
        }
    };
}
