/*
 * Lists ModelMenuIPM entries as plain rows of label and Latin name, with no selection state. A tap
 * on a row passes only its position to the OnCropClickListener, so the caller must map it back to
 * an entry, for example through the list it passed in. The adapter shares that list, and setData
 * clears and refills it in place.
 */
package com.evrinex.mobilize.fragments.ipmsetup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;

import java.util.List;

public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
    private List<ModelMenuIPM> modelMenuIPMList;
    private OnCropClickListener onCropClickListener;

    public interface OnCropClickListener {
        void onClick(int position);
    }
    public SelectCropAdapter(List<ModelMenuIPM> data, OnCropClickListener onCropClickListener) {
        this.modelMenuIPMList = data;
        this.onCropClickListener = onCropClickListener;
    }
    @Override
    public SelectCropAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_crop, parent, false);
        return new SelectCropAdapter.ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(SelectCropAdapter.ViewHolder holder, int position) {
        ModelMenuIPM modelMenuIPM = modelMenuIPMList.get(position);
        holder.label.setText(modelMenuIPM.getLabel());
        holder.latinLabel.setText(modelMenuIPM.getsLatinName());
    }

    @Override
    public int getItemCount() {
        return modelMenuIPMList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label, latinLabel;
        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.crop_label_view);
            latinLabel = itemView.findViewById(R.id.crop_latin_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A row that is being removed or is not yet laid out gives a negative position, and
            // the tap is dropped.
            if (position >= 0) {
                onCropClickListener.onClick(position);
            }
        }
    }

    public void setData(List<ModelMenuIPM> newData) {
        // A null newData leaves an empty list; every change is announced as a full refresh.
        modelMenuIPMList.clear();

        if (newData != null) {
            modelMenuIPMList.addAll(newData);
        }

        notifyDataSetChanged();
    }
}
