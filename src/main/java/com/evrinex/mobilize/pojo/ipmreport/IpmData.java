/*
 * Holds five lists of SensorGroup, one each for temperature, humidity, leaf wetness, rain and soil
 * temperature, and exposes them through getters. The lists are parcelled with writeTypedList and
 * rebuilt with createTypedArrayList using SensorGroup.CREATOR, always in the same fixed order.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IpmData implements Parcelable {

    private List<SensorGroup> temperature;

    private List<SensorGroup> humidity;

    private List<SensorGroup> leafWetness;

    private List<SensorGroup> rain;

    private List<SensorGroup> soilTemp;

    protected IpmData(Parcel in) {
        // Typed lists store no class name for each element, so every element must be a SensorGroup
        // that this CREATOR can read. A list written as null comes back as null, so any getter
        // here may return null.
        temperature = in.createTypedArrayList(SensorGroup.CREATOR);
        humidity = in.createTypedArrayList(SensorGroup.CREATOR);
        leafWetness = in.createTypedArrayList(SensorGroup.CREATOR);
        rain = in.createTypedArrayList(SensorGroup.CREATOR);
        soilTemp = in.createTypedArrayList(SensorGroup.CREATOR);
    }

    public List<SensorGroup> getTemperature() {
        return temperature;
    }

    public List<SensorGroup> getHumidity() {
        return humidity;
    }

    public List<SensorGroup> getLeafWetness() {
        return leafWetness;
    }

    public List<SensorGroup> getRain() {
        return rain;
    }

    public List<SensorGroup> getSoilTemp() {
        return soilTemp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(temperature);
        dest.writeTypedList(humidity);
        dest.writeTypedList(leafWetness);
        dest.writeTypedList(rain);
        dest.writeTypedList(soilTemp);
    }

    public static final Creator<IpmData> CREATOR = new Creator<IpmData>() {
        @Override
        public IpmData createFromParcel(Parcel in) {
            return new IpmData(in);
        }

        @Override
        public IpmData[] newArray(int size) {
            return new IpmData[size];
        }
    };
}
