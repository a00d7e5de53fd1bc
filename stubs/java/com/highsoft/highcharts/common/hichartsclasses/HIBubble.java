/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIBubble,
 * the options of a bubble series. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIBubble extends HISeries {
}
