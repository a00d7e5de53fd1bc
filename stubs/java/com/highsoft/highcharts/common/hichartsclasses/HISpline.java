/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HISpline,
 * the options of a spline series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Inherits only this stub's HISeries.
 */
public class HISpline extends HISeries {
}
