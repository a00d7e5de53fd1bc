package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * stageNameId is never set by the public constructor. Parceling an instance built through that
 * constructor keeps stageNameId null.
 */
public class StageIPM implements Parcelable {
    public String startDate;
    public String stageName;
    public Integer stageNameId;

    private StageIPM(Parcel in) {
        startDate = in.readString();
        stageName = in.readString();
        // readValue restores null when stageNameId was null at write time.
        stageNameId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<StageIPM> CREATOR = new Creator<StageIPM>() {
        @Override
        public StageIPM createFromParcel(Parcel in) {
            return new StageIPM(in);
        }

        @Override
        public StageIPM[] newArray(int size) {
            return new StageIPM[size];
        }
    };

    public StageIPM(String startDate, String stageName) {
        this.startDate = startDate;
        this.stageName = stageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(stageName);
        dest.writeValue(stageNameId);
    }
}
