/*
 * Drives the crop report screens end to end under Robolectric against the stub back end: creating
 * a report through the pager wizard, showing its details and chart, editing, deleting, and cutting
 * the wizard short by skipping sensors. Each test opens a hub with cropHub, acts on page views
 * found with shown and page, and then reads the saved crop back through storedCrop and the stub's
 * str, intOf and dblOf accessors. The stub server also reads backend.store, so the tests write to
 * it only under its lock. Tests that change seeded data put it back at their end.
 */
package com.evrinex.mobilize

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.detailscreens.CropDetailsFragment
import com.evrinex.mobilize.detailscreens.CropReportFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.cropsetup.*
import com.evrinex.mobilize.fragments.graph.CropChartFragment
import com.evrinex.mobilize.fragments.graph.highcharts.CropChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.dblOf
import stub.intOf
import stub.objOf
import stub.str
import stub.view
import java.util.Calendar

class CropTest : CropAppTest() {

    /** Hub entry → wizard: the GDD and chill switches open their pages, dates come from the calendar; saved, the hub shows the details. */
    @Test
    fun createCropReport() {
        // The calendar pages default to the current year, so the expected texts and stored dates
        // are built from it.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val main = cropHub("Greenhouse")
        // The create card on the hub starts the wizard, and forResult hands the started activity
        // to the block.
        shown(main, CropReportFragment::class.java).performClick()
        forResult(main) { w ->
            w as CropViewPagerActivity
            // With no switch on, the wizard has only these six pages; the GDD and chill pages are
            // added when their switches are turned on.
            assertEquals(listOf("CropAndVariety", "CropSensorInput", "CropGrowingDegreeStartDate", "ChillStartDate", "CropSensorPar", "CropCompleteSetup"), pages(w))
            page(w, CropAndVarietyFragment::class.java).apply {
                click(R.id.toggle_crop)
                assertFalse(findViewById<View>(R.id.nextButton).isEnabled) // a shown name needs crop and variety
                // The genus and species texts become the sCrop and sVariation checked at the end.
                findViewById<EditText>(R.id.genusText).setText("Pear")
                findViewById<EditText>(R.id.speciesText).setText("Bartlett")
                next()
            }
            // The temperature sensor picked here is the one stored as iLogicalSensorId.
            page(w, CropSensorInputFragment::class.java).apply { pick("North Orchard Gateway", "Temperature"); next() }
            // Turning GDD on inserts four pages after this one: target, calculation type, lower
            // threshold and upper threshold. That moves the chill start page from index 3 to index
            // 7.
            page(w, CropGrowingDegreeStartDateFragment::class.java).click(R.id.toggle_gdd)
            page(w, CropGrowingDegreeStartDateFragment::class.java).apply {
                assertFalse(findViewById<View>(R.id.nextButton).isEnabled) // GDD on needs a date
                click(R.id.tv_gdd_calender)
                forResult(w) { it.findViewById<View>(R.id.nextButton).performClick() } // the calendar's default: 1 January
                // The field reads month/day/year, so 1 January shows as 01/01 followed by the
                // year.
                assertEquals("01/01/$year", text(R.id.calendarEntry))
                next()
            }
            page(w, GddTargetFragment::class.java).apply { findViewById<EditText>(R.id.target).setText("1400"); next() }
            // secondTick is stored as iCropCalcType 2, which is checked at the end.
            page(w, CropCalculationTypeFragment::class.java).apply { click(R.id.secondTick); next() }
            page(w, CropLowerThresholdFragment::class.java).apply { field(R.id.sbl_lower_threshold).setText("45"); next() }
            // The cutoff method page exists only once the upper threshold alert is switched on.
            assertFalse("CutoffMethod" in pages(w))
            page(w, CropUpperThresholdFragment::class.java).click(R.id.upper_threshold_alert)
            // The cutoff page goes in right after the upper threshold page at index 6, which
            // pushes the chill start date on to index 8.
            assertEquals("CutoffMethod", pages(w)[7])
            page(w, CropUpperThresholdFragment::class.java).apply { field(R.id.sbl_upper_threshold).setText("88"); next() }
            // thirdTick is stored as iCutOffMethod 3.
            page(w, CutoffMethodFragment::class.java).apply { click(R.id.thirdTick); next() }
            page(w, ChillStartDateFragment::class.java).click(R.id.tb_chill_start_date)
            // Turning chill on adds its calculation type and target pages right after its start
            // date, ahead of the PAR page.
            assertEquals(listOf("ChillStartDate", "ChillCalculationType", "ChillingTarget", "CropSensorPar"), pages(w).subList(8, 12))
            page(w, ChillStartDateFragment::class.java).apply {
                click(R.id.tv_chill_start_date)
                forResult(w) { it.findViewById<View>(R.id.nextButton).performClick() } // the calendar's default: 1 July
                // 1 July, written as month/day/year.
                assertEquals("07/01/$year", text(R.id.et_chill_start_date))
                next()
            }
            page(w, ChillCalculationTypeFragment::class.java).apply { click(R.id.secondTick); next() }
            page(w, ChillingTargetFragment::class.java).apply { field(R.id.sbl_chilling_target).setText("900"); next() }
            // The PAR switch is turned on before a PAR sensor is picked; that sensor is stored as
            // iPARLogicalSensorId.
            page(w, CropSensorParFragment::class.java).apply { click(R.id.tb_par_sensor); pick("North Orchard Gateway", "PAR"); next() }
            page(w, CropCompleteSetupFragment::class.java).click(R.id.saveButton)
        }
        // After the save, the hub shows the details of the new report in place of the create card.
        shown(main, CropDetailsFragment::class.java)
        // storedCrop(12) reads the crop saved under view 12, and the !! fails the test when none
        // was stored.
        val crop = storedCrop(12)!!
        // the calendar's month/day/year, sent as year-month-day
        assertEquals(listOf("Pear", "Bartlett", "$year-01-01", "$year-07-01"), listOf("sCrop", "sVariation", "dtGddStartDate", "dtChillStartDate").map { crop.str(it) })
        // The values follow the key order: the temperature sensor id, the typed target 1400, ticks
        // 2 and 3 for calculation type and cutoff method, chill tick 2, chill target 900 and the
        // PAR sensor id.
        assertEquals(listOf(1001, 1400, 2, 3, 2, 900, 1004), listOf("iLogicalSensorId", "iCropTarget", "iCropCalcType", "iCutOffMethod", "iChillCalcType", "iChillTarget", "iPARLogicalSensorId").map { crop.intOf(it) })
        // The thresholds typed as 45 and 88 are stored as doubles.
        assertEquals(listOf(45.0, 88.0), listOf(crop.dblOf("dCropLowerThreshold"), crop.dblOf("dCropUpperThreshold")))
    }

    /** The details list the report's rows; the chart heading shows the chart from getCropChart, a second tap the list again. */
    @Test
    fun detailsAndChart() {
        val main = cropHub("North Orchard")
        val details = shown(main, CropDetailsFragment::class.java)
        val list = details.findViewById<RecyclerView>(R.id.recycler_crop_details)
        waitRunning("the detail rows") { list.adapter?.itemCount == 11 } // GDD 4, PAR 3, chill 4
        // The adapter can report its item count before any row is laid out, so the test also waits
        // for a child view before reading row 0.
        waitRunning("the rows on screen") { list.childCount > 0 }
        // substringBefore drops the bracketed suffix after the label, so only "Target GDD" is
        // compared.
        assertEquals("Target GDD", list.getChildAt(0).findViewById<TextView>(R.id.names).text.toString().substringBefore(" ("))
        details.click(R.id.cropHeadingGraph)
        // The chart's options fill in only once the chart reply arrives, hence the wait on its
        // series.
        val chart = shown(main, CropChartFragment::class.java).findViewById<CropChartView>(R.id.highchart_crop)
        waitRunning("the chart's series") { chart.options?.series?.isNotEmpty() == true }
        // While the chart shows, the same heading reads as the list-details label; the second tap
        // on it goes back to the list.
        assertEquals(context.getString(R.string.list_details), details.text(R.id.cropHeadingGraph))
        details.click(R.id.cropHeadingGraph)
        // The second tap is checked by the chart view being hidden.
        waitRunning("the chart to hide") { !chart.isShown }
    }

    /** A chill chart for a user of °C: its target line stands on the scale of its values. */
    @Test
    fun chillChartInCelsius() {
        // Setting iShowGdd to 0 on view 11's seeded crop makes the chart a chill chart. The lock
        // is held because the stub server reads the same store.
        synchronized(backend.store) { backend.view(11)!!.objOf("crop")!!.addProperty("iShowGdd", 0) }
        // The extra arguments open the hub as another user, the one this test's heading describes
        // as reading °C.
        val main = cropHub("North Orchard", "neighbour", "orchard2")
        shown(main, CropDetailsFragment::class.java).click(R.id.cropHeadingGraph)
        val chart = shown(main, CropChartFragment::class.java).findViewById<CropChartView>(R.id.highchart_crop)
        waitRunning("the chart's series") { chart.options?.series?.isNotEmpty() == true }
        // The first plot line must match the stored chill target within 1.0, so a line drawn on a
        // different scale fails.
        assertEquals(storedCrop(11)!!.dblOf("iChillTarget")!!, chart.options.yAxis[0].plotLines[0].value.toDouble(), 1.0)
        // iShowGdd is put back to 1 so that later tests see the seeded crop as it was.
        synchronized(backend.store) { backend.view(11)!!.objOf("crop")!!.addProperty("iShowGdd", 1) }
    }

    /** Settings → edit: the wizard shows the stored values; each threshold page refuses a value out of its range; the new values are saved. */
    @Test
    fun editCropReport() {
        val main = cropHub("North Orchard")
        // The settings heading and then edit open the wizard with the stored report filled in.
        shown(main, CropDetailsFragment::class.java).click(R.id.cropHeadingSettings)
        shown(main, EditViewSettingsFragment::class.java).click(R.id.editSettings)
        forResult(main) { w ->
            w as CropViewPagerActivity
            assertEquals("Apple", page(w, CropAndVarietyFragment::class.java).text(R.id.genusText))
            // These pages are passed with their stored values.
            for (p in listOf(CropAndVarietyFragment::class.java, CropSensorInputFragment::class.java, CropGrowingDegreeStartDateFragment::class.java)) page(w, p).next()
            // 60000 is refused before 1300 is accepted.
            page(w, GddTargetFragment::class.java).apply { assertEquals("1200", text(R.id.target)); enter(R.id.target, "60000", "1300") }
            page(w, CropCalculationTypeFragment::class.java).next()
            // Each threshold page refuses the first value and keeps the second: 20 and 200 are
            // refused, 48 and 90 go through.
            page(w, CropLowerThresholdFragment::class.java).enter(R.id.sbl_lower_threshold, "20", "48")
            page(w, CropUpperThresholdFragment::class.java).enter(R.id.sbl_upper_threshold, "200", "90")
            for (p in listOf(CutoffMethodFragment::class.java, ChillStartDateFragment::class.java, ChillCalculationTypeFragment::class.java)) page(w, p).next()
            // 60000 is refused as the chilling target, and 700 is saved.
            page(w, ChillingTargetFragment::class.java).enter(R.id.sbl_chilling_target, "60000", "700")
            page(w, CropSensorParFragment::class.java).next()
            page(w, CropCompleteSetupFragment::class.java).click(R.id.saveButton)
        }
        // Once no settings fragment is resumed, the edit has returned to the hub.
        waitRunning("the settings screen to close") { main.supportFragmentManager.fragments.none { it is EditViewSettingsFragment && it.isResumed } }
        val crop = storedCrop(11)!!
        assertEquals("Apple", crop.str("sCrop"))
        // The PAR page was passed unchanged, so its sensor id stays as stored.
        assertEquals(listOf(1300, 700, 1004), listOf("iCropTarget", "iChillTarget", "iPARLogicalSensorId").map { crop.intOf(it) })
        assertEquals(listOf(48.0, 90.0), listOf(crop.dblOf("dCropLowerThreshold"), crop.dblOf("dCropUpperThreshold")))
    }

    /** Settings → delete: confirmed, the back end deletes the report and the hub offers to create one again. */
    @Test
    fun deleteCropReport() {
        // The seeded report is kept so the end of the test can restore it for the other tests.
        val seeded = storedCrop(11)!!
        val main = cropHub("North Orchard")
        shown(main, CropDetailsFragment::class.java).click(R.id.cropHeadingSettings)
        // This is the alert showing before the tap, so alertAfter accepts only a dialog opened
        // after it.
        val before = lastAlert()
        shown(main, EditViewSettingsFragment::class.java).click(R.id.deleteButton)
        val confirm = alertAfter(before)
        assertEquals("Delete the crop report from North Orchard?", confirm.text())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, a second alert reports the deletion.
        val done = alertAfter(confirm)
        assertEquals("Crop report deleted.", done.text())
        // storedCrop gives null once the back end has removed the crop.
        assertNull(storedCrop(11))
        done.dismiss()
        shown(main, CropReportFragment::class.java)
        // The seeded crop is restored under the store's lock.
        synchronized(backend.store) { backend.view(11)!!.add("crop", seeded) }
    }

    /** Skipping the temperature sensor leaves only the PAR pages; with PAR off as well, Next offers to leave the wizard. */
    @Test
    fun skippingTheSensorsLeavesOnlyThePar() {
        signIn()
        // The wizard is started directly from an intent after sign-in, with the view and
        // create-mode extras and no hub.
        val w = start(Intent(context, CropViewPagerActivity::class.java).putExtra("ViewID", "12").putExtra("CropMode", "CropCreate")) as CropViewPagerActivity
        page(w, CropAndVarietyFragment::class.java).next()
        // Tapping tb_par_sensor on the sensor input page skips the temperature sensor, and the
        // wizard answers with the skip alert.
        page(w, CropSensorInputFragment::class.java).click(R.id.tb_par_sensor)
        waitRunning("the skip dialog") { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val skip = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.dm_not_able_to_monoitor_gdd_chill), skip.findViewById<TextView>(android.R.id.message)!!.text.toString())
        skip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting removes the GDD and chill start date pages, so six pages become four.
        waitRunning("the reduced pages") { pages(w).size == 4 }
        assertEquals(listOf("CropAndVariety", "CropSensorInput", "CropSensorPar", "CropCompleteSetup"), pages(w))
        page(w, CropSensorInputFragment::class.java).next()
        page(w, CropSensorParFragment::class.java).next()
        // alertAfter(null) takes any alert, since no earlier alert was tracked.
        val leave = alertAfter(null)
        assertEquals(context.getString(R.string.dm_skip_par_msg), leave.text())
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitRunning("the wizard to finish") { w.isFinishing }
        assertEquals(101, shadowOf(w).resultCode)
    }

    /** Next with [bad] in the field [id] (a counter seek bar's, or the plain field itself) shows the out-of-range alert; with [good] it goes on. */
    private fun View.enter(id: Int, bad: String, good: String) {
        // An id that names an EditText is typed into directly; otherwise field(id) finds the edit
        // box inside the counter seek bar.
        val edit = findViewById<View>(id) as? EditText ?: field(id)
        val before = lastAlert()
        edit.setText(bad)
        next()
        // The refusal alert is dismissed before the good value is typed; its text must be the
        // out-of-range string.
        assertEquals(context.getString(R.string.wl_ww_data_entry_outside_range), alertAfter(before).also { it.dismiss() }.text())
        edit.setText(good)
        next()
    }

    private fun View.next() = click(R.id.nextButton)

    /** Picks the device [device] and its sensor row [sensor] on a sensor page. */
    private fun View.pick(device: String, sensor: String) {
        // The device row is tapped first, and the sensor row is then found in the sensor list by
        // the text of its name view.
        row(R.id.recycler_device_view, R.id.name, device).performClick()
        row(R.id.recycler_sensor_view, R.id.tv_sensor_name, sensor).performClick()
    }
}
