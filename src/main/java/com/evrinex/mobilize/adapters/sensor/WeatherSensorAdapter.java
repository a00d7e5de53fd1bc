/*
 * Shows the sensors of an IPM report as selectable rows, each with a sensor type, a data type, an
 * icon text and an optional node name. The caller gives the sensor list and a click listener, and
 * marks one row by position through setSelectedSensorPos. Binding fills each row's texts, hides
 * the node line when there is no node name, and colours every text green for the marked row and
 * gray for the others. A tap passes the row's position and its whole Sensor object to the
 * listener, which decides whether to move the marker.
 */
package com.evrinex.mobilize.adapters.sensor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class WeatherSensorAdapter extends RecyclerView.Adapter<WeatherSensorAdapter.SensorViewHolder> {
    /**
     * A row position compared in onBindViewHolder. Starting at -1 means no sensor is marked until
     * setSelectedSensorPos is called.
     */
    private int selectedSensorPos = -1;
    private final List<Sensor> sensorList;
    private final OnSensorClickListener mOnSensorClickListener;
    private Context mContext;

    public WeatherSensorAdapter(List<Sensor> sensorList ,OnSensorClickListener onSensorClickListener) {
        this.sensorList = sensorList;
        mOnSensorClickListener = onSensorClickListener;
    }

    @Override
    public SensorViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Saved so that binding can load string resources. RecyclerView creates each holder before
        // binding it, so this is set before use.
        mContext = parent.getContext();
        View listItem= LayoutInflater.from(mContext).inflate(R.layout.recycler_sensor_item, parent, false);
        return new SensorViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(SensorViewHolder holder, int position) {
        Sensor sensor = sensorList.get(position);
        holder.tvNodeName.setText(sensor.getSensorTypeName());
        holder.tvSensorName.setText(sensor.getSensorDataTypeName());
        // tvPortNo shows the text that Util.getDeviceIcon returns for the sensor's type icon, not
        // a port number from the sensor.
        holder.tvPortNo.setText(Util.getDeviceIcon(sensor.getSensorTypeIcon()));
        // The node line is shown only for a non-empty node name, inserted through the dm_node_name
        // format string. Otherwise it is set to GONE so that a recycled row cannot keep another
        // sensor's node name.
        if(sensor.getNodeName() != null && !TextUtils.isEmpty(sensor.getNodeName())){
            holder.tvNodeNameNew.setText(String.format(mContext.getResources().getString(R.string.dm_node_name),sensor.getNodeName()));
            holder.tvNodeNameNew.setVisibility(View.VISIBLE);
        }
        else{
            holder.tvNodeNameNew.setVisibility(View.GONE);
        }
        // Every text view is recoloured in both branches, tvNodeNameNew included even when hidden,
        // so a reused holder never keeps the marked row's green. With selectedSensorPos 0, row 0
        // is green and the other rows use dark_gray_color.
        if (selectedSensorPos == position) {
            holder.rbDeviceSelection.setText(mContext.getString(R.string.radio_tick));
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.header_green));
            holder.tvNodeName.setTextColor(Util.setColor(R.color.header_green));
            holder.tvSensorName.setTextColor(Util.setColor(R.color.header_green));
            holder.tvPortNo.setTextColor(Util.setColor(R.color.header_green));
            holder.tvNodeNameNew.setTextColor(Util.setColor(R.color.header_green));
        } else {
            holder.rbDeviceSelection.setText(mContext.getString(R.string.radio_empty));
            holder.rbDeviceSelection.setTextColor(Util.setColor(R.color.next_icon_dark));
            holder.tvNodeName.setTextColor(Util.setColor(R.color.dark_gray_color));
            holder.tvSensorName.setTextColor(Util.setColor(R.color.dark_gray_color));
            holder.tvPortNo.setTextColor(Util.setColor(R.color.dark_gray_color));
            holder.tvNodeNameNew.setTextColor(Util.setColor(R.color.dark_gray_color));
        }
    }

    @Override
    public int getItemCount() {
        return sensorList.size();
    }

    /**
     * Only stores the position. The adapter issues no notify call, so the new marker shows only on
     * rows that are rebound afterwards.
     */
    public void setSelectedSensorPos(int selectedSensorId) {
        this.selectedSensorPos = selectedSensorId;
    }

    public interface OnSensorClickListener {
        void onClick(int position, Sensor sensor);
    }

    class SensorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvNodeName;
        final TextView tvPortNo;
        final TextView tvSensorName;
        final TextView rbDeviceSelection;
        final TextView tvNodeNameNew;

        SensorViewHolder(View itemView) {
            super(itemView);
            rbDeviceSelection = itemView.findViewById(R.id.rb_device_selection);
            tvNodeName = itemView.findViewById(R.id.tv_node_name);
            tvPortNo = itemView.findViewById(R.id.tv_port_no);
            tvSensorName = itemView.findViewById(R.id.tv_sensor_name);
            tvNodeNameNew = itemView.findViewById(R.id.tv_node_name_new);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Drops taps while the holder has no adapter position, where sensorList.get(-1) would
            // throw.
            if (position == RecyclerView.NO_POSITION) return;
            Sensor sensor = sensorList.get(position);
            // Hands over the Sensor element from the list itself, so the listener sees the same
            // object the row was bound from.
            mOnSensorClickListener.onClick(position,sensor);
        }
    }
}
