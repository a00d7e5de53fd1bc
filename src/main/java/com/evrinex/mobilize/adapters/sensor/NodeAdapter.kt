/*
 * Shows irrigation Node entries as single-choice rows, each with the node name and a tick or empty
 * marker. It works like the gateway list but passes the node id as text. The selected index is
 * kept in selectedNodePos and changed only through setSelectedNodePos. That setter does not
 * refresh any rows, so the caller must notify the adapter. A tap reports position, id text and
 * node name to the OnDeviceClickListener and leaves the selection unchanged.
 */
package com.evrinex.mobilize.adapters.sensor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.R
import com.evrinex.mobilize.fragments.irrigationsetup.domain.Node
import com.evrinex.mobilize.util.Util

class NodeAdapter(
    private val sensorDataList: MutableList<Node>,
    private val deviceClickListener: OnDeviceClickListener
) : RecyclerView.Adapter<NodeAdapter.DeviceHolder>() {

    /**
     * Captured in onCreateViewHolder, which precedes any bind, and used for the marker strings.
     */
    private lateinit var context: Context
    /**
     * -1 matches no position, so nothing is ticked until a node index is set.
     */
    private var selectedNodePos: Int = -1

    fun setSelectedNodePos(selectedNodePos: Int) {
        this.selectedNodePos = selectedNodePos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeAdapter.DeviceHolder {
        context = parent.context
        val v = LayoutInflater.from(context).inflate(R.layout.recycler_device_item, parent,false)
        return DeviceHolder(v)
    }

    /**
     * Both branches set the marker text and both colours, so recycled rows show only the current
     * selection state.
     */
    override fun onBindViewHolder(holder: NodeAdapter.DeviceHolder, position: Int) {
        holder.deviceName.text = sensorDataList[position].nodeName
        if (selectedNodePos == position) {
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
     * Inner so the click handler reaches the adapter's list and listener.
     */
    inner class DeviceHolder(itemView : View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
        val rbDeviceSelection: TextView = itemView.findViewById(R.id.rb_device_selection)
        val deviceName: TextView = itemView.findViewById(R.id.name)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The node id is sent as text, so a null id arrives as the string "null". A
            // NO_POSITION click during removal is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            deviceClickListener.onClick(adapterPosition, sensorDataList[adapterPosition].nodeId.toString(), sensorDataList[adapterPosition].nodeName)
        }
    }

    /**
     * Unlike the gateway listener, deviceId here is a String built from nodeId.
     */
    interface OnDeviceClickListener {
        fun onClick(position: Int, deviceId: String?, name: String?)
    }
}
