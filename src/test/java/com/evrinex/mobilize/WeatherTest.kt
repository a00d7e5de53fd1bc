/*
 * Runs the weather report screens end to end under Robolectric. Each test opens the hub for a
 * named view, finds the fragment or wizard page on screen, and taps or types into it. It then
 * checks the screen or the weather record the back end stored. The wizard pages always come in one
 * order: sensor input, average wind, high wind, daily rain, high rain rate, high temperature, low
 * temperature and completion. So each page has a fixed pager index: average wind is 1 and low
 * temperature is 6. All tests share the back end's store, and the one test that changes it puts
 * the change back in a finally block.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.detailscreens.StaleSensorListFragment
import com.evrinex.mobilize.detailscreens.WeatherDetailsFragment
import com.evrinex.mobilize.detailscreens.WeatherReportFragment
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.graph.WeatherChartFragment
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherRainChartView
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherTempChartView
import com.evrinex.mobilize.fragments.weathersetup.AverageWindAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.CompleteWeatherSetupFragment
import com.evrinex.mobilize.fragments.weathersetup.DailyRainAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.HighRainRateAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.HighTemperatureAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.HighWindAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.LowTemperatureAlertFragment
import com.evrinex.mobilize.fragments.weathersetup.WeatherSensorInputFragment
import com.evrinex.mobilize.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.arrOf
import stub.gateway

/** The weather report's jobs, from the app's start: create it through the wizard, read its details, edit and delete it. */
class WeatherTest : WeatherAppTest() {

    /**
     * Starts from a view with no report. The report fragment's button opens the wizard, and the
     * station and sensor are picked by the text of their rows. The four wind and rain alert pages
     * are passed as they come, and only the high temperature alert is turned on before saving.
     */
    @Test
    fun createReportThroughTheWizard() {
        val id = addView("Orchard Weather")
        val main = openHub("Orchard Weather")
        shown(main, WeatherReportFragment::class.java).tap(R.id.weatherReport)
        // forResult runs the block against the activity started from the hub and returns that
        // activity, so its result code can be read after the wizard has finished.
        val wizard = forResult(main) { wizard ->
            wizard as FragmentActivity
            val input = page(wizard, WeatherSensorInputFragment::class.java)
            input.tapRow(R.id.recycler_device_view, R.id.name, "Greenhouse Gateway")
            input.tapRow(R.id.recycler_sensor_view, R.id.tv_node_name, "ISS")
            input.tap(R.id.nextButton)
            for (skipped in listOf(AverageWindAlertFragment::class.java, HighWindAlertFragment::class.java,
                    DailyRainAlertFragment::class.java, HighRainRateAlertFragment::class.java)) {
                page(wizard, skipped).tap(R.id.nextButton)
            }
            val high = page(wizard, HighTemperatureAlertFragment::class.java)
            // The switch is set directly rather than tapped; an alert that is on must pass its
            // range check when Next is pressed.
            high.requireView().findViewById<SwitchCompat>(R.id.tb_high_temp_alert).isChecked = true
            high.enter(R.id.sbl_high_temp_alert, "95")
            high.tap(R.id.nextButton)
            page(wizard, LowTemperatureAlertFragment::class.java).tap(R.id.nextButton)
            page(wizard, CompleteWeatherSetupFragment::class.java).tap(R.id.saveButton)
        }
        // After Save the wizard must finish with result code 101.
        assertEquals(101, shadowOf(wizard).resultCode)
        val saved = storedWeather(id)!!
        // The four fields are read as numbers in one list. The chosen station and sensor give 102
        // and 2001, the high alert that was switched on gives 1, and the low alert that was left
        // alone gives 0.
        assertEquals(listOf(102, 2001, 1, 0), listOf("iGatewayId", "iLogicalSensorId", "iShowHighTemp", "iShowLowTemp").map { saved.get(it).asInt })
        // The threshold typed as "95" is stored as a double; 0.01 is the allowed difference.
        assertEquals(95.0, saved.get("dHighTemp").asDouble, 0.01)
        // the hub loads the view again and shows the new report
        shown(main, WeatherDetailsFragment::class.java)
    }

    /**
     * Uses a view that already has a report, so no wizard runs. The down arrow opens the details
     * list, and the heading image replaces the details with the temperature and rain charts.
     */
    @Test
    fun detailsListAndChart() {
        val main = openHub("North Orchard")
        val details = shown(main, WeatherDetailsFragment::class.java)
        val list = details.requireView().findViewById<RecyclerView>(R.id.recycler_weather_details)
        assertTrue(details.requireView().findViewById<TextView>(R.id.temperature).text.endsWith("°F"))
        details.tap(R.id.weatherDownArrow)
        // The rows are counted only after tick, once the tap that opens the list has been handled;
        // ten rows are expected.
        tick()
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(list.isShown)

        details.tap(R.id.weatherHeadingImage)
        val chart = shown(main, WeatherChartFragment::class.java)
        // The chart's options are read only after the temperature chart is on screen; the label
        // names what waitTicking waits for.
        waitTicking("the charts") { chart.requireView().findViewById<View>(R.id.highchart_temp).isShown }
        val temp = chart.requireView().findViewById<WeatherTempChartView>(R.id.highchart_temp).options
        assertEquals(3, temp.series.size)
        // the "now" line at the reply's time; the days run three back and three on from its day (rain: four)
        val now = temp.xAxis[0].plotLines[0].value.toLong()
        assertTrue(Math.abs(now - System.currentTimeMillis()) < 600_000)
        // The temperature chart's day axis has seven MM-dd labels with today at index 3: indexes 0
        // to 2 are the three days before and 4 to 6 the three days after.
        assertEquals(7, temp.xAxis[1].categories.size)
        assertEquals(DateUtil.getMMdd(now), temp.xAxis[1].categories[3])
        // background bands: "actual" from the start up to now, "forecast" from now to six days on
        assertEquals(listOf(listOf(now + 6 * 86_400_000L, now + 40), listOf(0L, now + 40)),
            temp.xAxis[0].plotBands.map { listOf(it.from.toLong(), it.to.toLong()) })
        assertEquals(listOf(R.string.wl_console_forecast, R.string.dm_chart_actual).map(context::getString),
            temp.xAxis[0].plotBands.map { it.label.text })
        val rain = chart.requireView().findViewById<WeatherRainChartView>(R.id.highchart_rain).options
        // The rain chart's day axis is wider: nine labels with today at index 4, four days on each
        // side.
        assertEquals(9, rain.xAxis[1].categories.size)
        assertEquals(DateUtil.getMMdd(now), rain.xAxis[1].categories[4])
        assertEquals(2, rain.series.size)
        // The details list opened earlier is no longer on screen once the chart fragment is shown.
        assertTrue(!list.isShown)
    }

    /**
     * Checks that each wizard page holds the user back on bad input, using the pager index to
     * confirm the page did not move on.
     */
    @Test
    fun wizardPagesRefuseBadInput() {
        addView("Seed Beds")
        val main = openHub("Seed Beds")
        shown(main, WeatherReportFragment::class.java).tap(R.id.weatherReport)
        val wizard = start(startedBy(main)) as FragmentActivity
        val pager = wizard.findViewById<ViewPager>(R.id.view_pager)
        // a station and one of its sensors are required before the wizard goes on
        val input = page(wizard, WeatherSensorInputFragment::class.java)
        // Next stays disabled while only a station is chosen and becomes enabled once a sensor row
        // of that station is chosen.
        val next = input.requireView().findViewById<View>(R.id.nextButton)
        input.tapRow(R.id.recycler_device_view, R.id.name, "Greenhouse Gateway")
        assertTrue(!next.isEnabled)
        input.tapRow(R.id.recycler_sensor_view, R.id.tv_node_name, "ISS")
        assertTrue(next.isEnabled)
        input.tap(R.id.nextButton)
        // an alert that is on needs a value in its range: wind 1 to 200 mph
        val avg = page(wizard, AverageWindAlertFragment::class.java)
        avg.requireView().findViewById<SwitchCompat>(R.id.tb_avg_alert).isChecked = true
        // The newest dialog before the checks is kept so that nextAlertAfter looks for one shown
        // after it; the variable then moves on to each new alert in turn.
        var alert: AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
        // 500 lies above the 1 to 200 range and 0 lies below it, so both must raise the same
        // out-of-range alert.
        for (bad in listOf("500", "0")) {
            avg.enter(R.id.sbl_average_wind_alert, bad)
            avg.tap(R.id.nextButton)
            alert = nextAlertAfter(alert, "the range alert for $bad")
            assertEquals(context.getString(R.string.wl_ww_data_entry_outside_range), alert.text())
            alert.dismiss()
            // Index 1 is the average wind page (the input page is 0), so the wizard stayed where
            // it was.
            assertEquals(1, pager.currentItem)
        }
        // switched off, the page is skipped whatever its value
        avg.requireView().findViewById<SwitchCompat>(R.id.tb_avg_alert).isChecked = false
        avg.tap(R.id.nextButton)
        for (skipped in listOf(HighWindAlertFragment::class.java, DailyRainAlertFragment::class.java, HighRainRateAlertFragment::class.java)) {
            page(wizard, skipped).tap(R.id.nextButton)
        }
        val high = page(wizard, HighTemperatureAlertFragment::class.java)
        high.requireView().findViewById<SwitchCompat>(R.id.tb_high_temp_alert).isChecked = true
        // A high alert of 40 is valid on its own; it becomes the ceiling for the low alert below.
        high.enter(R.id.sbl_high_temp_alert, "40")
        high.tap(R.id.nextButton)
        // the low temperature alert may not go above the high one
        val low = page(wizard, LowTemperatureAlertFragment::class.java)
        low.requireView().findViewById<SwitchCompat>(R.id.tb_low_temp_alert).isChecked = true
        // 45 is above the high alert of 40, so the low temperature page refuses it with a
        // different message from the range alert.
        low.enter(R.id.sbl_lower_temp_alert, "45")
        low.tap(R.id.nextButton)
        alert = nextAlertAfter(alert, "the low temperature alert")
        assertEquals(context.getString(R.string.dm_report_setup_out_of_range_weather), alert.text())
        // The pager stays at 6, the low temperature page. The pages before it are input 0, average
        // wind 1, high wind 2, daily rain 3, high rain rate 4 and high temperature 5.
        assertEquals(6, pager.currentItem)
    }

    /**
     * The view is owned by user 2, and the hub is opened with that account's extra arguments. That
     * account's gateway 201 loses its only weather sensor for this test, so the wizard has nothing
     * to choose and shows the shop page alone.
     */
    @Test
    fun wizardWithoutStationShowsOnlyTheShop() {
        addView("Fallow Field", owner = 2)
        // the neighbour's only weather station is taken away for this test
        val sensors = synchronized(backend.store) { backend.gateway(201)!!.arrOf("sensors") }
        // The first sensor is taken out and kept so that the finally block can put the same object
        // back.
        val iss = synchronized(backend.store) { sensors.remove(0) }
        try {
            val main = openHub("Fallow Field", "neighbour", "orchard2")
            shown(main, WeatherReportFragment::class.java).tap(R.id.weatherReport)
            val wizard = start(startedBy(main)) as FragmentActivity
            shown(wizard, BaseShopFragment::class.java)
            // A pager with one page means the sensor input and alert pages were left out.
            assertEquals(1, wizard.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        } finally {
            // Runs even when an assertion fails, so later tests find the sensor again. add appends
            // it, so it returns at the end of the array rather than at index 0.
            synchronized(backend.store) { sensors.add(iss) }
        }
    }

    /**
     * Edits a stored report through the wizard and checks two things: the wizard opens with the
     * stored choices, and fields left alone keep their values. It then deletes the report through
     * two dialogs.
     */
    @Test
    fun editThenDeleteReport() {
        val id = addView("Potting Shed", weatherOf = 12)
        val main = openHub("Potting Shed")
        shown(main, WeatherDetailsFragment::class.java).tap(R.id.weatherHeadingNote)
        shown(main, EditViewSettingsFragment::class.java).tap(R.id.editSettings)
        forResult(main) { wizard ->
            wizard as FragmentActivity
            // the wizard starts from the stored settings: station and sensor chosen, alerts on with their values
            val input = page(wizard, WeatherSensorInputFragment::class.java)
            // The input page already shows the stored station's name, so Next can be pressed
            // without choosing again.
            assertEquals("Greenhouse Gateway", input.requireView().findViewById<TextView>(R.id.device).text.toString())
            input.tap(R.id.nextButton)
            val avg = page(wizard, AverageWindAlertFragment::class.java)
            assertTrue(avg.requireView().findViewById<SwitchCompat>(R.id.tb_avg_alert).isChecked)
            avg.enter(R.id.sbl_average_wind_alert, "12")
            avg.tap(R.id.nextButton)
            // These pages are passed without changes, so their stored values must come through
            // unchanged.
            for (kept in listOf(HighWindAlertFragment::class.java, DailyRainAlertFragment::class.java, HighRainRateAlertFragment::class.java,
                    HighTemperatureAlertFragment::class.java, LowTemperatureAlertFragment::class.java)) {
                page(wizard, kept).tap(R.id.nextButton)
            }
            page(wizard, CompleteWeatherSetupFragment::class.java).tap(R.id.saveButton)
        }
        // Only the average wind was changed, to 12. The low temperature of 35 was not entered
        // here, so it is the value the report already had.
        val edited = storedWeather(id)!!
        assertEquals(12.0, edited.get("dAvgWind").asDouble, 0.01)
        assertEquals(35.0, edited.get("dLowTemp").asDouble, 0.01)

        shown(main, WeatherDetailsFragment::class.java).tap(R.id.weatherHeadingNote)
        shown(main, EditViewSettingsFragment::class.java).tap(R.id.deleteButton)
        // Passing null lets the first dialog shown count; it asks the user to confirm the delete.
        val confirm = nextAlertAfter(null, "the delete question")
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The success message is the next dialog after the question, formatted with "Weather" as
        // the report name.
        val done = nextAlertAfter(confirm, "the deleted message")
        assertEquals(context.getString(R.string.dm_report_deleted_successfully, "Weather"), done.text())
        // After the delete, no weather record remains for the view.
        assertNull(storedWeather(id))
    }

    /**
     * A view whose station stopped sending shows "- -" for the temperature and offers the stale
     * sensor icon. The icon opens a one-row list naming the gateway.
     */
    @Test
    fun staleSensorList() {
        val main = openHub("Greenhouse")
        val details = shown(main, WeatherDetailsFragment::class.java)
        // a station that stopped sending: no values, the stale sensor icon instead
        assertEquals("- -", details.requireView().findViewById<TextView>(R.id.temperature).text.toString())
        details.tap(R.id.stale_sensor_icon)
        val stale = shown(main, StaleSensorListFragment::class.java)
        val list = stale.requireView().findViewById<RecyclerView>(R.id.rv_stale_sensor)
        // Casting to an adapter of plain ViewHolder lets the test create and bind a row without
        // knowing the adapter's own holder type.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(1, adapter.itemCount)
        // Row 0 is created with view type 0 and bound by hand, so its text can be read without the
        // list having laid the row out.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(row.findViewById<TextView>(R.id.tv_gateway).text.contains("Greenhouse Gateway"))
    }
}
