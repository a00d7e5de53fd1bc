package com.evrinex.mobilize.fragments.graph.highcharts

/**
 * The types of charts the app can show
 */
enum class ChartType {
    /** Irrigation chart for daily data */
    IRRIGATION_DAILY,

    /** Irrigation chart for rainfall data */
    IRRIGATION_RAIN,

    /** Chart for flow data */
    FLOW,

    /** Weather chart for rainfall data */
    WEATHER_RAIN,

    /** Weather chart for temperature data */
    WEATHER_TEMP,

    /** IPM chart */
    IPM,

    /** Crop chart */
    CROP,

    /** Frost chart */
    FROST
}
