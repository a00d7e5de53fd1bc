/*
 * Shows Google Places autocomplete predictions as tappable rows in a RecyclerView. `setData`
 * replaces the adapter's own list and redraws every row. `onBindViewHolder` greys the tail of each
 * prediction's full text, from its last comma onward. A tap passes the row's prediction to the
 * listener supplied at construction.
 */
package com.evrinex.mobilize.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Owned by the adapter. `setData` clears and refills it, and both binding and click handling
     * read from it by position, so a click always resolves against the current contents.
     */
    private final List<AutocompletePrediction> locations = new ArrayList<>();

    public interface LocationClickListener {
        void onLocationClicked(AutocompletePrediction place);
    }

    private final LocationClickListener locationClickListener;

    public LocationAdapter(LocationClickListener locationClickListener) {
        this.locationClickListener = locationClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.station_location_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AutocompletePrediction location = locations.get(position);
        // Passing null as the character style returns the plain text, without spans marking the
        // matched characters.
        String locationString = location.getFullText(null).toString();
        CharSequence description = locationString;

        // A comma at index 0 or no comma at all (-1) leaves the text plain. For "Main St,
        // Springfield, IL" the last comma is at 20, so indices 20 to 24 (", IL") are drawn grey.
        if (locationString.lastIndexOf(",") > 0) {
            SpannableString colorUnselectedItem = new SpannableString(description);
            colorUnselectedItem.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(),R.color.davisgreystroke)),
                    locationString.lastIndexOf(","), colorUnselectedItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            description = colorUnselectedItem;
        }

        holder.label.setText(description);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * A null collection simply empties the list, so the adapter then shows no rows.
     */
    public void setData(@Nullable Collection<AutocompletePrediction> data) {
        locations.clear();
        if (data != null) {
            locations.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.station_location_search_item_label);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is -1 (NO_POSITION) while the row is being removed or a layout is
            // pending, and the guard drops such clicks instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position >= 0) {
                locationClickListener.onLocationClicked(locations.get(position));
            }
        }
    }
}
