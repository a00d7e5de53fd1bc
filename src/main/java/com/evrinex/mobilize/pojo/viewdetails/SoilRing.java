/*
 * A parcelable holding a label, a nullable Double value and a depth string, shaped like the EC
 * ring but without a color, that crosses Android component boundaries as a Parcel.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.util.Constants;

import java.util.Locale;

public class SoilRing implements Parcelable {

    private String label;
    private Double value;
    private String depthValueIn;


    /**
     * Reads label, value and depthValueIn in the order writeToParcel writes them; value uses
     * readValue so a null is preserved.
     */
    private SoilRing(Parcel in) {
        label = in.readString();
        value = (Double) in.readValue(Double.class.getClassLoader());
        depthValueIn = in.readString();
    }

    public static final Creator<SoilRing> CREATOR = new Creator<SoilRing>() {
        @Override
        public SoilRing createFromParcel(Parcel in) {
            return new SoilRing(in);
        }

        @Override
        public SoilRing[] newArray(int size) {
            return new SoilRing[size];
        }
    };

    @SuppressWarnings("WeakerAccess")
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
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
        dest.writeString(depthValueIn);
    }

    /**
     * Ignores the instance fields, which the parameters shadow. For non-US units a mapped depth is
     * swapped for its mapping and an unmapped one is scaled by 2.54 and truncated, so 12 gives 30;
     * US standard leaves the number alone. The output starts with a space.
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
