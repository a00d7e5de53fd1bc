/*
 * Exercises the IPM report flows against the stub back end: plan limits on the create card, the
 * model menu and setup wizard, editing on the advanced pages, details with chart and data quality,
 * model information, spray actions and deletion. Tests open the hub with openHub, move through
 * screens with find, page, tap and next, and use await on conditions that the stub's replies make
 * true. Expected values are read from the same store the stub serves: view 11's ipm array, its
 * settings 901 and 902, and their actions, through the setting and action helpers.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.detailscreens.IPMReportFragment
import com.evrinex.mobilize.detailscreens.IpmActionDateFragment
import com.evrinex.mobilize.detailscreens.IpmAddActionFragment
import com.evrinex.mobilize.detailscreens.IpmDetailsFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.cropsetup.CalendarActivity
import com.evrinex.mobilize.fragments.graph.IpmChartFragment
import com.evrinex.mobilize.fragments.graph.highcharts.IpmChartView
import com.evrinex.mobilize.fragments.ipmsetup.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.Clock
import stub.FirebaseRoutes
import stub.Ipm
import stub.arrOf
import stub.gateway
import stub.intOf
import stub.objOf
import stub.objects
import stub.str
import stub.view
import java.time.LocalDate

class IpmTest : IpmAppTest() {
    /**
     * Opened as the second user, the create card leads to the upgrade page with the
     * pro-plus-required text.
     */
    @Test
    fun basicPlanIsSentToTheUpgradePage() {
        val main = openHub("Hillside Vineyard", "neighbour", "orchard2")
        assertEquals(context.getString(R.string.dm_pro_plus_required), upgrade(main))
    }

    @Test
    fun proPlanCreatesAReportThroughTheWizardUntilItsLimit() {
        val main = openHub("North Orchard")
        chooseModel(main, "Potato", "Late Blight")
        val started = started(main)
        val wizard = started.first as IpmViewPagerActivity
        // temperature and humidity sensors, start date, cultivar resistance, inoculum potential, then save
        repeat(2) {
            // Each pass takes the sensor page showing at that moment: first temperature, then
            // humidity, matching the sensor types checked below.
            val sensors = wizard.page<IpmSensorInputFragment>().requireView()
            row(sensors, R.id.recycler_device_view, "North Orchard Gateway").performClick()
            val list = sensors.findViewById<RecyclerView>(R.id.recycler_sensor_view)
            // The wait needs at least two rows because the row at index 1 is the one tapped.
            await("the sensors") { list.childCount > 1 }
            list.getChildAt(1).performClick()
            wizard.page<IpmSensorInputFragment>().next()
        }
        wizard.page<IpmDateFragment>().next()
        // The third tick on the cultivar resistance page is stored as cultivarResistance 3.
        wizard.page<IpmListFragment>().apply { tap(R.id.thirdTickText) }.next()
        // The inoculum potential page is left as it is.
        wizard.page<IpmListFragment>().next()
        wizard.page<IpmCompleteSetupFragment>().next()
        await("the report saved") { wizard.isFinishing }
        // The wizard's result is handed back to the hub.
        started.returnTo(main)

        // The two seeded reports plus the new one make three detail fragments.
        await("the new report on the hub") { main.all(IpmDetailsFragment::class.java).size == 3 }
        // The new report is appended, so it is the last entry of the view's ipm array.
        val saved = backend.view(11)!!.arrOf("ipm").objects().last()
        assertEquals(listOf(3, 3), listOf(saved.intOf("modelId"), saved.intOf("cultivarResistance")))
        assertEquals(listOf("temperature", "humidity"), saved.arrOf("sensors").objects().map { it.str("sensorType") })

        // the plan allows three reports: the next one is refused
        assertEquals(context.getString(R.string.dm_can_create_max_allowed), upgrade(main))
    }

    @Test
    fun aModelNeedingASensorTheUserLacksLeadsToTheShop() {
        // Under the store lock, one sensor is removed from gateway 101; the wizard below then
        // opens on the shop page.
        synchronized(backend.store) {
            backend.gateway(101)!!.arrOf("sensors").apply {
                remove(objects().indexOfFirst { it.intOf("iLogicalSensorId") == 1003 })
            }
        }
        val main = openHub("North Orchard")
        chooseModel(main, "Apple", "Apple Scab")
        val wizard = started(main).first as IpmViewPagerActivity
        val shop = wizard.page<IPMShopFragment>()
        // The shop page fills in the sensor name only when its reply comes, hence the wait.
        await("the missing sensor") { shop.textOf(R.id.sensor_type_name) == "LeafWetness sensor" }
        // Next on the shop page ends the wizard.
        shop.next()
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun settingsAreEditedOnTheAdvancedPages() {
        val main = openHub("North Orchard")
        // Report 902's settings heading and then edit start the wizard on its stored settings.
        report(main, 902).tap(R.id.ipmHeadingSettings)
        main.find<EditViewSettingsFragment>().tap(R.id.editSettings)
        val wizard = started(main).first as IpmViewPagerActivity
        wizard.page<IpmSensorInputFragment>().next()
        // with the day emptied the calendar still opens
        wizard.page<IpmDateFragment>().apply {
            val day = requireView().findViewById<EditText>(R.id.day_text)
            // The typed day is kept and put back after the check, so the page goes on with its
            // stored date.
            val typed = day.text.toString()
            day.setText("")
            tap(R.id.calendar_view)
            // started(wizard) gives the activity the tap launched, which must be the calendar.
            assertTrue(started(wizard).first is CalendarActivity)
            day.setText(typed)
        }.next()
        // the link at the end of the completion text opens the customising and advanced pages
        val link = wizard.page<IpmCompleteSetupFragment>().requireView().findViewById<TextView>(R.id.sensor_input_text)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // The link leads to the customize-defaults page, two list pages and two threshold pages,
        // and then the completion page again.
        wizard.page<IPMCustomizeDefaultsFragment>().next()
        repeat(2) { wizard.page<IpmListFragment>().next() }
        // One tap on the plus of the first threshold page, then Next; the second threshold page is
        // passed unchanged. The saved lower and upper values must then be 51.0 and 88.0.
        wizard.page<IpmThresholdFragment>().apply { tap(R.id.seekbar_plus) }.next()
        wizard.page<IpmThresholdFragment>().next()
        wizard.page<IpmCompleteSetupFragment>().next()
        await("the settings saved") { wizard.isFinishing }
        assertEquals(listOf(51.0, 88.0), listOf("sensThreshTempLower", "sensThreshTempUpper").map { setting(902).get(it).asDouble })
    }

    /** The advanced pages passed unchanged, with a default of one decimal shown as it is: the settings are the defaults, no reset is offered. */
    @Test
    fun unchangedAdvancedSettingsOfferNoReset() {
        // Under the lock, the user's units/dec entry is written, and setting 902's lower threshold
        // and model 2's default for it both get 50.3, so the stored value equals the default.
        synchronized(backend.store) {
            FirebaseRoutes.put(backend, "users/1/units/dec", com.google.gson.JsonPrimitive(2))
            setting(902).addProperty("sensThreshTempLower", 50.3)
            Ipm.model(backend, 2)!!.objOf("defaults")!!.addProperty("sensThreshTempLower", 50.3)
        }
        val main = openHub("North Orchard")
        report(main, 902).tap(R.id.ipmHeadingSettings)
        main.find<EditViewSettingsFragment>().tap(R.id.editSettings)
        val wizard = started(main).first as IpmViewPagerActivity
        wizard.page<IpmSensorInputFragment>().next()
        wizard.page<IpmDateFragment>().next()
        val link = wizard.page<IpmCompleteSetupFragment>().requireView().findViewById<TextView>(R.id.sensor_input_text)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        wizard.page<IPMCustomizeDefaultsFragment>().next()
        repeat(2) { wizard.page<IpmListFragment>().next() }
        // Both threshold pages are passed unchanged.
        repeat(2) { wizard.page<IpmThresholdFragment>().next() }
        // With every setting equal to its default, the reset button stays hidden.
        assertFalse(wizard.page<IpmCompleteSetupFragment>().requireView().findViewById<View>(R.id.reset_default_button).isShown)
    }

    @Test
    fun detailsShowTheReportWithItsChartAndDataQuality() {
        val main = openHub("North Orchard")
        val scab = report(main, 901)
        // The expected texts come from Ipm.graph run over the same view, setting 901 and current
        // clock that the reply is built from.
        val graph = Ipm.graph(backend, backend.view(11)!!, setting(901), Clock.now())
        assertEquals(listOf("Apple Scab", graph.str("currentRiskLevel")), listOf(R.id.ipmNameText, R.id.ipmRiskText).map { scab.textOf(it) })

        // The drop-down opens the details list that holds the data quality row.
        scab.tap(R.id.ipmDropDown)
        val quality = row(scab.requireView(), R.id.recycler_ipm_details, context.getString(R.string.dm_descr_data_quality))
        assertEquals(graph.str("dataQuality"), quality.findViewById<TextView>(R.id.values).text.toString())
        quality.performClick()
        // Tapping the row opens a dialog whose message is the dataQualityTexts entry keyed by the
        // graph's dataQualityDetailsId.
        assertEquals(backend.store.getAsJsonObject("dataQualityTexts").str(graph.intOf("dataQualityDetailsId").toString()), dialog().message())

        // The graph heading replaces the details with the chart fragment.
        scab.tap(R.id.ipm_heading_graph)
        val chart = main.find<IpmChartFragment>()
        assertEquals("Apple Scab", chart.textOf(R.id.title_text))
        val series = chart.requireView().findViewById<IpmChartView>(R.id.ipm_highchart_week).options.series
        assertTrue(series.first().data.isNotEmpty())
        // the week shows both actions (5 and 3 days ago)
        assertEquals(2, series.first { it.name == context.getString(R.string.dm_ipm_actions) }.data.size)
    }

    @Test
    fun modelInformationIsShownForTheReport() {
        val main = openHub("North Orchard")
        // The photo icon opens the model information dialog, which is filled when its reply
        // arrives.
        report(main, 901).tap(R.id.ipmPhotoIcon)
        val info = main.find<IPMModelInformationFragment>()
        await("the model information") { info.textOf(R.id.model_title) == "Apple Scab" }
        assertEquals("Venturia inaequalis", info.textOf(R.id.model_subtitle))
        assertTrue(info.textOf(R.id.model_details).startsWith("Apple scab infects leaves"))
        // opened again and closed before its reply comes: the reply finds no dialog to fill
        info.tap(R.id.model_close)
        val details = report(main, 901)
        details.tap(R.id.ipmPhotoIcon)
        // Running the pending show lets the dialog be found by its TAG; it is then dismissed
        // before its reply can arrive.
        details.childFragmentManager.executePendingTransactions()
        (details.childFragmentManager.findFragmentByTag(IPMModelInformationFragment.TAG) as IPMModelInformationFragment).dismiss()
        details.childFragmentManager.executePendingTransactions()
        // Nothing is asserted here: one second of wall time gives the late reply a chance to
        // arrive after the dialog has gone.
        val end = System.currentTimeMillis() + 1000
        await("the reply") { System.currentTimeMillis() > end }
    }

    @Test
    fun actionsAreAddedWithACalendarDateChangedAndDeleted() {
        val main = openHub("North Orchard")
        // The action icon of report 901 opens its action list; the wait is for the seeded Captan
        // action to appear.
        report(main, 901).tap(R.id.ipm_action_data_icon)
        var list = main.find<IpmActionDateFragment>()
        await("the actions") { list.requireView().withText("Captan cover spray") != null }
        list.tap(R.id.add_action_btn)
        val add = main.find<IpmAddActionFragment>()
        val fields = listOf(R.id.month_text, R.id.day_text, R.id.year_text).map { add.requireView().findViewById<EditText>(it) }
        // All three date fields are emptied, so the calendar has no typed date to start from.
        fields.forEach { it.setText("") }
        // with no date typed the calendar opens on the model start date, and saving it returns that date
        add.tap(R.id.calendar_view)
        // Next on the started calendar saves its date, and returnTo brings the result back to the
        // add screen.
        started(main).apply { first.findViewById<View>(R.id.nextButton).performClick() }.returnTo(main)
        val start = LocalDate.parse(setting(901).str("modelStartDate"))
        // The fields are compared with ints turned into text, so no leading zeros: month 3 shows
        // as "3". The year is cut to its last two digits by % 100.
        assertEquals(listOf(start.monthValue, start.dayOfMonth, start.year % 100).map { "$it" }, fields.map { it.text.toString() })
        // notes types the text and taps Next, which saves the action.
        add.notes("Sulfur spray")
        // Saving replaces the list fragment, and listShowing waits for the new one.
        list = listShowing(main, list, "Sulfur spray")
        // The new action is appended last, with the calendar's date in ISO form, the typed notes
        // and SPRAY_DATE as its type.
        assertEquals(listOf(start.toString(), "Sulfur spray", "SPRAY_DATE"),
            listOf("actionDate", "notes", "actionDateType").map { setting(901).arrOf("actions").objects().last().str(it) })

        // In edit mode, the Captan row's button opens that action in the add screen for change.
        open(list, "Captan cover spray")
        val edit = main.find(add).apply { notes("Captan and sulfur") }
        list = listShowing(main, list, "Captan and sulfur")
        assertEquals("Captan and sulfur", action(9501)?.str("notes"))

        // The King bloom action is opened the same way and deleted from its edit screen.
        open(list, "King bloom open")
        main.find(edit).tap(R.id.delete_action_btn)
        // the bloom start date is open again, so the list offers to set it
        listShowing(main, list, context.getString(R.string.dm_set_bloom_start_date))
        // Deleting that action also leaves the setting's modelBloomStartDate as JSON null.
        assertNull(action(9502))
        assertTrue(setting(901).get("modelBloomStartDate").isJsonNull)
    }

    @Test
    fun aReportIsDeletedFromItsSettings() {
        val main = openHub("North Orchard")
        report(main, 902).tap(R.id.ipmHeadingSettings)
        // Delete asks for confirmation first; the positive button deletes, and a second dialog
        // reports it.
        main.find<EditViewSettingsFragment>().tap(R.id.deleteButton)
        val confirm = dialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val done = dialog(confirm)
        assertEquals(context.getString(R.string.dm_report_deleted_successfully, "IPM"), done.message())
        done.dismiss()
        // The hub must be back on its details screen with only one IPM report left.
        await("the hub with one report") {
            main.supportFragmentManager.findFragmentById(R.id.screenFragment) is DetailsReportFragment &&
                main.all(IpmDetailsFragment::class.java).size == 1
        }
        // Only seeded report 901 remains in view 11.
        assertEquals(listOf(901), backend.view(11)!!.arrOf("ipm").objects().map { it.intOf("ipmSettingId") })
    }

    /** Taps "create a report" on the hub and goes through the model menu: [crop], then [pest], then its model. */
    private fun chooseModel(main: MainActivity, crop: String, pest: String) {
        // The create card opens the crop list: the crop row, then the pest row, then Next on the
        // subcategories and model pages.
        main.find<IPMReportFragment>().tap(R.id.weatherReport)
        row(main.find<IPMSelectCropFragment>().requireView(), R.id.crop_variants_recycler, crop).performClick()
        val kinds = main.find<IPMSubcategoriesFragment>()
        row(kinds.requireView(), R.id.crop_variants_recycler, pest).performClick()
        kinds.next()
        main.find<IPMModelFragment>().next()
    }

    /** Taps "create a report": the text of the upgrade page it leads to. */
    private fun upgrade(main: MainActivity): String {
        // the hub reloads its reports on each Firebase change of the view: tap once it has stayed the same for a second
        var shown = emptyList<Any>()
        // Each poll compares the fragment list with the last one seen, and a change resets since.
        // A list that last changed at 0.5 s is therefore accepted only after 1.5 s.
        var since = System.currentTimeMillis()
        waitFor(what = "the hub to settle") {
            val now = main.supportFragmentManager.fragments.toList()
            if (now != shown) { shown = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 1000
        }
        main.find<IPMReportFragment>().tap(R.id.weatherReport)
        return main.find<IPMUpgradeFragment>().textOf(R.id.error_description)
    }

    /**
     * first throws when no setting has the id; action uses firstOrNull instead, so a deleted
     * action gives null.
     */
    private fun setting(id: Int) = backend.view(11)!!.arrOf("ipm").objects().first { it.intOf("ipmSettingId") == id }

    private fun action(id: Int) = setting(901).arrOf("actions").objects().firstOrNull { it.intOf("actionId") == id }

    private fun report(main: MainActivity, id: Int): IpmDetailsFragment {
        // Waits until the hub has attached the details fragment for that setting id, and then
        // returns it.
        await("IPM report $id") { main.all(IpmDetailsFragment::class.java).any { it.settingId == id } }
        return main.all(IpmDetailsFragment::class.java).first { it.settingId == id }
    }

    /** In the list's edit mode, opens the action [notes] for change. */
    private fun open(list: IpmActionDateFragment, notes: String) {
        // next on the list switches it into edit mode, where a row's remove button opens that
        // action for change.
        list.next()
        row(list.requireView(), R.id.actions_recycler, notes).findViewById<View>(R.id.remove_btn).performClick()
    }

    private fun IpmAddActionFragment.notes(text: String) {
        requireView().findViewById<EditText>(R.id.notes_text).setText(text)
        next()
    }

    /** The action list that replaced [old], once it shows [text]. */
    private fun listShowing(main: MainActivity, old: IpmActionDateFragment, text: String): IpmActionDateFragment {
        var list: IpmActionDateFragment? = null
        // The old fragment is excluded, so a stale list still showing the text cannot end the
        // wait.
        await(text) { list = main.all(IpmActionDateFragment::class.java).firstOrNull { it !== old && it.requireView().withText(text) != null }; list != null }
        return list!!
    }
}
