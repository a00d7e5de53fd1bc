/*
 * Tests the map screen that sets a view's location. Tapping the map in a view's hub starts
 * LocationMapActivity when location may be used, or first asks for the two location permissions.
 * The permission answer is fed back as an activity result, the way the system's screen returns it.
 * Search suggestions are typed and picked from the results list, and saving waits for the marker
 * in the MapViewStandIn shadow before reading dLat and dLng back from the stored view. The last
 * test covers the current-location button and then hands a fix straight to onLocationReceived.
 */
package com.evrinex.mobilize

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.services.GeoService
import com.evrinex.mobilize.services.MobilizeApplication
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import stub.dblOf
import java.time.Duration
import java.util.Locale

class LocationMapTest : ViewsAppTest() {

    /**
     * Grants both permissions to the application, so the app's own checks then find them granted.
     */
    private fun allowLocation() = shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    /** Opens the details of [name], taps its map and returns what the hub starts. */
    private fun tapMap(main: MainActivity, name: String): Intent? {
        // The hub starts either the map or the permission request; nextStartedActivity takes the
        // first intent started and removes it from the queue.
        openHub(main, name).viewOf(R.id.mapClick).performClick()
        await("the tap") { true }
        return shadowOf(main).nextStartedActivity
    }

    /** Answers the permission request [request] of [activity] as the system's permission screen does. */
    private fun answer(activity: Activity, request: Intent, vararg results: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        // Both location permissions must be asked for together, fine first, then coarse.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // Granting comes before the result is delivered so the app's permission check agrees with
        // the answer; a mixed answer grants nothing.
        if (results.all { it == PERMISSION_GRANTED }) allowLocation()
        // These extra keys are the ones the platform's request-permissions result carries; they
        // are delivered as RESULT_OK to the request intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        await("the answer") { true }
    }

    /**
     * Labels of the result rows now laid out, in screen order; rows that are not laid out are not
     * counted.
     */
    private fun Activity.results(): List<String> = view<RecyclerView>(R.id.station_location_search_results).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.station_location_search_item_label).text.toString() }
    }

    /** Taps the search field (it shows the recent places and empties itself). */
    private fun Activity.tapSearch() = view<EditText>(R.id.station_location_search).run { clearFocus(); requestFocus() }

    /** Taps the search field, types [query] and picks the suggestion [place]. */
    private fun Activity.pick(query: String, place: String) {
        tapSearch()
        view<EditText>(R.id.station_location_search).setText(query)
        // The suggestion is clicked at the index its label holds among the shown rows, and the
        // field must then hold the place's full name.
        await("the suggestion $place") { place in results() }
        view<RecyclerView>(R.id.station_location_search_results).getChildAt(results().indexOf(place)).performClick()
        assertEquals(place, view<EditText>(R.id.station_location_search).text.toString())
    }

    @Test
    fun setTheLocationOfAViewFromItsDetails() {
        // addView returns the new view's id, which the map request must carry as a string.
        val id = addView("Orchard Gate", lat = 46.25, lng = -119.9)
        allowLocation()
        val main = openMain()
        val request = tapMap(main, "Orchard Gate")!!
        assertEquals(LocationMapActivity::class.java.name, request.component!!.className)
        assertEquals(id.toString(), request.getStringExtra("ViewID"))
        assertEquals(LatLng(46.25, -119.9), request.getParcelableExtra<LatLng>("Location"))
        // This view was added with a point and its request carries "Old"; the Greenhouse request
        // in the next test carries "New".
        assertEquals("Old", request.getStringExtra("Map"))

        val map = start(request)
        map.pick("bor", "Bordeaux, France")
        // The picked place is first in the repository's addressItems, with the place id given for
        // Bordeaux.
        assertEquals("stub-place-bordeaux", MobilizeApplication.getInstance().repository.addressItems.first.placeId)
        savePicked(map, id)
    }

    /** Saves the map screen [map], where Bordeaux was picked: the view [id] is stored at the place's point. */
    private fun savePicked(map: Activity, id: Int) {
        // Waits for exactly one marker at Bordeaux's point, so the save uses that point.
        await("the marker on the place") { Shadow.extract<MapViewStandIn>(map.view<MapView>(R.id.station_location_map)).map.markers.singleOrNull()?.position == LatLng(44.8378, -0.5792) }
        map.view<View>(R.id.save_button).performClick()
        // Saving finishes the activity with RESULT_OK, and the store then holds the point; the
        // doubles compare within 1e-9.
        await("the map screen to close") { map.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        assertEquals(44.8378, storedView(id)!!.dblOf("dLat")!!, 1e-9)
        assertEquals(-0.5792, storedView(id)!!.dblOf("dLng")!!, 1e-9)
    }

    @Test
    fun theMapOpensOnceLocationMayBeUsedAndNeedsAPointToSave() {
        val main = openMain()
        val ask = tapMap(main, "Greenhouse")!!
        // Both permissions are denied, so nothing is started.
        answer(main, ask, PERMISSION_DENIED, PERMISSION_DENIED)
        assertNull(shadowOf(main).nextStartedActivity)

        // once refused, the system has the app explain first; asked again, the user may grant it
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true)
        // onTop gives the hub that is still shown, and its map is tapped again.
        main.onTop!!.viewOf(R.id.mapClick).performClick()
        // The repeated request is next in the queue; once both are granted, the map activity is
        // started right after it.
        answer(main, shadowOf(main).nextStartedActivity, PERMISSION_GRANTED, PERMISSION_GRANTED)
        val request = shadowOf(main).nextStartedActivity
        assertEquals(LocationMapActivity::class.java.name, request.component!!.className)
        assertEquals("New", request.getStringExtra("Map"))

        val map = start(request)
        // Saving with no point chosen raises the alert that alertAfter waits for, and the screen
        // stays open.
        val alert = alertAfter("the refusal") { map.view<View>(R.id.save_button).performClick() }
        assertEquals(string(R.string.dm_unable_to_get_location), alert.messageText())
        assertFalse(map.isFinishing)
        alert.dismiss()
        map.pick("bor", "Bordeaux, France")
        // Bordeaux is saved onto view 12, the id this test expects for Greenhouse.
        savePicked(map, 12)
    }

    @Test
    fun searchNeedsThreeLettersAndKeepsTheLastThreePlaces() {
        allowLocation()
        val main = openMain()
        val map = start(tapMap(main, "North Orchard")!!)
        map.tapSearch()
        map.view<EditText>(R.id.station_location_search).setText("ya")
        // Two letters are typed, then the clock moves 100 ms past SEARCH_DELAY, and the list must
        // still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationMapActivity.SEARCH_DELAY + 100L))
        assertEquals(emptyList<String>(), map.results())

        // A repeated pick is not moved to the front: after yak, nap and fres the list is Fresno,
        // Napa, Yakima. The second yak leaves it unchanged, and sal pushes Yakima out, giving
        // Salinas, Fresno, Napa.
        for ((query, place) in listOf("yak" to "Yakima, WA, USA", "nap" to "Napa, CA, USA", "fres" to "Fresno, CA, USA",
                "yak" to "Yakima, WA, USA", "sal" to "Salinas, CA, USA")) map.pick(query, place)
        map.tapSearch()
        await("the recent places") { map.results().isNotEmpty() }
        assertEquals(listOf("Salinas, CA, USA", "Fresno, CA, USA", "Napa, CA, USA"), map.results())
    }

    @Test
    fun currentLocationAsFarAsRobolectricGoesAndTheAddressOfAFix() {
        allowLocation()
        val main = openMain()
        val map = start(tapMap(main, "North Orchard")!!) as LocationMapActivity
        val search = map.view<EditText>(R.id.station_location_search)
        // The current-location icon puts the "current" label into the field and asks for
        // permission.
        map.view<View>(R.id.station_location_search_icon_current).performClick()
        assertEquals(string(R.string.wl_station_location_current), search.text.toString())
        answer(map, shadowOf(map).nextStartedActivity, PERMISSION_GRANTED, PERMISSION_GRANTED)

        // Play services' location settings check can't reach its service under Robolectric and fails: no fix
        await("the unable-to-find notice") { search.text.toString() == string(R.string.wl_error_unable_to_find_location) }
        assertTrue(map.view<View>(R.id.station_location_unable_to_find).isShown)
        // Choosing to set the point by hand hides the notice.
        map.view<View>(R.id.station_location_set_manually).performClick()
        assertFalse(map.view<View>(R.id.station_location_unable_to_find).isShown)

        // a fix, as the fused location client hands it over on a phone, is named by GeoService's geocoder
        val geo = LocationMapActivity::class.java.getDeclaredField("geoService").apply { isAccessible = true }.get(map)
        val geocoder = GeoService::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(geo) as Geocoder
        // setFromLocation makes the shadow geocoder return this address whatever point it is asked
        // about.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "12 Fruit Row, Yakima"); latitude = 46.6; longitude = -120.5 }))
        // The callback is called directly, because no fix comes from the fused client here.
        map.onLocationReceived(Location("fused").apply { latitude = 46.6; longitude = -120.5 })
        // The field shows the address's first line.
        await("the address of the fix") { search.text.toString() == "12 Fruit Row, Yakima" }
    }
}
