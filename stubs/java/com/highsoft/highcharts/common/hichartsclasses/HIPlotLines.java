/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIPlotLines,
 * the options of a line drawn across the plot at a value. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here only store the value and notify no
 * observer.
 */
public class HIPlotLines {
    private Number value;
    private Object color;
    private String dashStyle;
    private Number width;
    private Number zIndex;

    public Number getValue() {
        return value;
    }

    public void setValue(Number value) {
        this.value = value;
    }

    public Object getColor() {
        return color;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    public String getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
    }

    public Number getWidth() {
        return width;
    }

    public void setWidth(Number width) {
        this.width = width;
    }

    public Number getZIndex() {
        return zIndex;
    }

    public void setZIndex(Number zIndex) {
        this.zIndex = zIndex;
    }
}
