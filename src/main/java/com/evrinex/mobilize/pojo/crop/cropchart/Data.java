/*
 * Holds chart data for one crop setting: a current timestamp, a start date, a target, minimum and
 * maximum values, the list of Datum points and a chart type. It is a bare bean with getters and
 * setters and no logic.
 */
package com.evrinex.mobilize.pojo.crop.cropchart;

import java.util.ArrayList;
import java.util.List;

public class Data {

    private long iCropSettingId;
    private long currentTs;
    private String startDate;
    private long target;
    /**
     * dataMin and dataMax are stored exactly as given; nothing here checks that the minimum is at
     * most the maximum.
     */
    private double dataMin;
    private double dataMax;
    /**
     * Starts as an empty list, so getData on a fresh object never returns null, but setData
     * accepts null and will replace it.
     */
    private List<Datum> data = new ArrayList<>();
    private int chartType;

    public long getICropSettingId() {
        return iCropSettingId;
    }

    public void setICropSettingId(long iCropSettingId) {
        this.iCropSettingId = iCropSettingId;
    }

    public long getCurrentTs() {
        return currentTs;
    }

    public void setCurrentTs(long currentTs) {
        this.currentTs = currentTs;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getTarget() {
        return target;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    public double getDataMin() {
        return dataMin;
    }

    public void setDataMin(double dataMin) {
        this.dataMin = dataMin;
    }

    public double getDataMax() {
        return dataMax;
    }

    public void setDataMax(double dataMax) {
        this.dataMax = dataMax;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }
}
