/*
 * Lists named views, each row showing a tick-style radio mark and the view name. A tap on a row or
 * its mark goes to a listener with the view's id, its name, the row position and the user id given
 * at construction. The owner toggles the radio column with setVisibility and marks one row with
 * setSelectRadio. Both setters only change fields, so nothing on screen changes until the rows are
 * bound again.
 */
package com.evrinex.mobilize.adapters.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.Sharing.Views;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class EditRecyclerAdapter extends RecyclerView.Adapter<EditRecyclerAdapter.EditRecyclerViewHolder> {

    private final List<Views> mViewList;
    private int mIntVisibility;
    /**
     * -1 means no row is selected, since no bound position ever equals it.
     */
    private int mIntSelectedRadio = -1;
    private final Integer mStringUserId;
    private OnEditClickListener mOnEditClickListener;

    public EditRecyclerAdapter(Integer id, List<Views> listData, int visibility, OnEditClickListener onEditClickListener) {
        mIntVisibility = visibility;
        mViewList = listData;
        mStringUserId = id;
        mOnEditClickListener = onEditClickListener;
    }

    @NonNull
    @Override
    public EditRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_edit_adapter, parent, false);
        return new EditRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditRecyclerViewHolder viewHolder, int i) {
        // A null entry returns early, so a recycled row keeps whatever it showed from its previous
        // bind.
        if (mViewList.get(i) == null) return;
        // Any value other than GONE, including INVISIBLE, shows the radio column.
        viewHolder.radioButton.setVisibility(mIntVisibility != View.GONE ? View.VISIBLE : View.GONE);
        // Only the row whose position equals mIntSelectedRadio gets the tick text and the red
        // colour. Every other row gets the empty mark in gray.
        viewHolder.radioButton.setText(mIntSelectedRadio == i ? R.string.radio_tick : R.string.radio_empty);
        viewHolder.radioButton.setTextColor(Util.setColor(mIntSelectedRadio == i ? R.color.select_radio_red : R.color.disable_radio_gray));
        viewHolder.viewName.setText(mViewList.get(i).getsViewName());
    }

    @Override
    public int getItemCount() {
        return mViewList.size();
    }

    /* set visibility */
    public void setVisibility(int visibility) {
        mIntVisibility = visibility;
    }

    /* set radio selected  */
    public void setSelectRadio(int checkPosition) {
        mIntSelectedRadio = checkPosition;
    }

    class EditRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView radioButton;
        private final TextView viewName;

        EditRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            viewName = itemView.findViewById(R.id.view_name);
            radioButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed, or is not yet laid out, reports NO_POSITION. Such taps
            // are dropped rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (mOnEditClickListener != null)
                mOnEditClickListener.onClick(mViewList.get(getAdapterPosition()).getiViewId(), getAdapterPosition(), mViewList.get(getAdapterPosition()).getsViewName(), mStringUserId);
        }
    }

    /* Set the OnClick Listener */
    public void setOnEditClickListener(OnEditClickListener onClickListener){
        mOnEditClickListener = onClickListener;
    }

    /* Interface to get position on View Click */
    public interface OnEditClickListener {
        void onClick(Integer viewId, int position, String sViewName, Integer id);
    }
}
