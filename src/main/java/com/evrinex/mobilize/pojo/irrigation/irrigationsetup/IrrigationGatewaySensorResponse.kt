/*
 * Wraps a gateway sensor reply, a status code plus optional data and optional error, for passing
 * through a Parcel. Both nested objects are written inline behind presence flags and rebuilt
 * through their own creators.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationsetup

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.mobilize.pojo.ApiError

class IrrigationGatewaySensorResponse(
        var status: Int = 0,
        var data: IrrigationGatewayData? = null,
        var error: ApiError? = null
) : Parcelable {
    /**
     * Arguments are evaluated in order, so the data flag and data body are consumed before the
     * error flag; with null data the very next int is the error flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else IrrigationGatewayData.createFromParcel(parcel),
            if (parcel.readInt() != 0) ApiError.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        val error = this.error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IrrigationGatewaySensorResponse> {
        override fun createFromParcel(parcel: Parcel): IrrigationGatewaySensorResponse {
            return IrrigationGatewaySensorResponse(parcel)
        }

        override fun newArray(size: Int): Array<IrrigationGatewaySensorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
