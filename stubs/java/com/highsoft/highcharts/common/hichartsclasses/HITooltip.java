/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HITooltip,
 * the options of a tooltip. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, setters notify no observer, and useHTML is a primitive boolean that reads
 * false when unset rather than null.
 */
public class HITooltip {
    private Boolean enabled;
    private Boolean shared;
    private Boolean followPointer;
    private String xDateFormat;
    private Number valueDecimals;
    private String pointFormat;
    private boolean useHTML;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public Boolean getFollowPointer() {
        return followPointer;
    }

    public void setFollowPointer(Boolean followPointer) {
        this.followPointer = followPointer;
    }

    public String getXDateFormat() {
        return xDateFormat;
    }

    public void setXDateFormat(String xDateFormat) {
        this.xDateFormat = xDateFormat;
    }

    public Number getValueDecimals() {
        return valueDecimals;
    }

    public void setValueDecimals(Number valueDecimals) {
        this.valueDecimals = valueDecimals;
    }

    public String getPointFormat() {
        return pointFormat;
    }

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    public boolean isUseHTML() {
        return useHTML;
    }

    public void setUseHTML(boolean useHTML) {
        this.useHTML = useHTML;
    }
}
