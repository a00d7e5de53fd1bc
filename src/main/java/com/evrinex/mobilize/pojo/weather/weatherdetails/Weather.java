/*
 * Carries one weather report's readings, their display colors, a report status and timestamp,
 * gateway and forecast name lists, and sensor details, so the report can be passed between Android
 * components as a Parcelable. writeToParcel flattens every field in a fixed order. CREATOR
 * rebuilds an instance through the private constructor, which reads the fields back in that same
 * order. The two methods form a pair: adding, removing or reordering a field in one without the
 * other shifts every later read. The remaining methods are plain accessors.
 */
package com.evrinex.mobilize.pojo.weather.weatherdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;

import java.util.ArrayList;
import java.util.List;

public class Weather implements Parcelable {

    /**
     * Boxed readings may be null. They travel through writeValue/readValue, which record a type
     * tag and so bring a null back as null.
     */
    private Integer iWeatherSettingId;
    /**
     * Color fields are primitive ints. They default to 0 and are written and read with
     * writeInt/readInt, so they are never null.
     */
    private int headerColor;
    private Integer wind;
    private int windColor;
    private String windDirection;
    private Integer windAvg;
    private int windAvgColor;
    private Double todayRain;
    private int todayRainColor;
    private Double rainRate;
    private int rainRateColor;
    private Integer highWind;
    private Double bar;
    private Double temp;
    private int tempColor;
    private Integer hum;
    private Double dewPoint;
    private Double solar;
    private Double uv;
    private Double et;
    private Double thsw;
    private int reportStatus;
    private String reportLastUpdated;
    /**
     * Both lists start empty. After unparceling they hold whatever createStringArrayList returns,
     * which is null if a null list was written.
     */
    private List<String> gatewayName = new ArrayList<>();
    private List<String> forecastApi = new ArrayList<>();
    private SensorInfo sensorInfo;

    /**
     * This is the only constructor, and it is private, so code outside this class gets parceled
     * instances only through CREATOR. Each read consumes the next value in the parcel, so the
     * sequence must match writeToParcel exactly.
     */
    private Weather(Parcel in) {
        // readValue returns an Object that is cast back to the boxed type. The class loader is
        // used only when the tag names a class to load.
        iWeatherSettingId = (Integer) in.readValue(Integer.class.getClassLoader());
        headerColor = in.readInt();
        wind = (Integer) in.readValue(Integer.class.getClassLoader());
        windColor = in.readInt();
        windDirection = in.readString();
        windAvg = (Integer) in.readValue(Integer.class.getClassLoader());
        windAvgColor = in.readInt();
        todayRain = (Double) in.readValue(Double.class.getClassLoader());
        todayRainColor = in.readInt();
        rainRate = (Double) in.readValue(Double.class.getClassLoader());
        rainRateColor = in.readInt();
        highWind = (Integer) in.readValue(Integer.class.getClassLoader());
        bar = (Double) in.readValue(Double.class.getClassLoader());
        temp = (Double) in.readValue(Double.class.getClassLoader());
        tempColor = in.readInt();
        hum = (Integer) in.readValue(Integer.class.getClassLoader());
        dewPoint = (Double) in.readValue(Double.class.getClassLoader());
        solar = (Double) in.readValue(Double.class.getClassLoader());
        uv = (Double) in.readValue(Double.class.getClassLoader());
        et = (Double) in.readValue(Double.class.getClassLoader());
        thsw = (Double) in.readValue(Double.class.getClassLoader());
        reportStatus = in.readInt();
        reportLastUpdated = in.readString();
        // createStringArrayList reads the list in the format that writeStringList wrote.
        gatewayName = in.createStringArrayList();
        forecastApi = in.createStringArrayList();
        // readParcelable reads the class name that writeParcelable stored and uses SensorInfo's
        // class loader to find its creator. A null sensorInfo comes back as null.
        sensorInfo = in.readParcelable(SensorInfo.class.getClassLoader());
    }

    /**
     * The Android framework finds this public static CREATOR field by name to unparcel Weather
     * objects, so it must keep this name and modifiers.
     */
    public static final Parcelable.Creator<Weather> CREATOR = new Parcelable.Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            // Each call builds a new instance that consumes this object's fields from the current
            // parcel position.
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework uses it
            // when unparceling typed arrays.
            return new Weather[size];
        }
    };

    public Integer getIWeatherSettingId() {
        return iWeatherSettingId;
    }

    public void setIWeatherSettingId(Integer iWeatherSettingId) {
        this.iWeatherSettingId = iWeatherSettingId;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public Integer getWind() {
        return wind;
    }

    public void setWind(Integer wind) {
        this.wind = wind;
    }

    public int getWindColor() {
        return windColor;
    }

    public void setWindColor(int windColor) {
        this.windColor = windColor;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public Integer getWindAvg() {
        return windAvg;
    }

    public void setWindAvg(Integer windAvg) {
        this.windAvg = windAvg;
    }

    public int getWindAvgColor() {
        return windAvgColor;
    }

    public void setWindAvgColor(int windAvgColor) {
        this.windAvgColor = windAvgColor;
    }

    public Double getTodayRain() {
        return todayRain;
    }

    public void setTodayRain(Double todayRain) {
        this.todayRain = todayRain;
    }

    public int getTodayRainColor() {
        return todayRainColor;
    }

    public void setTodayRainColor(int todayRainColor) {
        this.todayRainColor = todayRainColor;
    }

    public Double getRainRate() {
        return rainRate;
    }

    public void setRainRate(Double rainRate) {
        this.rainRate = rainRate;
    }

    public int getRainRateColor() {
        return rainRateColor;
    }

    public void setRainRateColor(int rainRateColor) {
        this.rainRateColor = rainRateColor;
    }

    public Integer getHighWind() {
        return highWind;
    }

    public void setHighWind(Integer highWind) {
        this.highWind = highWind;
    }

    public Double getBar() {
        return bar;
    }

    public void setBar(Double bar) {
        this.bar = bar;
    }

    public Double getTemp() {
        return temp;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public int getTempColor() {
        return tempColor;
    }

    public void setTempColor(int tempColor) {
        this.tempColor = tempColor;
    }

    public Integer getHum() {
        return hum;
    }

    public void setHum(Integer hum) {
        this.hum = hum;
    }

    public Double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(Double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public Double getSolar() {
        return solar;
    }

    public void setSolar(Double solar) {
        this.solar = solar;
    }

    public Double getUv() {
        return uv;
    }

    public void setUv(Double uv) {
        this.uv = uv;
    }

    public Double getEt() {
        return et;
    }

    public void setEt(Double et) {
        this.et = et;
    }

    public Double getThsw() {
        return thsw;
    }

    public void setThsw(Double thsw) {
        this.thsw = thsw;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the constructor above. For example, swapping
        // the first two lines would make the constructor read headerColor's int as the tag of a
        // value.
        dest.writeValue(iWeatherSettingId);
        dest.writeInt(headerColor);
        dest.writeValue(wind);
        dest.writeInt(windColor);
        dest.writeString(windDirection);
        dest.writeValue(windAvg);
        dest.writeInt(windAvgColor);
        dest.writeValue(todayRain);
        dest.writeInt(todayRainColor);
        dest.writeValue(rainRate);
        dest.writeInt(rainRateColor);
        dest.writeValue(highWind);
        dest.writeValue(bar);
        dest.writeValue(temp);
        dest.writeInt(tempColor);
        dest.writeValue(hum);
        dest.writeValue(dewPoint);
        dest.writeValue(solar);
        dest.writeValue(uv);
        dest.writeValue(et);
        dest.writeValue(thsw);
        dest.writeInt(reportStatus);
        dest.writeString(reportLastUpdated);
        // writeStringList writes a null list as a marker that the reader turns back into null,
        // rather than into an empty list.
        dest.writeStringList(gatewayName);
        dest.writeStringList(forecastApi);
        // flags is passed on so SensorInfo can follow the same write context, such as a
        // return-value write.
        dest.writeParcelable(sensorInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }
}
