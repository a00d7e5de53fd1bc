/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIMarker,
 * the options of the point markers of a series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here only store the value and notify no
 * observer.
 */
public class HIMarker {
    private Boolean enabled;
    private Number radius;
    private Object lineColor;
    private Number lineWidth;
    private Number fillOpacity;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Number getRadius() {
        return radius;
    }

    public void setRadius(Number radius) {
        this.radius = radius;
    }

    public Object getLineColor() {
        return lineColor;
    }

    public void setLineColor(Object lineColor) {
        this.lineColor = lineColor;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setFillOpacity(Number fillOpacity) {
        this.fillOpacity = fillOpacity;
    }
}
