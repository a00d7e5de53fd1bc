/*
 * Stand-in for the Highcharts Android wrapper (com.highsoft.highcharts, not served here): HILang,
 * the options of the chart's texts and number format. A plain holder of what the app sets; HIChartView keeps the options.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * Unlike the wrapper, no HIFoundation base, so setters notify no observer.
 */
public class HILang {
    private String thousandsSep;
    private String noData;
    private String loading;

    public String getThousandsSep() {
        return thousandsSep;
    }

    public void setThousandsSep(String thousandsSep) {
        this.thousandsSep = thousandsSep;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }
}
