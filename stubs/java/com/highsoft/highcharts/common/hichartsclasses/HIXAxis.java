/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIXAxis,
 * the options of an x axis. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here only store the value: they notify
 * no observer, build no parameter map and check nothing, so a categories list or a type string is
 * kept exactly as given.
 */
public class HIXAxis {
    private String type;
    private ArrayList<String> categories;
    private Number tickInterval;
    private Number tickLength;
    private Object lineColor;
    private Number lineWidth;
    private Object gridLineColor;
    private HILabels labels;
    private HIDateTimeLabelFormats dateTimeLabelFormats;
    private ArrayList<HIPlotLines> plotLines;
    private ArrayList<HIPlotBands> plotBands;
    private Boolean showFirstLabel;
    private Boolean showLastLabel;
    private Boolean visible;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public Number getTickInterval() {
        return tickInterval;
    }

    public void setTickInterval(Number tickInterval) {
        this.tickInterval = tickInterval;
    }

    public Number getTickLength() {
        return tickLength;
    }

    public void setTickLength(Number tickLength) {
        this.tickLength = tickLength;
    }

    public Object getLineColor() {
        return lineColor;
    }

    public void setLineColor(Object lineColor) {
        this.lineColor = lineColor;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Object getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(Object gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public HIDateTimeLabelFormats getDateTimeLabelFormats() {
        return dateTimeLabelFormats;
    }

    public void setDateTimeLabelFormats(HIDateTimeLabelFormats dateTimeLabelFormats) {
        this.dateTimeLabelFormats = dateTimeLabelFormats;
    }

    public ArrayList<HIPlotLines> getPlotLines() {
        return plotLines;
    }

    public void setPlotLines(ArrayList<HIPlotLines> plotLines) {
        this.plotLines = plotLines;
    }

    public ArrayList<HIPlotBands> getPlotBands() {
        return plotBands;
    }

    public void setPlotBands(ArrayList<HIPlotBands> plotBands) {
        this.plotBands = plotBands;
    }

    public Boolean getShowFirstLabel() {
        return showFirstLabel;
    }

    public void setShowFirstLabel(Boolean showFirstLabel) {
        this.showFirstLabel = showFirstLabel;
    }

    public Boolean getShowLastLabel() {
        return showLastLabel;
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        this.showLastLabel = showLastLabel;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
