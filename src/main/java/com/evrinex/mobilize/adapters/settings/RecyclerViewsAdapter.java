package com.evrinex.mobilize.adapters.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.Sharing.Data;
import com.evrinex.mobilize.pojo.Sharing.Users;
import com.evrinex.mobilize.pojo.Sharing.Views;
import com.evrinex.mobilize.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter for displaying views that are shared with a user.
 */
public class RecyclerViewsAdapter extends RecyclerView.Adapter<RecyclerViewsAdapter.RecyclerViewHolder> {

    /**
     * The list is held by reference, not copied, so callers that change it must notify the adapter
     * themselves.
     */
    private final List<Data> mList;
    private Context mContext;
    private final RecyclerAdapterClickListener mRecyclerAdapterClickListener;

    // Constructor for RecyclerViewsAdapter
    public RecyclerViewsAdapter(List<Data> mList, RecyclerAdapterClickListener mRecyclerAdapterClickListener) {
        this.mList = mList;
        this.mRecyclerAdapterClickListener = mRecyclerAdapterClickListener;
    }

    // Return the view holder for the RecyclerView
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is taken from the parent on every creation, so it is null until the first
        // holder has been created.
        mContext = viewGroup.getContext();
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_views, viewGroup, false));
    }

    // Bind the data to the views in the view holder
    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        Data mData = mList.get(i);
        Users mUsers = mData.getUser();
        List<Views> mViews = mData.getViews();

        // The username goes into the field named viewName and the view summary into userName; the
        // layout ids bound in RecyclerViewHolder decide where each appears.
        recyclerViewHolder.viewName.setText(mUsers.getsUsername());
        // A single shared view shows its own name; any other count shows the count plus a label,
        // e.g. 3 views gives "3 " followed by the dm_views string, and an empty list gives "0 ".
        recyclerViewHolder.userName.setText(mViews.size() == 1 ? mViews.get(0).getsViewName() : mViews.size() + " " + Util.getString(R.string.dm_views));
        recyclerViewHolder.userProfileImage.setImageURI(mUsers.getsUrl());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // ViewHolder Class for holding the views of the RecyclerView items
    class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView userName;
        final TextView viewName;
        final SimpleDraweeView userProfileImage;

        RecyclerViewHolder(View view) {
            super(view);
            userProfileImage = view.findViewById(R.id.user_image);
            userName = view.findViewById(R.id.full_name);
            viewName = view.findViewById(R.id.view_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read at click time, so the reported index follows later
            // inserts or removals; during a pending layout it can be NO_POSITION, and such a tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mRecyclerAdapterClickListener.onClick(getAdapterPosition(), mList.get(getAdapterPosition()).getUser().getsUrl());
        }
    }

    /**
     * Click listener for handling clicks on RecyclerView items
     */
    public interface RecyclerAdapterClickListener {
        void onClick(int iPosition, String sUrl);
    }
}
