/*
 * Tests the frost details for a follower's view of North Orchard and for a sensor that is stale or
 * removed, reaching the hub through FrostSupport's helpers. Expected values come from the back
 * end's own report. The stale and deleted cases change the back end's settings and report in place
 * and put them back in a finally block.
 */
package com.evrinex.mobilize

import android.view.View
import com.evrinex.mobilize.detailscreens.FrostDetailsFragment
import com.evrinex.mobilize.detailscreens.StaleSensorListFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import stub.Clock
import stub.Reports
import stub.dblOf
import stub.objOf
import stub.view
import kotlin.math.roundToInt

/** What the frost details show for a follower in °C, and for a sensor whose data is stale or that is gone. */
class FrostDetailsTest : FrostSupport() {

    @Test
    fun followerSeesCelsiusAndNoSettings() {
        val main = frostHub("North Orchard", "neighbour", "orchard2")
        val frost = synchronized(backend.store) { Reports.frost(backend, backend.view(11)!!, Clock.now())!! }
        // Converts Fahrenheit to °C and rounds it, e.g. 50 °F gives (50 − 32) × 5 / 9 = 10, shown
        // as "10 °C".
        fun celsius(f: String) = "${((frost.dblOf(f)!! - 32) * 5 / 9).roundToInt()} °C"
        val details = settled(main, FrostDetailsFragment::class.java)
        // The details can fill in after settling, so the text itself is awaited.
        frostWait("the current temperature") { text(details, R.id.current_temp_value) == celsius("currentTemp") }
        assertEquals(listOf(celsius("forecastLow"), celsius("currentWetBulb")), listOf(R.id.forecast_low_value, R.id.wetbulb).map { text(details, it) })
        // The notes heading, which opens the settings, is hidden for a follower.
        assertFalse(details.findViewById<View>(R.id.frostHeadingNotes).isShown)
    }

    @Test
    fun staleOrDeletedSensorShowsNoValues() {
        // These are live objects, not copies, so edits reach the back end; the sensor id is kept
        // for the restore.
        val settings = synchronized(backend.store) { backend.store.objOf("settings")!! }
        val report = synchronized(backend.store) { backend.view(11)!!.objOf("frost")!! }
        val sensor = report.get("iLogicalSensorId")
        try {
            // stale: no reading within the back end's limit
            synchronized(backend.store) { settings.addProperty("staleAfterMinutes", 0) }
            var main = frostHub("North Orchard")
            frostWait("the stale mark") { frostDetails(main)?.findViewById<View>(R.id.stale_sensor_icon)?.isShown == true }
            var details = settled(main, FrostDetailsFragment::class.java)
            // Stale values show as "- -".
            assertEquals(listOf("- -", "- -"), listOf(R.id.current_temp_value, R.id.forecast_low_value).map { text(details, it) })
            assertFalse(details.findViewById<View>(R.id.tv_sensor_deleted).isShown)
            details.findViewById<View>(R.id.stale_sensor_icon).performClick()
            shownView(main, StaleSensorListFragment::class.java)
            // This activity is closed before the second case opens a new one.
            main.finish()

            // deleted: the report's sensor is no longer on its gateway; the creator is led to the settings
            synchronized(backend.store) { settings.addProperty("staleAfterMinutes", 180); report.addProperty("iLogicalSensorId", 1999) }
            main = frostHub("North Orchard")
            frostWait("the deleted-sensor banner") { frostDetails(main)?.findViewById<View>(R.id.tv_sensor_deleted)?.isShown == true }
            details = settled(main, FrostDetailsFragment::class.java)
            assertFalse(details.findViewById<View>(R.id.stale_sensor_icon).isShown)
            assertEquals("- -", text(details, R.id.current_temp_value))
            // its chart has no data
            assertEquals("No chart data available.", alertText { details.findViewById<View>(R.id.frost_chart).performClick() })
            // Tapping the banner opens the settings screen for the creator.
            details.findViewById<View>(R.id.tv_sensor_deleted).performClick()
            shownView(main, EditViewSettingsFragment::class.java)
        } finally {
            // Runs even when an assertion fails, putting back the limit and the original sensor
            // element.
            synchronized(backend.store) { settings.addProperty("staleAfterMinutes", 180); report.add("iLogicalSensorId", sensor) }
        }
    }
}
