/*
 * Shows ModelMenuIPM entries as rows with a label, a Latin name, a selection marker and a camera
 * icon, and keeps one row selected. A tap on the row moves the selection to it, redraws every row,
 * then reports the tap to the OnModelClickListener. A tap on the camera icon only reports the tap
 * and leaves the selection as it was. The adapter keeps the list it is given, and setData empties
 * and refills that same list in place, so the caller's list changes with it.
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

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {

    /**
     * Backing rows, read by position when binding and on clicks; setData changes this list in
     * place instead of replacing it.
     */
    private List<ModelMenuIPM> modelMenuIPMList;
    private OnModelClickListener onModelClickListener;
    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected before any
     * tap.
     */
    private int selectedPosition;

    public interface OnModelClickListener {
        void onClick(int position, ModelMenuIPM ipmSetupDeviceModel);
        void onCameraClick(int position, ModelMenuIPM ipmSetupDeviceModel);
    }
    public ModelAdapter(List<ModelMenuIPM> modelMenuIPMList, OnModelClickListener onModelClickListener) {
        this.modelMenuIPMList = modelMenuIPMList;
        this.onModelClickListener = onModelClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ipm_model, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelMenuIPM ipmSetupDeviceModel = modelMenuIPMList.get(position);
        holder.label.setText(ipmSetupDeviceModel.getLabel());
        holder.latinName.setText(ipmSetupDeviceModel.getsLatinName());
        holder.label.setText(ipmSetupDeviceModel.getLabel());
        // The background is shown on every row, while the marker appears only where position
        // equals selectedPosition, so a recycled row that was selected elsewhere gets its marker
        // cleared here.
        holder.bgSelection.setVisibility(View.VISIBLE);
        holder.selection.setVisibility(
                position == selectedPosition ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public int getItemCount() {
        return modelMenuIPMList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label, latinName;
        TextView iconCamera;
        TextView bgSelection;
        TextView selection;

        public ViewHolder(View itemView) {
            super(itemView);
            bgSelection = itemView.findViewById(R.id.bg_device_selection);
            selection = itemView.findViewById(R.id.rb_device_selection);
            label = itemView.findViewById(R.id.ipm_model_label);
            latinName = itemView.findViewById(R.id.ipm_model_latin_name);
            iconCamera = itemView.findViewById(R.id.icon_camera);

            itemView.setOnClickListener(this);
            iconCamera.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative (NO_POSITION) when the row has been removed or a
            // layout is pending, so the guard drops such taps instead of indexing the list with
            // -1.
            int position = getAdapterPosition();

            if (position >= 0) {
                if (v.getId() == R.id.icon_camera) {
                    onModelClickListener.onCameraClick(position, modelMenuIPMList.get(position));
                } else {
                    // The selection is stored before notifyDataSetChanged so the rebind draws the
                    // new marker and clears the old one.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    onModelClickListener.onClick(position, modelMenuIPMList.get(position));
                }
            }
        }
    }

    public void setData(List<ModelMenuIPM> newData ) {
        // The list is cleared first, so a null newData leaves an empty list rather than the old
        // rows.
        modelMenuIPMList.clear();

        if (newData != null) {
            modelMenuIPMList.addAll(newData);
        }

        notifyDataSetChanged();
    }

}
