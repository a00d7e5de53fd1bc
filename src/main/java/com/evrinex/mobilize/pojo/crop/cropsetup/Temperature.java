/*
 * A gateway entry that is only read after creation. It parcels as two strings followed by a typed
 * list of Sensor.
 */
package com.evrinex.mobilize.pojo.crop.cropsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.ipmreport.Sensor;

import java.util.List;

/**
 * A gateway with its temperature sensors; the gateway id is held as a String, as in Par.
 */
public class Temperature implements Parcelable {

    /**
     * Kept as a String, so writeString and readString carry it and a null id survives the trip.
     */
    private String iGatewayId;
    private String sGatewayName;
    private List<Sensor> sensors;

    /**
     * Read order must match writeToParcel: id, name, then the sensor list.
     */
    private Temperature(Parcel in) {
        iGatewayId = in.readString();
        sGatewayName = in.readString();
        // writeTypedList stores no class names, so Sensor.CREATOR must read exactly what each
        // Sensor wrote.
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

    public String getGatewayId() {
        return iGatewayId;
    }

    public String getsGatewayName() {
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
        // Swapping this line with the next would still read without error, since both are strings,
        // but the id and the name would trade places.
        dest.writeString(iGatewayId);
        dest.writeString(sGatewayName);
        dest.writeTypedList(sensors);
    }
}
