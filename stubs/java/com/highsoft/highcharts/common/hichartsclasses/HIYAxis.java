/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIYAxis,
 * the options of a y axis. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Unlike the wrapper, which extends HIFoundation, setters here only store the value: they notify
 * no observer, build no parameter map and do not compare min with max, so any pair is kept as
 * given.
 */
public class HIYAxis {
    private Number min;
    private Number max;
    private Number minRange;
    private Number tickInterval;
    private Number tickLength;
    private Object lineColor;
    private Number lineWidth;
    private Object gridLineColor;
    private Number gridLineWidth;
    private HILabels labels;
    private HITitle title;
    private ArrayList<HIPlotLines> plotLines;
    private ArrayList<HIPlotBands> plotBands;
    private Boolean alignTicks;
    private Boolean startOnTick;
    private Boolean endOnTick;
    private Boolean opposite;

    public Number getMin() {
        return min;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public Number getMax() {
        return max;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public Number getMinRange() {
        return minRange;
    }

    public void setMinRange(Number minRange) {
        this.minRange = minRange;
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

    public Number getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setTitle(HITitle title) {
        this.title = title;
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

    public Boolean getAlignTicks() {
        return alignTicks;
    }

    public void setAlignTicks(Boolean alignTicks) {
        this.alignTicks = alignTicks;
    }

    public Boolean getStartOnTick() {
        return startOnTick;
    }

    public void setStartOnTick(Boolean startOnTick) {
        this.startOnTick = startOnTick;
    }

    public Boolean getEndOnTick() {
        return endOnTick;
    }

    public void setEndOnTick(Boolean endOnTick) {
        this.endOnTick = endOnTick;
    }

    public Boolean getOpposite() {
        return opposite;
    }

    public void setOpposite(Boolean opposite) {
        this.opposite = opposite;
    }
}
