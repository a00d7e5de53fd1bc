/*
 * Binds parallel key and value lists into rows and chooses each value's first-word colour by the
 * key text rather than by position. getColorCode compares keys with localized string resources, so
 * it needs the Context saved in onCreateViewHolder. It also reads soilSumColor and ecRings, which
 * the caller sets through setters. Those setters don't notify the adapter, so new colours show
 * only on rows bound afterwards.
 */
package com.evrinex.mobilize.adapters.reports;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.databinding.ReportDetailsListItemBinding;
import com.evrinex.mobilize.pojo.viewdetails.EcRing;
import com.evrinex.mobilize.util.Util;

import java.util.List;

/**
 * Used to populate the irrigation details list. The adapter keeps the caller's key and value
 * lists, so rows added to them later still show. The current soil moisture row takes the colour
 * of soilSumColor, and the n-th "Current EC" row the colour of the n-th EC ring.
 */
public class RecyclerAdapterIrrigationDetails extends RecyclerView.Adapter<RecyclerAdapterIrrigationDetails.IrrigationDetailsViewHolder> {
    private final List<String> mKeys;
    private final List<String> mValues;
    private final OnItemClick onItemClick;
    /**
     * Stays 0 until setSoilSumColor is called.
     */
    private int soilSumColor;
    /**
     * Null until setEcColor is called; while it is null, EC rows take code 0.
     */
    private List<EcRing> ecRings;
    private Context mContext;

    public RecyclerAdapterIrrigationDetails(List<String> keys, List<String> values, final OnItemClick onItemClick) {
        this.mKeys = keys;
        this.mValues = values;
        this.onItemClick = onItemClick;
    }

    public int getSoilSumColor() {
        return soilSumColor;
    }

    public void setSoilSumColor(int soilSumColor) {
        this.soilSumColor = soilSumColor;
    }

    public void setEcColor(List<EcRing> ecRings) {
        this.ecRings = ecRings;
    }

    @Override
    public IrrigationDetailsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new IrrigationDetailsViewHolder(ReportDetailsListItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final IrrigationDetailsViewHolder holder, final int position) {
        holder.binding.names.setText(mKeys.get(position));
        setFont(holder.binding.values, Util.parseIfNull(mValues.get(position)), Util.fetchColorCode(getColorCode(position)));

        // Only the last row hides its separator.
        holder.binding.viewSep.setVisibility(position == (mValues.size() - 1) ? View.GONE : View.VISIBLE);
    }

    private int getColorCode(int position) {
        String key = mKeys.get(position);
        // The key is matched against the string in the current locale, so keys must be built from
        // the same resource.
        if (TextUtils.equals(key, mContext.getString(R.string.dm_irrigation_details_current_soil_moisture))) {
            return soilSumColor;
        }
        String ecKey = mContext.getString(R.string.dm_current_ec);
        // Any key that starts with the EC prefix counts as an EC row.
        if (ecRings != null && key.startsWith(ecKey)) {
            // EC rows are added in ring order, so the count of EC rows above this one is its ring.
            int ring = 0;
            // For keys [soil moisture, EC, other, EC], the row at position 3 counts one EC row
            // above it and takes ring 1.
            for (int i = 0; i < position; i++) {
                if (mKeys.get(i).startsWith(ecKey)) {
                    ring++;
                }
            }
            // ecRings needs one entry per EC row, or this index runs past its end.
            return ecRings.get(ring).getColor();
        }
        // Rows that match neither key, and EC rows when no rings are set, get code 0.
        return 0;
    }

    /**
     * As in RecyclerAdapterCropDetails, the first word is bold at 13dp, here in the given colour
     * resource; the rest is normal at 12dp.
     */
    private void setFont(final TextView tv, final String text, final int color) {
        final Typeface typefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/oswald.bold.ttf");
        final Typeface typefaceNormal = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/merriweather.regular.ttf");

        final String[] textArray = Util.split(text, " ");
        final SpannableStringBuilder styledString = new SpannableStringBuilder(text);

        styledString.setSpan(new CustomTypefaceSpanReport(typefaceBold, typefaceBold, color),
                0, textArray[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledString.setSpan(new CustomTypefaceSpanReport(typefaceNormal, typefaceBold),
                textArray[0].length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(styledString);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    class IrrigationDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ReportDetailsListItemBinding binding;

        IrrigationDetailsViewHolder(ReportDetailsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every row reports the same click, with no position.
            onItemClick.onClick();
        }
    }

    public interface OnItemClick {
        void onClick();
    }
}
