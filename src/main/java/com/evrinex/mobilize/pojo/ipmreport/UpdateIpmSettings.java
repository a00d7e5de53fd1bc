/*
 * Carries the settings for one IPM model configuration across an Android Parcel. Callers build it
 * with the no-argument constructor and setters. writeToParcel flattens every field in a fixed
 * order, and CREATOR rebuilds an instance by reading the fields back in that same order. The
 * nullable setting id is framed by a presence byte, and the sensor list is nested as typed
 * IpmSensor parcels. The class declares setters but no getters.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("unused")
public class UpdateIpmSettings implements Parcelable {
    /**
     * Boxed so that a missing id can be told apart from 0; null is written as a single 0 byte with
     * no int after it.
     */
    private Integer ipmSettingId;
    private int modelId;
    private int viewId;
    /**
     * Unlike the other model dates, which are strings, the start date is held as a long.
     */
    private long modelStartDate;
    private String modelBloomStartDate;
    private String modelBloomEndDate;
    private String modelPetalFallDate;
    private String modelTransplantDate;
    private String modelEmergenceDate;
    private String modelVineKillDate;
    private List<IpmSensor> sensors;


    /**
     * Lets callers build the object field by field; reference fields start null and primitives
     * start at 0.
     */
    public UpdateIpmSettings() {

    }

    /**
     * Reads fields in the same order that writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods shifts every later read.
     */
    private UpdateIpmSettings(Parcel in) {
        // Example: a byte 1 followed by 42 restores ipmSettingId as 42, while a byte 0 leaves it
        // null and the next int read becomes modelId.
        if (in.readByte() == 0) {
            ipmSettingId = null;
        } else {
            ipmSettingId = in.readInt();
        }
        modelId = in.readInt();
        viewId = in.readInt();
        modelStartDate = in.readLong();
        modelBloomStartDate = in.readString();
        modelBloomEndDate = in.readString();
        modelPetalFallDate = in.readString();
        modelTransplantDate = in.readString();
        modelEmergenceDate = in.readString();
        modelVineKillDate = in.readString();
        // Builds a new list of IpmSensor through that type's CREATOR; a null list written by
        // writeTypedList comes back as null.
        sensors = in.createTypedArrayList(IpmSensor.CREATOR);
    }

    public static final Creator<UpdateIpmSettings> CREATOR = new Creator<UpdateIpmSettings>() {
        @Override
        public UpdateIpmSettings createFromParcel(Parcel in) {
            return new UpdateIpmSettings(in);
        }

        @Override
        public UpdateIpmSettings[] newArray(int size) {
            return new UpdateIpmSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte must come before the int so that the reading constructor knows whether
        // an int follows.
        if (ipmSettingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ipmSettingId);
        }
        dest.writeInt(modelId);
        dest.writeInt(viewId);
        dest.writeLong(modelStartDate);
        dest.writeString(modelBloomStartDate);
        dest.writeString(modelBloomEndDate);
        dest.writeString(modelPetalFallDate);
        dest.writeString(modelTransplantDate);
        dest.writeString(modelEmergenceDate);
        dest.writeString(modelVineKillDate);
        dest.writeTypedList(sensors);
    }

    public void setIpmSettingId(Integer ipmSettingId) {
        this.ipmSettingId = ipmSettingId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setModelStartDate(long modelStartDate) {
        this.modelStartDate = modelStartDate;
    }

    public void setModelBloomStartDate(String modelBloomStartDate) {
        this.modelBloomStartDate = modelBloomStartDate;
    }

    public void setModelBloomEndDate(String modelBloomEndDate) {
        this.modelBloomEndDate = modelBloomEndDate;
    }

    public void setModelPetalFallDate(String modelPetalFallDate) {
        this.modelPetalFallDate = modelPetalFallDate;
    }

    public void setModelTransplantDate(String modelTransplantDate) {
        this.modelTransplantDate = modelTransplantDate;
    }

    public void setModelEmergenceDate(String modelEmergenceDate) {
        this.modelEmergenceDate = modelEmergenceDate;
    }

    public void setModelVineKillDate(String modelVineKillDate) {
        this.modelVineKillDate = modelVineKillDate;
    }

    public void setSensors(List<IpmSensor> sensors) {
        this.sensors = sensors;
    }
}
