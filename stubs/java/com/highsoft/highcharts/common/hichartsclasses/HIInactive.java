/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIInactive,
 * the options of the inactive state of a series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Setters notify no observer, unlike the wrapper's.
 */
public class HIInactive {
    private Number opacity;

    public Number getOpacity() {
        return opacity;
    }

    public void setOpacity(Number opacity) {
        this.opacity = opacity;
    }
}
