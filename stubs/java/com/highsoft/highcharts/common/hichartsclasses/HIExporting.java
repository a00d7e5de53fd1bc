/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIExporting,
 * the options of the export menu. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Setters notify no observer, unlike the wrapper's.
 */
public class HIExporting {
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
