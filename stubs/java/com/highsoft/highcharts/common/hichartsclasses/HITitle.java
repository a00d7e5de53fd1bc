/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HITitle,
 * the options of a chart or axis title. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, margin has no getter, and setters notify no observer or build any parameter
 * map.
 */
public class HITitle {
    private String text;
    private String align;
    private HICSSObject style;
    private Number offset;
    private Number rotation;
    private Number x;
    private Number y;
    private Number margin;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }

    public Number getOffset() {
        return offset;
    }

    public void setOffset(Number offset) {
        this.offset = offset;
    }

    public Number getRotation() {
        return rotation;
    }

    public void setRotation(Number rotation) {
        this.rotation = rotation;
    }

    public Number getX() {
        return x;
    }

    public void setX(Number x) {
        this.x = x;
    }

    public Number getY() {
        return y;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public void setMargin(Number margin) {
        this.margin = margin;
    }
}
