/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIPlotBands,
 * the options of a coloured band across the plot between two values. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here only store the value, notify no
 * observer and build no parameter map.
 */
public class HIPlotBands {
    private Number from;
    private Number to;
    private HIColor color;
    private String id;
    private Number zIndex;
    private HILabel label;

    public Number getFrom() {
        return from;
    }

    public void setFrom(Number from) {
        this.from = from;
    }

    public Number getTo() {
        return to;
    }

    public void setTo(Number to) {
        this.to = to;
    }

    public HIColor getColor() {
        return color;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Number getZIndex() {
        return zIndex;
    }

    public void setZIndex(Number zIndex) {
        this.zIndex = zIndex;
    }

    public HILabel getLabel() {
        return label;
    }

    public void setLabel(HILabel label) {
        this.label = label;
    }
}
