/*
 * Carries one crop setup record between Android components as a Parcelable. The single constructor
 * fills every field from a Parcel, writeToParcel writes them back, and the rest are getters, so a
 * value cannot be changed once the object is built. The two methods must walk all 25 fields in the
 * same order with matching read and write calls, because a Parcel stores no field names. Adding,
 * removing or moving a field in one method without the other shifts every later value.
 */
package com.evrinex.mobilize.pojo.crop.cropsetup;

import android.os.Parcel;
import android.os.Parcelable;

public class CropSettings implements Parcelable
{

    /**
     * Identifiers and flags are boxed Integer rather than int, so a missing value can stay null;
     * writeValue and readValue carry that null through the Parcel.
     */
    private Integer iCropSettingId;
    private Integer iViewId;
    private Integer iGatewayId;
    private Integer iLogicalSensorId;
    private Integer iSensorDataTypeId;
    private Integer iShowCropName;
    /**
     * Crop and variation are plain strings; writeString and readString keep a null string as null.
     */
    private String sCrop;
    private String sVariation;
    private Integer iShowGdd;
    /**
     * Dates are kept as the text received and never parsed here, so their format is whatever the
     * producer supplied.
     */
    private String dtGddStartDate;
    private Integer iCropTarget;
    private Integer iCropCalcType;
    /**
     * Thresholds are boxed Double and may be null; a caller that unboxes a null into a double gets
     * a NullPointerException.
     */
    private Double dCropLowerThreshold;
    private Integer iShowCropUpperThreshold;
    private Double dCropUpperThreshold;
    private Integer iCutOffMethod;
    private Integer iShowChilling;
    private String dtChillStartDate;
    private Integer iChillCalcType;
    private Integer iChillTarget;
    private String dtCropSetCreated;
    private String dtCropSetModified;
    /**
     * These three repeat the gateway, logical sensor and data type identifier pattern as a second,
     * separate set; they are written last, so they must also be read last.
     */
    private Integer iPARGatewayId;
    private Integer iPARLogicalSensorId;
    private Integer iPARSensorDataTypeId;

    /**
     * Reads in exactly the order writeToParcel writes. Integer and Double fields use readValue,
     * which reads the type tag written before each value and returns null for a stored null. If
     * the two orders drift apart, the cast here can throw ClassCastException, or values can land
     * silently in the wrong fields.
     */
    protected CropSettings(Parcel in) {
        iCropSettingId = (Integer) in.readValue(Integer.class.getClassLoader());
        iViewId = (Integer) in.readValue(Integer.class.getClassLoader());
        iGatewayId = (Integer) in.readValue(Integer.class.getClassLoader());
        iLogicalSensorId = (Integer) in.readValue(Integer.class.getClassLoader());
        iSensorDataTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        iShowCropName = (Integer) in.readValue(Integer.class.getClassLoader());
        sCrop = in.readString();
        sVariation = in.readString();
        iShowGdd = (Integer) in.readValue(Integer.class.getClassLoader());
        dtGddStartDate = in.readString();
        iCropTarget = (Integer) in.readValue(Integer.class.getClassLoader());
        iCropCalcType = (Integer) in.readValue(Integer.class.getClassLoader());
        dCropLowerThreshold = (Double) in.readValue(Double.class.getClassLoader());
        iShowCropUpperThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        dCropUpperThreshold = (Double) in.readValue(Double.class.getClassLoader());
        iCutOffMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        iShowChilling = (Integer) in.readValue(Integer.class.getClassLoader());
        dtChillStartDate = in.readString();
        iChillCalcType = (Integer) in.readValue(Integer.class.getClassLoader());
        iChillTarget = (Integer) in.readValue(Integer.class.getClassLoader());
        dtCropSetCreated = in.readString();
        dtCropSetModified = in.readString();
        iPARGatewayId = (Integer) in.readValue(Integer.class.getClassLoader());
        iPARLogicalSensorId = (Integer) in.readValue(Integer.class.getClassLoader());
        iPARSensorDataTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iCropSettingId);
        dest.writeValue(iViewId);
        dest.writeValue(iGatewayId);
        dest.writeValue(iLogicalSensorId);
        dest.writeValue(iSensorDataTypeId);
        dest.writeValue(iShowCropName);
        dest.writeString(sCrop);
        dest.writeString(sVariation);
        dest.writeValue(iShowGdd);
        dest.writeString(dtGddStartDate);
        dest.writeValue(iCropTarget);
        dest.writeValue(iCropCalcType);
        dest.writeValue(dCropLowerThreshold);
        dest.writeValue(iShowCropUpperThreshold);
        dest.writeValue(dCropUpperThreshold);
        dest.writeValue(iCutOffMethod);
        dest.writeValue(iShowChilling);
        dest.writeString(dtChillStartDate);
        dest.writeValue(iChillCalcType);
        dest.writeValue(iChillTarget);
        dest.writeString(dtCropSetCreated);
        dest.writeString(dtCropSetModified);
        dest.writeValue(iPARGatewayId);
        dest.writeValue(iPARLogicalSensorId);
        dest.writeValue(iPARSensorDataTypeId);
    }

    /**
     * Android uses this static field to rebuild instances: createFromParcel delegates to the
     * protected constructor, and newArray returns a typed array of null slots.
     */
    public static final Parcelable.Creator<CropSettings> CREATOR = new Parcelable.Creator<CropSettings>() {
        @Override
        public CropSettings createFromParcel(Parcel in) {
            return new CropSettings(in);
        }

        @Override
        public CropSettings[] newArray(int size) {
            return new CropSettings[size];
        }
    };

    /**
     * Getters return the stored boxed objects, so any field that was null when written comes back
     * as null.
     */
    public Integer getiCropSettingId() {
        return iCropSettingId;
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

    public Integer getiShowCropName() {
        return iShowCropName;
    }

    public String getsCrop() {
        return sCrop;
    }

    public String getsVariation() {
        return sVariation;
    }

    public Integer getiShowGdd() {
        return iShowGdd;
    }

    public String getDtGddStartDate() {
        return dtGddStartDate;
    }

    public Integer getiCropTarget() {
        return iCropTarget;
    }

    public Integer getiCropCalcType() {
        return iCropCalcType;
    }

    public Double getdCropLowerThreshold() {
        return dCropLowerThreshold;
    }

    public Integer getiShowCropUpperThreshold() {
        return iShowCropUpperThreshold;
    }

    public Double getdCropUpperThreshold() {
        return dCropUpperThreshold;
    }

    public Integer getiCutOffMethod() {
        return iCutOffMethod;
    }

    public Integer getiShowChilling() {
        return iShowChilling;
    }

    public String getDtChillStartDate() {
        return dtChillStartDate;
    }

    public Integer getiChillCalcType() {
        return iChillCalcType;
    }

    public Integer getiChillTarget() {
        return iChillTarget;
    }

    public String getDtCropSetCreated() {
        return dtCropSetCreated;
    }

    public String getDtCropSetModified() {
        return dtCropSetModified;
    }

    public Integer getiPARGatewayId() {
        return iPARGatewayId;
    }

    public Integer getiPARLogicalSensorId() {
        return iPARLogicalSensorId;
    }

    public Integer getiPARSensorDataTypeId() {
        return iPARSensorDataTypeId;
    }

}
