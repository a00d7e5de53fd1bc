package com.evrinex.mobilize.adapters.sharescreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.sharescreen.ShareUser;
import com.evrinex.mobilize.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShareScreenAdapter extends RecyclerView.Adapter<ShareScreenAdapter.ShareHolder> {

    private Context mContext;
    private final List<ShareUser> mListData;
    /**
     * A value of -1 means no row is selected; otherwise it is an adapter position compared against
     * each bound row.
     */
    private int mIntSelectRadio = -1;
    /**
     * Only the value 0 shows the radio column; -1 and every other value hide it.
     */
    private int mIntRadioVisibility = -1;
    private OnShareItemClick mOnShareItemClick;

    // Constructor to initialize mListData and mOnShareItemClick
    public ShareScreenAdapter(List<ShareUser> mListData, OnShareItemClick onShareItemClick) {
        this.mListData = mListData;
        this.mOnShareItemClick = onShareItemClick;
    }

    // Override method to create a ViewHolder
    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_screen_items, parent, false);
        return new ShareHolder(view);
    }

    // Override method to bind data to the ViewHolder
    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        ShareUser mShareUser = mListData.get(position);
        holder.fullName.setText(mShareUser.getFirstName() + " " + mShareUser.getLastName());
        holder.userName.setText(mShareUser.getUserName());

        // Set the visibility of the radio button based on mIntRadioVisibility
        if (mIntRadioVisibility == 0) {
            holder.radio.setVisibility(View.VISIBLE);
        } else {
            holder.radio.setVisibility(View.GONE);
        }

        // Set the radio button text and color
        if (mIntSelectRadio == position) {
            holder.radio.setText(R.string.radio_tick);
            holder.radio.setTextColor(Util.setColor(R.color.red));
        } else {
            holder.radio.setText(R.string.radio_empty);
            holder.radio.setTextColor(Util.setColor(R.color.gray));
        }

        // Set the profile image using the URL from mShareUser
        holder.profileImage.setImageURI(mShareUser.getUrl());
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ShareHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final SimpleDraweeView profileImage;
        final TextView fullName;
        final TextView userName;
        final TextView radio;

        public ShareHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.user_image);
            fullName = itemView.findViewById(R.id.full_name);
            userName = itemView.findViewById(R.id.user_name);
            radio = itemView.findViewById(R.id.radio);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selection is stored before the listener runs, so the listener sees the new
            // selection if it queries the adapter.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mIntSelectRadio = getAdapterPosition();
            if (mOnShareItemClick != null) {
                mOnShareItemClick.onClick(getAdapterPosition(), mIntRadioVisibility);
            }
            // A full refresh is used so the previously ticked row is redrawn with the empty marker
            // as well as the new row with the tick.
            notifyDataSetChanged();
        }
    }

    /**
     * Method to set the index of the selected radio button
     *
     * @param mIntSelectRadio the index of the selected radio button
     */
    public void setSelectRadio(int mIntSelectRadio) {
        // This does not refresh the list; callers must notify the adapter for the change to
        // appear.
        this.mIntSelectRadio = mIntSelectRadio;
    }

    /**
     * Method to set the listener for the item click events
     *
     * @param mOnShareItemClick the listener for the item click events
     */
    public void setOnShareItemClick(OnShareItemClick mOnShareItemClick) {
        this.mOnShareItemClick = mOnShareItemClick;
    }

    /**
     * Method to set the visibility of the radio button
     *
     * @param mIntRadioVisibility the visibility of the radio button
     */
    public void setIntRadioVisibility(int mIntRadioVisibility) {
        // Like setSelectRadio, this only takes effect on the next bind.
        this.mIntRadioVisibility = mIntRadioVisibility;
    }

    /**
     * Interface definition for callback to be invoked when an item is clicked.
     */
    public interface OnShareItemClick {
        void onClick(int iPosition, int iVisibility);
    }
}
