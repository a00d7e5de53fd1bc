/*
 * Identifies one sensor by its gateway, logical sensor and data type ids, together with a type
 * string and a sort order. It is both Parcelable and Comparable. Instances come from the public
 * constructor or from a Parcel. compareTo orders them by sortOrder alone, so Collections.sort on a
 * list of them puts the lower sortOrder first.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

public class IpmSensor implements Parcelable, Comparable<IpmSensor> {

    /**
     * Stored boxed, but both constructors set it from an int, so it is never null by the time
     * compareTo or getSortOrder unboxes it.
     */
    private Integer sortOrder;
    private String sensorType;
    private int gatewayId;
    private int logicalSensorId;
    private int sensorDataTypeId;

    private IpmSensor(Parcel in) {
        sortOrder = in.readInt();
        sensorType = in.readString();
        gatewayId = in.readInt();
        logicalSensorId = in.readInt();
        sensorDataTypeId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortOrder);
        dest.writeString(sensorType);
        dest.writeInt(gatewayId);
        dest.writeInt(logicalSensorId);
        dest.writeInt(sensorDataTypeId);
    }

    @Override
    public int compareTo(IpmSensor o) {
        // Ties compare as 0 whatever the ids: sortOrder 2 against 2 gives 0, and the stable
        // Collections.sort then keeps the two sensors in their earlier relative order.
        return sortOrder.compareTo(o.sortOrder);
    }

    public static final Creator<IpmSensor> CREATOR = new Creator<IpmSensor>() {
        @Override
        public IpmSensor createFromParcel(Parcel in) {
            return new IpmSensor(in);
        }

        @Override
        public IpmSensor[] newArray(int size) {
            return new IpmSensor[size];
        }
    };

    /**
     * sortOrder is autoboxed here, and getSortOrder unboxes it back to an int.
     */
    public IpmSensor(int sortOrder, String sensorType, int gatewayId, int logicalSensorId, int sensorDataTypeId) {
        this.sortOrder = sortOrder;
        this.sensorType = sensorType;
        this.gatewayId = gatewayId;
        this.logicalSensorId = logicalSensorId;
        this.sensorDataTypeId = sensorDataTypeId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSensorType() {
        return sensorType;
    }

    public int getGatewayId() {
        return gatewayId;
    }

    public int getLogicalSensorId() {
        return logicalSensorId;
    }

    public int getSensorDataTypeId() {
        return sensorDataTypeId;
    }
}
