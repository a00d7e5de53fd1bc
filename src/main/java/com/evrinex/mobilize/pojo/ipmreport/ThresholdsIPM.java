/*
 * Holds three risk thresholds, low, moderate and high, as public Double fields and passes them
 * through a Parcel.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class ThresholdsIPM implements Parcelable {
    public Double lowRisk;
    public Double moderateRisk;
    public Double highRisk;

    /**
     * Stores the three values as given, without checking how low, moderate and high relate to one
     * another.
     */
    public ThresholdsIPM(Double lowRisk, Double moderateRisk, Double highRisk) {
        this.lowRisk = lowRisk;
        this.moderateRisk = moderateRisk;
        this.highRisk = highRisk;
    }

    /**
     * Reads the three doubles in low, moderate, high order, matching writeToParcel; swapping the
     * order on either side would silently exchange thresholds.
     */
    private ThresholdsIPM(Parcel in) {
        lowRisk = in.readDouble();
        moderateRisk = in.readDouble();
        highRisk = in.readDouble();
    }

    public static final Creator<ThresholdsIPM> CREATOR = new Creator<ThresholdsIPM>() {
        @Override
        public ThresholdsIPM createFromParcel(Parcel in) {
            return new ThresholdsIPM(in);
        }

        @Override
        public ThresholdsIPM[] newArray(int size) {
            return new ThresholdsIPM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lowRisk);
        dest.writeDouble(moderateRisk);
        dest.writeDouble(highRisk);
    }
}
