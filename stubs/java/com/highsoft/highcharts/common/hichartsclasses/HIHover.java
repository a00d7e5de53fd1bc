/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIHover,
 * the options of the hover state of a series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, setters here notify no observer.
 */
public class HIHover {
    private Boolean enabled;
    private Number lineWidth;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }
}
