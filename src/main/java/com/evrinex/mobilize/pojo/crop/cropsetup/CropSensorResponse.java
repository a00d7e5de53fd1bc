/*
 * Wraps one cropsetup Data and moves it through a Parcel by delegating to Data's own writeToParcel
 * and CREATOR.
 */
package com.evrinex.mobilize.pojo.crop.cropsetup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to the crop sensor list call; passed between the setup screens as a Parcelable.
 */
public class CropSensorResponse implements Parcelable {

    private Data data;

    /**
     * Reads the data written by writeToParcel; null travels as readParcelable's null marker.
     */
    private CropSensorResponse(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * The constructor is private, so reading from a Parcel builds an instance only through this
     * creator.
     */
    public static final Creator<CropSensorResponse> CREATOR = new Creator<CropSensorResponse>() {
        @Override
        public CropSensorResponse createFromParcel(Parcel in) {
            return new CropSensorResponse(in);
        }

        @Override
        public CropSensorResponse[] newArray(int size) {
            return new CropSensorResponse[size];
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
        // writeParcelable writes Data's class name before its fields; the constructor's
        // readParcelable uses Data's class loader to find that class and its CREATOR.
        dest.writeParcelable(data, flags);
    }
}
