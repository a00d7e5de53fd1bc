/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIColumn,
 * the options of a column series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIColumn extends HISeries {
    private Number pointWidth;
    private Number borderWidth;

    public Number getPointWidth() {
        return pointWidth;
    }

    public void setPointWidth(Number pointWidth) {
        this.pointWidth = pointWidth;
    }

    /**
     * No getBorderWidth here, unlike the wrapper's HIColumn.
     */
    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }
}
