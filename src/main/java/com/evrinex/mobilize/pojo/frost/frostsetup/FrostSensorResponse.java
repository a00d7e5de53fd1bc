/*
 * Wraps one frostsetup Data and moves it through a Parcel by delegating to Data's own
 * writeToParcel and CREATOR.
 */
package com.evrinex.mobilize.pojo.frost.frostsetup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to the frost sensor list call; passed between the setup screens as a Parcelable.
 */
public class FrostSensorResponse implements Parcelable {

    private Data data;

    /**
     * Reads the data written by writeToParcel; null travels as readParcelable's null marker.
     */
    private FrostSensorResponse(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * The constructor is private, so reading from a Parcel builds an instance only through this
     * creator.
     */
    public static final Creator<FrostSensorResponse> CREATOR = new Creator<FrostSensorResponse>() {
        @Override
        public FrostSensorResponse createFromParcel(Parcel in) {
            return new FrostSensorResponse(in);
        }

        @Override
        public FrostSensorResponse[] newArray(int size) {
            return new FrostSensorResponse[size];
        }
    };

    public Data getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes Data's class name ahead of its fields; the constructor's
        // readParcelable uses Data's class loader to locate that class and its CREATOR.
        dest.writeParcelable(data, flags);
    }
}
