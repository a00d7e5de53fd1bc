/*
 * Binds one row per value: the heading at the same index gives the label, and setFont styles the
 * value, colouring its first word with a code picked from the row position. The Context kept by
 * onCreateViewHolder supplies the font assets, so binding relies on a holder having been created
 * first. Every row tap goes to the one OnItemClick callback, without any position.
 */
package com.evrinex.mobilize.adapters.reports;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.databinding.ReportDetailsListItemBinding;
import com.evrinex.mobilize.util.Util;

import java.util.List;

/**
 * Used to populate the frost details list. The rows follow the headings of dm_adapter_frost_info
 * (humidity, estimated frost time, duration, outlook); the estimated frost rows take the colour of
 * estFrostColor and the outlook row that of outlookColor.
 */
public class RecyclerAdapterFrostDetails extends RecyclerView.Adapter<RecyclerAdapterFrostDetails.FrostDetailsViewHolder> {
    private final List<String> mValues;
    /**
     * Indexed by row position, so it needs at least as many entries as mValues.
     */
    private final String[] mHeadings;
    private final int estFrostColor;
    private final int outlookColor;
    private final OnItemClick onItemClick;
    private Context mContext;

    public RecyclerAdapterFrostDetails(final List<String> values, int estFrostColor, int outlookColor,
                                       String[] headings, final OnItemClick onItemClick) {
        this.mValues = values;
        this.estFrostColor = estFrostColor;
        this.outlookColor = outlookColor;
        this.mHeadings = headings;
        this.onItemClick = onItemClick;
    }

    @Override
    public FrostDetailsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new FrostDetailsViewHolder(ReportDetailsListItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final FrostDetailsViewHolder holder, final int position) {
        holder.binding.names.setText(mHeadings[position]);
        // Position 0 gets 0, positions 1 and 2 (frost time and duration) get estFrostColor,
        // position 3 gets outlookColor, and any later row gets 0 again.
        int colorCode = position == 1 || position == 2 ? estFrostColor : position == 3 ? outlookColor : 0;
        setFont(holder.binding.values, mValues.get(position), Util.fetchColorCode(colorCode));

        // Only the last row hides its separator.
        holder.binding.viewSep.setVisibility(position == (mValues.size() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * As in RecyclerAdapterCropDetails, the first word is bold at 13dp, here in the given colour
     * resource; the rest is normal at 12dp.
     */
    private void setFont(final TextView tv, final String text, final int color) {
        // Both typefaces are loaded from the assets anew on every bind.
        final Typeface typefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/oswald.bold.ttf");
        final Typeface typefaceNormal = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/merriweather.regular.ttf");

        // The first word's length splits the text into two spans: if the value is "12 %" and split
        // gives "12", the bold coloured span covers 0 to 2 and the normal one covers 2 to 4, the
        // blank included.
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

    /**
     * Listens on the whole row, so a tap anywhere in it counts.
     */
    class FrostDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ReportDetailsListItemBinding binding;

        FrostDetailsViewHolder(ReportDetailsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every row reports the same click, so the caller can't tell which row was tapped.
            onItemClick.onClick();
        }
    }

    public interface OnItemClick {
        void onClick();
    }
}
