/*
 * Renders one row per stale sensor. Gateway and node each get a bold title before the name,
 * followed by the port text from `Util`, the sensor name and the last-update time reformatted for
 * display. The list is held by reference and only read. Binding hides the separator under the last
 * row so that no line trails the list.
 */
package com.evrinex.mobilize.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;
import com.evrinex.mobilize.util.DateUtil;
import com.evrinex.mobilize.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class StaleSensorAdapter extends RecyclerView.Adapter<StaleSensorAdapter.StaleSensorHolder> {

    /**
     * Held by reference and never modified here. Its size decides both the row count and which row
     * counts as last.
     */
    private final List<SensorInfo> listStaleSensor;

    public StaleSensorAdapter(List<SensorInfo> listStaleSensor) {
        this.listStaleSensor = listStaleSensor;
    }

    @NonNull
    @Override
    public StaleSensorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stale_sensor, parent, false);
        return new StaleSensorHolder(view);
    }

    @Override
    public void onBindViewHolder(StaleSensorHolder holder, int position) {
        SensorInfo sensorInfo = listStaleSensor.get(position);
        // The context comes from a bound view, so string lookups follow that view's configuration.
        Context context = holder.tvGateWay.getContext();
        holder.tvGateWay.setText(getBoldSpan(context.getString(R.string.dm_gateway_title),
                sensorInfo.getGatewayName()));

        holder.tvNode.setText(getBoldSpan(context.getString(R.string.dm_node_title),
                sensorInfo.getNodeName()));

        holder.tvPort.setText(Util.getSensorPortIcon(sensorInfo.getSensorPort()));
        holder.tvSensor.setText(sensorInfo.getSensorName());
        // An empty or unparseable timestamp yields an empty string, so a recycled row's old time
        // is overwritten rather than left showing.
        String date = getFormattedDate(sensorInfo.getSensorLastUpdated());
        holder.tvLastUpdated.setText(date);

        // Both branches are needed because holders are recycled. Without the else, a holder that
        // once showed the last row would keep its separator hidden when reused higher up.
        if (position == listStaleSensor.size() - 1) {
            holder.viewSeparator.setVisibility(View.GONE);
        } else {
            holder.viewSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Concatenates title and name and bolds only the title's characters. With type "ab" and name
     * "cd" the text is "abcd" and bold covers indices 0 to 2. A null name becomes the text "null"
     * through Java string concatenation.
     */
    private SpannableString getBoldSpan(String type, String name){
        SpannableString spannableString = new SpannableString(type+ name);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    @Override
    public int getItemCount() {
        return listStaleSensor.size();
    }

    /**
     *
     * @param lastUpdated date in yyyy-MM-dd'T'HH:mm:ss form
     */
    private String getFormattedDate(String lastUpdated){
        // Null and empty input both return "" before any parsing is tried.
        if(TextUtils.isEmpty(lastUpdated)){
            return "";
        }
        Date date = null;
        try {
            // A parse failure is caught and printed, and `date` stays null, so the next check
            // returns "".
            date = DateUtil._yyyy_mm_dd_t_hh_mm_ss().parse(lastUpdated);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        // Reformats the parsed date with the display pattern from `DateUtil`.
        DateFormat format = DateUtil._mmm_dd_yyyy_sl_hh_mm_a();
        return format.format(date);
    }

    /**
     * Looks up all six views once per holder so that binding only sets text and visibility.
     */
    class StaleSensorHolder extends RecyclerView.ViewHolder {
        private TextView tvGateWay;
        private TextView tvNode;
        private TextView tvPort;
        private TextView tvSensor;
        private TextView tvLastUpdated;
        private View viewSeparator;


        StaleSensorHolder(View itemView) {
            super(itemView);
            tvGateWay = itemView.findViewById(R.id.tv_gateway);
            tvNode = itemView.findViewById(R.id.tv_node);
            tvPort = itemView.findViewById(R.id.tv_port_no);
            tvSensor = itemView.findViewById(R.id.tv_sensor);
            tvLastUpdated = itemView.findViewById(R.id.tv_last_updated);
            viewSeparator = itemView.findViewById(R.id.view_separator);
        }
    }
}
