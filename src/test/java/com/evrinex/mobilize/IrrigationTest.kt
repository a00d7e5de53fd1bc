/*
 * Runs the irrigation report screens against the stub back end. It covers the setup wizard with
 * its range check on each threshold page, the shop when a sensor is missing, details and charts,
 * adding, changing and deleting soil moisture charts, and editing and deleting the report. Private
 * helpers turn a page's switch on, try refused values before an accepted one, and pick a gateway
 * and sensor before Next. Saved values are read back with stored, or with soilCharts as copies
 * taken under the store lock. Some tests change view 11's seeded data under that lock before
 * opening the hub.
 */
package com.evrinex.mobilize

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.detailscreens.IrrigationDetailsFragment
import com.evrinex.mobilize.detailscreens.IrrigationReportFragment
import com.evrinex.mobilize.detailscreens.SoilChartSettingsFragment
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.graph.IrrigationChartFragment
import com.evrinex.mobilize.fragments.irrigationsetup.*
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.highsoft.highcharts.core.HIChartView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.*

/** The irrigation report: the wizard from a hub's "create" card, details and charts, soil moisture charts, edit and delete. */
class IrrigationTest : IrrigationAppTest() {

    // Sets the switch's checked state directly rather than clicking it, so a switch that is
    // already on stays on.
    private fun on(page: View, switch: Int) { page.findViewById<CompoundButton>(switch).isChecked = true }

    /** Switches the page's threshold on; each of [bad] is refused with [message]; [good] goes on. */
    private fun threshold(page: View, switch: Int, bar: Int, message: Int, good: String, vararg bad: String) {
        on(page, switch)
        // The bad values are tried before the good one; each bad Next must raise message, and the
        // good one moves on. For saturation, 120 is refused and 45 accepted.
        for (value in listOf(*bad, good)) {
            page.type(bar, value)
            page.tap(R.id.nextButton)
            // The alert text is compared only for the bad values.
            if (value != good) assertEquals(page.context.getString(message), alert())
        }
    }

    private fun sensor(page: View, switch: Int, devices: Int, sensors: Int, gateway: String, dataType: String) {
        // Turns the switch on, taps the gateway row, then the sensor row found by its
        // tv_sensor_name text, and then Next.
        on(page, switch)
        pick(page, devices, gateway)
        pick(page, sensors, dataType, R.id.tv_sensor_name)
        page.tap(R.id.nextButton)
    }

    @Test
    fun createReportThroughEachPagesChecks() {
        val main = hub("Greenhouse")
        // The create card starts the wizard, and forResult returns the finished activity.
        shownView<IrrigationReportFragment>(main).tap(R.id.irrigationReport)
        val wizard = forResult(main) { w ->
            w as IrrigationViewPagerActivity
            // With the soil switch on, Next stays off until a device, node and sensor are chosen.
            on(page<SoilMoistureSensorFragment>(w), R.id.optional_switch)
            val soil = page<SoilMoistureSensorFragment>(w)
            assertFalse(soil.findViewById<View>(R.id.nextButton).isEnabled) // no sensor chosen yet
            pick(soil, R.id.recycler_devices, "Greenhouse Gateway")
            pick(soil, R.id.recycler_nodes, "Bench Node")
            pick(soil, R.id.recycler_sensors, "Soil Moisture EC", R.id.tv_sensor_name)
            page<SoilMoistureSensorFragment>(w).tap(R.id.nextButton)
            // saturation 0..100 % (one ring), wilting below it, early warning between them, salinity 0..25 dS/m
            threshold(page<SaturationThresholdFragment>(w), R.id.tb_saturation_threshold, R.id.sbl_saturation_threshold, R.string.wl_ww_data_entry_outside_range, "45", "120")
            // Wilting 60 is above the saturation of 45 and is refused; 15 is accepted.
            threshold(page<WiltingThresholdFragment>(w), R.id.tb_wilting_threshold, R.id.sbl_wilting_threshold, R.string.dm_report_setup_out_of_range_wilt, "15", "60")
            // The early warning must lie between wilting 15 and saturation 45: 50 and 10 are
            // refused, and 25 is accepted.
            threshold(page<EarlyWarningThresholdFragment>(w), R.id.early_warning_threshold, R.id.sbl_early_warning_threshold, R.string.dm_report_setup_out_of_range_near_wilt_cb, "25", "50", "10")
            threshold(page<LowSalinityThresholdFragment>(w), R.id.low_salinity, R.id.sbl_low_salinity_threshold, R.string.wl_ww_data_entry_outside_range, "0.5", "30")
            // The high salinity page refuses 30 with its own message and takes 6.
            threshold(page<HighSalinityThresholdFragment>(w), R.id.high_salinity, R.id.sbl_high_salinity_threshold, R.string.dm_report_setup_out_of_range_ec, "6", "30")
            // Each remaining sensor page is switched on and given a gateway and a sensor type.
            sensor(page<PressureSensorFragment>(w), R.id.tb_pressure_sensor, R.id.pressure_device_list, R.id.pressure_sensor_list, "North Orchard Gateway", "Pressure")
            sensor(page<FlowMeterSensorFragment>(w), R.id.tb_flow_meter, R.id.flow_device_list, R.id.flow_sensor_list, "North Orchard Gateway", "Flow")
            sensor(page<RainSensorFragment>(w), R.id.tb_rain_sensor, R.id.rain_device_list, R.id.rain_sensor_list, "Greenhouse Gateway", "Rain")
            sensor(page<ETReadingFragment>(w), R.id.tb_et_reading, R.id.recycler_device_view_et, R.id.recycler_sensor_view_et, "Greenhouse Gateway", "ET")
            page<CompleteIrrigationSetupFragment>(w).tap(R.id.save_button)
        }
        assertEquals(101, shadowOf(wizard).resultCode)
        shownView<IrrigationDetailsFragment>(main)
        val saved = stored(12)!!
        // The chosen soil sensor is the first entry of soilMoistureSensors.
        assertEquals(2002, saved.arrOf("soilMoistureSensors").objects()[0].intOf("iLogicalSensorId"))
        // The thresholds come back as doubles, in the order typed: 45, 15, 25, 0.5 and 6.
        assertEquals(listOf(45.0, 15.0, 25.0, 0.5, 6.0), listOf("iSaturationThreshold", "iWiltingThreshold", "iEarlyWarningThreshold", "iLowEcThreshold", "iHighEcThreshold").map { saved.dblOf(it) })
        // The rain and ET picks both store 2001.
        assertEquals(listOf(1005, 1006, 2001, 2001), listOf("iPressureLogicalSensorId", "iFlowLogicalSensorId", "iRainLogicalSensorId", "iEtLogicalSensorId").map { saved.intOf(it) })
    }

    @Test
    fun missingSensorsOfferTheShop() {
        val main = hub("Hillside Vineyard", "neighbour", "orchard2")
        shownView<IrrigationReportFragment>(main).tap(R.id.irrigationReport)
        forResult(main) { w ->
            // no soil moisture sensor: the shop names it; leaving it skips the soil pages
            on(page<SoilMoistureSensorFragment>(w as IrrigationViewPagerActivity), R.id.optional_switch)
            // The shop opens inside the wizard activity, not on the hub.
            val shop = shownView<BaseShopFragment>(w)
            assertEquals(w.getString(R.string.dm_ipm_sensor_title, w.getString(R.string.wl_preferences_soil_moisture)), shop.text(R.id.sensor_type_name))
            shop.tap(R.id.nextButton)
            // After elapse(500) the pager has dropped the soil threshold pages. That leaves soil,
            // pressure, flow, rain, ET and completion: six pages.
            elapse(500)
            assertEquals(6, w.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
            page<SoilMoistureSensorFragment>(w).tap(R.id.nextButton)
            // nothing chosen: saving offers to go back or leave
            page<PressureSensorFragment>(w).tap(R.id.nextButton)
            page<FlowMeterSensorFragment>(w).tap(R.id.nextButton)
            page<RainSensorFragment>(w).tap(R.id.nextButton)
            // a device picked without its sensor, then ET turned off: Next is free again
            val et = page<ETReadingFragment>(w)
            on(et, R.id.tb_et_reading)
            pick(et, R.id.recycler_device_view_et, "Vineyard Gateway")
            et.findViewById<CompoundButton>(R.id.tb_et_reading).isChecked = false
            assertTrue(et.findViewById<View>(R.id.nextButton).isEnabled)
            et.tap(R.id.nextButton)
            page<CompleteIrrigationSetupFragment>(w).tap(R.id.save_button)
            // Saving with no sensor chosen shows the cancel warning instead of storing a report.
            assertEquals(w.getString(R.string.dm_cancel_addition_irrigation_warning), alert())
        }
        // No report was stored for view 21.
        assertNull(stored(21))
    }

    private fun charts(main: MainActivity, count: Int): ViewGroup {
        // Each soil moisture chart is a child of this container; until waits for exactly count of
        // them.
        val chart = shownView<IrrigationChartFragment>(main).findViewById<ViewGroup>(R.id.soil_moisture_chart_container)
        until("$count soil moisture charts") { chart.childCount == count }
        return chart
    }

    @Test
    fun detailsAndCharts() {
        val main = hub("North Orchard")
        val details = shownView<IrrigationDetailsFragment>(main)
        // The status text ends in cb once the current soil moisture has loaded.
        until("the current soil moisture") { details.text(R.id.irrigationStatusText).endsWith("cb") }
        assertNotNull(details.row(R.id.recycler_irrigation_details, R.id.names, "Estimated rainfall"))
        details.tap(R.id.irrigation_heading_graph)
        val view = shownView<IrrigationChartFragment>(main)
        // It is a lambda, so each call reads the chart's series afresh.
        val chart = { view.findViewById<HIChartView>(R.id.irrigation_highchart)?.options?.series }
        until("the irrigation chart") { chart()?.isEmpty() == false }
        assertEquals(listOf("Total soil water", "Rain", "Irrigation on"), chart()!!.map { it.name })
        // The first soil chart's period line lists its depths.
        assertEquals("6 in, 12 in", charts(main, 1).text(R.id.chart_period))
    }

    // The deep copies, taken under the lock, form a snapshot the test can read while the stub
    // server keeps writing the store.
    private fun soilCharts() = synchronized(backend.store) { backend.view(11)!!.arrOf("soilCharts").objects().map { it.deepCopy() } }

    @Test
    fun soilChartAddUpdateDelete() {
        val main = hub("North Orchard")
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigation_heading_graph)
        charts(main, 1)
        shownView<IrrigationChartFragment>(main).tap(R.id.add_chart_btn)
        var settings = shownView<SoilChartSettingsFragment>(main)
        // Next with no depth checked shows a toast instead of saving.
        settings.tap(R.id.nextButton)
        assertEquals(main.getString(R.string.dm_sensor_select_least_one), ShadowToast.getTextOfLatestToast())
        settings.findViewById<View>(264).performClick() // the first depth, 6 in
        on(settings, R.id.wilt_threshhold_on_off_btn)
        // Wilt 10 against saturation 20 is refused with the wilt-below-saturation toast; wilt 60
        // then passes.
        settings.type(R.id.wilt_percent_container, "10")
        on(settings, R.id.threshhold_on_off_btn)
        settings.type(R.id.saturation_percent_container, "20")
        settings.tap(R.id.nextButton)
        assertEquals(main.getString(R.string.dm_wilt_below_saturation), ShadowToast.getTextOfLatestToast())
        settings.type(R.id.wilt_percent_container, "60")
        settings.tap(R.id.nextButton)
        // The new chart is appended as the second one.
        until("the new chart") { soilCharts().size == 2 }
        val added = soilCharts()[1]
        // The depth 6, then saturation 20 and wilt 60.
        assertEquals(listOf(6.0, 20.0, 60.0), added.arrOf("depths").map { it.asDouble } + listOf(added.dblOf("dSaturationThreshold"), added.dblOf("dWiltThreshold")))
        // the first chart: its saturation changed, then deleted
        charts(main, 2).getChildAt(0).tap(R.id.edit_chart)
        settings = shownView<SoilChartSettingsFragment>(main)
        settings.type(R.id.saturation_percent_container, "12")
        settings.tap(R.id.nextButton)
        // Only that chart's saturation changes, to 12.
        until("the changed chart") { soilCharts()[0].dblOf("dSaturationThreshold") == 12.0 }
        charts(main, 2).getChildAt(0).tap(R.id.edit_chart)
        shownView<SoilChartSettingsFragment>(main).tap(R.id.delete_chart_btn)
        // Deleting the first chart leaves only the added one, whose saturation is 20.
        until("the chart deleted") { soilCharts().map { it.dblOf("dSaturationThreshold") } == listOf(20.0) }
    }

    /** A new chart's screen, left for the settings and opened again (once left again before its charts came), is built anew: only the depth checked on it now is saved. */
    @Test
    fun soilChartScreenLeftAndOpenedAgain() {
        val main = hub("North Orchard")
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigation_heading_graph)
        charts(main, 1)
        shownView<IrrigationChartFragment>(main).tap(R.id.add_chart_btn)
        shownView<SoilChartSettingsFragment>(main).findViewById<View>(264).performClick() // 6 in
        // The screen is left for account settings and back twice; executePendingTransactions runs
        // each step at once, so the second return comes before the screen's charts have loaded.
        main.findViewById<View>(R.id.settingButton).performClick()
        shownView<AccountSettingsFragment>(main)
        main.onBackPressed()
        main.supportFragmentManager.executePendingTransactions()
        main.findViewById<View>(R.id.settingButton).performClick()
        main.supportFragmentManager.executePendingTransactions()
        shownView<AccountSettingsFragment>(main)
        main.onBackPressed()
        val settings = shownView<SoilChartSettingsFragment>(main)
        // The rebuilt screen creates its depth views anew, so the wait is for view 265 to exist.
        until("the depths") { settings.findViewById<View>(265) != null }
        settings.findViewById<View>(265).performClick() // 12 in
        settings.tap(R.id.nextButton)
        until("the new chart") { soilCharts().size == 2 }
        // Only 12 is saved; the 6 checked before leaving is not kept.
        assertEquals(listOf(12), soilCharts()[1].arrOf("depths").map { it.asInt })
    }

    /** A change the server refuses (the chart deleted, or the limit reached, elsewhere) shows its message and the screen stays. */
    @Test
    fun soilChartChangesRefusedStayOnScreen() {
        val main = hub("North Orchard")
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigation_heading_graph)
        // The first chart's settings are opened, then the stored list is emptied so the server no
        // longer finds that chart.
        charts(main, 1).getChildAt(0).tap(R.id.edit_chart)
        val chart = soilCharts()[0]
        synchronized(backend.store) { backend.view(11)!!.add("soilCharts", com.google.gson.JsonArray()) }
        shownView<SoilChartSettingsFragment>(main).tap(R.id.nextButton)
        // The server's message is shown, and the settings screen stays open.
        assertEquals("No such soil moisture chart", alert())
        shownView<SoilChartSettingsFragment>(main)
        main.onBackPressed()
        shownView<IrrigationChartFragment>(main).tap(R.id.add_chart_btn)
        val added = shownView<SoilChartSettingsFragment>(main)
        added.findViewById<View>(264).performClick()
        // Three copies of the chart fill the view, so a fourth is refused.
        synchronized(backend.store) { backend.view(11)!!.add("soilCharts", com.google.gson.JsonArray().apply { repeat(3) { add(chart) } }) }
        added.tap(R.id.nextButton)
        assertEquals("A view can have at most 3 soil moisture charts", alert())
        shownView<SoilChartSettingsFragment>(main)
    }

    /** A report whose soil moisture sensor list is empty opens in the wizard as well. */
    @Test
    fun editWithoutSoilSensors() {
        // View 11's report gets an empty soilMoistureSensors array.
        synchronized(backend.store) { backend.view(11)!!.objOf("irrigation")!!.add("soilMoistureSensors", com.google.gson.JsonArray()) }
        val main = hub("North Orchard")
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigationHeadingSettings)
        shownView<EditViewSettingsFragment>(main).tap(R.id.editSettings)
        // The wizard showing its soil moisture page is the whole check.
        page<SoilMoistureSensorFragment>(follow(main) as IrrigationViewPagerActivity)
    }

    @Test
    fun editAndDelete() {
        val main = hub("North Orchard")
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigationHeadingSettings)
        shownView<EditViewSettingsFragment>(main).tap(R.id.editSettings)
        forResult(main) { w ->
            w as IrrigationViewPagerActivity
            page<SoilMoistureSensorFragment>(w).tap(R.id.nextButton)
            val saturation = page<SaturationThresholdFragment>(w)
            // The stored saturation shows as 15.0 in the seek bar's edit box.
            assertEquals("15.0", saturation.findViewById<View>(R.id.sbl_saturation_threshold).text(R.id.seekbar_edit))
            saturation.type(R.id.sbl_saturation_threshold, "20")
            saturation.tap(R.id.nextButton)
            page<WiltingThresholdFragment>(w).tap(R.id.nextButton)
            page<EarlyWarningThresholdFragment>(w).tap(R.id.nextButton)
            page<PressureSensorFragment>(w).tap(R.id.nextButton)
            page<FlowMeterSensorFragment>(w).tap(R.id.nextButton)
            page<RainSensorFragment>(w).tap(R.id.nextButton)
            page<ETReadingFragment>(w).tap(R.id.nextButton)
            page<CompleteIrrigationSetupFragment>(w).tap(R.id.save_button)
        }
        // Saturation is the new 20, while wilting and the pressure sensor keep their stored
        // values, all read as doubles.
        assertEquals(listOf(20.0, 75.0, 1005.0), listOf("iSaturationThreshold", "iWiltingThreshold", "iPressureLogicalSensorId").map { stored(11)!!.dblOf(it) })
        shownView<IrrigationDetailsFragment>(main).tap(R.id.irrigationHeadingSettings)
        shownView<EditViewSettingsFragment>(main).tap(R.id.deleteButton)
        assertTrue(alert().contains("irrigation")) // asked first
        // The second alert is the deletion message, which is read but not checked.
        alert()
        // The report is gone from view 11.
        assertNull(stored(11))
    }
}
