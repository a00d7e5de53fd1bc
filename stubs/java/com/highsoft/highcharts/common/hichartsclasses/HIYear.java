/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIYear,
 * the options of the date format of year ticks. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Only keeps the main string given.
 */
public class HIYear {
    private String main;

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }
}
