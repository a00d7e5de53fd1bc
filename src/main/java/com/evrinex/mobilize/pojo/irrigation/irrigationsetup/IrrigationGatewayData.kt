/*
 * Carries five optional lists of sensor readings, one per sensor kind, across a Parcel.
 * writeToParcel and the parcel constructor both walk the lists in one fixed order: soil moisture,
 * pressure, flow, et, rain. Both use the companion's writeSensorList and readSensorList helpers.
 * The parcel holds no field tags, so reordering one side assigns readings to the wrong kind.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationsetup

import android.os.Parcel
import android.os.Parcelable

class IrrigationGatewayData(
        val soilMoisture: List<SensorData>? = null,
        val pressure: List<SensorData>? = null,
        var flow: List<SensorData>? = null,
        var et: List<SensorData>? = null,
        var rain: List<SensorData>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            readSensorList(parcel),
            readSensorList(parcel),
            readSensorList(parcel),
            readSensorList(parcel),
            readSensorList(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeSensorList(parcel, soilMoisture, flags)
        writeSensorList(parcel, pressure, flags)
        writeSensorList(parcel, flow, flags)
        writeSensorList(parcel, et, flags)
        writeSensorList(parcel, rain, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IrrigationGatewayData> {
        override fun createFromParcel(parcel: Parcel): IrrigationGatewayData {
            return IrrigationGatewayData(parcel)
        }

        override fun newArray(size: Int): Array<IrrigationGatewayData?> {
            return arrayOfNulls(size)
        }

        // Lists are written as a presence flag, the size, then each item's own parcel data
        private fun writeSensorList(parcel: Parcel, list: List<SensorData>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (data in list) {
                    // Items are written inline with no per-item flag or class name, so
                    // readSensorList rebuilds each one directly with SensorData.createFromParcel.
                    data.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Mirrors writeSensorList: flag 0 returns null; otherwise the size fixes how many records
         * are read, e.g. flag 1 then size 2 consumes two SensorData records.
         */
        private fun readSensorList(parcel: Parcel): List<SensorData>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<SensorData>(size)
            for (i in 0 until size) {
                list.add(SensorData.createFromParcel(parcel))
            }
            return list
        }
    }
}
