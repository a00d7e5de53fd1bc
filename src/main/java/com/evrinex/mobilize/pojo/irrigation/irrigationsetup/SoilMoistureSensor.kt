/*
 * Holds the optional identifiers and soil unit for one soil moisture sensor's irrigation setting
 * and moves them through an Android Parcel. Each nullable Int is written as a 0 or 1 presence
 * flag, followed by the value only when present. The Parcel constructor reads the six Ints and
 * then the unit string back in exactly that order.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationsetup

import android.os.Parcel
import android.os.Parcelable

data class SoilMoistureSensor(
    val iIrrigationSettingId: Int? = null,
    val iGatewayId: Int? = null,
    val iNodeId: Int? = null,
    val iLogicalSensorId: Int? = null,
    val iSensorDataTypeId: Int? = null,
    val iNumRings: Int? = null,
    val sSoilUnit: String? = null,
) : Parcelable {
    /**
     * For each Int, the first readInt is the flag, and a 0 skips the value read, so a null iNodeId
     * uses one int in the parcel, not two.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (iIrrigationSettingId == null) 0 else 1)
        iIrrigationSettingId?.let { parcel.writeInt(it) }

        parcel.writeInt(if (iGatewayId == null) 0 else 1)
        iGatewayId?.let { parcel.writeInt(iGatewayId) }

        parcel.writeInt(if (iNodeId == null) 0 else 1)
        iNodeId?.let { parcel.writeInt(iNodeId) }

        parcel.writeInt(if (iLogicalSensorId == null) 0 else 1)
        iLogicalSensorId?.let { parcel.writeInt(iLogicalSensorId) }

        parcel.writeInt(if (iSensorDataTypeId == null) 0 else 1)
        iSensorDataTypeId?.let { parcel.writeInt(iSensorDataTypeId) }

        parcel.writeInt(if (iNumRings == null) 0 else 1)
        iNumRings?.let { parcel.writeInt(iNumRings) }

        // The string needs no flag, because writeString records null itself and readString returns
        // it.
        parcel.writeString(sSoilUnit)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SoilMoistureSensor> {
        override fun createFromParcel(parcel: Parcel) = SoilMoistureSensor(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SoilMoistureSensor>(size)
    }
}
