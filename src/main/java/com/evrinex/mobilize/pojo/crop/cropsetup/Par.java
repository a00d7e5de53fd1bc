/*
 * Holds a gateway identifier, a gateway name and a list of Sensor objects, and moves them through
 * a Parcel in a fixed order: id, then name, then the list. The only constructor is private and
 * reads a Parcel, so within this class only CREATOR builds instances; the setters allow edits
 * afterwards.
 */
package com.evrinex.mobilize.pojo.crop.cropsetup;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.ipmreport.Sensor;

import java.util.ArrayList;
import java.util.List;

public class Par implements Parcelable {
    private String iGatewayId;
    private String sGatewayName;

    private List<Sensor> sensors;


    private Par(Parcel in) {
        iGatewayId = in.readString();
        sGatewayName = in.readString();
        sensors = new ArrayList<>();
        // readList fills the fresh ArrayList, loading each element with Sensor's class loader; a
        // null list written by writeList comes back as an empty list, not null.
        in.readList(sensors,Sensor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iGatewayId);
        dest.writeString(sGatewayName);
        dest.writeList(sensors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Par> CREATOR = new Parcelable.Creator<Par>() {
        @Override
        public Par createFromParcel(Parcel in) {
            return new Par(in);
        }

        @Override
        public Par[] newArray(int size) {
            return new Par[size];
        }
    };

    public String getiGatewayId() {
        return iGatewayId;
    }

    public void setiGatewayId(String iGatewayId) {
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
}
