/*
 * Holds soil moisture chart data parsed by Gson, with every property nullable, and passes it
 * between Android components as a Parcelable. Each nullable number is written as a presence flag
 * of 1 followed by its value, or as 0 alone. Strings go straight through because Parcel's string
 * methods carry null themselves. Creator.createFromParcel reads the same sequence in the same
 * order that writeToParcel writes it. Adding, removing or reordering a property therefore means
 * changing both methods and the constructor together.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SoilMoistureChart(
    val charts: java.util.ArrayList<SoilMoistureChartContext>?,
    @SerializedName("iChartSettingId")
    val chartSettingId: Int?,
    val maxSum: Double?,
    val maxSumDate: String?,
    val minSum: Double?,
    val minSumDate: String?,
    val currentSum: Double?,
    val currentSumDate: String?,
    val depths: java.util.ArrayList<Int?>?,
    @SerializedName("dSaturationThreshold")
    val saturationThreshold: Double?,
    @SerializedName("dEarlyWarningThreshold")
    val earlyWarningThreshold: Double?,
    @SerializedName("dWiltThreshold")
    val wiltThreshold: Double?,
    @SerializedName("iShowSaturationThreshold")
    val showSaturationThreshold: Int?,
    @SerializedName("iShowEarlyWarningThreshold")
    val showEarlyWarningThreshold: Int?,
    @SerializedName("iShowWiltThreshold")
    val showWiltThreshold: Int?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // charts is written as flag, size, elements: null writes 0 alone, and an empty list writes
        // 1, 0.
        if (charts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(charts.size)
            val iterator = charts.iterator()

            while (iterator.hasNext()) {
                (iterator.next()).writeToParcel(dest, flags)
            }
        }
        if (chartSettingId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chartSettingId)
        }
        if (maxSum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxSum)
        }
        // The three date strings are written with writeString, which handles null, so they sit
        // between the flagged numbers without a flag of their own.
        dest.writeString(maxSumDate)
        if (minSum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minSum)
        }
        dest.writeString(minSumDate)
        if (currentSum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentSum)
        }
        dest.writeString(currentSumDate)
        // depths flags the list and also every element, because entries may be null: [10, null] is
        // written as 1, 2, 1, 10, 0.
        if (depths == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(depths.size)
            val iterator1 = depths.iterator()
            while (iterator1.hasNext()) {
                val depth = iterator1.next()
                if (depth == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                   dest.writeInt(depth)
                }

            }
        }
        // The three threshold doubles and then the three show ints follow, each flagged
        // separately. The reader expects exactly this order.
        if (saturationThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(saturationThreshold)
        }
        if (earlyWarningThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(earlyWarningThreshold)
        }
        if (wiltThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(wiltThreshold)
        }

        if (showSaturationThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showSaturationThreshold)
        }
        if (showEarlyWarningThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showEarlyWarningThreshold)
        }
        if (showWiltThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showWiltThreshold)
        }

    }

    class Creator : Parcelable.Creator<SoilMoistureChart> {
        override fun createFromParcel(source: Parcel): SoilMoistureChart {
            // Arguments are evaluated left to right, so each readInt and readDouble consumes the
            // parcel in write order. A flag of 0 yields null without reading the value. The list
            // size in `0 until source.readInt()` is read once before the loop, and for depths each
            // element then reads its own flag.
            return SoilMoistureChart(if (source.readInt() == 0) null else ArrayList<SoilMoistureChartContext>().apply {for (i in 0 until source.readInt()) {add(
                SoilMoistureChartContext.CREATOR.createFromParcel(
                    source
                )
            )} },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else ArrayList<Int?>().apply { for (i in 0 until source.readInt()){add(if (source.readInt() == 0) null else source.readInt())} },
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
               )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SoilMoistureChart?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SoilMoistureChart> = Creator()
    }


}
