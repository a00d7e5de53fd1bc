/*
 * Carries one frost report between Android components as a Parcelable. It holds current
 * temperature, wet bulb and humidity readings, the forecast low, an estimated frost time and
 * duration, an outlook text, several colour ints, a report status and update time, gateway names,
 * forecastApi strings and a nested SensorInfo. The private constructor reads the Parcel in the
 * same order writeToParcel writes it, and within this class only CREATOR calls it. Getters and
 * setters then read and edit the fields.
 */
package com.evrinex.mobilize.pojo.frost.frostdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;

import java.util.ArrayList;
import java.util.List;

public class Frost implements Parcelable {
    /**
     * Nullable numbers are boxed and go through writeValue and readValue, which keep null. The
     * colour, header and status fields are plain ints written with writeInt, so they default to 0
     * and cannot be null.
     */
    private Integer iFrostSettingId;
    private int headerColor;
    private Double currentTemp, currentWetBulb, currentHum, forecastLow;
    private int currentTempColor, currentWetBulbColor, forecastLowColor,
            estFrostColor,
            outlookColor;
    private String estFrostLocalTime, outlook;
    private Integer estFrostDurationHrs;
    private int reportStatus;
    private String reportLastUpdated;
    /**
     * These empty-list defaults survive only while the fields are not replaced. The Parcel
     * constructor overwrites both with createStringArrayList, which returns null when
     * writeStringList was given null.
     */
    private List<String> gatewayName = new ArrayList<>();
    private List<String> forecastApi = new ArrayList<>();
    private SensorInfo sensorInfo;

    /**
     * Every read matches the write at the same position in writeToParcel. currentHum sits between
     * forecastLow and forecastLowColor in both methods, not beside the other current readings, and
     * any new field must go in at the same place in both.
     */
    private Frost(Parcel source) {
        this.iFrostSettingId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.headerColor = source.readInt();
        this.currentTemp = (Double) source.readValue(Double.class.getClassLoader());
        this.currentTempColor = source.readInt();
        this.currentWetBulb = (Double) source.readValue(Double.class.getClassLoader());
        this.currentWetBulbColor = source.readInt();
        this.forecastLow = (Double) source.readValue(Double.class.getClassLoader());
        // Any exception while reading the humidity value is caught and leaves currentHum null;
        // reading then continues with forecastLowColor.
        try {
            this.currentHum = (Double) source.readValue(Double.class.getClassLoader());
        } catch (Exception e) {
            this.currentHum = null;
        }
        this.forecastLowColor = source.readInt();
        this.estFrostLocalTime = source.readString();
        this.estFrostDurationHrs = (Integer) source.readValue(Integer.class.getClassLoader());
        this.estFrostColor = source.readInt();
        this.outlook = source.readString();
        this.outlookColor = source.readInt();
        this.reportStatus = source.readInt();
        this.reportLastUpdated = source.readString();
        this.gatewayName = source.createStringArrayList();
        this.forecastApi = source.createStringArrayList();
        // readParcelable uses SensorInfo's class loader to find its creator and returns null when
        // a null SensorInfo was written.
        this.sensorInfo = (SensorInfo) source.readParcelable(SensorInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iFrostSettingId);
        dest.writeInt(headerColor);
        dest.writeValue(currentTemp);
        dest.writeInt(currentTempColor);
        dest.writeValue(currentWetBulb);
        dest.writeInt(currentWetBulbColor);
        dest.writeValue(forecastLow);
        dest.writeValue(currentHum);
        dest.writeInt(forecastLowColor);
        dest.writeString(estFrostLocalTime);
        dest.writeValue(estFrostDurationHrs);
        dest.writeInt(estFrostColor);
        dest.writeString(outlook);
        dest.writeInt(outlookColor);
        dest.writeInt(reportStatus);
        dest.writeString(reportLastUpdated);
        dest.writeStringList(gatewayName);
        dest.writeStringList(forecastApi);
        dest.writeParcelable(sensorInfo,flags);
    }

    /**
     * createFromParcel delegates to the private constructor; newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Creator<Frost> CREATOR = new Creator<Frost>() {
        @Override
        public Frost createFromParcel(Parcel in) {
            return new Frost(in);
        }

        @Override
        public Frost[] newArray(int size) {
            return new Frost[size];
        }
    };

    public Integer getIFrostSettingId() {
        return iFrostSettingId;
    }

    public void setIFrostSettingId(Integer iFrostSettingId) {
        this.iFrostSettingId = iFrostSettingId;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    /**
     * Returns null when no temperature was set or parcelled; unboxing the result directly would
     * then throw a NullPointerException.
     */
    public Double getCurrentTemp() {
        return currentTemp;
    }

    public Double getCurrentWetBulb() {
        return currentWetBulb;
    }

    public void setCurrentTemp(Double currentTemp) {
        this.currentTemp = currentTemp;
    }

    public Double getCurrentHum() {
        return currentHum;
    }

    public void setCurrentHum(Double currentHum) {
        this.currentHum = currentHum;
    }

    public int getCurrentTempColor() {
        return currentTempColor;
    }

    public int getCurrentWetBulbColor() {
        return currentWetBulbColor;
    }

    public void setCurrentTempColor(int currentTempColor) {
        this.currentTempColor = currentTempColor;
    }

    public Double getForecastLow() {
        return forecastLow;
    }

    public void setForecastLow(Double forecastLow) {
        this.forecastLow = forecastLow;
    }

    public int getForecastLowColor() {
        return forecastLowColor;
    }

    public void setForecastLowColor(int forecastLowColor) {
        this.forecastLowColor = forecastLowColor;
    }

    public String getEstFrostLocalTime() {
        return estFrostLocalTime;
    }

    public void setEstFrostLocalTime(String estFrostLocalTime) {
        this.estFrostLocalTime = estFrostLocalTime;
    }

    public Integer getEstFrostDurationHrs() {
        return estFrostDurationHrs;
    }

    public void setEstFrostDurationHrs(Integer estFrostDurationHrs) {
        this.estFrostDurationHrs = estFrostDurationHrs;
    }

    public int getEstFrostColor() {
        return estFrostColor;
    }

    public void setEstFrostColor(int estFrostColor) {
        this.estFrostColor = estFrostColor;
    }

    public String getOutlook() {
        return outlook;
    }

    public void setOutlook(String outlook) {
        this.outlook = outlook;
    }

    public int getOutlookColor() {
        return outlookColor;
    }

    public void setOutlookColor(int outlookColor) {
        this.outlookColor = outlookColor;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportLastUpdated() {
        return reportLastUpdated;
    }

    public void setReportLastUpdated(String reportLastUpdated) {
        this.reportLastUpdated = reportLastUpdated;
    }

    /**
     * Returns the live list, so changes the caller makes are seen by this object and by the next
     * writeToParcel.
     */
    public List<String> getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(List<String> gatewayName) {
        this.gatewayName = gatewayName;
    }

    public List<String> getForecastApi() {
        return forecastApi;
    }

    public void setForecastApi(List<String> forecastApi) {
        this.forecastApi = forecastApi;
    }

    public SensorInfo getSensorInfo() {
        return sensorInfo;
    }

    public void setSensorInfo(SensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
    }
}
