/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HIChartView,
 * the chart view. It keeps the options, language texts and plugin names it is given and draws
 * nothing; when it gets new options it runs their chart load handler, as a rendered chart would.
 */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

import java.util.List;

/**
 * Keeps options, language texts and plugin names but renders nothing, unlike the real Highcharts
 * view, which draws in a web view; each new options object runs its Java load handler at once.
 */
public class HIChartView extends FrameLayout {
    private HIOptions options;
    private HILang lang;
    private List<String> plugins;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HIOptions getOptions() {
        return options;
    }

    /** Takes new options and shows them. */
    public void setOptions(HIOptions options) {
        this.options = options;
        load();
    }

    /** Shows the given options; the same options again are only redrawn. */
    public void update(HIOptions options) {
        if (options != this.options) {
            setOptions(options);
        } else {
            invalidate();
        }
    }

    public HILang getLang() {
        return lang;
    }

    public void setLang(HILang lang) {
        this.lang = lang;
    }

    public List<String> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<String> plugins) {
        this.plugins = plugins;
    }

    private void load() {
        invalidate();
        HIChart chart = options != null ? options.getChart() : null;
        HIEvents events = chart != null ? chart.getEvents() : null;
        if (events != null && events.getLoad() != null) {
            events.getLoad().call();
        }
    }
}
