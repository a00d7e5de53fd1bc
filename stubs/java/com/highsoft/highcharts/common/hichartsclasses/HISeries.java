/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HISeries,
 * the options of a data series; the typed series extend it. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here notify no observer and no parameter
 * map is built; showInLegend is a primitive boolean, so when never set it reads false rather than
 * null as the wrapper's Boolean field does.
 */
public class HISeries {
    private String name;
    private ArrayList<?> data;
    private HIColor color;
    private Number lineWidth;
    private Number zIndex;
    private Object xAxis;
    private Object yAxis;
    private HIMarker marker;
    private HIStates states;
    private HIEvents events;
    private HITooltip tooltip;
    private ArrayList<HIDataLabels> dataLabels;
    private Boolean enableMouseTracking;
    private boolean showInLegend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<?> getData() {
        return data;
    }

    public void setData(ArrayList<?> data) {
        this.data = data;
    }

    public HIColor getColor() {
        return color;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Number getZIndex() {
        return zIndex;
    }

    public void setZIndex(Number zIndex) {
        this.zIndex = zIndex;
    }

    public Object getXAxis() {
        return xAxis;
    }

    public void setXAxis(Object xAxis) {
        this.xAxis = xAxis;
    }

    public Object getYAxis() {
        return yAxis;
    }

    public void setYAxis(Object yAxis) {
        this.yAxis = yAxis;
    }

    public HIMarker getMarker() {
        return marker;
    }

    public void setMarker(HIMarker marker) {
        this.marker = marker;
    }

    public HIStates getStates() {
        return states;
    }

    public void setStates(HIStates states) {
        this.states = states;
    }

    public HIEvents getEvents() {
        return events;
    }

    public void setEvents(HIEvents events) {
        this.events = events;
    }

    public HITooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public ArrayList<HIDataLabels> getDataLabels() {
        return dataLabels;
    }

    public void setDataLabels(ArrayList<HIDataLabels> dataLabels) {
        this.dataLabels = dataLabels;
    }

    public Boolean getEnableMouseTracking() {
        return enableMouseTracking;
    }

    public void setEnableMouseTracking(Boolean enableMouseTracking) {
        this.enableMouseTracking = enableMouseTracking;
    }

    public boolean isShowInLegend() {
        return showInLegend;
    }

    public void setShowInLegend(boolean showInLegend) {
        this.showInLegend = showInLegend;
    }
}
