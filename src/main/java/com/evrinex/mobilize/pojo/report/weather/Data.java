/*
 * Holds one weather setting record. Its ids tie it to a view, a gateway and a logical sensor. It
 * has an iShow int and a d int for each of average wind, daily rain, high rain rate, high wind,
 * high temperature and low temperature, plus creation and modification timestamps kept as strings.
 * The only constructor is private and reads a Parcel, so new instances in this code come only from
 * CREATOR. A Parcel has no field names, so writeToParcel and that constructor must list the fields
 * in exactly the same order.
 */
package com.evrinex.mobilize.pojo.report.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class Data implements Parcelable {

    /**
     * The int fields default to 0, so a record that was never filled reads as all zeros rather
     * than null.
     */
    private int iWeatherSettingId;
    private int iViewId;
    private int iGatewayId;
    private int iLogicalSensorId;
    private int iShowAvgWind;
    private int dAvgWind;
    private int iShowDailyRain;
    private int dDailyRain;
    private int iShowHighRainRate;
    private int dHighRainRate;
    private int iShowHighWind;
    private int dHighWind;
    private int iShowHighTemp;
    private int dHighTemp;
    private int iShowLowTemp;
    private int dLowTemp;
    private String dtWeatherSetCreated;
    private String dtWeatherSetModified;

    /**
     * Used by the Android framework to rebuild Data objects from a Parcel and to allocate typed
     * arrays of them.
     */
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

    /**
     * Reads the sixteen ints and then the two strings in the order that writeToParcel emits them.
     * For example, if a value were inserted before dAvgWind only in writeToParcel, dAvgWind would
     * receive that value, and every later field would shift by one position.
     */
    private Data(Parcel in) {
        iWeatherSettingId = in.readInt();
        iViewId = in.readInt();
        iGatewayId = in.readInt();
        iLogicalSensorId = in.readInt();
        iShowAvgWind = in.readInt();
        dAvgWind = in.readInt();
        iShowDailyRain = in.readInt();
        dDailyRain = in.readInt();
        iShowHighRainRate = in.readInt();
        dHighRainRate = in.readInt();
        iShowHighWind = in.readInt();
        dHighWind = in.readInt();
        iShowHighTemp = in.readInt();
        dHighTemp = in.readInt();
        iShowLowTemp = in.readInt();
        dLowTemp = in.readInt();
        // The timestamps stay unparsed strings; if null was written, they are read back as null.
        dtWeatherSetCreated = in.readString();
        dtWeatherSetModified = in.readString();
    }

    public int getIWeatherSettingId() {
        return iWeatherSettingId;
    }

    public void setIWeatherSettingId(int iWeatherSettingId) {
        this.iWeatherSettingId = iWeatherSettingId;
    }

    public int getIViewId() {
        return iViewId;
    }

    public void setIViewId(int iViewId) {
        this.iViewId = iViewId;
    }

    public int getIGatewayId() {
        return iGatewayId;
    }

    public void setIGatewayId(int iGatewayId) {
        this.iGatewayId = iGatewayId;
    }

    public int getILogicalSensorId() {
        return iLogicalSensorId;
    }

    public void setILogicalSensorId(int iLogicalSensorId) {
        this.iLogicalSensorId = iLogicalSensorId;
    }

    public int getIShowAvgWind() {
        return iShowAvgWind;
    }

    public void setIShowAvgWind(int iShowAvgWind) {
        this.iShowAvgWind = iShowAvgWind;
    }

    public int getDAvgWind() {
        return dAvgWind;
    }

    public void setDAvgWind(int dAvgWind) {
        this.dAvgWind = dAvgWind;
    }

    public int getIShowDailyRain() {
        return iShowDailyRain;
    }

    public void setIShowDailyRain(int iShowDailyRain) {
        this.iShowDailyRain = iShowDailyRain;
    }

    public int getDDailyRain() {
        return dDailyRain;
    }

    public void setDDailyRain(int dDailyRain) {
        this.dDailyRain = dDailyRain;
    }

    public int getIShowHighRainRate() {
        return iShowHighRainRate;
    }

    public void setIShowHighRainRate(int iShowHighRainRate) {
        this.iShowHighRainRate = iShowHighRainRate;
    }

    public int getDHighRainRate() {
        return dHighRainRate;
    }

    public void setDHighRainRate(int dHighRainRate) {
        this.dHighRainRate = dHighRainRate;
    }

    public int getIShowHighWind() {
        return iShowHighWind;
    }

    public void setIShowHighWind(int iShowHighWind) {
        this.iShowHighWind = iShowHighWind;
    }

    public int getDHighWind() {
        return dHighWind;
    }

    public void setDHighWind(int dHighWind) {
        this.dHighWind = dHighWind;
    }

    public int getIShowHighTemp() {
        return iShowHighTemp;
    }

    public void setIShowHighTemp(int iShowHighTemp) {
        this.iShowHighTemp = iShowHighTemp;
    }

    public int getDHighTemp() {
        return dHighTemp;
    }

    public void setDHighTemp(int dHighTemp) {
        this.dHighTemp = dHighTemp;
    }

    public int getIShowLowTemp() {
        return iShowLowTemp;
    }

    public void setIShowLowTemp(int iShowLowTemp) {
        this.iShowLowTemp = iShowLowTemp;
    }

    public int getDLowTemp() {
        return dLowTemp;
    }

    public void setDLowTemp(int dLowTemp) {
        this.dLowTemp = dLowTemp;
    }

    public String getDtWeatherSetCreated() {
        return dtWeatherSetCreated;
    }

    public void setDtWeatherSetCreated(String dtWeatherSetCreated) {
        this.dtWeatherSetCreated = dtWeatherSetCreated;
    }

    public String getDtWeatherSetModified() {
        return dtWeatherSetModified;
    }

    public void setDtWeatherSetModified(String dtWeatherSetModified) {
        this.dtWeatherSetModified = dtWeatherSetModified;
    }

    /**
     * None of the fields is a file descriptor, so the content bitmask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the private constructor, with all the ints first and the strings
        // last; the flags argument is not consulted.
        dest.writeInt(iWeatherSettingId);
        dest.writeInt(iViewId);
        dest.writeInt(iGatewayId);
        dest.writeInt(iLogicalSensorId);
        dest.writeInt(iShowAvgWind);
        dest.writeInt(dAvgWind);
        dest.writeInt(iShowDailyRain);
        dest.writeInt(dDailyRain);
        dest.writeInt(iShowHighRainRate);
        dest.writeInt(dHighRainRate);
        dest.writeInt(iShowHighWind);
        dest.writeInt(dHighWind);
        dest.writeInt(iShowHighTemp);
        dest.writeInt(dHighTemp);
        dest.writeInt(iShowLowTemp);
        dest.writeInt(dLowTemp);
        dest.writeString(dtWeatherSetCreated);
        dest.writeString(dtWeatherSetModified);
    }
}
