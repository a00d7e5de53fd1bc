/*
 * Holds one set of irrigation view settings (thresholds with their show flags, the gateway,
 * logical sensor and data type ids for the pressure, flow, iEt and rain sensors, two timestamp
 * strings and a nested SoilMoistureSensor list) and moves it through Android Parcels.
 * writeToParcel writes the fields in declaration order. Each nullable scalar gets a 1/0 presence
 * int first, the strings are written as they are, and the list is written as a flag, a count and
 * then each sensor's own output. The private Parcel constructor, reached through
 * CREATOR.createFromParcel, reads that same sequence back by position, so the reads and writes
 * must change together.
 */
package com.evrinex.mobilize.pojo.irrigation.irrigationsetup

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is read-only and defaults to null, except bReportPositiveSoilValue, which
 * defaults to false but stays nullable because the Parcel constructor can pass null for it.
 */
class IrrigationSettings(
    val iIrrigationSettingId: Int? = null,
    val iViewId: Int? = null,
    val iShowSaturationThreshold: Int? = null,
    val iSaturationThreshold: Double? = null,

    val iShowWiltingThreshold: Int? = null,
    val iWiltingThreshold: Double? = null,

    val iShowEarlyWarningThreshold: Int? = null,
    val iEarlyWarningThreshold: Double? = null,

    val iShowLowEcThreshold: Int? = null,
    val iLowEcThreshold: Double? = null,

    val iShowHighEcThreshold: Int? = null,
    val iHighEcThreshold: Double? = null,

    val iPressureGatewayId: Int? = null,
    val iPressureLogicalSensorId: Int? = null,
    val iPressureSensorDataTypeId: Int? = null,

    val iFlowGatewayId: Int? = null,
    val iFlowLogicalSensorId: Int? = null,
    val iFlowSensorDataTypeId: Int? = null,

    val iEtGatewayId: Int? = null,
    val iEtLogicalSensorId: Int? = null,
    val iEtSensorDataTypeId: Int? = null,

    val iShowRainSensor: Int? = null,
    val iRainLogicalSensorId: Int? = null,
    val iRainGatewayId: Int? = null,
    val iRainSensorDataTypeId: Int? = null,

    val bReportPositiveSoilValue: Boolean? = false,

    val dtIrrigationSetCreated: String? = null,
    val dtIrrigationSetModified: String? = null,

    val soilMoistureSensors: List<SoilMoistureSensor>? = null
) :
    Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0)
            parcel.readInt().let { size ->
                ArrayList<SoilMoistureSensor>(size).apply {
                    // Each element is rebuilt by SoilMoistureSensor's CREATOR, which must consume
                    // exactly what sensor.writeToParcel wrote. The size read just before presizes
                    // the ArrayList and drives repeat, so a written size of 0 yields an empty
                    // list, distinct from the null list marked by a leading 0.
                    repeat(size) { add(SoilMoistureSensor.CREATOR.createFromParcel(parcel)) }
                }
            }
        else null
    )

    /**
     * A Parcel carries no field names, so this write order must match the constructor's argument
     * order. If two writes are swapped, or a field is added on one side only, every later read
     * shifts and gets misassigned. For example, a null iViewId writes just 0, while an iViewId of
     * 7 writes 1 and then 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let returns the Unit from writeInt, which is non-null, so the elvis branch runs only
        // when the property itself is null and never writes a second flag.
        iIrrigationSettingId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iViewId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iShowSaturationThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Threshold values go out with writeDouble after the int flag, and the constructor reads
        // them with readDouble at the same position; reading them as ints would misalign
        // everything after.
        iSaturationThreshold?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        iShowWiltingThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iWiltingThreshold?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        iShowEarlyWarningThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iEarlyWarningThreshold?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        iShowLowEcThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iLowEcThreshold?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        iShowHighEcThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iHighEcThreshold?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        iPressureGatewayId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iPressureLogicalSensorId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iPressureSensorDataTypeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iFlowGatewayId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iFlowLogicalSensorId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iFlowSensorDataTypeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iEtGatewayId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iEtLogicalSensorId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iEtSensorDataTypeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iShowRainSensor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iRainLogicalSensorId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iRainGatewayId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        iRainSensorDataTypeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The Boolean becomes two ints: true writes 1, 1; false writes 1, 0; null writes 0. The
        // constructor turns the second int back with != 0, so any nonzero value reads as true.
        bReportPositiveSoilValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The strings have no presence flag because Parcel's writeString records null itself and
        // readString returns it as null.
        parcel.writeString(dtIrrigationSetCreated)
        parcel.writeString(dtIrrigationSetModified)
        // Two sensors produce 1, 2, then sensor A's fields, then sensor B's fields. An empty list
        // produces 1, 0.
        soilMoistureSensors?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (sensor in it) {
                // The caller's flags are passed through unchanged to each nested sensor.
                sensor.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no written field is a file descriptor or other special object.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<IrrigationSettings> {
        override fun createFromParcel(parcel: Parcel): IrrigationSettings = IrrigationSettings(parcel)

        /**
         * newArray returns an all-null array of the requested length for the Parcel's typed-array
         * reads to fill.
         */
        override fun newArray(size: Int): Array<IrrigationSettings?> = arrayOfNulls(size)
    }
}
