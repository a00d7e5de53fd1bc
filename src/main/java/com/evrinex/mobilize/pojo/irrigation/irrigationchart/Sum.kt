/*
 * Moves one timestamped value, with an optional average and a date string, through an Android
 * Parcel. The writer and CREATOR must keep the same field order because the Parcel is read by
 * position.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable

class Sum(
    val timestamp: Long,
    val value: Float?,
    val average: Float?,
    val date: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // timestamp is non-null, so it goes first with no flag. value and average each get a
            // 0/1 flag, and date relies on writeString, which carries null by itself.
            writeLong(timestamp)
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(value)
            }
            if (average == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(average)
            }
            writeString(date)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sum> {
        override fun createFromParcel(parcel: Parcel): Sum =
            Sum(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Sum?> = arrayOfNulls(size)
    }

}
