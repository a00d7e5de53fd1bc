/*
 * Checks which report screen the details hub puts in each container for a view's creator and for a
 * follower, what the report info and map preview show, and how an open hub follows changes pushed
 * through FirebaseSync. Each test opens the main activity and then one view's hub, awaits the
 * fragments the hub fills in later, and looks them up by container id. Changes to the back end are
 * made under the store's lock, and then the test waits for the app to react.
 */
package com.evrinex.mobilize

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.detailscreens.CropDetailsFragment
import com.evrinex.mobilize.detailscreens.CropReportFragment
import com.evrinex.mobilize.detailscreens.FrostDetailsFragment
import com.evrinex.mobilize.detailscreens.FrostReportFragment
import com.evrinex.mobilize.detailscreens.IPMReportFragment
import com.evrinex.mobilize.detailscreens.IpmDetailsFragment
import com.evrinex.mobilize.detailscreens.IrrigationDetailsFragment
import com.evrinex.mobilize.detailscreens.IrrigationReportFragment
import com.evrinex.mobilize.detailscreens.ReportInfoFragment
import com.evrinex.mobilize.detailscreens.WeatherDetailsFragment
import com.evrinex.mobilize.detailscreens.WeatherReportFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment
import com.evrinex.mobilize.util.AppPreferences
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import stub.FirebaseSync
import stub.dblOf
import stub.view
import stub.viewList

class DetailsHubTest : ViewsAppTest() {

    /**
     * The four report containers in order; which report lands in each one differs from view to
     * view.
     */
    private val slots = listOf(R.id.first_fragment, R.id.second_fragment, R.id.third_fragment, R.id.fourth_fragment)

    /**
     * Gives the fragment now in container id, or null.
     */
    private fun MainActivity.inSlot(id: Int): Fragment? = supportFragmentManager.findFragmentById(id)

    /**
     * Reads only the names of rows laid out on screen; list must be a RecyclerView.
     */
    private fun texts(list: View): List<String> = (list as RecyclerView).let { l ->
        (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.tv_item_name).text.toString() }
    }

    @Test
    fun aCreatorsViewShowsEachReportItsInfoAndTheMap() {
        val main = openMain()
        val hub = openHub(main, "North Orchard")
        await("the IPM reports") { main.supportFragmentManager.allOf(IpmDetailsFragment::class.java).size == 2 }
        assertEquals(listOf(FrostDetailsFragment::class.java, WeatherDetailsFragment::class.java, CropDetailsFragment::class.java,
            IrrigationDetailsFragment::class.java), slots.map { main.inSlot(it)?.javaClass })
        // The fifth container still holds the IPM entry beside the IPM details.
        assertTrue(main.inSlot(R.id.fifth_container_button) is IPMReportFragment)

        val info = main.inSlot(R.id.cv_report_info) as ReportInfoFragment
        // Gateway rows arrive after the info fragment is placed, so they are awaited.
        await("the report info") { texts(info.viewOf(R.id.recycler_gateways)).isNotEmpty() }
        assertEquals(listOf("North Orchard Gateway"), texts(info.viewOf(R.id.recycler_gateways)))
        assertEquals(listOf("Open Forecast Service"), texts(info.viewOf(R.id.recycler_forecast)))
        // The shared-by line is hidden on the creator's own view.
        assertEquals(View.GONE, info.viewOf(R.id.report_info_shared_by).visibility)

        // the view has a place: the map preview shows it, the prompt to add one is not there
        val map = Shadow.extract<SupportMapFragmentStandIn>(hub.childFragmentManager.findFragmentById(R.id.map)).map
        // The map's marker is set after the hub's view exists, so it is awaited.
        await("the map's marker") { map.markers.isNotEmpty() }
        // The place is read from the back end's dLat and dLng under the store lock.
        val place = synchronized(backend.store) { backend.view(11)!!.let { LatLng(it.dblOf("dLat")!!, it.dblOf("dLng")!!) } }
        assertEquals(listOf(place), map.markers.map { it.position })
        // The map camera is centred on that place.
        assertEquals(place, map.camera.target)
        assertEquals(View.GONE, hub.viewOf(R.id.empty_map).visibility)
        assertEquals(View.GONE, hub.viewOf(R.id.tv_add_gps_text).visibility)
        // The share icon shows for the creator; for a follower it is gone.
        assertEquals(View.VISIBLE, hub.viewOf(R.id.shareIcon).visibility)
    }

    @Test
    fun aCreatorGetsTheCreateScreenOfEachMissingReport() {
        val main = openMain()
        val hub = openHub(main, "Greenhouse")
        await("the IPM button") { main.inSlot(R.id.fifth_container_button) is IPMReportFragment }
        // Greenhouse has weather details but only create screens for the other three reports.
        assertEquals(listOf(WeatherDetailsFragment::class.java, FrostReportFragment::class.java, CropReportFragment::class.java,
            IrrigationReportFragment::class.java), slots.map { main.inSlot(it)?.javaClass })
        // This view has no IPM details, only the entry.
        assertEquals(emptyList<IpmDetailsFragment>(), main.supportFragmentManager.allOf(IpmDetailsFragment::class.java))
        // Both the empty-map image and the prompt to add a GPS place show.
        assertTrue(hub.viewOf(R.id.empty_map).isShown)
        assertTrue(hub.viewOf(R.id.tv_add_gps_text).isShown)
        // The frost create screen in the second slot is resumed, not merely added.
        assertTrue(main.inSlot(R.id.second_fragment)!!.isResumed)
    }

    @Test
    fun aFollowerSeesOnlyTheReportsTheViewHas() {
        val main = openMain()
        // hub is a var because the test later opens another view.
        var hub = openHub(main, "Hillside Vineyard")
        assertTrue(main.inSlot(R.id.first_fragment) is WeatherDetailsFragment)
        // For a follower only the first slot stays; the other three are gone.
        slots.drop(1).forEach { assertEquals(View.GONE, hub.viewOf(it).visibility) }
        // The no-report text stays hidden while any report exists.
        assertEquals(View.GONE, hub.viewOf(R.id.no_report_text).visibility)
        assertEquals(View.GONE, hub.viewOf(R.id.shareIcon).visibility)
        val info = main.inSlot(R.id.cv_report_info) as ReportInfoFragment
        // The shared-by line names the owner's user name.
        assertEquals(string(R.string.dm_view_details_shared_by, "neighbour"), info.textOf(R.id.report_info_shared_by))
        // Once the IPM answer is in, the fifth container hides, and no weather create screen is
        // offered.
        await("the IPM answer") { !hub.viewOf(R.id.fifth_container_button).isShown }
        assertEquals(null, main.supportFragmentManager.allOf(WeatherReportFragment::class.java).firstOrNull())

        // a shared view without any report says so
        addView("Bare Field", owner = 2, followers = listOf(1))
        // Back leads to the home screen, which must be resumed before openHub looks for the new
        // row.
        main.onBackPressed()
        await("the home screen") { main.onTop is HomeScreenFragment && main.onTop!!.isResumed }
        hub = openHub(main, "Bare Field")
        // With no report at all, every slot is gone and the no-report text shows.
        slots.forEach { assertEquals(View.GONE, hub.viewOf(it).visibility) }
        assertTrue(hub.viewOf(R.id.no_report_text).isShown)
    }

    @Test
    fun theDetailsFollowTheViewAndTheUnitsInFirebase() {
        // Added before openMain; its id is used later to remove the view.
        val id = addView("Old Barn")
        val main = openMain()
        val hub = openHub(main, "Old Barn")
        await("the IPM button") { main.inSlot(R.id.fifth_container_button) is IPMReportFragment }
        // The current IPM fragment is kept so that a reload can be told apart by identity.
        val card = main.inSlot(R.id.fifth_container_button)

        // the user's units change elsewhere: the hub keeps the new unit and reloads, still with one IPM button
        synchronized(backend.store) { FirebaseSync.setUnit(backend, 1, "temp", JsonPrimitive(2)) }
        // The unit preference, read with a default of 0, must become 2.
        await("the new unit") { AppPreferences.getInstance(context).getPreference("temp", 0) == 2 }
        assertTrue(hub.isResumed)
        // A new fragment object in the fifth container shows that the hub reloaded.
        await("the reloaded IPM button") { main.inSlot(R.id.fifth_container_button) !== card }
        // Exactly one IPM entry remains, so the reload replaced the entry rather than adding one.
        assertEquals(1, main.supportFragmentManager.allOf(IPMReportFragment::class.java).size)

        // the view is deleted elsewhere: the hub closes
        synchronized(backend.store) {
            // The view leaves the back end's list before FirebaseSync is told, both under the
            // lock.
            val view = backend.view(id)!!
            backend.viewList().remove(view)
            FirebaseSync.removeView(backend, view)
        }
        // Done once the top fragment is no longer the hub.
        await("the hub to close") { main.onTop !is DetailsReportFragment }
    }
}
