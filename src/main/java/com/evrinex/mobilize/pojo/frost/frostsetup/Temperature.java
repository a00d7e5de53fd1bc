/*
 * A gateway entry that is only read after creation. It parcels as an int id, a string name and a
 * typed list of Sensor.
 */
package com.evrinex.mobilize.pojo.frost.frostsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.ipmreport.Sensor;

import java.util.List;

/**
 * A gateway with its temperature sensors; the gateway id is an int here, as in FrostSettings.
 */
public class Temperature implements Parcelable {

    /**
     * A primitive int, so it can't be null and an unset id is 0.
     */
    private int iGatewayId;
    private String sGatewayName;
    private List<Sensor> sensors;

    /**
     * Read order must match writeToParcel: id, name, then the sensor list.
     */
    private Temperature(Parcel in) {
        // readInt must stay paired with writeInt; the crop setup Temperature reads its id with
        // readString, so the two layouts are not interchangeable.
        iGatewayId = in.readInt();
        sGatewayName = in.readString();
        sensors = in.createTypedArrayList(Sensor.CREATOR);
    }

    public static final Creator<Temperature> CREATOR = new Creator<Temperature>() {
        @Override
        public Temperature createFromParcel(Parcel in) {
            return new Temperature(in);
        }

        @Override
        public Temperature[] newArray(int size) {
            return new Temperature[size];
        }
    };

    public int getIGatewayId() {
        return iGatewayId;
    }

    public String getSGatewayName() {
        return sGatewayName;
    }

    public List<Sensor> getSensors() {
        return sensors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iGatewayId);
        dest.writeString(sGatewayName);
        // writeTypedList stores no class names, so Sensor.CREATOR must read back exactly what each
        // Sensor wrote.
        dest.writeTypedList(sensors);
    }
}
