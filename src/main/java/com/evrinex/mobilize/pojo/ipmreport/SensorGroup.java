/*
 * Groups sensors under one gateway, identified by gateway id and name, and provides setters for
 * building the group and Parcel support for passing it between components. The sensor list is
 * written as a typed list and read back through Sensor.CREATOR.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SensorGroup implements Parcelable {
    private int iGatewayId;
    private String sGatewayName;
    /**
     * Stored and returned as the same list object; setSensors keeps the caller's reference rather
     * than copying it, so later changes on either side are shared.
     */
    private List<Sensor> sensors;

    /**
     * Reads in writeToParcel's order: gateway id, then gateway name, then the sensor list.
     */
    protected SensorGroup(Parcel in) {
        iGatewayId = in.readInt();
        sGatewayName = in.readString();
        sensors = in.createTypedArrayList(Sensor.CREATOR);
    }

    public static final Creator<SensorGroup> CREATOR = new Creator<SensorGroup>() {
        @Override
        public SensorGroup createFromParcel(Parcel in) {
            return new SensorGroup(in);
        }

        @Override
        public SensorGroup[] newArray(int size) {
            return new SensorGroup[size];
        }
    };

    public int getGatewayId() {
        return iGatewayId;
    }

    public void setGatewayId(int iGatewayId) {
        this.iGatewayId = iGatewayId;
    }

    public String getsGatewayName() {
        return sGatewayName;
    }

    public void setsGatewayName(String sGatewayName) {
        this.sGatewayName = sGatewayName;
    }

    public List<Sensor> getSensors() {
        return sensors;
    }

    public void setSensors(List<Sensor> sensors) {
        this.sensors = sensors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iGatewayId);
        dest.writeString(sGatewayName);
        dest.writeTypedList(sensors);
    }
}
