/*
 * Stand-in for the host's Google map renderer. On a device Play services bring it (as they bring the services that
 * PlayServicesPresent stands for); Robolectric has none, so the real MapView and SupportMapFragment never become
 * ready. Here getMapAsync calls back on the main thread with a GoogleMap over a plain delegate: the calls the app
 * makes on the map and its marker (addMarker, the marker's position, camera moves, the camera position, UiSettings,
 * the listeners it sets, the map type, clear) keep their state and do nothing else. It draws nothing.
 */
package com.evrinex.mobilize

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/** An object of the interface [type] whose calls go to [answer]; the Object methods answer as for any object. */
private fun <T> delegate(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> type.simpleName
            "asBinder" -> null
            else -> answer(method, args ?: emptyArray())
        }
    })

/** One map: what the app set on it, read back by the app and the tests. */
class StandInMap {
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    var mapType = GoogleMap.MAP_TYPE_NORMAL
    /** The markers on the map, in the order they were added. */
    val markers = mutableListOf<Pin>()
    val uiSettings = HashMap<String, Boolean>()
    /** The listeners the app set, by the setter's name. */
    val listeners = HashMap<String, Any?>()

    private val ui = delegate(IUiSettingsDelegate::class.java) { m, a ->
        if (m.name.startsWith("set")) { uiSettings[m.name.removePrefix("set")] = a[0] as Boolean }
        else uiSettings[m.name.removePrefix("is")] ?: true
    }

    @Suppress("UNCHECKED_CAST")
    private fun move(update: Any?) {
        camera = (ObjectWrapper.unwrap(update as IObjectWrapper) as (CameraPosition) -> CameraPosition)(camera)
    }

    class Pin(var position: LatLng)

    /** The marker's delegate: it keeps the position of [pin]. */
    private fun marker(pin: Pin) = delegate(zzx::class.java) { m, a ->
        when {
            m.returnType == LatLng::class.java -> pin.position
            m.parameterTypes.contentEquals(arrayOf(LatLng::class.java)) -> { pin.position = a[0] as LatLng }
            else -> null
        }
    }

    val map = GoogleMap(delegate(IGoogleMapDelegate::class.java) { m, a ->
        when {
            m.name == "getUiSettings" -> ui
            m.name == "addMarker" -> marker(Pin((a[0] as MarkerOptions).position).also { markers += it })
            m.name == "moveCamera" || m.name == "animateCamera" -> move(a[0])
            m.name == "getCameraPosition" -> camera
            m.name == "setMapType" -> { mapType = a[0] as Int }
            m.name == "clear" -> markers.clear()
            m.name.startsWith("setOn") -> { listeners[m.name] = a[0] }
            else -> throw UnsupportedOperationException("The stand-in map has no ${m.name}")
        }
    })

    /** Calls [callback] back on the main thread with the map, as the renderer does once the map is ready. */
    fun ready(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    companion object {
        init {
            // The camera updates the app builds: each moves the camera from where it is.
            CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate::class.java) { m, a ->
                val target = a[0] as LatLng
                ObjectWrapper.wrap { c: CameraPosition ->
                    CameraPosition(target, if (m.name == "newLatLngZoom") a[1] as Float else c.zoom, c.tilt, c.bearing)
                }
            })
            // A marker icon made from a bitmap holds the bitmap.
            BitmapDescriptorFactory.zza(delegate(zzi::class.java) { _, a -> ObjectWrapper.wrap(a[0] as Bitmap) })
        }
    }
}

@Implements(MapView::class, isInAndroidSdk = false)
class MapViewStandIn : ShadowViewGroup() {
    val map = StandInMap()

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = map.ready(callback)
}

@Implements(SupportMapFragment::class, isInAndroidSdk = false)
class SupportMapFragmentStandIn {
    val map = StandInMap()

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = map.ready(callback)
}
