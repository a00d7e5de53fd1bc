/*
 * A parcelable record of one sensor: the names of a gateway, a node and a sensor, a last-updated
 * string and an int port. Instances are rebuilt from a Parcel through CREATOR and written back
 * with writeToParcel, and the setters let callers change each field afterwards.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorInfo implements Parcelable {
    private String gatewayName;
    private String nodeName;
    private String sensorName;
    private String sensorLastUpdated;
    private int sensorPort;


    /**
     * The only constructor is private and reads from a Parcel, so outside this class new instances
     * come from CREATOR. Reads follow the write order exactly: four strings, then the port int.
     */
    private SensorInfo(Parcel in) {
        gatewayName = in.readString();
        nodeName = in.readString();
        sensorName = in.readString();
        sensorLastUpdated = in.readString();
        sensorPort = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel the type; newArray backs typed
     * arrays of it.
     */
    public static final Creator<SensorInfo> CREATOR = new Creator<SensorInfo>() {
        @Override
        public SensorInfo createFromParcel(Parcel in) {
            return new SensorInfo(in);
        }

        @Override
        public SensorInfo[] newArray(int size) {
            return new SensorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gatewayName);
        dest.writeString(nodeName);
        dest.writeString(sensorName);
        dest.writeString(sensorLastUpdated);
        dest.writeInt(sensorPort);
    }

    public String getGatewayName() {
        return gatewayName;
    }

    @SuppressWarnings("WeakerAccess")
    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    @SuppressWarnings("unused")
    public String getNodeName() {
        return nodeName;
    }

    @SuppressWarnings("WeakerAccess")
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    @SuppressWarnings("unused")
    public String getSensorName() {
        return sensorName;
    }

    @SuppressWarnings("WeakerAccess")
    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    @SuppressWarnings("unused")
    public String getSensorLastUpdated() {
        return sensorLastUpdated;
    }

    @SuppressWarnings("WeakerAccess")
    public void setSensorLastUpdated(String sensorLastUpdated) {
        this.sensorLastUpdated = sensorLastUpdated;
    }

    @SuppressWarnings("unused")
    public int getSensorPort() {
        return sensorPort;
    }

    @SuppressWarnings("WeakerAccess")
    public void setSensorPort(int sensorPort) {
        this.sensorPort = sensorPort;
    }
}
