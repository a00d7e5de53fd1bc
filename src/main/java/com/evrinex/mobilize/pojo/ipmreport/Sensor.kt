/*
 * Describes one sensor as mapped by Gson from keys in the SerializedName annotations, or from the
 * property name where none is given, and carries it between Android components as a Parcelable.
 * writeToParcel and createFromParcel form a matched pair: the reader must take values in exactly
 * the order and with the exact types the writer puts them, so a field added to one must be added
 * at the same position in the other. The two helper getters read only sensorDataTypes and turn a
 * null or short list into a sentinel value instead of throwing.
 */
package com.evrinex.mobilize.pojo.ipmreport

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.SensorDataType
import com.google.gson.annotations.SerializedName

class Sensor(

    @SerializedName("sNodeName")
    val nodeName: String?,

    @SerializedName("iLogicalSensorId")
    val logicalSensorId: Int,

    @SerializedName("iNumRings")
    val numRings: Int,

    @SerializedName("sSensorTypeName")
    val sensorTypeName: String?,

    @SerializedName("sSoilUnit")
    val soilUnit: String?,

    @SerializedName("sEcUnit")
    val ecUnit: String?,

    @SerializedName("bHasEC")
    val hasEC: Boolean,

    val bHasTemp: Boolean,

    @SerializedName("bReportPositiveSoilValue")
    val reportPositiveSoilValue: Boolean,

    val iNodeId: Int,

    val port: Int,

    val sensorLastUpdated: String?,

    val sensorStatus: Int,

    val sensorDataTypes: List<SensorDataType>?,

    val sNodeIcon: String?,

    @SerializedName("sSensorTypeIcon")
    val sensorTypeIcon: String?,

    @SerializedName("bHasWetBulb")
    val isHasWetBulb: Boolean
) : Parcelable {

    // Returns -1 when there is no data type at the given position.
    fun getSensorDataTypeId(position: Int): Int {
        // Accepts the position only when it is below the list size; with two data types, position
        // 1 returns the second id and position 2 returns -1, as does a null or empty list.
        if (sensorDataTypes != null && !sensorDataTypes.isEmpty() && sensorDataTypes.size > position)
            return sensorDataTypes[position].iSensorDataTypeId

        return -1
    }

    fun getSensorDataTypeName(): String {
        // Gives the first data type's label, or an empty string when the list is null or empty.
        return if (sensorDataTypes == null || sensorDataTypes.isEmpty()) "" else sensorDataTypes[0].sLabel

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeName)
        parcel.writeInt(logicalSensorId)
        parcel.writeInt(numRings)
        parcel.writeString(sensorTypeName)
        parcel.writeString(soilUnit)
        parcel.writeString(ecUnit)
        // Booleans go into the parcel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (hasEC) 1 else 0)
        parcel.writeInt(if (bHasTemp) 1 else 0)
        parcel.writeInt(if (reportPositiveSoilValue) 1 else 0)
        parcel.writeInt(iNodeId)
        parcel.writeInt(port)
        parcel.writeString(sensorLastUpdated)
        parcel.writeInt(sensorStatus)
        // A leading 0 or 1 flag keeps a null list apart from an empty one, so an empty list is
        // written as 1 followed by a size of 0.
        if (sensorDataTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = sensorDataTypes.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // writeParcelable stores each element's class name alongside its data, which lets
                // readParcelable in createFromParcel rebuild it.
                parcel.writeParcelable(sensorDataTypes[index], flags)
            }
        }
        parcel.writeString(sNodeIcon)
        parcel.writeString(sensorTypeIcon)
        parcel.writeInt(if (isHasWetBulb) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Sensor> {

        /**
         * The reader builds a list with nullable elements, because readParcelable may return null,
         * and casts it to the constructor's non-null element type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Sensor {
            val nodeName = parcel.readString()
            val logicalSensorId = parcel.readInt()
            val numRings = parcel.readInt()
            val sensorTypeName = parcel.readString()
            val soilUnit = parcel.readString()
            val ecUnit = parcel.readString()
            val hasEC = parcel.readInt() != 0
            val bHasTemp = parcel.readInt() != 0
            val reportPositiveSoilValue = parcel.readInt() != 0
            val iNodeId = parcel.readInt()
            val port = parcel.readInt()
            val sensorLastUpdated = parcel.readString()
            val sensorStatus = parcel.readInt()
            var sensorDataTypes: ArrayList<SensorDataType?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                sensorDataTypes = ArrayList(size)
                for (index in 0 until size) {
                    // Sensor's class loader is passed so the stored SensorDataType class name can
                    // be resolved while unparceling.
                    sensorDataTypes.add(parcel.readParcelable(Sensor::class.java.classLoader))
                }
            }
            val sNodeIcon = parcel.readString()
            val sensorTypeIcon = parcel.readString()
            val isHasWetBulb = parcel.readInt() != 0
            // Arguments are positional and must follow the constructor's declaration order, not
            // the parcel order, although here the two coincide.
            return Sensor(
                nodeName, logicalSensorId, numRings, sensorTypeName, soilUnit, ecUnit, hasEC, bHasTemp,
                reportPositiveSoilValue, iNodeId, port, sensorLastUpdated, sensorStatus,
                sensorDataTypes as List<SensorDataType>?, sNodeIcon, sensorTypeIcon, isHasWetBulb
            )
        }

        override fun newArray(i: Int): Array<Sensor?> {
            return arrayOfNulls(i)
        }
    }
}
