/*
 * Parcelable holder for one view's name and coordinates, so it can travel in an Intent or Bundle.
 * writeToParcel writes the three fields, and CREATOR rebuilds the object through the private
 * constructor, which reads them back in the same order. The getters expose the fields read-only.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name and map location of one view. A location never set reads as 0.0, 0.0.
 */
public class View implements Parcelable {

    private String name;
    private double lat;
    private double lng;

    /**
     * Read order must match writeToParcel: name, lat, lng.
     */
    private View(Parcel in) {
        name = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a View;
     * newArray serves typed arrays of them.
     */
    public static final Creator<View> CREATOR = new Creator<View>() {
        @Override
        public View createFromParcel(Parcel in) {
            return new View(in);
        }

        @Override
        public View[] newArray(int size) {
            return new View[size];
        }
    };

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
