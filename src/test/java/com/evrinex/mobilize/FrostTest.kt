/*
 * Drives the frost report through the app's screens against the stub backend: creating it with the
 * setup wizard, showing its details and chart, editing it and deleting it. Each test opens the hub
 * of a named view, taps through fragments, waits on `frostWait` conditions, and then checks what
 * the backend holds through `stored(id)`. Robolectric doesn't deliver results between activities
 * on its own, so the tests hand the wizard's result back to the hub with `receiveResult`.
 * `deleteFrostReport` puts the seeded report back into view 11 before it ends, so view 11 again
 * holds that report for whatever runs next.
 */
package com.evrinex.mobilize

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.detailscreens.FrostDetailsFragment
import com.evrinex.mobilize.detailscreens.FrostReportFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostCompleteSetupFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostEarlyWarningFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostSensorInputFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostThresholdFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostViewPagerActivity
import com.evrinex.mobilize.fragments.frostsetup.WetBulbFragment
import com.evrinex.mobilize.fragments.graph.FrostChartFragment
import com.evrinex.mobilize.fragments.graph.highcharts.FrostChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.Clock
import stub.Reports
import stub.dblOf
import stub.intOf
import stub.view
import kotlin.math.roundToInt

/** The frost report's jobs, each from the hub of a view reached from the home list. */
class FrostTest : FrostSupport() {

    @Test
    fun createFrostReport() {
        val main = frostHub("Greenhouse")
        // Tapping the report entry on the hub starts the wizard; `follow` then returns that
        // started activity, and the cast fails the test if anything other than the frost wizard
        // was started.
        settled(main, FrostReportFragment::class.java).performClick()
        val wizard = follow(main) as FrostViewPagerActivity
        val sensors = shownView(wizard, FrostSensorInputFragment::class.java)
        tapRow(sensors, "Greenhouse Gateway")
        tapRow(sensors, "Temperature")
        // Next is enabled only once both a device and a sensor are chosen, as `FrostWizardTest`
        // shows.
        next(sensors)
        val threshold = shownView(wizard, FrostThresholdFragment::class.java)
        // A new report's frost threshold starts at 32.0 before the user changes it.
        assertEquals("32.0", field(threshold, R.id.sbl_frost_threshold).text.toString())
        field(threshold, R.id.sbl_frost_threshold).setText("30")
        next(threshold)
        val early = shownView(wizard, FrostEarlyWarningFragment::class.java)
        // The early-warning switch starts off (its button reads Skip), so it is turned on before
        // its value is typed.
        early.findViewById<View>(R.id.sw_early_temp_alert).performClick()
        field(early, R.id.sbl_early_frost_warning).setText("35")
        next(early)
        // The wet-bulb page is passed untouched, which is why `iShowWetBulbLowThreshold` is stored
        // as 0 below.
        next(shownView(wizard, WetBulbFragment::class.java))
        shownView(wizard, FrostCompleteSetupFragment::class.java).findViewById<View>(R.id.saveButton).performClick()
        // The save completes asynchronously, so the test waits until the wizard is finishing
        // before reading its result.
        frostWait("the wizard to finish") { wizard.isFinishing }

        // 101 is the result code the hub receives further down, where the test hands it back by
        // hand.
        assertEquals(101, shadowOf(wizard).resultCode)
        // The `!!` fails the test if nothing was stored for 12.
        val saved = stored(12)!!
        // The expected values are gateway 102 and sensor 2001 as chosen, data type 1, early
        // warning shown (1) because its switch was turned on, and wet bulb not shown (0).
        assertEquals(listOf(102, 2001, 1, 1, 0), listOf("iGatewayId", "iLogicalSensorId", "iSensorDataTypeId",
            "iShowEarlyWarningThreshold", "iShowWetBulbLowThreshold").map { saved.intOf(it) })
        // The typed "30" and "35" are stored as the doubles 30.0 and 35.0.
        assertEquals(listOf(30.0, 35.0), listOf(saved.dblOf("iFrostThreshold"), saved.dblOf("iEarlyWarningThreshold")))
        // the hub hears of the new report and shows its details in place of the entry
        shadowOf(main).receiveResult(Intent(main, FrostViewPagerActivity::class.java), 101, null)
        shownView(main, FrostDetailsFragment::class.java)
    }

    @Test
    fun detailsAndChart() {
        val main = frostHub("North Orchard")
        // The expected values come from the stub's own frost report for view 11 at the stub
        // clock's current time. This read happens under the store's lock, like every other access
        // to the store in these tests.
        val frost = synchronized(backend.store) { Reports.frost(backend, backend.view(11)!!, Clock.now())!! }
        // `f` rounds to the nearest whole degree and appends the unit; for example, 31.6 becomes
        // "32 °F", which is the form the screen shows.
        fun f(key: String) = "${frost.dblOf(key)!!.roundToInt()} °F"
        settled(main, FrostDetailsFragment::class.java)
        // `frostDetails` can be null while the screen loads; the `?.let` then yields null, so the
        // condition stays false and the wait goes on.
        frostWait("the current temperature") { frostDetails(main)?.let { text(it, R.id.current_temp_value) } == f("currentTemp") }
        assertEquals(listOf(f("forecastLow"), f("currentWetBulb")), listOf(R.id.forecast_low_value, R.id.wetbulb).map { text(frostDetails(main)!!, it) })

        // The list is `lateinit` because it is assigned inside the wait's lambda and used after
        // it.
        lateinit var list: RecyclerView
        frostWait("the detail rows") {
            val details = frostDetails(main) ?: return@frostWait false
            list = details.findViewById(R.id.recycler_frost_details)
            // The row list is hidden until `showDetails` is tapped. The tap happens only while the
            // list is hidden, so a later poll doesn't toggle it closed again.
            if (!list.isShown) details.findViewById<View>(R.id.showDetails).performClick()
            list.childCount == 4
        }
        assertEquals(listOf("Humidity", "Estimated frost time", "Estimated frost duration", "Outlook"),
            (0 until 4).map { text(list.getChildAt(it), R.id.names) })
        // Humidity is shown as the stored double's `toString`, not rounded like the temperatures.
        assertEquals(frost.dblOf("currentHum").toString(), text(list.getChildAt(0), R.id.values))

        frostDetails(main)!!.findViewById<View>(R.id.frost_chart).performClick()
        // `chart()` looks the view up again on every call, because the chart fragment is added
        // only after the tap; until then it returns null.
        fun chart() = added(main, FrostChartFragment::class.java)?.view?.findViewById<FrostChartView>(R.id.highchart_frost)
        frostWait("the chart's series") { chart()?.options?.series?.isNotEmpty() == true }
        val saved = stored(11)!!
        // The first y axis carries one plot band per threshold; each band's id and upper edge must
        // match the frost and early-warning values stored for view 11.
        assertEquals(listOf("frost_threshold" to saved.dblOf("iFrostThreshold"), "early_warning_threshold" to saved.dblOf("iEarlyWarningThreshold")),
            chart()!!.options.yAxis[0].plotBands.map { it.id to it.to })
        // a second tap goes back to the list view of the report
        frostDetails(main)!!.findViewById<View>(R.id.frost_chart).performClick()
        // `!= true` treats a null chart, meaning the fragment is gone, as hidden too.
        frostWait("the chart to hide") { chart()?.isShown != true }
    }

    @Test
    fun editFrostReport() {
        val main = frostHub("North Orchard")
        // The settings screen's edit button starts the same wizard, this time loaded with the
        // stored report.
        openSettings(main).findViewById<View>(R.id.editSettings).performClick()
        val wizard = follow(main) as FrostViewPagerActivity
        val sensors = shownView(wizard, FrostSensorInputFragment::class.java)
        // Next becomes enabled only after the stored device and sensor have loaded and been
        // selected.
        frostWait("the stored sensor") { sensors.findViewById<View>(R.id.nextButton).isEnabled }
        next(sensors)
        val threshold = shownView(wizard, FrostThresholdFragment::class.java)
        // The pages open with the stored values: threshold 32.0, early warning 36.0 and wet bulb
        // 33.0. Only the threshold is changed.
        assertEquals("32.0", field(threshold, R.id.sbl_frost_threshold).text.toString())
        field(threshold, R.id.sbl_frost_threshold).setText("31")
        next(threshold)
        val early = shownView(wizard, FrostEarlyWarningFragment::class.java)
        assertEquals("36.0", field(early, R.id.sbl_early_frost_warning).text.toString())
        next(early)
        val wet = shownView(wizard, WetBulbFragment::class.java)
        assertEquals("33.0", field(wet, R.id.sbl_wet_bulb).text.toString())
        next(wet)
        shownView(wizard, FrostCompleteSetupFragment::class.java).findViewById<View>(R.id.saveButton).performClick()
        frostWait("the wizard to finish") { wizard.isFinishing }

        val saved = stored(11)!!
        // The settings id is still 701, so the edit updated the existing report instead of
        // creating a new one.
        assertEquals(701, saved.intOf("iFrostSettingsId"))
        assertEquals(listOf(31.0, 36.0, 33.0), listOf("iFrostThreshold", "iEarlyWarningThreshold", "iWetBulbLowThreshold").map { saved.dblOf(it) })
        // the settings screen closes on the editor's 101, back to the hub
        shadowOf(main).receiveResult(Intent(main, FrostViewPagerActivity::class.java), shadowOf(wizard).resultCode, null)
        frostWait("the hub again") { added(main, DetailsReportFragment::class.java) != null }
    }

    @Test
    fun deleteFrostReport() {
        // The seeded report is kept before deletion so it can be put back at the end.
        val seeded = stored(11)!!
        val main = frostHub("North Orchard")
        val settings = openSettings(main)
        // `alertAfter` returns the confirmation dialog that the delete tap shows.
        val confirm = alertAfter { settings.findViewById<View>(R.id.deleteButton).performClick() }
        assertEquals("Delete the frost report from North Orchard?", confirm.text())
        // Confirming leads to a second alert, whose text is checked.
        assertEquals("Frost report deleted.", alertText { confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick() })
        assertNull(stored(11))
        // back on the hub, which now offers to create a frost report
        shownView(main, FrostReportFragment::class.java)
        // Restores the seeded report under the store's lock, so view 11 holds its frost report
        // again.
        synchronized(backend.store) { backend.view(11)!!.add("frost", seeded) }
    }
}
