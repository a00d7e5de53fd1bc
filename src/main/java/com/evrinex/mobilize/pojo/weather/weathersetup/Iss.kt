/*
 * Holds a gateway's id, name and sensor list, filled from JSON through the Gson names and passed
 * between Android components as a Parcelable.
 */
package com.evrinex.mobilize.pojo.weather.weathersetup

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.google.gson.annotations.SerializedName

data class Iss(@SerializedName("iGatewayId")
               val gatewayId: String?,
               @SerializedName("sGatewayName")
               val gatewayName: String?,
               val sensors: List<Sensor>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Iss> = object : Parcelable.Creator<Iss> {
            override fun createFromParcel(parcel: Parcel): Iss {
                // Fields are read in the same order writeToParcel writes them; if the sensor list
                // comes back null, the non-null assertion throws.
                return Iss(parcel.readString(), parcel.readString(), parcel.createTypedArrayList(Sensor.CREATOR)!!)
            }

            override fun newArray(size: Int): Array<Iss?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gatewayId)
        parcel.writeString(gatewayName)
        parcel.writeTypedList(sensors)
    }
}
