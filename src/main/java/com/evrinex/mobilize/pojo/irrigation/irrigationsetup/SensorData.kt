/*
 * Carries one gateway's id, name and sensor list through an Android Parcel. The Parcel constructor
 * reads fields in the same order writeToParcel writes them: a presence flag and then the id, the
 * name, the sensor count, and then each Sensor record.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationsetup

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.ipmreport.Sensor

data class SensorData(
    val iGatewayId: Int?,
    val sGatewayName: String?,
    val sensors: List<Sensor> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        mutableListOf<Sensor>().apply {
            // The count written first decides how many Sensor records are read back, so a count of
            // 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(Sensor.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (iGatewayId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iGatewayId)
            }

            writeString(sGatewayName)

            writeInt(sensors.size)
            sensors.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SensorData> {
        override fun createFromParcel(parcel: Parcel) = SensorData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SensorData>(size)
    }
}
