/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIChart,
 * the options of chart area settings. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIChart {
    private HIScrollablePlotArea scrollablePlotArea;
    private Number marginLeft;
    private Number marginRight;
    private Number marginTop;
    private HIColor backgroundColor;
    private HIColor plotBackgroundColor;
    private HIEvents events;

    public HIScrollablePlotArea getScrollablePlotArea() {
        return scrollablePlotArea;
    }

    public void setScrollablePlotArea(HIScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
    }

    public Number getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(Number marginLeft) {
        this.marginLeft = marginLeft;
    }

    public Number getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(Number marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * No getMarginTop here, unlike the Highcharts wrapper's HIChart, which has one.
     */
    public void setMarginTop(Number marginTop) {
        this.marginTop = marginTop;
    }

    public HIColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public HIColor getPlotBackgroundColor() {
        return plotBackgroundColor;
    }

    public void setPlotBackgroundColor(HIColor plotBackgroundColor) {
        this.plotBackgroundColor = plotBackgroundColor;
    }

    public HIEvents getEvents() {
        return events;
    }

    public void setEvents(HIEvents events) {
        this.events = events;
    }
}
