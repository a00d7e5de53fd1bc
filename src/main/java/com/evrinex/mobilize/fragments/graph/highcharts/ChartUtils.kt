/*
 * Helpers for Highcharts rendering. One chooses how many decimals chart values are rounded to,
 * based on the chart type, the data unit and stored user preferences. The others turn Android
 * colour integers into HIColor hex values.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import androidx.core.content.ContextCompat
import com.evrinex.mobilize.util.AppPreferences
import com.highsoft.highcharts.common.HIColor

/**
 * Calculate the precision required to round off the data for the HiCharts library
 *
 * @param type Type of chart
 * @param unit Unit of the data used in the chart
 * @param context Android context instance
 *
 * @return Number of decimals/precision needed to correctly show data
 */
fun calculatePrecision(type: ChartType?, unit: String?, context: Context): Int {
    val decimalPreference = AppPreferences.getInstance(context).getPreference("dec", 1)
    // Default for types without their own rule: a dec preference of 1 means whole numbers, and any
    // other value means one decimal.
    var precision = if (decimalPreference == 1) 0
    else 1

    when (type) {
        ChartType.IRRIGATION_DAILY -> {
            val soilMoisturePreference = AppPreferences.getInstance(context).getPreference("soilMoisture", 1)
            precision = when {
                unit.equals("pct", true) -> if (decimalPreference == 1) 0 else 1
                // For kpa, cb or bar, the soilMoisture preference decides: with soilMoisture 2,
                // dec 1 gives 2 decimals and dec 2 gives 3. Percentages and other units follow the
                // default rule.
                unit.equals("kpa", true) || unit.equals("cb", true) || unit.equals("bar", true) -> when (soilMoisturePreference) {
                    3 -> if (decimalPreference == 1) 0 else 1
                    2 -> if (decimalPreference == 1) 2 else 3
                    else -> if (decimalPreference == 1) 0 else 1
                }
                else -> if (decimalPreference == 1) 0 else 1
            }
        }
        ChartType.CROP -> precision = 1
        ChartType.FLOW -> precision = 0
        // Derived directly from the preference: dec 1 gives 0 decimals, dec 2 gives 1 and dec 3
        // gives 2.
        ChartType.FROST -> precision = decimalPreference - 1
        ChartType.IPM -> precision = 0
        ChartType.IRRIGATION_RAIN -> {
            val rainPreference = AppPreferences.getInstance(context).getPreference("rain", 1)
            // Only the rain preference counts here: 1 gives 2 decimals, and any other value gives
            // 1.
            precision = if (rainPreference == 1) 2 else 1
        }
        ChartType.WEATHER_TEMP -> precision = decimalPreference - 1
        ChartType.WEATHER_RAIN -> {
            // Inches get 2 decimals; any other unit gets 1, including a null unit, for which
            // Kotlin's String?.equals returns false.
            precision = if (unit.equals("in", true))
                2
            else
                1
        }
        // A null type keeps the default computed above.
        null -> {}
    }

    return precision
}

fun initHiColor(context: Context, colorResId: Int): HIColor =
        HIColor.initWithHexValue(Integer.toHexString(ContextCompat.getColor(context, colorResId)).substring(2))


fun initHiColor(colorResId: Int): HIColor =
        HIColor.initWithHexValue(Integer.toHexString(colorResId).substring(2))
