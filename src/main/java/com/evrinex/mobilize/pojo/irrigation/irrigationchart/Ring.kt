/*
 * Holds one ring's range values, depth label and Data array, and carries them between Android
 * components as a Parcelable. writeToParcel writes the six scalar fields and then the array as a
 * size plus elements. Creator reads them back in the same order, so the two must change together.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

class Ring(
    val ringNum: Double,
    val ringMin: Double,
    val ringMax: Double,
    val ringAdjMax: Double,
    val depthLabel: String?,
    val depthValueIn: Double,
    val data: Array<Data>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(ringNum)
        dest.writeDouble(ringMin)
        dest.writeDouble(ringMax)
        dest.writeDouble(ringAdjMax)
        // writeString accepts null and readString returns it, so depthLabel needs no presence
        // flag.
        dest.writeString(depthLabel)
        dest.writeDouble(depthValueIn)
        val dataSize = data.size
        dest.writeInt(dataSize)
        for (i in 0 until dataSize) {
            data[i].writeToParcel(dest, flags)
        }

    }

    class Creator : Parcelable.Creator<Ring> {
        override fun createFromParcel(source: Parcel): Ring {
            // The array size is read before the initializer runs once per index, so each Data
            // element reads its own bytes in the written order.
            return Ring(source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readDouble(),
                Array(source.readInt()){Data.CREATOR.createFromParcel(source)}
            )
        }

        override fun newArray(size: Int): Array<Ring?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Ring> = Creator()
    }
}
