/*
 * Bundles a report status, sensor info and an optional Et into one Parcelable, written in a fixed
 * order that createFromParcel reads back.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo

class EtReading(
    val reportStatus: Int,
    val sensorInfo: SensorInfo?,
    val et: Et?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(reportStatus)
            // writeParcelable records the SensorInfo class name with its data and handles null
            // itself, so no flag int comes before it. The reader passes a class loader so that
            // class can be found.
            writeParcelable(sensorInfo, flags)
            if (et == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Et is written inline with no class name, so its flag and the direct
                // Et.createFromParcel call keep the stream aligned.
                et.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EtReading> {
        override fun createFromParcel(parcel: Parcel): EtReading =
            EtReading(
                parcel.readInt(),
                parcel.readParcelable(EtReading::class.java.classLoader),
                if (parcel.readInt() == 0)
                    null
                else Et.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<EtReading?> = arrayOfNulls(size)
    }

}
