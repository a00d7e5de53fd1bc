/*
 * Binds one row per entry of the value array. The row's key comes from the values, and the same
 * key looks up the label and picks the alert colour code, so rows appear in ascending key order.
 * As in the other report adapters, setFont colours the first word and needs the Context from
 * onCreateViewHolder, and all row taps go to one callback.
 */
package com.evrinex.mobilize.adapters.reports;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.databinding.ReportDetailsListItemBinding;
import com.evrinex.mobilize.util.Util;

/**
 * Used to populate the weather details list. Labels and values are paired by key (0 wind,
 * 1 average wind, 2 high gust, 3 today's rain, 4 rain rate, ...); the wind, average wind, today's
 * rain and rain rate values take the colour of their alert codes.
 */
public class RecyclerAdapterWeatherDetails extends RecyclerView.Adapter<RecyclerAdapterWeatherDetails.WeatherDetailsViewHolder> {
    private final SparseArray<String> mKeys;
    /**
     * Decides which rows exist and their order; mKeys may hold labels that never show.
     */
    private final SparseArray<String> mValues;
    private final int windColor;
    private final int todaysWindColor;
    private final int todaysRainColor;
    private final int rainRateColor;
    private final OnItemClick onItemClick;
    private Context mContext;

    public RecyclerAdapterWeatherDetails(SparseArray<String> keys, SparseArray<String> values, int windColor,
                                         int todaysWindColor, int todaysRainColor, int rainRateColor,
                                         final OnItemClick onItemClick) {
        this.mKeys = keys;
        this.mValues = values;
        this.windColor = windColor;
        this.todaysWindColor = todaysWindColor;
        this.todaysRainColor = todaysRainColor;
        this.rainRateColor = rainRateColor;
        this.onItemClick = onItemClick;
    }

    @Override
    public WeatherDetailsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Kept for the fonts in setFont, so a holder must exist before any bind.
        mContext = parent.getContext();
        return new WeatherDetailsViewHolder(ReportDetailsListItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final WeatherDetailsViewHolder holder, final int position) {
        // SparseArray keeps its keys sorted, so position n is the n-th smallest key; with values
        // at keys 0, 2 and 3, position 1 is key 2.
        int key = mValues.keyAt(position);
        // A key absent from mKeys gives a null label, which shows as empty text.
        holder.binding.names.setText(mKeys.get(key));
        setFont(holder.binding.values, mValues.get(key), Util.fetchColorCode(getColorCode(key)));

        // Only the last row hides its separator.
        holder.binding.viewSep.setVisibility(position == (mValues.size() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only keys 0, 1, 3 and 4 have colours; key 2 (high gust) and keys from 5 up get 0.
     */
    private int getColorCode(int key) {
        switch (key) {
            case 0:
                return windColor;
            case 1:
                return todaysWindColor;
            case 3:
                return todaysRainColor;
            case 4:
                return rainRateColor;
            default:
                return 0;
        }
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

        // The bold coloured span ends after the first word, and the normal one runs from there to
        // the end.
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

    class WeatherDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ReportDetailsListItemBinding binding;

        WeatherDetailsViewHolder(ReportDetailsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No position or key reaches the callback.
            onItemClick.onClick();
        }
    }

    public interface OnItemClick {
        void onClick();
    }
}
