/*
 * Describes one entry of a settings flow: sort order, identifier, required and integer flags,
 * unit, default value, typed-input bounds, slider bounds, and low- and high-resolution increments
 * for a slider and for buttons. It crosses component boundaries as a Parcel, with the constructor
 * and writeToParcel sharing one field order, and otherwise exposes only getters.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class IpmSettingsFlow implements Parcelable {
    private int sortOrder;
    private String identifier;
    private boolean required;
    private boolean isInteger;
    private String unit;
    private Float defaultValue;
    private Double inputMin;
    private Double inputMax;
    private Float sliderMin;
    private Float sliderMax;
    private float lowResSliderInc;
    private float lowResBtnInc;
    private float highResSliderInc;
    private float highResBtnInc;

    /**
     * Reads in writeToParcel's order. Each boolean was written as a single byte, 1 or 0, and any
     * non-zero byte reads back as true.
     */
    protected IpmSettingsFlow(Parcel in) {
        sortOrder = in.readInt();
        identifier = in.readString();
        required = in.readByte() != 0;
        isInteger = in.readByte() != 0;
        unit = in.readString();
        defaultValue = in.readFloat();
        // inputMin and inputMax travel as doubles, while the slider bounds and increments travel
        // as floats. Each read must use the same width as its write, or every later field is
        // misread.
        inputMin = in.readDouble();
        inputMax = in.readDouble();
        sliderMin = in.readFloat();
        sliderMax = in.readFloat();
        lowResSliderInc = in.readFloat();
        lowResBtnInc = in.readFloat();
        highResSliderInc = in.readFloat();
        highResBtnInc = in.readFloat();
    }

    public static final Creator<IpmSettingsFlow> CREATOR = new Creator<IpmSettingsFlow>() {
        @Override
        public IpmSettingsFlow createFromParcel(Parcel in) {
            return new IpmSettingsFlow(in);
        }

        @Override
        public IpmSettingsFlow[] newArray(int size) {
            return new IpmSettingsFlow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortOrder);
        dest.writeString(identifier);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (isInteger ? 1 : 0));
        dest.writeString(unit);
        dest.writeFloat(defaultValue);
        dest.writeDouble(inputMin);
        dest.writeDouble(inputMax);
        dest.writeFloat(sliderMin);
        dest.writeFloat(sliderMax);
        dest.writeFloat(lowResSliderInc);
        dest.writeFloat(lowResBtnInc);
        dest.writeFloat(highResSliderInc);
        dest.writeFloat(highResBtnInc);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isInteger() {
        return isInteger;
    }

    public boolean isRequired() {
        return required;
    }

    public String getUnit() {
        return unit;
    }

    public Float getDefaultValue() {
        return defaultValue;
    }

    public Double getInputMin() {
        return inputMin;
    }

    public Double getInputMax() {
        return inputMax;
    }

    public Float getSliderMin() {
        return sliderMin;
    }

    public Float getSliderMax() {
        return sliderMax;
    }

    public float getLowResSliderInc() {
        return lowResSliderInc;
    }

    public float getLowResBtnInc() {
        return lowResBtnInc;
    }

    public float getHighResSliderInc() {
        return highResSliderInc;
    }

    public float getHighResBtnInc() {
        return highResBtnInc;
    }
}
