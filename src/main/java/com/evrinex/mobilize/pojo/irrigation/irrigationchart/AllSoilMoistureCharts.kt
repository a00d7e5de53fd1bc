/*
 * Bundles the soil moisture charts of one view with its period, owner flag, available depths, soil
 * unit, ring count and positive-value setting, and makes the whole bundle Parcelable. Nullable
 * values and lists are each written as a 0 or 1 presence flag followed by their content, and
 * createFromParcel reads back the same sequence in the same order. Charts are written inline
 * through SoilMoistureChart's own writeToParcel and read back through its CREATOR, so the two
 * classes' parcel formats must stay in step.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationchart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AllSoilMoistureCharts(
    @SerializedName("iViewId") val viewId: Int?,
    @SerializedName("iPeriod") val period: Int?,
    val owner: Boolean,
    val availableDepths: ArrayList<Int?>?,
    val charts: ArrayList<SoilMoistureChart>?,
    val soilUnit: String?,
    val ringsNum: Int = 1,
    val bReportPositiveSoilValue: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int needs its own flag because a parcel int has no null; a viewId of 5 is
        // written as 1 then 5, and null as just 0.
        if (viewId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewId)
        }
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(period)
        }
        parcel.writeInt(if (owner) 1 else 0)
        if (availableDepths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableDepths.size)
            // Each depth carries its own flag, so the list [10, null] becomes 1, 2, 1, 10, 0.
            for (integer in availableDepths) {
                if (integer == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(integer)
                }
            }
        }
        if (charts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(charts.size)
            for (chart in charts) {
                // Calling writeToParcel directly writes no class name, so the reader has to know
                // the element type and use SoilMoistureChart.CREATOR.
                chart.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(soilUnit)
        parcel.writeInt(ringsNum)
        parcel.writeInt(if (bReportPositiveSoilValue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AllSoilMoistureCharts> {
        override fun createFromParcel(inParcel: Parcel): AllSoilMoistureCharts {
            var viewId: Int? = null
            var period: Int? = null
            var owner = false
            var availableDepths: ArrayList<Int?>? = null
            var charts: ArrayList<SoilMoistureChart>? = null
            // A 0 flag means nothing else was written for that value, so no further int is read
            // for it.
            if (inParcel.readInt() == 0) {
                viewId = null
            } else {
                viewId = inParcel.readInt()
            }
            if (inParcel.readInt() == 0) {
                period = null
            } else {
                period = inParcel.readInt()
            }
            owner = inParcel.readInt() != 0
            if (inParcel.readInt() == 0) {
                availableDepths = null
            } else {
                val size = inParcel.readInt()
                availableDepths = ArrayList(size)
                // The inclusive range 1..size runs size times and is empty when size is 0, so an
                // empty list is read back as empty rather than null.
                for (i in 1..size) {
                    if (inParcel.readInt() == 0) {
                        availableDepths.add(null)
                    } else {
                        availableDepths.add(inParcel.readInt())
                    }
                }
            }
            if (inParcel.readInt() == 0) {
                charts = null
            } else {
                val size = inParcel.readInt()
                charts = ArrayList(size)
                for (i in 1..size) {
                    charts.add(SoilMoistureChart.CREATOR.createFromParcel(inParcel))
                }
            }
            val soilUnit = inParcel.readString()
            val ringsNum = inParcel.readInt()
            val reportPositiveSoilValue = inParcel.readInt() != 0
            // Values are passed positionally in constructor order, and the parcel's ringsNum
            // replaces the default of 1.
            return AllSoilMoistureCharts(viewId, period, owner, availableDepths, charts, soilUnit, ringsNum, reportPositiveSoilValue)
        }

        override fun newArray(size: Int): Array<AllSoilMoistureCharts?> {
            return arrayOfNulls(size)
        }
    }
}
