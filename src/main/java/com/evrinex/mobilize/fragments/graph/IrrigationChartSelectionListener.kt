package com.evrinex.mobilize.fragments.graph

import com.evrinex.mobilize.widget.Switch

/**
 * Selection listener for the Irrigation chart
 *
 * @param fragment Instance of [IrrigationChartFragment] whose charts are updated on a period change
 */
class IrrigationChartSelectionListener(private val fragment: IrrigationChartFragment) : Switch.SelectionListener {
    override fun onPeriodChanged(period: Int) {
        fragment.apply {
            // Period 1 selects the sum view; every other period clears it. Chart details are
            // fetched first, then the current charts are cleared.
            isSumClicked = period == 1
            getChartDetails(false)
            clearCharts()
        }
    }
}
