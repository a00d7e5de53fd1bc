/*
 * Lists crop details as key and value rows. Each value is styled through
 * `CustomTypefaceSpanReport`: its first split piece uses the bold font at 13dp, and the rest uses
 * the regular font at 12dp. Binding hides the separator under the last row. Tapping any row calls
 * the single `OnItemClick` callback, which receives no position or item.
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

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to populate the crop details list.
 */

public class RecyclerAdapterCropDetails extends RecyclerView.Adapter<RecyclerAdapterCropDetails.CropDetailsViewHolder> {
    private final List<String> mValues;
    /**
     * Parallel to `mValues` by index. The row count comes from `mValues`, so this list must be at
     * least as long.
     */
    private final List<String> mKeys;
    /**
     * Captured in `onCreateViewHolder` and needed by `setFont` to open the font assets.
     */
    private Context mContext;

    private final OnItemClick onItemClick;

    public RecyclerAdapterCropDetails(final List<String> valuesc, ArrayList<String> mKeys, final OnItemClick onItemClick) {
        this.mValues = valuesc;
        this.mKeys = mKeys;
        this.onItemClick = onItemClick;
    }

    @Override
    public CropDetailsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.report_details_list_item
                , parent, false);
        return new CropDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CropDetailsViewHolder holder, final int position) {
        holder.textViewKey.setText(mKeys.get(position));
        setFont(holder.textViewValue, mValues.get(position));

        // The else branch restores the separator on recycled holders that last showed the final
        // row.
        if (position == (mValues.size() - 1)) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    private void setFont(final TextView tv, final String text) {
        // Both typefaces are loaded from assets on every bind.
        final Typeface typefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/oswald.bold.ttf");
        final Typeface typefaceNormal = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/merriweather.regular.ttf");

        // Only the first piece of the split is used, to find where the bold part ends.
        final String[] textArray = Util.split(text, " ");
        final SpannableStringBuilder styledString = new SpannableStringBuilder(text);

        // Passing `typefaceBold` twice makes the two faces equal, so this part gets 13dp in the
        // default colour. For "12 acres", if the first piece is "12", indices 0 to 2 take this
        // style.
        styledString.setSpan(new CustomTypefaceSpanReport(typefaceBold, typefaceBold) ,
                0, textArray[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The different faces give 12dp in `next_icon_dark`. In the same example this covers
        // indices 2 to 8, including the space.
        styledString.setSpan(new CustomTypefaceSpanReport(typefaceNormal, typefaceBold),
                textArray[0].length()  , text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(styledString);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    class CropDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView textViewKey;
        final TextView textViewValue;
        final View view;

        CropDetailsViewHolder(View view) {
            super(view);
            textViewKey = view.findViewById(R.id.names);
            textViewValue = view.findViewById(R.id.values);
            this.view = view.findViewById(R.id.view_sep);

            // The whole row is clickable, not only its text views.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No position is passed, so the receiver cannot tell which row was tapped.
            onItemClick.onClick();
        }
    }

    public interface OnItemClick{
        void onClick();
    }
}
