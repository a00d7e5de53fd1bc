/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HILegend,
 * the options of the legend. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, which extends HIFoundation and notifies observers from each setter, these
 * setters only store the value, and nothing builds a parameter map from the fields.
 */
public class HILegend {
    private Boolean enabled;
    private HICSSObject itemStyle;
    private String labelFormat;
    private String align;
    private Number symbolPadding;
    private Number symbolWidth;
    private Number symbolHeight;
    private Boolean squareSymbol;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public HICSSObject getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(HICSSObject itemStyle) {
        this.itemStyle = itemStyle;
    }

    public String getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(String labelFormat) {
        this.labelFormat = labelFormat;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public Number getSymbolPadding() {
        return symbolPadding;
    }

    public void setSymbolPadding(Number symbolPadding) {
        this.symbolPadding = symbolPadding;
    }

    public Number getSymbolWidth() {
        return symbolWidth;
    }

    public void setSymbolWidth(Number symbolWidth) {
        this.symbolWidth = symbolWidth;
    }

    public Number getSymbolHeight() {
        return symbolHeight;
    }

    public void setSymbolHeight(Number symbolHeight) {
        this.symbolHeight = symbolHeight;
    }

    public Boolean getSquareSymbol() {
        return squareSymbol;
    }

    public void setSquareSymbol(Boolean squareSymbol) {
        this.squareSymbol = squareSymbol;
    }
}
