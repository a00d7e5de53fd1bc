/*
 * Carries report info made of a Views object and two string lists, gateways and forecastApi, both
 * of which start as empty ArrayLists. Parceling writes the gateways list and then the forecastApi
 * list, and the private constructor reads them back in that order. As a result, views is null
 * after a round trip through a Parcel.
 */
package com.evrinex.mobilize.pojo.reportinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root Pojo class for report info, Parcelable so it can be passed between components.
 */
public class ReportInfo implements Parcelable {

    // Not written to the parcel; only the gateway and forecast lists are.
    private com.evrinex.mobilize.pojo.viewdetails.Views views;
    /**
     * Freshly constructed objects return empty lists. A parcel-built object replaces them with
     * what was written, which is null if a null list was written.
     */
    private List<String> gateways = new ArrayList<>();
    private List<String> forecastApi = new ArrayList<>();

    private ReportInfo(Parcel in) {
        gateways = in.createStringArrayList();
        forecastApi = in.createStringArrayList();
    }

    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel in) {
            return new ReportInfo(in);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };

    /**
     * Returns the Views type from the viewdetails package, not the reportinfo Views declared
     * alongside this class.
     */
    public com.evrinex.mobilize.pojo.viewdetails.Views getViews() {

        return this.views;
    }

    public void setViews(com.evrinex.mobilize.pojo.viewdetails.Views views) {
        this.views = views;
    }

    public List<String> getGateways() {
        return gateways;
    }

    public void setGateways(List<String> gateways) {
        this.gateways = gateways;
    }

    public List<String> getForecastApi() {
        return forecastApi;
    }

    public void setForecastApi(List<String> forecastApi) {
        this.forecastApi = forecastApi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(gateways);
        dest.writeStringList(forecastApi);
    }
}
