/*
 * Mutable holder for frost chart values: a frost threshold, an early warning threshold with a flag
 * for showing it, a timestamp, a temperature unit type id, a data range and a list of Datum
 * points. Nothing ties dataMin and dataMax to the contents of data, so whoever fills the list must
 * also set them.
 */
package com.evrinex.mobilize.pojo.frost.frostchart;

import java.util.ArrayList;
import java.util.List;

public class FrostData {
    private int iFrostSettingId;
    /**
     * Both thresholds are doubles despite the i prefix, so fractional values are kept.
     */
    private double iFrostThreshold;
    private int iShowEarlyWarningThreshold;
    private double iEarlyWarningThreshold;
    private long currentTs;
    private int iUnitsTempTypeId;
    private double dataMin;
    private double dataMax;
    private List<Datum> data;

    /**
     * Starting with an empty list keeps getData non-null until setData is given null.
     */
    public FrostData() {
        data = new ArrayList<>();
    }

    public int getIFrostSettingId() {
        return iFrostSettingId;
    }

    public void setIFrostSettingId(int iFrostSettingId) {
        this.iFrostSettingId = iFrostSettingId;
    }

    public double getIFrostThreshold() {
        return iFrostThreshold;
    }

    public void setIFrostThreshold(double iFrostThreshold) {
        this.iFrostThreshold = iFrostThreshold;
    }

    /**
     * These accessor names drop the i of the field, unlike the other getters and setters.
     */
    public int getShowEarlyWarningThreshold() {
        return iShowEarlyWarningThreshold;
    }

    public void setShowEarlyWarningThreshold(int iShowEarlyWarningThreshold) {
        this.iShowEarlyWarningThreshold = iShowEarlyWarningThreshold;
    }

    public double getIEarlyWarningThreshold() {
        return iEarlyWarningThreshold;
    }

    public void setIEarlyWarningThreshold(double iEarlyWarningThreshold) {
        this.iEarlyWarningThreshold = iEarlyWarningThreshold;
    }

    public long getCurrentTs() {
        return currentTs;
    }

    public void setCurrentTs(long currentTs) {
        this.currentTs = currentTs;
    }

    public int getIUnitsTempTypeId() {
        return iUnitsTempTypeId;
    }

    public void setIUnitsTempTypeId(int iUnitsTempTypeId) {
        this.iUnitsTempTypeId = iUnitsTempTypeId;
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
}
