/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIDateTimeLabelFormats,
 * the options of the date formats of a datetime axis. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, which extends HIFoundation, these setters notify no observer and nothing
 * serializes the fields.
 */
public class HIDateTimeLabelFormats {
    private HIDay day;
    private HIWeek week;
    private HIMonth month;
    private HIYear year;

    public HIDay getDay() {
        return day;
    }

    public void setDay(HIDay day) {
        this.day = day;
    }

    public HIWeek getWeek() {
        return week;
    }

    public void setWeek(HIWeek week) {
        this.week = week;
    }

    public HIMonth getMonth() {
        return month;
    }

    public void setMonth(HIMonth month) {
        this.month = month;
    }

    public HIYear getYear() {
        return year;
    }

    public void setYear(HIYear year) {
        this.year = year;
    }
}
