/*
 * Lists SensorData gateways as single-choice rows, each showing the gateway name beside a tick or
 * empty marker. The selection is a single index set from outside through setSelectedDevicePos. The
 * adapter does not redraw on its own, so rows change only when the caller notifies it. A tap does
 * not change the selection either. It reports the row position, gateway id and gateway name to the
 * OnDeviceClickListener, which decides what to select.
 */
package com.evrinex.mobilize.adapters.sensor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.SensorData
import com.evrinex.mobilize.util.Util

class DeviceAdapter(
    private val sensorDataList: MutableList<SensorData>,
    private val deviceClickListener: OnDeviceClickListener
) : RecyclerView.Adapter<DeviceAdapter.DeviceHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used to resolve
     * the marker strings.
     */
    private lateinit var context: Context
    /**
     * -1 matches no row index, so no row is highlighted until a position is set.
     */
    private var selectedDevicePos: Int = -1

    fun setSelectedDevicePos(selectedDevicePos: Int) {
        this.selectedDevicePos = selectedDevicePos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceAdapter.DeviceHolder {
        context = parent.context
        val v = LayoutInflater.from(context).inflate(R.layout.recycler_device_item, parent,false)
        return DeviceHolder(v)
    }

    /**
     * Every branch sets the marker text and both colours, so a recycled holder never keeps the
     * previous row's selected look.
     */
    override fun onBindViewHolder(holder: DeviceAdapter.DeviceHolder, position: Int) {
        holder.deviceName.text = sensorDataList[position].sGatewayName
        if (selectedDevicePos == position) {
            holder.rbDeviceSelection.text = context.getString(R.string.radio_tick)
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.header_green))
            holder.deviceName.setTextColor(Util.setColor(R.color.header_green))
        } else {
            holder.rbDeviceSelection.text = context.getString(R.string.radio_empty)
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.next_icon_dark))
            holder.deviceName.setTextColor(Util.setColor(R.color.davis_background))
        }
    }

    override fun getItemCount(): Int = sensorDataList.size

    /**
     * Inner, so clicks read the adapter's current list and listener.
     */
    inner class DeviceHolder(itemView : View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
        val rbDeviceSelection: TextView = itemView.findViewById(R.id.rb_device_selection)
        val deviceName: TextView = itemView.findViewById(R.id.name)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is -1 (NO_POSITION) while a row is being removed; such a tap is
            // ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            deviceClickListener.onClick(adapterPosition, sensorDataList[adapterPosition].iGatewayId, sensorDataList[adapterPosition].sGatewayName)
        }
    }

    /**
     * deviceId is the nullable iGatewayId, passed through unchanged.
     */
    interface OnDeviceClickListener {
        fun onClick(position: Int, deviceId: Int?, name: String?)
    }
}
