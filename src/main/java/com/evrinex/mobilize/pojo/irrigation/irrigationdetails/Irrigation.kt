/*
 * Gathers one irrigation report into a single Parcelable that can also be filled from JSON through
 * Gson: rain figures, nested pressure, flow, ET and soil moisture parts, and gateway and forecast
 * string lists. writeToParcel emits the fourteen fields in declaration order and puts a 0/1
 * presence int before each nullable primitive and each nested object. createFromParcel consumes
 * them in exactly that order. Nested objects are written inline by their own writeToParcel and
 * rebuilt by their createFromParcel, so changing the field order in any nested class also changes
 * this layout.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Irrigation(
    @SerializedName("iIrrigationSettingId")
    val irrigationSettingId: Int?,
    val headerColor: Int,
    val reportStatus: Int,
    val estRainfallNext7Days: Double?,
    val todayRain: Double?,
    val rainRate: Double?,
    val reportLastUpdated: String?,
    val pressure: Pressure?,
    val flow: Flow?,
    val etReading: EtReading?,
    val et: Et?,
    val soilMoisture: SoilMoisture?,
    val gatewayName: List<String?>?,
    val forecastApi: List<String?>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // An id of 5 writes 1, 5, while a null id writes only 0.
            if (irrigationSettingId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(irrigationSettingId)
            }
            writeInt(headerColor)
            writeInt(reportStatus)
            if (estRainfallNext7Days == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(estRainfallNext7Days)
            }
            if (todayRain == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(todayRain)
            }
            if (rainRate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(rainRate)
            }
            writeString(reportLastUpdated)
            // Nested parts carry no class name, so the flag is the only record telling the reader
            // whether to call the nested createFromParcel or skip to the next field.
            if (pressure == null)
                writeInt(0)
            else {
                writeInt(1)
                pressure.writeToParcel(parcel, flags)
            }
            if (flow == null)
                writeInt(0)
            else {
                writeInt(1)
                flow.writeToParcel(parcel, flags)
            }
            if (etReading == null)
                writeInt(0)
            else {
                writeInt(1)
                etReading.writeToParcel(parcel, flags)
            }
            if (et == null)
                writeInt(0)
            else {
                writeInt(1)
                et.writeToParcel(parcel, flags)
            }
            if (soilMoisture == null)
                writeInt(0)
            else {
                writeInt(1)
                soilMoisture.writeToParcel(parcel, flags)
            }
            // writeStringList passes a null list and null entries through by itself, so these
            // lists need no flag. createStringArrayList on the read side returns either null or an
            // ArrayList holding the strings.
            writeStringList(gatewayName)
            writeStringList(forecastApi)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Irrigation> {
        override fun createFromParcel(parcel: Parcel): Irrigation =
            Irrigation(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Pressure.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Flow.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EtReading.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Et.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SoilMoisture.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )

        override fun newArray(size: Int): Array<Irrigation?> = arrayOfNulls(size)
    }
}
