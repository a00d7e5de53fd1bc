/*
 * Parcels one flow report: a status, event and status strings, a color int, an optional duration,
 * amount and rate, plus sensor info. The writer and createFromParcel walk the eight fields in the
 * same order. Nullable Int and Double fields are each preceded by a 0/1 flag, while the strings
 * and SensorInfo rely on their own null handling.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo

class Flow(
    val reportStatus: Int,
    val flowEvent: String?, val flowColor: Int,
    val flowDuration: Int?,
    val flowAmount: Double?,
    val flowStatus: String?,
    val flowRate: Double?,
    val sensorInfo: SensorInfo?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(reportStatus)
            writeString(flowEvent)
            writeInt(flowColor)
            // A duration of 120 writes 1 then 120. A missing duration writes only 0, and the
            // reader then moves straight on to the amount flag.
            if (flowDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(flowDuration)
            }
            if (flowAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(flowAmount)
            }
            writeString(flowStatus)
            if (flowRate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(flowRate)
            }
            // SensorInfo comes last on both sides and is read with Flow's class loader so its
            // recorded class can be resolved.
            writeParcelable(sensorInfo, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Flow> {
        override fun createFromParcel(parcel: Parcel): Flow =
            Flow(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readParcelable(Flow::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<Flow?> = arrayOfNulls(size)
    }
}
