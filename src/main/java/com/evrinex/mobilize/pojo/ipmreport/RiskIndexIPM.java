/*
 * Holds one risk-index point as public mutable fields: a timestamp, a value, a date string, the
 * current stage and a risk level. These fields can be passed through a Parcel.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class RiskIndexIPM implements Parcelable {
    public Long timestamp;
    public Double value;
    public String date;
    public String curStage;
    public String riskLevel;

    /**
     * Sets only timestamp, value and date; curStage and riskLevel stay null until they are
     * assigned directly.
     */
    public RiskIndexIPM(Long timestamp, Double value, String date) {
        this.timestamp = timestamp;
        this.value = value;
        this.date = date;
    }

    /**
     * Reads a long, a double and three strings in the order writeToParcel writes them.
     */
    private RiskIndexIPM(Parcel in) {
        timestamp = in.readLong();
        value = in.readDouble();
        date = in.readString();
        curStage = in.readString();
        riskLevel = in.readString();
    }

    public static final Creator<RiskIndexIPM> CREATOR = new Creator<RiskIndexIPM>() {
        @Override
        public RiskIndexIPM createFromParcel(Parcel in) {
            return new RiskIndexIPM(in);
        }

        @Override
        public RiskIndexIPM[] newArray(int size) {
            return new RiskIndexIPM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeDouble(value);
        dest.writeString(date);
        dest.writeString(curStage);
        dest.writeString(riskLevel);
    }
}
