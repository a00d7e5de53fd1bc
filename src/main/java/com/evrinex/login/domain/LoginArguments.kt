/*
 * Carries the host app's settings into the login screens as a Parcelable. Fields default to empty
 * strings, 0 and false. writeToParcel flattens them, and CREATOR rebuilds them through the private
 * parcel constructor.
 */
package com.evrinex.login.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * What the host app hands to the login screens (extra "intent_arguments_login"): its package,
 * environment, API base URL, version label and icon, and whether test actions are logged.
 * The write order is fixed: applicationId, environment, baseUrl, versionNumber, appIcon, then the
 * test-log flag as an int. createFromParcel reads in the same sequence.
 */
class LoginArguments() : Parcelable {

    var applicationId: String = ""
    var environment: String = ""
    var baseUrl: String = ""
    var versionNumber: String = ""
    var appIcon: Int = 0
    var isTestLogEnabled: Boolean = false

    private constructor(parcel: Parcel) : this() {
        // A null string read back becomes "", so these fields are never null after a round trip.
        applicationId = parcel.readString() ?: ""
        environment = parcel.readString() ?: ""
        baseUrl = parcel.readString() ?: ""
        versionNumber = parcel.readString() ?: ""
        appIcon = parcel.readInt()
        // Any stored value other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        isTestLogEnabled = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(applicationId)
            writeString(environment)
            writeString(baseUrl)
            writeString(versionNumber)
            writeInt(appIcon)
            writeInt(if (isTestLogEnabled) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginArguments> {
        override fun createFromParcel(parcel: Parcel): LoginArguments = LoginArguments(parcel)

        /**
         * Each slot starts null until an instance is placed in it.
         */
        override fun newArray(size: Int): Array<LoginArguments?> = arrayOfNulls(size)
    }
}
