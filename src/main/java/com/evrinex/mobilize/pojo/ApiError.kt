/*
 * Parcelable holder for an API error message, which only setErrorMessage can assign and which it
 * always sets to one fixed text.
 */
package com.evrinex.mobilize.pojo

import android.os.Parcel
import android.os.Parcelable

class ApiError : Parcelable {
    var errorMessage: String? = null
        private set

    fun setErrorMessage() {
        this.errorMessage = "Generic Message"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written here, and createFromParcel reads and discards it, so both sides
        // consume the same number of parcel entries.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ApiError> {
        override fun createFromParcel(inParcel: Parcel): ApiError {
            inParcel.readInt()
            return ApiError()
        }

        override fun newArray(size: Int): Array<ApiError?> {
            return arrayOfNulls(size)
        }
    }
}
