/*
 * Carries one soil moisture chart payload across an Android Parcel: a depth, a list of
 * ContextRecord entries and three ring bounds. writeToParcel writes each nullable field as a
 * presence int, 0 for null and 1 for present, followed by the value only when it is present.
 * createFromParcel reads the same sequence back in the same order. Both methods must list the
 * fields identically, because a Parcel holds no field names and one mismatched read shifts every
 * later value.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

class SoilMoistureChartContext(
    val depth: Int?,
    val chart: ArrayList<ContextRecord>?,
    val ringMin: Double?,
    val ringMax: Double?,
    val ringAdjMax: Double?
) : Parcelable {
    /**
     * A depth of 30 with every other field null produces the ints 1, 30, then 0, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (depth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(depth)
            }

            if (chart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes before the records so the reader knows how many ContextRecord
                // entries to read. An empty list writes 1 then 0 and reads back as an empty list,
                // not as null.
                writeInt(chart.size)
                for (value in chart) {
                    value.writeToParcel(parcel, flags)
                }
            }

            if (ringMin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(ringMin)
            }

            if (ringMax == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(ringMax)
            }

            if (ringAdjMax == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(ringAdjMax)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SoilMoistureChartContext> {
        override fun createFromParcel(parcel: Parcel): SoilMoistureChartContext {
            // Any flag other than 0 counts as present, so only the exact value 0 marks null here
            // and in the reads below.
            val depth = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val chart = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<ContextRecord>(size).apply {
                        for (index in 0 until size) {
                            add(ContextRecord.createFromParcel(parcel))
                        }
                    }
                }
            }
            val ringMin =
                when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readDouble()
                    }
                }
            val ringMax =
                when (parcel.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readDouble()
                    }
                }
            val ringAdjMax =
                if (parcel.readInt() == 0) null
                else parcel.readDouble()

            return SoilMoistureChartContext(depth, chart, ringMin, ringMax, ringAdjMax)
        }

        override fun newArray(size: Int): Array<SoilMoistureChartContext?> = arrayOfNulls(size)
    }
}
