/*
 * Holds the two gateway lists and parcels them in a fixed order, temperature and then par.
 */
package com.evrinex.mobilize.pojo.crop.cropsetup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The gateways offering temperature sensors and those offering PAR sensors.
 */
public class Data implements Parcelable {

    /**
     * Either list may be null; writeTypedList writes null as a marker that createTypedArrayList
     * turns back into null.
     */
    private List<Temperature> temperature;
    private List<Par> par;

    /**
     * Read order must match writeToParcel: temperature, then par.
     */
    private Data(Parcel in) {
        temperature = in.createTypedArrayList(Temperature.CREATOR);
        par = in.createTypedArrayList(Par.CREATOR);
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

    public List<Par> getPar() {
        return par;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, so the reader must name each CREATOR, as the
        // constructor does with Temperature.CREATOR and Par.CREATOR.
        dest.writeTypedList(temperature);
        dest.writeTypedList(par);
    }
}
