/*
 * Binds parallel key and value lists into labelled rows, with the row count taken from the values.
 * Only the row whose key equals dataQualityTitle can open extra detail: onBindViewHolder shows its
 * icon, and the holder's click calls showDataQualityDetails, both through the same test in
 * hasDataQualityDetails. That method fetches text through the application's service asynchronously
 * and shows either a dialog or a failure toast. Nothing is cached, so each tap makes a new
 * request.
 */
package com.evrinex.mobilize.adapters.reports;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.databinding.ReportDetailsIpmItemBinding;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.Util;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used to populate the IPM details list. The data-quality row (the one whose key is
 * dataQualityTitle) shows its info icon when the model has data-quality details; a tap on it
 * loads the description in the device language and shows it in a dialog.
 */
public class RecyclerAdapterIpmDetails extends RecyclerView.Adapter<RecyclerAdapterIpmDetails.IpmDetailsViewHolder> {
    /**
     * Paired with mValues by index; it must be at least as long, since the row count comes from
     * mValues.
     */
    private final List<String> mKeys;
    private final List<String> mValues;
    private final String dataQualityTitle;
    private final MobilizeApplication mobilizeApplication;
    /**
     * Null means the model has no data-quality details, so no row shows the icon and taps do
     * nothing.
     */
    private final Integer dataQualityDetailsId;
    private Context mContext;

    public RecyclerAdapterIpmDetails(List<String> keys, List<String> values, String dataQualityTitle,
                                     MobilizeApplication mobilizeApplication, Integer dataQualityDetailsId) {
        this.mKeys = keys;
        this.mValues = values;
        this.dataQualityTitle = dataQualityTitle;
        this.mobilizeApplication = mobilizeApplication;
        this.dataQualityDetailsId = dataQualityDetailsId;
    }

    @Override
    public IpmDetailsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Kept for setFont's asset loading, so binding depends on this having run.
        mContext = parent.getContext();
        return new IpmDetailsViewHolder(ReportDetailsIpmItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final IpmDetailsViewHolder holder, final int position) {
        holder.binding.names.setText(mKeys.get(position));
        setFont(holder.binding.values, Util.parseIfNull(mValues.get(position)));
        holder.binding.icon.setVisibility(hasDataQualityDetails(position) ? View.VISIBLE : View.GONE);

        // Only the last row hides its separator.
        holder.binding.viewSep.setVisibility(position == (mValues.size() - 1) ? View.GONE : View.VISIBLE);
    }

    private boolean hasDataQualityDetails(int position) {
        // TextUtils.equals is null-safe and treats two nulls as equal.
        return dataQualityDetailsId != null && TextUtils.equals(mKeys.get(position), dataQualityTitle);
    }

    private void showDataQualityDetails(final Context context) {
        // The query sends only the language code of the device locale, such as de for any German
        // locale, whatever its country.
        mobilizeApplication.getMobilizeService()
                .getDataQuality(dataQualityDetailsId, Locale.getDefault().getLanguage())
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // A non-2xx status, a missing body and a body without data all end in the
                        // same toast as a network failure.
                        if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                            Toast.makeText(context, R.string.dm_request_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Retrofit delivers this callback on the main thread on Android, so the
                        // dialog can be built here directly; OK has no listener and just closes
                        // it.
                        new AlertDialog.Builder(context)
                                .setTitle(dataQualityTitle)
                                .setMessage(response.body().getData())
                                .setPositiveButton(R.string.common_ok, null)
                                .show();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        Toast.makeText(context, R.string.dm_request_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * As in RecyclerAdapterCropDetails: the first word is bold at 13dp, the rest normal at 12dp.
     */
    private void setFont(final TextView tv, final String text) {
        final Typeface typefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/oswald.bold.ttf");
        final Typeface typefaceNormal = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/merriweather.regular.ttf");

        final String[] textArray = Util.split(text, " ");
        final SpannableStringBuilder styledString = new SpannableStringBuilder(text);

        styledString.setSpan(new CustomTypefaceSpanReport(typefaceBold, typefaceBold),
                0, textArray[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledString.setSpan(new CustomTypefaceSpanReport(typefaceNormal, typefaceBold),
                textArray[0].length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(styledString);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    class IpmDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ReportDetailsIpmItemBinding binding;

        IpmDetailsViewHolder(ReportDetailsIpmItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while the list is changing, and the guard skips such
            // taps.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && hasDataQualityDetails(position)) {
                // The tapped view's own context is used for the toast and the dialog, not the one
                // saved in onCreateViewHolder.
                showDataQualityDetails(v.getContext());
            }
        }
    }
}
