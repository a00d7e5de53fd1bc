/*
 * Carries four optional selection settings and makes them Parcelable. writeToParcel writes port,
 * positive and single as a presence flag (1 or 0), followed by the value only when it is present,
 * and unit as a plain string. CREATOR reads them back in the same order, so the writes and reads
 * must change together.
 */
package com.evrinex.mobilize.adapters.sensor

import android.os.Parcel
import android.os.Parcelable

data class SelectionType(val port: Int? = null, val positive: Boolean? = null, val unit: String? = null, val single: Boolean? = null): Parcelable {

    companion object {
        @JvmField
        final val CREATOR = object: Parcelable.Creator<SelectionType> {
            override fun createFromParcel(parcel: Parcel): SelectionType = SelectionType(
                port = if (parcel.readInt() == 0) null else parcel.readInt(),
                positive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                unit = parcel.readString(),
                single= if(parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int): Array<out SelectionType?> = arrayOfNulls<SelectionType>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Example: port = 5 writes 1 then 5, while port = null writes only 0, so the reader
            // consumes one or two ints.
            port?.let{
                writeInt(1)
                writeInt(it)
            }?: writeInt(0)
            positive?.let{
                writeInt(1)
                writeInt(if(it) 1 else 0)
            }?: writeInt(0)
            dest.writeString(unit)
            single?.let{
                writeInt(1)
                writeInt(if(it) 1 else 0)
            }?: writeInt(0)
        }
    }
}
