/*
 * Holds a numeric id and a text label and lets Android pass them between components in a Parcel,
 * written and read in the same fixed order.
 */
package com.evrinex.mobilize.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorDataType implements Parcelable {
	
	public int iSensorDataTypeId;
	public String sLabel;

	/**
	 * Reads the int and then the string in exactly the order writeToParcel writes them; swapping
	 * either side would misread both fields.
	 */
	private SensorDataType(Parcel in) {
		iSensorDataTypeId = in.readInt();
		sLabel = in.readString();
	}

	public static final Creator<SensorDataType> CREATOR = new Creator<SensorDataType>() {
		@Override
		public SensorDataType createFromParcel(Parcel in) {
			return new SensorDataType(in);
		}

		@Override
		public SensorDataType[] newArray(int size) {
			return new SensorDataType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iSensorDataTypeId);
		dest.writeString(sLabel);
	}
}
