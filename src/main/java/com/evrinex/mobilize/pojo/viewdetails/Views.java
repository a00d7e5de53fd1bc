/*
 * A parcelable set of four strings named irrigation, frost, weather and crop, with accessors for
 * each. Values go through Util.checkString before being written to a Parcel and come back in the
 * same order when the private constructor reads them.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.util.Util;

public class Views implements Parcelable {

    private String irrigation;
    private String frost;
    private String weather;
    private String crop;


    /**
     * Reads the four strings in the order writeToParcel writes them; the class has no other
     * constructor, so instances come from CREATOR.
     */
    private Views(Parcel in) {
        irrigation = in.readString();
        frost = in.readString();
        weather = in.readString();
        crop = in.readString();
    }

    @SuppressWarnings("unused")
    public static final Creator<Views> CREATOR = new Creator<Views>() {
        @Override
        public Views createFromParcel(Parcel in) {
            return new Views(in);
        }

        @Override
        public Views[] newArray(int size) {
            return new Views[size];
        }
    };

    @SuppressWarnings("unused")
    public String getIrrigation() {
        return irrigation;
    }

    @SuppressWarnings("WeakerAccess")
    public void setIrrigation(String irrigation) {
        this.irrigation = irrigation;
    }

    @SuppressWarnings("WeakerAccess")
    public String getFrost() {
        return frost;
    }

    @SuppressWarnings("WeakerAccess")
    public void setFrost(String frost) {
        this.frost = frost;
    }

    @SuppressWarnings("WeakerAccess")
    public String getWeather() {
        return weather;
    }

    @SuppressWarnings("unused")
    public void setWeather(String weather) {
        this.weather = weather;
    }

    @SuppressWarnings("WeakerAccess")
    public String getCrop() {
        return crop;
    }

    @SuppressWarnings("unused")
    public void setCrop(String crop) {
        this.crop = crop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Util.checkString(irrigation));
        dest.writeString(Util.checkString(frost));
        dest.writeString(Util.checkString(weather));
        dest.writeString(Util.checkString(crop));
    }
}
