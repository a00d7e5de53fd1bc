/*
 * Carries the optional station list across a Parcel. writeToParcel writes it as a typed list and
 * the Parcel constructor reads it back. The companion CREATOR serves both Android's unparceling
 * and WeatherSensorResponse, which reads a nested Data through it.
 */
package com.evrinex.mobilize.pojo.weather.weathersetup

import android.os.Parcel
import android.os.Parcelable

/**
 * The weather stations (ISS gateways) available for a weather report.
 */
class Data(
        val iss: List<Iss>? = null
) : Parcelable {
    /**
     * The list is written as a typed list, which carries null itself, so it is read back with
     * Iss.CREATOR.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Iss.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(iss)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
