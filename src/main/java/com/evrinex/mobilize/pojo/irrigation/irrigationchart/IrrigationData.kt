/*
 * Holds one irrigation chart payload that Gson fills from JSON, and lets it travel between Android
 * components as a Parcelable. Annotated properties take their values from the JSON keys named in
 * @SerializedName, and the rest from keys matching their own names. writeToParcel flattens every
 * property in constructor order and hands each Sum, Ring and ContextRecord element to that
 * element's own writeToParcel. Creator.createFromParcel reads the same sequence back, so both
 * methods must change together whenever a property is added, removed or reordered.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class IrrigationData(
    @SerializedName("iIrrigationSettingId")
    val irrigationSettingId: Int,
    @SerializedName("iShowSaturationThreshold")
    val showSaturationThreshold: Int,
    @SerializedName("iSaturationThreshold")
    val saturationThreshold: Double,
    @SerializedName("iShowEarlyWarningThreshold")
    val showEarlyWarningThreshold: Int,
    @SerializedName("iEarlyWarningThreshold")
    val earlyWarningThreshold: Double,
    @SerializedName("iShowWiltingThreshold")
    val showWiltingThreshold: Int,
    @SerializedName("iWiltingThreshold")
    val wiltingThreshold: Double,
    @SerializedName("iShowRain")
    val showRain: Int,
    val soilUnit: String?,
    val sumMin: Double,
    val sumMax: Double,
    @SerializedName("bReportPositiveSoilValue")
    val reportPositiveSoilValue: Boolean,
    val sum: Array<Sum>,
    val rings: Array<Ring>,
    val rain: ArrayList<ContextRecord>?,
    val flowState: ArrayList<ContextRecord>?,
    val flowSum: ArrayList<ContextRecord>?,
    val numRings: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as the int 1 or 0 and arrays as a size followed by their elements. The
     * nullable lists and numRings get a leading presence flag, so a reader can tell null apart
     * from empty.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(irrigationSettingId)
        dest.writeInt(showSaturationThreshold)
        dest.writeDouble(saturationThreshold)
        dest.writeInt(showEarlyWarningThreshold)
        dest.writeDouble(earlyWarningThreshold)
        dest.writeInt(showWiltingThreshold)
        dest.writeDouble(wiltingThreshold)
        dest.writeInt(showRain)
        dest.writeString(soilUnit)
        dest.writeDouble(sumMin)
        dest.writeDouble(sumMax)
        dest.writeInt(if (reportPositiveSoilValue) 1 else 0)
        // sum and rings are non-null, so they carry no presence flag, and an empty array is
        // written as the single int 0.
        val sumSize = sum.size
        dest.writeInt(sumSize)
        for (i in 0 until sumSize) {
            sum[i].writeToParcel(dest, flags)
        }
        val ringsSize = rings.size
        dest.writeInt(ringsSize)
        for (i in 0 until ringsSize) {
            rings[i].writeToParcel(dest, flags)
        }
        // A nullable list is laid out as flag, size, elements. A rain list of two records writes
        // 1, 2 and then both records, null writes only 0, and an empty list writes 1, 0.
        if (rain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rain.size)
            val iterator = rain.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        if (flowState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flowState.size)
            val iterator1 = flowState.iterator()
            while (iterator1.hasNext()) {
                iterator1.next().writeToParcel(dest, flags)
            }
        }
        if (flowSum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flowSum.size)
            val iterator2 = flowSum.iterator()
            while (iterator2.hasNext()) {
                iterator2.next().writeToParcel(dest, flags)
            }
        }
        // numRings is boxed, so it also needs the flag: 5 is written as 1 then 5.
        if (numRings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numRings)
        }
    }

    class Creator : Parcelable.Creator<IrrigationData> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read consumes the parcel
         * in exactly the order writeToParcel produced it.
         */
        override fun createFromParcel(source: Parcel): IrrigationData {
            // Array(size) reads its size before calling the initializer once per index in order.
            // In the list branches the flag is read first, and a 0 yields null without reading a
            // size. Otherwise `0 until source.readInt()` evaluates its bound once, so the size is
            // read a single time before the loop.
            return IrrigationData(source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readInt() != 0,
                Array(source.readInt()){ Sum.CREATOR.createFromParcel(source) },
                Array(source.readInt()){ Ring.CREATOR.createFromParcel(source)},

                if (source.readInt() == 0) null else ArrayList<ContextRecord>().apply { for (i in 0 until source.readInt()){add(
                    ContextRecord.CREATOR.createFromParcel(
                        source
                    )
                )} },
                if (source.readInt() == 0) null else ArrayList<ContextRecord>().apply { for (i in 0 until source.readInt()){add(
                    ContextRecord.CREATOR.createFromParcel(
                        source
                    )
                )} },
                if (source.readInt() == 0) null else ArrayList<ContextRecord>().apply { for (i in 0 until source.readInt()){add(
                    ContextRecord.CREATOR.createFromParcel(
                        source
                    )
                )} },
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<IrrigationData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IrrigationData> = Creator()
    }
}
