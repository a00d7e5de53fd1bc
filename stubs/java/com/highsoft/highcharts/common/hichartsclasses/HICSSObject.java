/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HICSSObject,
 * the options of a CSS style of a text. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HICSSObject {
    private HIColor color;
    private String align;
    private String fontSize;

    public HIColor getColor() {
        return color;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
