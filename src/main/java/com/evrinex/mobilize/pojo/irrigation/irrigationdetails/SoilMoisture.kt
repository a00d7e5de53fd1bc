/*
 * Flattens a soil moisture report into an Android Parcel and rebuilds it from one. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. That order is
 * status, optional sum, color, two unit strings, optional temperature average, two optional ring
 * lists, then sensor info. Any field added or moved on one side must be matched at the same
 * position on the other.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.viewdetails.EcRing
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo
import com.evrinex.mobilize.pojo.viewdetails.SoilRing

class SoilMoisture(
        val reportStatus: Int,
        val soilSum: Double?,
        val soilSumColor: Int,
        val soilUnit: String?,
        val ecUnit: String?,
        val tempAvg: Double?,
        val ecRings: List<EcRing>?,
        val soilRings: List<SoilRing>?,
        val sensorInfo: SensorInfo?
) : Parcelable {
    /**
     * Each nullable Double is read as its flag int first, so a null soilSum uses one int and the
     * next read is soilSumColor.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            readParcelableList(parcel),
            readParcelableList(parcel),
            parcel.readParcelable(SoilMoisture::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(reportStatus)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (soilSum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(soilSum)
            }
            writeInt(soilSumColor)
            writeString(soilUnit)
            writeString(ecUnit)
            if (tempAvg == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(tempAvg)
            }
            // A count follows the flag so the reader knows how many rings come next; an empty list
            // writes flag 1 and size 0 and reads back as an empty list, not null.
            if (ecRings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ecRings.size)
                for (ring in ecRings) {
                    writeParcelable(ring, flags)
                }
            }
            if (soilRings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(soilRings.size)
                for (ring in soilRings) {
                    writeParcelable(ring, flags)
                }
            }
            // No flag is written here, because writeParcelable encodes a null value itself and the
            // constructor's readParcelable returns it as null.
            writeParcelable(sensorInfo, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoilMoisture> {
        override fun createFromParcel(parcel: Parcel): SoilMoisture {
            return SoilMoisture(parcel)
        }

        override fun newArray(size: Int): Array<SoilMoisture?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T : Parcelable> readParcelableList(parcel: Parcel): List<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<T?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<T>(SoilMoisture::class.java.classLoader))
            }
            return list as List<T>
        }
    }
}
