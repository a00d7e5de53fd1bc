/*
 * Lists weather-station (Iss) gateways as selectable rows with a name and a radio-style marker.
 * The caller passes in the list and a click listener and marks one row by position through
 * setSelectedDevicePos. Binding compares each row's position with that value to pick
 * tick-and-green or empty styling. A tap forwards the row's position, gateway ID as text and
 * gateway name to the listener. The adapter does not change the selection on its own.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.weather.weathersetup.Iss;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class WeatherDeviceAdapter extends RecyclerView.Adapter<WeatherDeviceAdapter.DeviceHolder> {
    private final List<Iss> sensorDataList;
    private final OnDeviceClickListener mOnDeviceClickListener;
    private Context mContext;
    /**
     * Compared with each bound position. The default -1 never matches, so the list first appears
     * with no gateway marked.
     */
    private int selectedDevicePos = -1;

    public WeatherDeviceAdapter(List<Iss> sensorDataList, OnDeviceClickListener onDeviceClickListener) {
        this.sensorDataList = sensorDataList;
        mOnDeviceClickListener = onDeviceClickListener;
    }

    @Override
    public WeatherDeviceAdapter.DeviceHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Captured here because onBindViewHolder uses it for getString, and RecyclerView binds a
        // holder only after creating it.
        mContext = parent.getContext();
        View listItem= LayoutInflater.from(mContext).inflate(R.layout.recycler_device_item, parent, false);
        return new WeatherDeviceAdapter.DeviceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(WeatherDeviceAdapter.DeviceHolder holder, int position) {
        Iss sensorData = sensorDataList.get(position);
        holder.deviceName.setText(sensorData.getGatewayName());
        // Both paths reset the marker text and both colours, since holders are reused across rows.
        // With selectedDevicePos 2 in a list of four, only row 2 shows radio_tick in header_green.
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
     * Only records the position. Because no notify call follows, rows on screen stay as drawn
     * until the caller has them rebound.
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
            // NO_POSITION appears while an item is being removed or before layout. Indexing with
            // it would throw, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return;
            // Names come from getGatewayName here rather than getsGatewayName, and the ID is
            // converted with String.valueOf for the listener.
            mOnDeviceClickListener.onClick(position, String.valueOf(sensorDataList.get(position).getGatewayId()), sensorDataList.get(position).getGatewayName());
        }
    }
}
