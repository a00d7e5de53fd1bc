/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIFunction,
 * an event handler in the chart options, either JavaScript source for the chart page or Java code
 * that HIChartView runs when the event happens.
 */
package com.highsoft.highcharts.core;

/**
 * Holds either JavaScript source or a Runnable, never both; only the Runnable is ever run.
 */
public class HIFunction {
    private final String function;
    private final Runnable handler;

    public HIFunction(String function) {
        this.function = function;
        this.handler = null;
    }

    public HIFunction(Runnable handler) {
        this.function = null;
        this.handler = handler;
    }

    /** Runs the Java handler; JavaScript source only runs in a chart page, which this view has not. */
    void call() {
        if (handler != null) {
            handler.run();
        }
    }

    @Override
    public String toString() {
        return function != null ? function : "HIFunction(" + handler + ")";
    }
}
