/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIStyle,
 * the options of a CSS style of data labels. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Setters only, with no getters and no observer notification, unlike the wrapper.
 */
public class HIStyle {
    private String color;
    private String fontSize;
    private String fontWeight;

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }
}
