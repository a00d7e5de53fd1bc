/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HILabels,
 * the options of the labels of an axis. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HILabels {
    private Boolean enabled;
    private String format;
    private HICSSObject style;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }
}
