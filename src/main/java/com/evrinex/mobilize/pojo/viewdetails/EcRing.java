/*
 * A parcelable item with a label, a nullable Double value, an int color and a depth string, passed
 * between Android components through the CREATOR and writeToParcel pair. It also formats a depth
 * suffix for display from a number and a unit label supplied by the caller.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.util.Constants;

import java.util.Locale;

public class EcRing implements Parcelable {

    private String label;
    private Double value;
    private int color;
    private String depthValueIn;


    /**
     * Fields must be read in exactly the order writeToParcel writes them (label, value, color,
     * depthValueIn); changing one side alone scrambles the fields.
     */
    private EcRing(Parcel in) {
        label = in.readString();
        // readValue pairs with writeValue so a null value survives the round trip, which reading a
        // primitive double would not allow.
        value = (Double) in.readValue(Double.class.getClassLoader());
        color = in.readInt();
        depthValueIn = in.readString();
    }

    public static final Creator<EcRing> CREATOR = new Creator<EcRing>() {
        @Override
        public EcRing createFromParcel(Parcel in) {
            return new EcRing(in);
        }

        @Override
        public EcRing[] newArray(int size) {
            return new EcRing[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @SuppressWarnings("WeakerAccess")
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @SuppressWarnings("WeakerAccess")
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @SuppressWarnings("unused")
    public String getDepthValueIn() {
        return depthValueIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeValue(value);
        dest.writeInt(color);
        dest.writeString(depthValueIn);
    }

    /**
     * Uses only its arguments, which shadow the value and label fields. A depth found in the
     * mapping is kept as-is for US standard and replaced by its mapped number otherwise; an
     * unmapped depth is multiplied by 2.54 and truncated, so 10 becomes 25. Locale.US fixes the
     * digit format, and the result starts with a space, as in " (25 X)" for label X.
     */
    public String getLabelValue(int value, boolean isUSStandard, String label) {
        Integer leftLabelValue = Constants.SoilDepth.MAPPING.get(value);
        if (leftLabelValue == null) {
            // No mapped depth: convert the value directly
            value = !isUSStandard ? (int) (value * 2.54) : value;
            return String.format(Locale.US, " (%1$d %2$s)", value, label);
        } else {
            value = !isUSStandard ? leftLabelValue : value;
            return String.format(Locale.US, " (%1$d %2$s)", value, label);
        }
    }
}
