/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HISubtitle,
 * the options of the chart subtitle. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HISubtitle {
    private String text;
    private HICSSObject style;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }
}
