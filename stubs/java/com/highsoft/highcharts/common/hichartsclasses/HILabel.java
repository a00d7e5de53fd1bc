/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HILabel,
 * the options of the label of a plot band. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Setters notify no observer, unlike the wrapper's.
 */
public class HILabel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
