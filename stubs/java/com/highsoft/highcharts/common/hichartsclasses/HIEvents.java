/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIEvents,
 * the options of chart or series event handlers. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

/**
 * Unlike the wrapper, no HIFoundation base, so setting a handler notifies no observer.
 */
public class HIEvents {
    private HIFunction load;
    private HIFunction legendItemClick;

    public HIFunction getLoad() {
        return load;
    }

    public void setLoad(HIFunction load) {
        this.load = load;
    }

    public HIFunction getLegendItemClick() {
        return legendItemClick;
    }

    public void setLegendItemClick(HIFunction legendItemClick) {
        this.legendItemClick = legendItemClick;
    }
}
