/*
 * Presents IPM report sensor groups as gateway rows with a radio-style marker, so that one gateway
 * can be picked. The caller gives the list and a listener, and sets the marked row by position.
 * onBindViewHolder compares that position with each row to choose the selected or plain styling. A
 * tap sends the row's position, int gateway ID and name to the listener, which is responsible for
 * updating the marker.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.SensorGroup;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class IpmDeviceAdapter extends RecyclerView.Adapter<IpmDeviceAdapter.DeviceHolder> {
    private final List<SensorGroup> sensorDataList;
    private final OnDeviceClickListener mOnDeviceClickListener;
    private Context mContext;
    /**
     * Holds a position; -1 marks no row because adapter positions are never negative.
     */
    private int selectedDevicePos = -1;

    public IpmDeviceAdapter(List<SensorGroup> sensorDataList, OnDeviceClickListener onDeviceClickListener) {
        this.sensorDataList = sensorDataList;
        mOnDeviceClickListener = onDeviceClickListener;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Stored for onBindViewHolder's string lookups. It is set when the first holder is
        // created, before any bind.
        mContext = parent.getContext();
        View listItem= LayoutInflater.from(mContext).inflate(R.layout.recycler_device_item, parent, false);
        return new DeviceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        SensorGroup sensorData = sensorDataList.get(position);
        holder.deviceName.setText(sensorData.getsGatewayName());
        // Sets all styled properties in both branches, because a recycled holder would otherwise
        // keep the tick or green colour from an earlier row.
        if (selectedDevicePos == position) {
            holder.rbDeviceSelection.setText(mContext.getString(R.string.radio_tick));
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.header_green));
            holder.deviceName.setTextColor(Util.setColor(R.color.header_green));
        } else {
            holder.rbDeviceSelection.setText(mContext.getString(R.string.radio_empty));
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.next_icon_dark));
            holder.deviceName.setTextColor(Util.setColor(R.color.davis_background));
        }
    }

    @Override
    public int getItemCount() {
        return sensorDataList.size();
    }

    /**
     * Takes a position despite the parameter name, and triggers no redraw, so visible rows change
     * only after they are rebound.
     */
    public void setSelectedDevicePos(int selectedDeviceId) {
        this.selectedDevicePos = selectedDeviceId;
    }

    public interface OnDeviceClickListener {
        void onClick(int position, int deviceId, String deviceName);
    }

    class DeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView deviceName;
        final TextView rbDeviceSelection;

        DeviceHolder(View itemView) {
            super(itemView);
            rbDeviceSelection = itemView.findViewById(R.id.rb_device_selection);
            deviceName = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder whose item is pending removal reports NO_POSITION. Returning here avoids
            // get(-1) throwing.
            if (position == RecyclerView.NO_POSITION) return;
            // The gateway ID from getGatewayId goes to the listener as an int, matching this
            // interface's signature.
            mOnDeviceClickListener.onClick(position, sensorDataList.get(position).getGatewayId(), sensorDataList.get(position).getsGatewayName());
        }
    }
}
