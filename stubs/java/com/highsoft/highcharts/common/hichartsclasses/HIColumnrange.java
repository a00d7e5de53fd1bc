/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIColumnrange,
 * the options of a column range series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, setters here notify no observer.
 */
public class HIColumnrange extends HISeries {
    private Number minPointLength;

    public Number getMinPointLength() {
        return minPointLength;
    }

    public void setMinPointLength(Number minPointLength) {
        this.minPointLength = minPointLength;
    }
}
