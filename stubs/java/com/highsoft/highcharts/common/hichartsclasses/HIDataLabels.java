/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIDataLabels,
 * the options of the data labels of a series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HIDataLabels {
    private Boolean enabled;
    private String format;
    private HIStyle style;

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

    public HIStyle getStyle() {
        return style;
    }

    public void setStyle(HIStyle style) {
        this.style = style;
    }
}
