/*
 * Lists the PAR gateways of a crop setup as selectable rows that share the device row layout. The
 * caller supplies the list and a click listener, and marks one row by position with
 * setSelectedDevicePos. The binding step draws that row with a tick and green text. Tapping a row
 * hands its position, gateway ID as a string and gateway name to the listener. The adapter does
 * not move the marker itself.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.crop.cropsetup.Par;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class CropParDeviceAdapter extends RecyclerView.Adapter<CropParDeviceAdapter.DeviceHolder> {
    private final List<Par> sensorDataList;
    private final OnDeviceClickListener mOnDeviceClickListener;
    private Context mContext;
    /**
     * Stores a row position, not a gateway ID. The starting -1 can never equal a bound position,
     * so every row is first drawn unmarked.
     */
    private int selectedDevicePos = -1;

    public CropParDeviceAdapter(List<Par> sensorDataList, OnDeviceClickListener onDeviceClickListener) {
        this.sensorDataList = sensorDataList;
        mOnDeviceClickListener = onDeviceClickListener;
    }

    @NonNull
    @Override
    public CropParDeviceAdapter.DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Saved from the parent because onBindViewHolder needs it for getString, and binding only
        // happens after a holder has been created.
        mContext = parent.getContext();
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.recycler_device_item, parent, false);
        return new CropParDeviceAdapter.DeviceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(CropParDeviceAdapter.DeviceHolder holder, int position) {
        Par sensorData = sensorDataList.get(position);
        holder.deviceName.setText(sensorData.getsGatewayName());

        // Each branch sets text and colour on both views. Recycled holders carry their previous
        // styling, so leaving either branch out would show stale ticks. For example, if the marker
        // is moved from 0 to 2 and both rows are rebound, row 0 goes back to radio_empty and row 2
        // gets radio_tick.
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
     * The adapter does not refresh itself here. The new marker appears only on rows that are
     * rebound after this call.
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
            // Skips taps that arrive while the row has no adapter position, such as during
            // removal, where indexing with -1 would throw.
            if (position == RecyclerView.NO_POSITION) return;
            // Reads the ID through getiGatewayId and turns it into a String, which the listener
            // signature requires.
            mOnDeviceClickListener.onClick(position, String.valueOf(sensorDataList.get(position).getiGatewayId()), sensorDataList.get(position).getsGatewayName());
        }
    }
}
