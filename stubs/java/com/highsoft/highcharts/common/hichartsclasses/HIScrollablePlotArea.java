/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIScrollablePlotArea,
 * the options of the scrollable plot area of a chart. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HIScrollablePlotArea {
    private Number minWidth;
    private Number scrollPositionX;

    public Number getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(Number minWidth) {
        this.minWidth = minWidth;
    }

    public Number getScrollPositionX() {
        return scrollPositionX;
    }

    public void setScrollPositionX(Number scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
    }
}
