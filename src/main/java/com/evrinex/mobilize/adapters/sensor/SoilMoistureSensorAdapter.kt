/*
 * Lists soil moisture sensors as rows and lets the caller pick ones that fit together. Each bound
 * row shows the sensor's icon, type name and first data type label. The row is then coloured as
 * selected, disabled or available from two caller-owned fields: sensorPositions holds the selected
 * row indexes, and selectedType holds the criteria of the current choice. Clicks go through the
 * same compatibility check that disables rows, so a row failing it never reaches the listener.
 * Callers change those fields and then call setSelectedSensorPos so every visible row is rebound.
 */
package com.evrinex.mobilize.adapters.sensor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.evrinex.mobilize.util.Util
import com.evrinex.setVisible

class SoilMoistureSensorAdapter(
    private val sensors: List<Sensor>,
    private val sensorClickListener: OnSensorClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Criteria of the current selection; when its positive, unit and single fields are all null,
     * every sensor passes. Reassigning it changes the rows only after setSelectedSensorPos.
     */
    var selectedType: SelectionType = SelectionType()
    /**
     * Adapter positions of selected rows, checked with contains, so their order and any duplicates
     * make no difference.
     */
    var sensorPositions: List<Int> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.soil_moisture_sensor_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder(holder as ViewHolder, sensors[position], position)
    }

    private fun bindViewHolder(holder: ViewHolder, sensor: Sensor, position: Int) {
        holder.portNumber.setText(Util.getDeviceIcon(sensor.sensorTypeIcon))
        holder.sensorName.text = sensor.sensorTypeName
        // Only the first data type's label is shown, so a sensor with a null list shows no label and
        // one with an empty list fails on index 0.
        holder.sensorTypeLabel.text = sensor.sensorDataTypes?.get(0)?.sLabel
        // Selection is checked first, so a selected row stays green even when it fails the
        // compatibility check.
        if (isItemSelected(position)) {
            changeItemState(holder, ItemState.SELECTED)
        } else if (isItemDisabled(position)) {
            changeItemState(holder, ItemState.DISABLED)
        } else {
            changeItemState(holder, ItemState.AVAILABLE)
        }
    }

    private fun getSensor(position: Int): Sensor {
        return sensors[position]
    }

    override fun getItemCount(): Int {
        return sensors.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val selection: TextView
        val selectionBackground: TextView
        val sensorName: TextView
        val sensorTypeLabel: TextView
        val portNumber: TextView
        override fun onClick(v: View) {
            // A row with no current adapter position is ignored, so sensors is never indexed with
            // NO_POSITION (-1).
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val sensor = getSensor(adapterPosition)

            // The check is rerun at click time against the current selectedType, not taken from
            // the colour of the last bind.
            if (selectionCheckPassed(sensor)) {
                sensorClickListener.onClick(adapterPosition, sensor)
            }
        }

        init {
            selection = itemView.findViewById(R.id.checkbox)
            selectionBackground = itemView.findViewById(R.id.checkbox_bg)
            sensorName = itemView.findViewById(R.id.tv_sensor_name)
            sensorTypeLabel = itemView.findViewById(R.id.sensor_type_label)
            portNumber = itemView.findViewById(R.id.port_number)
            itemView.setOnClickListener(this)
        }
    }

    fun interface OnSensorClickListener {
        fun onClick(position: Int, sensor: Sensor)
    }

    private fun isItemSelected(position: Int): Boolean {
        return sensorPositions.contains(position)
    }

    /**
     * Only triggers a full rebind; the new selection must already be stored in sensorPositions and
     * selectedType.
     */
    fun setSelectedSensorPos() {
        notifyDataSetChanged()
    }

    /**
     * Only SELECTED shows the checkbox. DISABLED and SELECTED give all five views one colour,
     * while AVAILABLE gives the checkbox views an icon colour and the text views another.
     */
    private fun changeItemState(viewHolder: ViewHolder, itemState: ItemState) {
        when (itemState) {
            ItemState.AVAILABLE -> {
                viewHolder.selection.setVisible(false)
                viewHolder.selection.setTextColor(Util.setColor(R.color.next_icon_dark))
                viewHolder.selectionBackground.setTextColor(Util.setColor(R.color.next_icon_dark))
                viewHolder.sensorTypeLabel.setTextColor(Util.setColor(R.color.davis_background))
                viewHolder.sensorName.setTextColor(Util.setColor(R.color.davis_background))
                viewHolder.portNumber.setTextColor(Util.setColor(R.color.davis_background))
            }

            ItemState.DISABLED -> {
                viewHolder.selection.setVisible(false)
                viewHolder.selection.setTextColor(Util.setColor(R.color.gray))
                viewHolder.selectionBackground.setTextColor(Util.setColor(R.color.gray))
                viewHolder.sensorTypeLabel.setTextColor(Util.setColor(R.color.gray))
                viewHolder.sensorName.setTextColor(Util.setColor(R.color.gray))
                viewHolder.portNumber.setTextColor(Util.setColor(R.color.gray))
            }

            ItemState.SELECTED -> {
                viewHolder.selection.setVisible(true)
                viewHolder.selection.setTextColor(Util.setColor(R.color.ipm_green_month))
                viewHolder.selectionBackground.setTextColor(Util.setColor(R.color.ipm_green_month))
                viewHolder.sensorTypeLabel.setTextColor(Util.setColor(R.color.ipm_green_month))
                viewHolder.sensorName.setTextColor(Util.setColor(R.color.ipm_green_month))
                viewHolder.portNumber.setTextColor(Util.setColor(R.color.ipm_green_month))
            }
        }
    }

    /**
     * A row is disabled exactly when a click on it would be rejected.
     */
    private fun isItemDisabled(position: Int): Boolean {
        return !selectionCheckPassed(sensors[position])
    }

    private fun selectionCheckPassed(sensor: Sensor): Boolean {
        // No new positives or units selected yet
        // SOILx option (2 or 3 rings) must match previous option
        return if (selectedType.positive == null && selectedType.unit == null && selectedType.single == null) {
            true
        } else {
            // Both fields are compared with ==, so a null on the sensor matches only a null in
            // selectedType.
            val positiveTest = sensor.reportPositiveSoilValue == selectedType.positive
            val unitTest = sensor.soilUnit == selectedType.unit
            // A one-ring sensor skips the port test only while the selection is marked single;
            // port never takes part in the all-null shortcut above.
            val singleTest =
                if (sensor.numRings == 1 && selectedType.single != null && selectedType.single == true) {
                    // This and selected are both SOIL1
                    true
                } else {
                    // Otherwise the sensor must be on the selected port
                    selectedType.port == sensor.port
                }

            // Example: positive and unit both match, single is null and selectedType.port is 3;
            // the sensor passes on port 3 and is disabled on port 4.
            positiveTest && unitTest && singleTest
        }
    }

    /**
     * Display states picked in bindViewHolder, with priority SELECTED, then DISABLED, then
     * AVAILABLE.
     */
    enum class ItemState {
        AVAILABLE, DISABLED, SELECTED
    }
}
