/*
 * Shows sensors as one flat list in which each sensor adds a header row followed by one selectable
 * row per data type. Clicks are reported as a sensor index plus a data type index. getGroupedItems
 * builds that flat list from sensorList at construction and again in mapData and
 * setSelectedSensorPos. Every position lookup walks the list, counting headers to get the sensor
 * index and rows since the last header to get the data type index. sensorPositions holds the
 * current choice as a pair, only the row at that pair is drawn with a tick, and header rows have
 * no click listener.
 */
package com.evrinex.mobilize.adapters.sensor

import android.content.Context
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

class WLSensorAdapter(
    private val sensorList: List<Sensor>,
    private val sensorClickListener: OnSensorClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and read while binding, which relies on a holder
     * being created before any bind.
     */
    private lateinit var context: Context
    /**
     * Read as a pair: element 0 is the sensor index and element 1 the data type index within that
     * sensor. With fewer than two elements, no row shows as selected.
     */
    var sensorPositions: List<Int> = ArrayList()
    /**
     * The flattened rows from getGroupedItems; adapter positions index this list, not sensorList.
     */
    private var modelMenuIPMList: List<IPMListItem>

    // Has the sensor type name as header and SensorDataType as data
    private inner class IPMListItem(type: Int, data: Any) : ListItem(type, data)

    interface OnSensorClickListener {
        fun onClick(sensorPosition: Int, sensorTypePosition: Int, sensor: Sensor)
    }

    init {
        modelMenuIPMList = getGroupedItems(sensorList)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        context = viewGroup.context
        return if (viewType == LIST_ITEM_HEADER) {
            // Header View
            createHeaderViewHolder(viewGroup)
        } else { // Sensor Type item
            sensorViewHolder(viewGroup)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Data is a String for headers and a SensorDataType for type rows, as getGroupedItems
        // builds them, so each cast follows the holder type.
        if (holder is HeaderViewHolder) { // Sensor View
            bindHeaderViewHolder(holder, getItem(position).data as String, position)
        } else {
            bindViewHolder(holder as ViewHolder, getItem(position).data as SensorDataType, position)
        }
    }

    private fun bindHeaderViewHolder(
        headerViewHolder: HeaderViewHolder,
        headerItem: String,
        position: Int,
    ) {
        // The header's own sensor is found by counting the headers up to this position.
        val sensor = getSensor(position)
        headerViewHolder.selection.setText(Util.getDeviceIcon(sensor.sensorTypeIcon))
        headerViewHolder.selection.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.darkestgrey
            )
        )
        headerViewHolder.title.text = headerItem
        headerViewHolder.title.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.darkestgrey
            )
        )
    }

    private fun bindViewHolder(viewHolder: ViewHolder, sensorType: SensorDataType, position: Int) {
        viewHolder.tvSensorName.text = sensorType.sLabel
        // Unselected rows get the empty radio glyph and neutral colours, so a recycled holder
        // never keeps an old tick.
        if (isItemSelected(position)) {
            viewHolder.selection.text = context.getString(R.string.radio_tick)
            viewHolder.selection.setTextColor(Util.setColor(R.color.ipm_green_month))
            viewHolder.tvSensorName.setTextColor(Util.setColor(R.color.ipm_green_month))
        } else {
            viewHolder.selection.text = context.getString(R.string.radio_empty)
            viewHolder.selection.setTextColor(Util.setColor(R.color.next_icon_dark))
            viewHolder.tvSensorName.setTextColor(Util.setColor(R.color.davis_background))
        }
    }

    private fun getItem(position: Int): ListItem {
        return modelMenuIPMList[position]
    }

    /**
     * Counts headers up to and including the item at position, then uses the count minus one as
     * the sensorList index. indexOf finds each item at its own index because every item is a
     * separate object with default equality. Example: position 4 of [H, T, T, H, T] counts two
     * headers and returns sensorList[1].
     */
    private fun getSensor(position: Int): Sensor {
        var position = position
        var sensorPosition = 0
        for (item in modelMenuIPMList) {
            if (item.type == LIST_ITEM_HEADER) sensorPosition++
            if (modelMenuIPMList.indexOf(item) == position) {
                if (modelMenuIPMList[position].type == LIST_ITEM) {
                    position = sensorPosition - 1
                    return sensorList[position]
                } else if (modelMenuIPMList[position].type == LIST_ITEM_HEADER) {
                    position = sensorPosition - 1
                    return sensorList[position]
                }
            }
        }
        // Reached only when position is outside the flat list; the raw position is then used as a
        // sensor index.
        return sensorList[position]
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun getItemCount(): Int {
        return modelMenuIPMList.size
    }

    /**
     * Rebuilds the flat list from sensorList without notifying, so the caller must trigger the
     * refresh.
     */
    fun mapData() {
        modelMenuIPMList = getGroupedItems(sensorList)
    }

    private fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(
            createView(
                R.layout.ipm_recycler_sensor_header,
                parent
            )
        )
    }

    private fun sensorViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            createView(
                R.layout.ipm_recycler_sensor_item,
                parent
            )
        )
    }

    private fun createView(layoutRes: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(layoutRes, parent, false)
    }

    /**
     * itemCount counts type rows and sensorPosition counts headers, so itemCount + sensorPosition
     * - 1 is the current item's flat index, and sensorTypePosition restarts at each header.
     * Example: in [H, T, T, H, T], position 2 gives sensor 0 and type 1, so that row is ticked
     * only when sensorPositions is [0, 1].
     */
    private fun isItemSelected(position: Int): Boolean {
        var sensorPosition = 0
        var itemCount = 0
        var sensorTypePosition = 0
        var selected = false
        for (item in modelMenuIPMList) {
            if (item.type == LIST_ITEM) {
                itemCount++
                sensorTypePosition++
            } else {
                sensorPosition++
                sensorTypePosition = 0
            }
            //If sensor type matches both the sensor and sensor type positions for an index stored
            if (item.type == LIST_ITEM && sensorPositions.size > 1 && itemCount + sensorPosition - 1 == position) {
                return if (sensorPositions[1] == sensorTypePosition - 1 && sensorPositions[0] == sensorPosition - 1) {
                    true
                } else break
            }
        }
        return selected
    }

    /**
     * Returns the row's index among its sensor's data types, or -1 when the position is a header
     * or outside the list.
     */
    private fun getSensorTypePosition(clickedPosition: Int): Int {
        var sensorTypePosition = 0
        for (item in modelMenuIPMList) {
            if (item.type == LIST_ITEM) sensorTypePosition++ else sensorTypePosition = 0
            if (modelMenuIPMList.indexOf(item) == clickedPosition && item.type == LIST_ITEM) {
                return sensorTypePosition - 1
            }
        }
        return -1
    }

    /**
     * Returns the sensor index by counting headers up to position, so a header and its type rows
     * share one index; a position past the end comes back unchanged.
     */
    private fun getSensorPosition(position: Int): Int {
        var sensorPosition = 0
        for (item in modelMenuIPMList) {
            if (item.type == LIST_ITEM_HEADER) sensorPosition++
            if (modelMenuIPMList.indexOf(item) == position) {
                return if (modelMenuIPMList[position].type == LIST_ITEM) {
                    sensorPosition - 1
                } else if (modelMenuIPMList[position].type == LIST_ITEM_HEADER) {
                    sensorPosition - 1
                } else position
            }
        }
        return position
    }

    /**
     * Rebuilds the flat list, picking up any change in sensorList's contents, then rebinds every
     * row so the tick follows sensorPositions.
     */
    fun setSelectedSensorPos() {
        modelMenuIPMList = getGroupedItems(sensorList)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selection: TextView
        var title: TextView

        init {
            selection = itemView.findViewById(R.id.rb_device_selection)
            title = itemView.findViewById(R.id.tv_sensor_name)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val selection: TextView
        val tvSensorName: TextView
        override fun onClick(v: View) {
            // The position is read once so the three lookups below all use the same row.
            val clickedPosition = adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return
            val sensor = getSensor(clickedPosition)
            // Example: clicking position 4 of [H, T, T, H, T] reports sensor index 1, data type
            // index 0 and sensorList[1].
            sensorClickListener.onClick(
                getSensorPosition(clickedPosition),
                getSensorTypePosition(clickedPosition),
                sensor
            )
        }

        init {
            selection = itemView.findViewById(R.id.rb_device_selection)
            tvSensorName = itemView.findViewById(R.id.tv_sensor_name)
            itemView.setOnClickListener(this)
        }
    }

    //converting it into a single list so it is easily called by the recycler view adaptor
    private fun getGroupedItems(sensorList: List<Sensor>): List<IPMListItem> {
        if (sensorList.isEmpty()) return emptyList()
        val finalList: MutableList<IPMListItem> = ArrayList()
        for (sensor in sensorList) {
            // Each sensor adds one header followed by one row per data type, e.g. sensors with 2
            // and 1 types give [H, T, T, H, T]; a null name throws, a null data type list adds no rows.
            finalList.add(createHeaderItem(sensor.sensorTypeName))
            for (type in sensor.sensorDataTypes.orEmpty()) {
                finalList.add(createValueItem(type))
            }
        }
        return finalList
    }

    private fun createHeaderItem(headerItem: String?): IPMListItem {
        return IPMListItem(LIST_ITEM_HEADER, headerItem!!)
    }

    private fun createValueItem(listItem: SensorDataType): IPMListItem {
        return IPMListItem(LIST_ITEM, listItem)
    }

    /**
     * type becomes the view type through getItemViewType; data holds the header name String or the
     * row's SensorDataType.
     */
    abstract inner class ListItem(val type: Int, data: Any) {
        val data: Any

        init {
            this.data = data
        }
    }

    companion object {
        // Different viewHolder types to be used with the recycler view
        private const val LIST_ITEM_HEADER = 0 // Sensor
        private const val LIST_ITEM = 1 // Sensor Type
    }
}
