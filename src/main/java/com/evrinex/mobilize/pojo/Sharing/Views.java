/*
 * Carries an id, a name and four last-updated strings, and flattens them into an Android Parcel
 * and back through CREATOR. writeToParcel and the Parcel constructor must list the six fields in
 * the same order, because a Parcel stores no field names. The getters and setters give plain
 * access with no checks.
 */
package com.evrinex.mobilize.pojo.Sharing;

import android.os.Parcel;
import android.os.Parcelable;

public class Views implements Parcelable{

	private Integer iViewId;
	private String sViewName;
	private String dtWeatherLastUpdated;
	private String dtFrostLastUpdated;
	private String dtCropLastUpdated;
	private String dtIrrigationLastUpdated;

	/**
	 * Reading the id with readValue rather than readInt lets a null id survive the round trip,
	 * matching writeValue on the write side.
	 */
	protected Views(Parcel in) {
			iViewId = (Integer) in.readValue(Integer.class.getClassLoader());
			sViewName = in.readString();
		dtWeatherLastUpdated = in.readString();
		dtFrostLastUpdated = in.readString();
		dtCropLastUpdated = in.readString();
		dtIrrigationLastUpdated = in.readString();
	}

	/**
	 * This field order is the wire format the constructor above reads back, so any new field has
	 * to go at the same position in both places.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(iViewId);
		dest.writeString(sViewName);
		dest.writeString(dtWeatherLastUpdated);
		dest.writeString(dtFrostLastUpdated);
		dest.writeString(dtCropLastUpdated);
		dest.writeString(dtIrrigationLastUpdated);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this public static field by name when it rebuilds a Views, or an array of
	 * them, from a Parcel.
	 */
	public  static final Creator<Views> CREATOR = new Creator<Views>() {
		@Override
		public Views createFromParcel(Parcel in) {
			return new Views(in);
		}

		@Override
		public Views[] newArray(int size) {
			return new Views[size];
		}
	};

	public Integer getiViewId() {
		return iViewId;
	}

	public void setiViewId(Integer iViewId) {
		this.iViewId = iViewId;
	}

	public String getsViewName() {
		return sViewName;
	}

	public void setsViewName(String sViewName) {
		this.sViewName = sViewName;
	}

	public String getDtWeatherLastUpdated() {
		return dtWeatherLastUpdated;
	}

	public void setDtWeatherLastUpdated(String dtWeatherLastUpdated) {
		this.dtWeatherLastUpdated = dtWeatherLastUpdated;
	}

	public String getDtFrostLastUpdated() {
		return dtFrostLastUpdated;
	}

	public void setDtFrostLastUpdated(String dtFrostLastUpdated) {
		this.dtFrostLastUpdated = dtFrostLastUpdated;
	}

	public String getDtCropLastUpdated() {
		return dtCropLastUpdated;
	}

	public void setDtCropLastUpdated(String dtCropLastUpdated) {
		this.dtCropLastUpdated = dtCropLastUpdated;
	}

	public String getDtIrrigationLastUpdated() {
		return dtIrrigationLastUpdated;
	}

	public void setDtIrrigationLastUpdated(String dtIrrigationLastUpdated) {
		this.dtIrrigationLastUpdated = dtIrrigationLastUpdated;
	}

}
