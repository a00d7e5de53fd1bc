/*
 * Lists followed views, with each row showing the owner's full name and the view name inside a
 * swipe layout. The swipe pulls out an unfollow button from the left edge. A tap on that button
 * goes to one callback with the view id, name and position. A tap on the view-name area goes to
 * another callback with just the id and name. Both callbacks are called without null checks, so
 * they must be non-null at construction.
 */
package com.evrinex.mobilize.adapters.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.following.Data;

import java.util.List;

public class RecyclerFollowingAdapter extends RecyclerView.Adapter<RecyclerFollowingAdapter.FollowingViewHolder> {

    private final List<Data> listData;
    private final OnFollowerClick mOnFollowerClick;
    private final OnUnFollowViewClick mOnUnFollowViewClick;
    /**
     * Captured in onCreateViewHolder and used for the toast during binding.
     */
    private Context mContext;
    public static final String NO_DATA = "No Data";

    /* Constructor */
    public RecyclerFollowingAdapter(List<Data> followingPojo, OnFollowerClick onFollowerClick, OnUnFollowViewClick onUnFollowViewClick) {
        listData = followingPojo;
        mOnFollowerClick = onFollowerClick;
        mOnUnFollowViewClick = onUnFollowViewClick;
    }

    @NonNull
    @Override
    public FollowingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_following_items, parent, false);
        return new FollowingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowingViewHolder following_holder, int i) {
        Data followingPojo = listData.get(i);
        // First and last names are joined by a single space, so "first" and "last" give "first
        // last".
        String fullName = followingPojo.getSFirstName() + " " + followingPojo.getSLastName();
        following_holder.fullName.setText(fullName);
        following_holder.viewName.setText(followingPojo.getSViewName());
        if (listData.size() == 0){
            Toast.makeText(mContext, NO_DATA, Toast.LENGTH_SHORT).show();
        }
        // The show mode and the left drag edge are reapplied on every bind. The drag target is the
        // bottom_wrapper1 child found inside the swipe layout.
        following_holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        following_holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, following_holder.swipeLayout.findViewById(R.id.bottom_wrapper1));
    }

    /* item count */
    @Override
    public int getItemCount() {
        return listData.size();
    }

    /* view holder */
    class FollowingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final Button buttonUnFollow;
        private final TextView fullName;
        private final TextView viewName;
        private final SwipeLayout swipeLayout;

        FollowingViewHolder(@NonNull View followingView) {
            super(followingView);
            fullName = followingView.findViewById(R.id.full_name);
            viewName = followingView.findViewById(R.id.view_name);
            buttonUnFollow = followingView.findViewById(R.id.un_follow);
            swipeLayout = followingView.findViewById(R.id.swipe);
            buttonUnFollow.setOnClickListener(this);
            // The row itself gets no listener; only the button and the view-name layout react to
            // taps.
            followingView.findViewById(R.id.view_name_layout).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the unfollow button and the view-name area are wired; other taps do nothing.
            // A tap during a removal may report NO_POSITION; such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()){
                case R.id.un_follow:
                    // Unfollow also reports the row position, which the name-area tap does not.
                    mOnUnFollowViewClick.onClick(listData.get(position).getIViewId(), listData.get(position).getSViewName(), position);
                    break;
                case R.id.view_name_layout:
                    mOnFollowerClick.onClick(listData.get(position).getIViewId(), listData.get(position).getSViewName());
                    break;
            }
        }
    }

    /* Interface callback for item level on click */
    public interface OnUnFollowViewClick {
        /**
         * The view id arrives as a String here.
         */
        void onClick(String viewId, String name, int position);
    }

    /* Interface callback for adapter level on click */
    public interface OnFollowerClick {
        void onClick(String viewId, String name);
    }
}
