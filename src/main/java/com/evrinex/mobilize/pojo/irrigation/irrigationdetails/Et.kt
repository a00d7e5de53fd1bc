/*
 * Parcels two optional Double readings, todayET and etLast7Days, each as a 0/1 presence int
 * followed by the Double only when present, and rebuilds them in the same order.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationdetails

import android.os.Parcel
import android.os.Parcelable

class Et(val todayET: Double?, val etLast7Days: Double?) : Parcelable {
    /**
     * With both values null this writes just 0, 0. A todayET of 2.5 with no weekly value writes 1,
     * 2.5, 0. Other classes embed this layout inline by calling these methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (todayET == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(todayET)
            }
            if (etLast7Days == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(etLast7Days)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Et> {
        override fun createFromParcel(parcel: Parcel): Et =
            Et(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

        override fun newArray(size: Int): Array<Et?> = arrayOfNulls(size)
    }
}
