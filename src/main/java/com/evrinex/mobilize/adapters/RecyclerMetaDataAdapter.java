/*
 * Binds each string of a list to one text row, in list order. The list is kept by reference and
 * nothing here changes it or calls notify, so a caller that changes that list must tell the
 * adapter itself.
 */
package com.evrinex.mobilize.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;

import java.util.List;

public class RecyclerMetaDataAdapter extends RecyclerView.Adapter<RecyclerMetaDataAdapter.MetaDataViewHolder>{

    /**
     * Not copied, so the row count is re-read from the caller's list on every `getItemCount` call.
     */
    private final List<String> mList;

    public RecyclerMetaDataAdapter(final List<String> mListec) {
        this.mList = mListec;
    }

    @Override
    public MetaDataViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_meta_items, parent, false);
        return new MetaDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MetaDataViewHolder holder, final int position) {
        // Each position maps straight to the list element at the same index, with no formatting.
        holder.textViewMetaData.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MetaDataViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewMetaData;

        MetaDataViewHolder(final @NonNull View itemView) {
            super(itemView);
            textViewMetaData = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
