/*
 * Immutable reading carried in Parcels. Its four-slot layout of flag, long, flag and double
 * matches ContextRecord in this package.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

/**
 * One timestamped reading of a ring's series. Both fields are nullable and each is written as a
 * flag (0 = null, 1 = present) followed by the value only when present.
 */
class Data(
    val timestamp: Long?,
    val value: Double?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null timestamp writes only its 0 flag, so the next int in the Parcel is already
            // the value's flag.
            if (timestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timestamp)
            }
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        /**
         * Kotlin evaluates the arguments in order, so each flag is read directly before the value
         * it guards, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Data =
            Data(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
