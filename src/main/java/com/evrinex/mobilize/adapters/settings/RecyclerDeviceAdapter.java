/*
 * Shows one expandable card per device with its name, description, a label listing the views using
 * it, type, service and a formatted expiry date. Tapping a card plays a slide animation and
 * toggles its detail section between expanded and collapsed, turning the arrow to match. The
 * Context is captured when a holder is created and reused for binding, date formatting, font
 * loading and the animation.
 */
package com.evrinex.mobilize.adapters.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.settings.Data;
import com.evrinex.mobilize.util.AnimationUtil;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.DateUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class RecyclerDeviceAdapter extends RecyclerView.Adapter<RecyclerDeviceAdapter.DeviceViewHolder> {
    private final List<Data> mListDevice;
    /**
     * Set in onCreateViewHolder, so binding and clicks rely on at least one holder having been
     * created first.
     */
    private Context mContext;

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new DeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_device_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder viewHolder, int position) {
        Data mDeviceData = mListDevice.get(position);
        viewHolder.deviceName.setText(mDeviceData.getDeviceName());
        viewHolder.deviceDescription.setText(mDeviceData.getDeviceDesc());
        // The label string comes first, and each view name is then followed by ", ".
        StringBuilder views = new StringBuilder(mContext.getString(R.string.dm_views_using_this_device));

        for (String viewName : mDeviceData.getViews()) {
            views.append(viewName).append(", ");
        }

        // Cuts the last two characters, so label + "A, B, " becomes label + "A, B".
        String viewUsing = views.length() == 0 ? "" : views.substring(0, views.length() - 2);

        // Shows the text before the first colon in bold and the rest in regular type.
        setFont(viewHolder.viewName, viewUsing);
        viewHolder.viewType.setText(mDeviceData.getType());
        viewHolder.service.setText(mDeviceData.getService());
        viewHolder.expires.setText(formatViewDate(mDeviceData.getExpires()));
    }

    @Override
    public int getItemCount() {
        return mListDevice.size();
    }

    /* contains constructor to commission data */
    public RecyclerDeviceAdapter(List<Data> listDevice) {
        mListDevice = listDevice;
    }


    /* view holder */
    class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView viewName, arrow, deviceDescription, deviceName, expires, service, viewType;
        private final RelativeLayout subItems;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            subItems = itemView.findViewById(R.id.sub_item);
            arrow = itemView.findViewById(R.id.arrow);
            deviceDescription = itemView.findViewById(R.id.device_description);
            deviceName = itemView.findViewById(R.id.device_name);
            expires = itemView.findViewById(R.id.expires);
            service = itemView.findViewById(R.id.service);
            viewName = itemView.findViewById(R.id.view_static_text);
            viewType = itemView.findViewById(R.id.type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The slide animation starts on every tap, before the visibility check decides which
            // way to toggle.
            Animation anim = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            subItems.startAnimation(anim);
            // The current visibility decides the direction. A visible section collapses and the
            // arrow returns to 0°; otherwise the section expands and the arrow turns to 180°.
            if (subItems.getVisibility() == View.VISIBLE) {
                AnimationUtil.collapse(subItems);
                arrow.setRotation(0f);
            } else {
                AnimationUtil.expand(subItems);
                arrow.setRotation(180f);
            }
        }
    }

    /* Util function to format views date */
    private String formatViewDate(String date) {
        // Stays null if parsing fails; the exception is printed and the method then returns an
        // empty string.
        Date validViewDate = null;
        try {
            validViewDate = DateUtil._yyyy_mm_dd_hh_mm_ss().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (validViewDate == null) return "";

        // The "time" preference defaults to 1. A value of 1 picks the formatter whose name ends in
        // _a, any other value picks the other one, and both results are lower-cased.
        if (AppPreferences.getInstance(mContext).getPreference("time", 1) == 1)
            return DateUtil._mm_dd_yy_hh_mm_a().format(validViewDate).toLowerCase();
        else
            return DateUtil._mm_dd_yy_hh_mm().format(validViewDate).toLowerCase();
    }

    /* Bold label up to the colon, regular text after it */
    private void setFont(TextView textView, String textLabel)
    {
        // Both typefaces are loaded from the app assets again on every bind.
        Typeface bold   =   Typeface.createFromAsset(mContext.getAssets(),   "fonts/merriweather.bold.ttf");
        Typeface normal =   Typeface.createFromAsset(mContext.getAssets(),   "fonts/merriweather.regular.ttf");
        SpannableStringBuilder locationString = new SpannableStringBuilder(textLabel);
        // With "Views: A, B" the colon is at 5, so the first span bolds [0,5) and the second
        // applies regular type from 5 to the end. When no colon sits above index 0, both spans
        // cover the whole text.
        int indexOfColon    =   textLabel.indexOf(":");
        // The bold span gets bold as both arguments, so under the span's rule it also sets the
        // text size to 12 dp.
        locationString.setSpan(new CustomTypefaceSpan(bold, bold),    0,  indexOfColon>0 ? indexOfColon : textLabel.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        locationString.setSpan(new CustomTypefaceSpan(normal, bold),   indexOfColon>0 ? indexOfColon : 0 ,  textLabel.length(),   Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(locationString);
    }

}
