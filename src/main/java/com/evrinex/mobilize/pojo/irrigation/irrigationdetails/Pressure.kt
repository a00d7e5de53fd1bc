/*
 * Parcels one pressure report in a fixed order that createFromParcel mirrors read for read: a
 * status, an irrigation status, an optional pressure reading, last irrigation text, an optional
 * duration and sensor info.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo

class Pressure(
    val reportStatus: Int,
    val irrigationStatus: String?,
    val irrigationPressure: Double?,
    val lastIrrigation: String?,
    val irrigationDuration: Int?,
    val sensorInfo: SensorInfo?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(reportStatus)
            writeString(irrigationStatus)
            // A pressure of 41.5 writes 1 then 41.5. A null pressure writes just 0, and the reader
            // sees the 0 and goes on to lastIrrigation without reading a Double.
            if (irrigationPressure == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(irrigationPressure)

            }
            writeString(lastIrrigation)
            if (irrigationDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(irrigationDuration)
            }
            // writeParcelable stores SensorInfo with its class name, or a null marker when it is
            // null. The reader uses Pressure's class loader to resolve that class.
            writeParcelable(sensorInfo, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pressure> {
        override fun createFromParcel(parcel: Parcel): Pressure =
            Pressure(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(Pressure::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<Pressure?> = arrayOfNulls(size)
    }
}
