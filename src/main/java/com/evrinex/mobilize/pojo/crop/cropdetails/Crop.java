/*
 * Holds one crop's Gdd, chill, PAR and DLI figures, display flags and colours, report status,
 * gateway and forecast names and a nested SensorInfo, and moves all of it between Android
 * components as a Parcel. The Parcel constructor and writeToParcel form one fixed sequence of 28
 * values. A Parcel carries no field names, so the two must stay in step entry for entry. Boxed
 * Integer and Double fields go through writeValue and readValue so they may be null, while
 * primitive int fields use writeInt and readInt and cannot be null.
 */
package com.evrinex.mobilize.pojo.crop.cropdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;

import java.util.ArrayList;
import java.util.List;

public class Crop implements Parcelable{

	private String cropStart;
	private String chillStart;
	private Integer iCropSettingId;
	private int headerColor;
	private Double currentGdd;
	private int currentGddColor;
	private Integer cropTarget;
	private Double cropProgress;
	private String estHarvest;
	private Double pastGdd;
	private Double futureGdd;
	private Double currentChill;
	private Double chillProgress;
	private Integer chillTarget;
	private Double todaysGdd;
	private Double todaysChill;
	/**
	 * showGdd, showChilling and showPAR are ints, not booleans, and pass through the Parcel
	 * unchanged, so any value a caller sets survives the round trip.
	 */
	private int showGdd;
	private int chillMethod;
	private int showChilling;
	private int showPAR;
	private Integer currentPAR;
	private Double currentDLI;
	private Double avgDLI;
	private int reportStatus;
	private String reportLastUpdated;
	/**
	 * These lists start empty, but the Parcel constructor replaces them with whatever
	 * createStringArrayList returns. A Crop rebuilt from a Parcel written with a null list
	 * therefore holds null here.
	 */
	private List<String> gatewayName = new ArrayList<>();
	private List<String> forecastApi = new ArrayList<>();
	private SensorInfo sensorInfo;

	/**
	 * Reads in exactly the order writeToParcel writes: two strings, the setting id, the header
	 * colour, and so on down to sensorInfo last. If a field were added to writeToParcel after
	 * estHarvest but not here, pastGdd would take the new value and every later read would land on
	 * the wrong slot.
	 */
	public Crop(Parcel in) {
		cropStart = in.readString();
		chillStart = in.readString();
		// readValue gives back null when writeValue was given null, which is why the nullable
		// number fields use it instead of readInt or readDouble.
		iCropSettingId = (Integer) in.readValue(Integer.class.getClassLoader());
		headerColor = in.readInt();
		currentGdd = (Double) in.readValue(Double.class.getClassLoader());
		currentGddColor = in.readInt();
		cropTarget = (Integer) in.readValue(Integer.class.getClassLoader());
		cropProgress = (Double) in.readValue(Double.class.getClassLoader());
		estHarvest = in.readString();
		pastGdd = (Double) in.readValue(Double.class.getClassLoader());
		futureGdd = (Double) in.readValue(Double.class.getClassLoader());
		currentChill = (Double) in.readValue(Double.class.getClassLoader());
		chillProgress = (Double) in.readValue(Double.class.getClassLoader());
		chillTarget = (Integer) in.readValue(Integer.class.getClassLoader());
		todaysGdd = (Double) in.readValue(Double.class.getClassLoader());
		todaysChill = (Double) in.readValue(Double.class.getClassLoader());
		showGdd = in.readInt();
		// chillMethod is read here, between showGdd and showChilling, rather than where its getter
		// sits in the class, because its position has to match writeToParcel.
		chillMethod = in.readInt();
		showChilling = in.readInt();
		showPAR = in.readInt();
		currentPAR = (Integer) in.readValue(Integer.class.getClassLoader());
		currentDLI = (Double) in.readValue(Double.class.getClassLoader());
		avgDLI = (Double) in.readValue(Double.class.getClassLoader());
		reportStatus = in.readInt();
		reportLastUpdated = in.readString();
		// createStringArrayList builds a new list, so the empty list from the field initialiser is
		// discarded.
		gatewayName = in.createStringArrayList();
		forecastApi = in.createStringArrayList();
		// Passes SensorInfo's class loader so the nested object's CREATOR can be found while
		// unparcelling.
		sensorInfo = in.readParcelable(SensorInfo.class.getClassLoader());
	}

	/**
	 * Android finds this public static field by name to rebuild Crop objects, and arrays of them,
	 * from a Parcel.
	 */
	public static final Creator<Crop> CREATOR = new Creator<Crop>() {
		@Override
		public Crop createFromParcel(Parcel in) {
			return new Crop(in);
		}

		@Override
		public Crop[] newArray(int size) {
			return new Crop[size];
		}
	};

	public String getCropStart() {
		return cropStart;
	}

	public void setCropStart(String cropStart) {
		this.cropStart = cropStart;
	}

	public String getChillStart() {
		return chillStart;
	}

	public void setChillStart(String chillStart) {
		this.chillStart = chillStart;
	}

	public Integer getICropSettingId() {
		return iCropSettingId;
	}

	public void setICropSettingId(Integer iCropSettingId) {
		this.iCropSettingId = iCropSettingId;
	}

	public int getHeaderColor() {
		return headerColor;
	}

	public void setHeaderColor(int headerColor) {
		this.headerColor = headerColor;
	}

	public Double getCurrentGdd() {
		return currentGdd;
	}

	public void setCurrentGdd(Double currentGdd) {
		this.currentGdd = currentGdd;
	}

	public int getCurrentGddColor() {
		return currentGddColor;
	}

	public void setCurrentGddColor(int currentGddColor) {
		this.currentGddColor = currentGddColor;
	}

	public Integer getCropTarget() {
		return cropTarget;
	}

	public void setCropTarget(Integer cropTarget) {
		this.cropTarget = cropTarget;
	}

	public Double getCropProgress() {
		return cropProgress;
	}

	public void setCropProgress(Double cropProgress) {
		this.cropProgress = cropProgress;
	}

	public String getEstHarvest() {
		return estHarvest;
	}

	public void setEstHarvest(String estHarvest) {
		this.estHarvest = estHarvest;
	}

	public Double getPastGdd() {
		return pastGdd;
	}

	public void setPastGdd(Double pastGdd) {
		this.pastGdd = pastGdd;
	}

	public Double getFutureGdd() {
		return futureGdd;
	}

	public void setFutureGdd(Double futureGdd) {
		this.futureGdd = futureGdd;
	}

	public Double getCurrentChill() {
		return currentChill;
	}

	public void setCurrentChill(Double currentChill) {
		this.currentChill = currentChill;
	}

	public Double getChillProgress() {
		return chillProgress;
	}

	public void setChillProgress(Double chillProgress) {
		this.chillProgress = chillProgress;
	}

	public Integer getChillTarget() {
		return chillTarget;
	}

	public void setChillTarget(Integer chillTarget) {
		this.chillTarget = chillTarget;
	}

	public Double getTodaysGdd() {
		return todaysGdd;
	}

	public void setTodaysGdd(Double todaysGdd) {
		this.todaysGdd = todaysGdd;
	}

	public Double getTodaysChill() {
		return todaysChill;
	}

	public void setTodaysChill(Double todaysChill) {
		this.todaysChill = todaysChill;
	}

	public int getShowGdd() {
		return showGdd;
	}

	public void setShowGdd(int showGdd) {
		this.showGdd = showGdd;
	}

	public int getShowChilling() {
		return showChilling;
	}

	public void setShowChilling(int showChilling) {
		this.showChilling = showChilling;
	}

	public int getShowPAR() {
		return showPAR;
	}

	public void setShowPAR(int showPAR) {
		this.showPAR = showPAR;
	}

	public Integer getCurrentPAR() {
		return currentPAR;
	}

	public void setCurrentPAR(Integer currentPAR) {
		this.currentPAR = currentPAR;
	}

	public Double getCurrentDLI() {
		return currentDLI;
	}

	public void setCurrentDLI(Double currentDLI) {
		this.currentDLI = currentDLI;
	}

	public Double getAvgDLI() {
		return avgDLI;
	}

	public void setAvgDLI(Double avgDLI) {
		this.avgDLI = avgDLI;
	}

	public int getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(int reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getReportLastUpdated() {
		return reportLastUpdated;
	}

	public void setReportLastUpdated(String reportLastUpdated) {
		this.reportLastUpdated = reportLastUpdated;
	}

	public List<String> getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(List<String> gatewayName) {
		this.gatewayName = gatewayName;
	}

	public List<String> getForecastApi() {
		return forecastApi;
	}

	public void setForecastApi(List<String> forecastApi) {
		this.forecastApi = forecastApi;
	}

	public int getChillMethod() {
		return chillMethod;
	}

	public void setChillMethod(int chillMethod) {
		this.chillMethod = chillMethod;
	}

	/**
	 * Returns 0, so the flattened form declares no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public SensorInfo getSensorInfo() {
		return sensorInfo;
	}

	public void setSensorInfo(SensorInfo sensorInfo) {
		this.sensorInfo = sensorInfo;
	}

	/**
	 * Writes the 28 values in the constructor's order, and passes flags on to the nested
	 * SensorInfo so it sees the same write context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cropStart);
		dest.writeString(chillStart);
		dest.writeValue(iCropSettingId);
		dest.writeInt(headerColor);
		dest.writeValue(currentGdd);
		dest.writeInt(currentGddColor);
		dest.writeValue(cropTarget);
		dest.writeValue(cropProgress);
		dest.writeString(estHarvest);
		dest.writeValue(pastGdd);
		dest.writeValue(futureGdd);
		dest.writeValue(currentChill);
		dest.writeValue(chillProgress);
		dest.writeValue(chillTarget);
		dest.writeValue(todaysGdd);
		dest.writeValue(todaysChill);
		dest.writeInt(showGdd);
		// chillMethod sits between showGdd and showChilling here as well, which keeps it aligned
		// with the read side.
		dest.writeInt(chillMethod);
		dest.writeInt(showChilling);
		dest.writeInt(showPAR);
		dest.writeValue(currentPAR);
		dest.writeValue(currentDLI);
		dest.writeValue(avgDLI);
		dest.writeInt(reportStatus);
		dest.writeString(reportLastUpdated);
		// writeStringList records a null list as null, so it comes back as null rather than as an
		// empty list.
		dest.writeStringList(gatewayName);
		dest.writeStringList(forecastApi);
		// Written last. writeParcelable also records the class name, and a null sensorInfo is
		// written as null and read back as null.
		dest.writeParcelable(sensorInfo, flags);
	}
}
