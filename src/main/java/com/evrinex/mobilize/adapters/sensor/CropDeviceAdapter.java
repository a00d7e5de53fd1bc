/*
 * Shows a list of crop temperature gateways as rows, each with a name and a radio-style marker,
 * and lets one row at a time be drawn as selected. The caller supplies the list and a click
 * listener. The caller also sets the marked row through setSelectedDevicePos. A tap on a row is
 * reported to the listener with its position, gateway ID and gateway name. Moving the marker is
 * left to the caller.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.crop.cropsetup.Temperature;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class CropDeviceAdapter extends RecyclerView.Adapter<CropDeviceAdapter.DeviceHolder> {
    private final List<Temperature> sensorDataList;
    /**
     * Compared against adapter positions in onBindViewHolder, so it holds a position, not an ID.
     * The starting -1 matches no position, so no row is marked until setSelectedDevicePos is
     * called.
     */
    private int selectedDevicePos = -1;
    private final OnDeviceClickListener mOnDeviceClickListener;
    private Context mContext;

    public CropDeviceAdapter(List<Temperature> sensorDataList, OnDeviceClickListener onDeviceClickListener) {
        this.sensorDataList = sensorDataList;
        mOnDeviceClickListener = onDeviceClickListener;
    }

    @Override
    public CropDeviceAdapter.DeviceHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Kept for the string lookups in onBindViewHolder. RecyclerView creates a holder before it
        // binds one, so this is set by the time it is read.
        mContext = parent.getContext();
        View listItem= LayoutInflater.from(mContext).inflate(R.layout.recycler_device_item, parent, false);
        return new CropDeviceAdapter.DeviceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(CropDeviceAdapter.DeviceHolder holder, int position) {
        Temperature sensorData = sensorDataList.get(position);
        holder.deviceName.setText(sensorData.getsGatewayName());
        // Both branches restyle every view because holders are reused. Without the else branch, a
        // row that was once marked would keep its tick and green text after scrolling. With
        // selectedDevicePos 1, row 1 gets radio_tick in header_green and rows 0 and 2 get
        // radio_empty.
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
     * Only stores the value and calls no notify method, so rows already on screen keep their old
     * look until the caller has them rebound.
     */
    public void setSelectedDevicePos(int selectedDeviceId) {
        this.selectedDevicePos = selectedDeviceId;
    }

    public interface OnDeviceClickListener {
        void onClick(int position, String deviceId, String deviceName);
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
            // getAdapterPosition gives NO_POSITION while the item is being removed or a layout is
            // pending. Passing it on would make sensorDataList.get(-1) throw.
            if (position == RecyclerView.NO_POSITION) return;
            // The gateway ID is passed as text through String.valueOf. The tap itself does not
            // change selectedDevicePos.
            mOnDeviceClickListener.onClick(position, String.valueOf(sensorDataList.get(position).getGatewayId()), sensorDataList.get(position).getsGatewayName());
        }
    }
}
