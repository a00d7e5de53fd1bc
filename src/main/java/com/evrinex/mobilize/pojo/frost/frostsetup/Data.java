/*
 * Holds the one gateway list and parcels it as a single typed list.
 */
package com.evrinex.mobilize.pojo.frost.frostsetup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The gateways offering temperature sensors for a frost report.
 */
public class Data implements Parcelable {

    /**
     * May be null; writeTypedList writes a null marker that createTypedArrayList reads back as
     * null.
     */
    private List<Temperature> temperature;

    private Data(Parcel in) {
        temperature = in.createTypedArrayList(Temperature.CREATOR);
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public List<Temperature> getTemperature() {
        return temperature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without class names, so the constructor names Temperature.CREATOR,
        // here the frostsetup Temperature.
        dest.writeTypedList(temperature);
    }
}
