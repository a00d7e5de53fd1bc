/*
 * Binds frost-setup temperature gateways to selectable rows showing a name and a radio-style
 * marker. The list and click listener come in through the constructor. The marked row is chosen by
 * position with setSelectedDevicePos. Binding styles that one row as selected and every other row
 * as not. Taps report the row's position, numeric gateway ID and name to the listener, and the
 * selection stays up to the caller.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.frost.frostsetup.Temperature;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class FrostDeviceAdapter extends RecyclerView.Adapter<FrostDeviceAdapter.DeviceHolder> {
    private final List<Temperature> sensorDataList;
    private final OnDeviceClickListener mOnDeviceClickListener;
    private Context mContext;
    /**
     * A position compared in onBindViewHolder. Because positions start at 0, the initial -1 leaves
     * all rows unmarked.
     */
    private int selectedDevicePos = -1;

    public FrostDeviceAdapter(List<Temperature> sensorDataList, OnDeviceClickListener onDeviceClickListener) {
        this.sensorDataList = sensorDataList;
        mOnDeviceClickListener = onDeviceClickListener;
    }

    @Override
    public FrostDeviceAdapter.DeviceHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The context is captured at creation so that binding can resolve the radio_tick and
        // radio_empty strings. RecyclerView always creates a holder before it binds one.
        mContext = parent.getContext();
        View listItem= LayoutInflater.from(mContext).inflate(R.layout.recycler_device_item, parent, false);
        return new FrostDeviceAdapter.DeviceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(FrostDeviceAdapter.DeviceHolder holder, int position) {
        Temperature sensorData = sensorDataList.get(position);
        holder.deviceName.setText(sensorData.getSGatewayName());

        // Restyles both text views in each case, since a reused holder may still carry the
        // previous row's colours. For a list of three with selectedDevicePos 0, only row 0 shows
        // the tick in header_green.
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
     * No change notification is sent, so the caller must get the affected rows rebound for the new
     * marker to show.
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
            // Guards against NO_POSITION, which would make sensorDataList.get throw while the item
            // is being removed or laid out.
            if (position == RecyclerView.NO_POSITION) return;
            // Unlike the crop adapters, this listener receives the gateway ID as an int, taken
            // straight from getIGatewayId.
            mOnDeviceClickListener.onClick(position, sensorDataList.get(position).getIGatewayId(), sensorDataList.get(position).getSGatewayName());
        }
    }
}
