/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIPlotOptions,
 * the options of the defaults per series type. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no getters for column or bubble, and setters notify no observer.
 */
public class HIPlotOptions {
    private HISpline spline;
    private HIColumn column;
    private HIBubble bubble;
    private HIColumnrange columnrange;

    public HISpline getSpline() {
        return spline;
    }

    public void setSpline(HISpline spline) {
        this.spline = spline;
    }

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public void setBubble(HIBubble bubble) {
        this.bubble = bubble;
    }

    public HIColumnrange getColumnrange() {
        return columnrange;
    }

    public void setColumnrange(HIColumnrange columnrange) {
        this.columnrange = columnrange;
    }
}
