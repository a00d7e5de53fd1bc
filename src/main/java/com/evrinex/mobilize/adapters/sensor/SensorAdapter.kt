/*
 * Shows sensors as a flat RecyclerView list: each sensor gives one header row, followed by one
 * selectable row per sensor data type. The nested sensors are flattened into modelMenuIPMList, and
 * the view type, binding, click and selection lookups all walk that flat list by position. The
 * highlighted row is the first one whose data type id equals sensorType and whose logical sensor
 * id equals logicalSensorId. The setters for these values do not redraw anything, so callers
 * follow them with setSelectedSensorPos. Clicks report the flat position, the index within the
 * group and the owning Sensor.
 */
package com.evrinex.mobilize.adapters.sensor

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.SensorDataType
import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.evrinex.mobilize.util.Util

class SensorAdapter(private val sensorList: List<Sensor>,
                    private val sensorClickListener: OnSensorClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    /**
     * Header items carry the sensor type name, and value items carry a SensorDataType.
     */
    private var modelMenuIPMList: List<IPMListItem> = getGroupedItems(sensorList)
    /**
     * Both start at -1, and a row is highlighted only when its data type id and logical sensor id
     * equal these two values.
     */
    private var sensorType = -1
    private var logicalSensorId = -1

    /**
     * Rebuilds the flat list from the same sensorList and rebinds every row, which is how new
     * sensorType and logicalSensorId values become visible.
     */
    fun setSelectedSensorPos(){
        modelMenuIPMList = getGroupedItems(sensorList)
        notifyDataSetChanged()
    }

    /**
     * Takes effect only on the next bind, so follow it with setSelectedSensorPos or another notify
     * call.
     */
    fun setSensorType(sensorType: Int){
        this.sensorType = sensorType
    }

    fun setLogicalSensorId(logicalSensorId: Int){
        this.logicalSensorId = logicalSensorId
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for inflation and binding; a holder is always created before it is bound, so
        // context is set before any bind reads it.
        context = viewGroup.context
        return if(viewType == LIST_ITEM_HEADER)
            createHeaderViewHolder(viewGroup)
        else
            sensorViewHolder(viewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SensorAdapter.HeaderViewHolder -> {
                // getItemViewType routes type 0 here, and header items always hold the sensor type
                // name string, so the cast matches.
                val data = getItem(position).data as String
                bindHeaderViewHolder(holder, data, position)
            }
            else -> {
                val data = getItem(position).data as SensorDataType
                bindViewHolder(holder as SensorAdapter.ViewHolder, data, position)
            }
        }
    }

    private fun bindHeaderViewHolder(headerViewHolder: SensorAdapter.HeaderViewHolder, headerItem: String, position: Int){
        // The header takes its icon and node name from the owning Sensor, which is found by
        // counting headers up to position.
        val sensor = getSensor(position)
        headerViewHolder.selection.setText(Util.getDeviceIcon(sensor.sensorTypeIcon))
        headerViewHolder.selection.setTextColor(retrieveTextColor(position))
        // The node name is only shown when present; otherwise it is hidden, so a reused
        // header does not keep the earlier name.
        if(sensor.nodeName != null && !TextUtils.isEmpty(sensor.nodeName)) {
            headerViewHolder.nodeName.text = String.format(context.resources.getString(R.string.dm_node_name), sensor.nodeName)
            headerViewHolder.nodeName.visibility = View.VISIBLE
            headerViewHolder.nodeName.setTextColor(retrieveTextColor(position))
        } else {
            headerViewHolder.nodeName.visibility = View.GONE
        }
        headerViewHolder.title.text = headerItem
        headerViewHolder.title.setTextColor(retrieveTextColor(position))
    }

    private fun retrieveTextColor(position: Int): Int {
        // Green only for the header of the group that holds the selected row; every other header
        // is dark grey.
        return ContextCompat.getColor(context, if(isHeaderSelected(position)) R.color.ipm_green_month else R.color.darkestgrey)
    }

    private fun bindViewHolder(holder: SensorAdapter.ViewHolder, type: SensorDataType, position: Int) {
        val sensorName = type.sLabel
        holder.tvSensorName.text = sensorName
        // Only the first row matching sensorType and logicalSensorId shows the tick, and all
        // others show an empty radio.
        val itemSelected = isItemSelected(position)
        if (itemSelected) {
            holder.selection.setText(context.getString(R.string.radio_tick))
            holder.selection.setTextColor(Util.setColor(R.color.ipm_green_month))
            holder.tvSensorName.setTextColor(Util.setColor(R.color.ipm_green_month))
        } else {
            holder.selection.setText(context.getString(R.string.radio_empty))
            holder.selection.setTextColor(Util.setColor(R.color.next_icon_dark))
            holder.tvSensorName.setTextColor(Util.setColor(R.color.davis_background))
        }
    }

    private fun getItem(position: Int): ListItem {
        return modelMenuIPMList[position]
    }

    /**
     * Finds the Sensor that owns position by counting headers from the top: each header starts the
     * next sensor, so the count minus one indexes sensorList. Example: for [H, A, B, H, C],
     * position 4 has passed two headers and gives sensorList[1], and position 3, the second
     * header, also gives sensorList[1].
     */
    private fun getSensor(position: Int): Sensor {
        var sensorCounter = 0
        for (modelMenuListItem in modelMenuIPMList) {
            if (modelMenuListItem.type == 0)
                sensorCounter++
            if (modelMenuIPMList.indexOf(modelMenuListItem) == position) {
                if (modelMenuIPMList[position].type == 1)
                    return sensorList[sensorCounter - 1]
                 else if (modelMenuIPMList[position].type == 0)
                    return sensorList[sensorCounter-1]
            }
        }
        return sensorList[position]
    }

    /**
     * Returns 0 for headers and 1 for sensor rows, the values onCreateViewHolder tests.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun getItemCount(): Int {
        return modelMenuIPMList.size
    }
    private fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(createView(R.layout.ipm_recycler_sensor_header, parent))
    }
    private fun sensorViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(createView(R.layout.ipm_recycler_sensor_item, parent))
    }

    private fun createView(layoutRes: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false)
    }

    /**
     * Finds the first row whose data type id and logical sensor id match the selection, and
     * returns true only if that row is at position. sensorCount + headerCount - 1 is the flat
     * index of the current item: for [H, A, B] with B matching, it gives 2 + 1 - 1 = 2.
     */
    private fun isItemSelected(position: Int): Boolean {
        var popSitePicked = false
        var headerCount = 0
        var sensorCount = 0
        for (modelMenuListItem in modelMenuIPMList) {
            if (modelMenuListItem.type == 1) sensorCount++ else headerCount++
            if (modelMenuListItem.type == 1) {
                val listItem = modelMenuListItem.data as SensorDataType?
                if (listItem!!.iSensorDataTypeId == sensorType && modelMenuListItem.logicalSensorId == logicalSensorId) {
                    if (sensorCount + headerCount - 1 == position) popSitePicked = true
                    break
                }
            }
        }
        return popSitePicked
    }

    // True when the header at position precedes the first selected sensor item
    private fun isHeaderSelected(position : Int):Boolean{
        // headerPos follows the latest header seen, so when the loop breaks on a match it holds
        // the index of that match's group header. Example: [H, A, H, B] with B matching gives
        // headerPos 2. If nothing matches, sensorSelected ends false.
        var headerPos = 0
        var sensorSelected = false
        for (modelMenuListItem in modelMenuIPMList) {
            if(modelMenuListItem.type != 1) headerPos = modelMenuIPMList.indexOf(modelMenuListItem)
            if(modelMenuListItem.type == 1){
                val listItem = modelMenuListItem.data as SensorDataType?
                sensorSelected = listItem!!.iSensorDataTypeId == sensorType && modelMenuListItem.logicalSensorId == logicalSensorId
                if (sensorSelected) break
            }
        }
        return headerPos == position && sensorSelected
    }

    /**
     * selection shows the sensor type icon, title the sensor type name, and nodeName the optional
     * node name.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selection: TextView = itemView.findViewById(R.id.rb_device_selection)
        var title: TextView = itemView.findViewById(R.id.tv_sensor_name)
        var nodeName: TextView = itemView.findViewById(R.id.tv_node_name)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val selection: TextView = itemView.findViewById(R.id.rb_device_selection)
        val tvSensorName: TextView = itemView.findViewById(R.id.tv_sensor_name)

        /**
         * Only sensor rows get a click listener, so header rows ignore taps.
         */
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the item is being removed or before layout
            // catches up, and such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) return
            val sensor = getSensor(position)
            sensorClickListener.onClick(position, getSensorTypePosition(position), sensor)
        }
    }

    /**
     * Gives the zero-based index of the clicked row within its group: the counter resets at each
     * header and counts the rows after it. Example: for [H, A, B], clicking B at position 2 counts
     * 2 and returns 1. A header position returns -1.
     */
    private fun getSensorTypePosition(clickedPosition: Int): Int {
        var sensorTypeCount = 0
        for (modelMenuListItem in modelMenuIPMList) {
            if (modelMenuListItem.type == 1) sensorTypeCount++ else sensorTypeCount = 0
            if (modelMenuIPMList.indexOf(modelMenuListItem) == clickedPosition && modelMenuListItem.type == 1) return sensorTypeCount - 1
        }
        return -1
    }

    interface OnSensorClickListener {
        fun onClick(position: Int, sensorTypePosition: Int, sensor: Sensor)
    }

    private fun getGroupedItems(sensors: List<Sensor>) : List<IPMListItem> {
        // An empty input gives an empty list. A sensor with a null sensorTypeName or null
        // sensorDataTypes throws at the !! checks.
        if (sensors.isEmpty()) return emptyList()
        val groupedList: MutableList<IPMListItem> = ArrayList()
        sensors.forEach {
            groupedList.add(createHeaderItem(it.sensorTypeName))
            // Each value row keeps the logical sensor id of its sensor, which is what the
            // selection checks compare.
            it.sensorDataTypes!!.forEach { type ->
                groupedList.add(createValueItem(type, it.logicalSensorId))
            }
        }

        return groupedList
    }

    private fun createHeaderItem(header: String?): IPMListItem {
        // Headers get logicalSensorId 0, but the selection checks skip them by type, so this value
        // is never compared.
        return IPMListItem(LIST_ITEM_HEADER, header!!, 0)
    }

    private fun createValueItem(dataType: SensorDataType, logicalSensorId: Int): IPMListItem {
        return IPMListItem(LIST_ITEM, dataType, logicalSensorId)
    }

    /**
     * type is LIST_ITEM_HEADER or LIST_ITEM and decides how data is cast when binding.
     */
    abstract inner class ListItem(val type: Int, val data: Any)

    private inner class IPMListItem(type: Int, data: Any, var logicalSensorId: Int) : ListItem(type, data)

    companion object {
        private const val LIST_ITEM_HEADER = 0
        private const val LIST_ITEM = 1
    }
}
