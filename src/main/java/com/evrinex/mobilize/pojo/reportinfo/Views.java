/*
 * Holds four strings, crop, irrigation, frost and weather, and moves them through a Parcel.
 * writeToParcel writes them in that order, and the private constructor reads them back in the same
 * order.
 */
package com.evrinex.mobilize.pojo.reportinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class Views implements Parcelable {

    private String crop;
    private String irrigation;
    private String frost;
    private String weather;

    /**
     * The order of reads must match writeToParcel exactly; swapping two reads, such as frost and
     * weather, would silently exchange their values after a round trip.
     */
    private Views(Parcel in) {
        this.crop       = in.readString();
        this.irrigation = in.readString();
        this.frost      = in.readString();
        this.weather    = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Views(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getIrrigation() {
        return irrigation;
    }

    public void setIrrigation(String irrigation) {
        this.irrigation = irrigation;
    }

    public String getFrost() {
        return frost;
    }

    public void setFrost(String frost) {
        this.frost = frost;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; null strings are written as they are and read back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int arg1)
    {
        out.writeString(this.crop);
        out.writeString(this.irrigation);
        out.writeString(this.frost);
        out.writeString(this.weather);
    }
}
