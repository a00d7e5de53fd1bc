/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIStates,
 * the options of the hover and inactive states of a series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HIStates {
    private HIHover hover;
    private HIInactive inactive;

    public HIHover getHover() {
        return hover;
    }

    public void setHover(HIHover hover) {
        this.hover = hover;
    }

    public HIInactive getInactive() {
        return inactive;
    }

    public void setInactive(HIInactive inactive) {
        this.inactive = inactive;
    }
}
