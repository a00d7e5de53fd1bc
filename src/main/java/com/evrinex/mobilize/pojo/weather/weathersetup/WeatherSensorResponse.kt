/*
 * Wraps the optional station data for passing between screens. writeToParcel and the Parcel
 * constructor must agree on the layout: one int flag, followed by Data's own fields only when the
 * flag is 1.
 */
package com.evrinex.mobilize.pojo.weather.weathersetup

import android.os.Parcel
import android.os.Parcelable

/**
 * Reply to the weather station list call; passed between the setup screens as a Parcelable.
 */
class WeatherSensorResponse(
        val data: Data? = null
) : Parcelable {
    /**
     * The data entry begins with a presence flag (0 = null, 1 = present), then the object's own
     * fields, written with no class name.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Data.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data writes its fields straight into this parcel, so Data.createFromParcel in the
            // constructor finds them at the same position. Writing the flag without the fields, or
            // the fields without the flag, would shift every later read.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherSensorResponse> {
        override fun createFromParcel(parcel: Parcel): WeatherSensorResponse {
            return WeatherSensorResponse(parcel)
        }

        override fun newArray(size: Int): Array<WeatherSensorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
