/*
 * Bundles the pieces of one view's details: the view itself, irrigation, frost, an integer ipm,
 * weather, crop and report info, each exposed through a getter and a setter. Only view, weather
 * and crop are written to and read from a Parcel, so after an Android parcel round trip the other
 * four come back null.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.crop.cropdetails.Crop;
import com.evrinex.mobilize.pojo.frost.frostdetails.Frost;
import com.evrinex.mobilize.pojo.irrigation.irrigationdetails.Irrigation;
import com.evrinex.mobilize.pojo.reportinfo.ReportInfo;
import com.evrinex.mobilize.pojo.weather.weatherdetails.Weather;

public class ViewDetailsData implements Parcelable {

    private View view;
    private Irrigation irrigation;
    private Frost frost;
    /**
     * Boxed Integer, so an absent ipm stays null rather than 0.
     */
    private Integer ipm;
    private Weather weather;
    private Crop crop;
    private ReportInfo reportInfo;

    /**
     * Reads the three parcelled fields in the same order writeToParcel writes them; each uses its
     * own class loader so the nested Parcelable types can be resolved.
     */
    private ViewDetailsData(Parcel in) {
        view = in.readParcelable(View.class.getClassLoader());
        weather = in.readParcelable(Weather.class.getClassLoader());
        crop = in.readParcelable(Crop.class.getClassLoader());
    }

    public static final Creator<ViewDetailsData> CREATOR = new Creator<ViewDetailsData>() {
        @Override
        public ViewDetailsData createFromParcel(Parcel in) {
            return new ViewDetailsData(in);
        }

        @Override
        public ViewDetailsData[] newArray(int size) {
            return new ViewDetailsData[size];
        }
    };

    @SuppressWarnings("WeakerAccess")
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Irrigation getIrrigation() {
        return irrigation;
    }

    public void setIrrigation(Irrigation irrigation) {
        this.irrigation = irrigation;
    }

    @SuppressWarnings("WeakerAccess")
    public Frost getFrost() {
        return frost;
    }

    @SuppressWarnings("WeakerAccess")
    public void setFrost(Frost frost) {
        this.frost = frost;
    }

    @SuppressWarnings("unused")
    public Integer getIpm() {
        return ipm;
    }

    public void setIpm(Integer ipm) {
        this.ipm = ipm;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    @SuppressWarnings("WeakerAccess")
    public Crop getCrop() {
        return crop;
    }

    public void setCrop(Crop crop) {
        this.crop = crop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(view, flags);
        dest.writeParcelable(weather, flags);
        dest.writeParcelable(crop, flags);
    }
}
