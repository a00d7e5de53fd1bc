/*
 * Flattens a list of ModelMenuIPM entries into one RecyclerView of header rows and selectable
 * value rows. At construction, getGroupedItems turns each group entry into a header followed by
 * one row per child, and each other entry into a single row. Each resulting IPMListItem pairs a
 * view type with its entry, and that type later picks the layout. Positions such as
 * selectedPosition refer to this flattened list, not to the input. Only value rows respond to
 * taps: a tap selects the row, redraws all rows and reports its entry to the
 * OnSubcategoryClickListener.
 */
package com.evrinex.mobilize.fragments.ipmsetup.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;

import java.util.ArrayList;
import java.util.List;

public class SubcategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types stored in each ListItem and returned by getItemViewType; any value other than
     * LIST_ITEM_HEADER gets a value-row holder.
     */
    private  static  final int LIST_ITEM_HEADER = 0;
    private  static  final int LIST_ITEM = 1;

    private List<IPMListItem> modelMenuIPMList;
    private OnSubcategoryClickListener onSubcategoryClickListener;
    /**
     * Set in onCreateViewHolder and used by createView, so createView only works after
     * onCreateViewHolder has run.
     */
    private Context context;
    private int selectedPosition;

    public interface OnSubcategoryClickListener {
        void onClick(int position, ModelMenuIPM ipmSetupDeviceModel);
    }

    public SubcategoriesAdapter(List<ModelMenuIPM> modelMenuIPMList,
                                OnSubcategoryClickListener onSubcategoryClickListener) {
        // The input is grouped once here and is not kept; it must not be null, since
        // getGroupedItems calls isEmpty on it.
        this.modelMenuIPMList = getGroupedItems(modelMenuIPMList);
        this.onSubcategoryClickListener = onSubcategoryClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        switch (viewType) {
            case LIST_ITEM_HEADER: return createHeaderViewHolder(parent);
            default: return sensorViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class; headers and value rows both carry a ModelMenuIPM as data,
        // so the cast holds for every item built by getGroupedItems.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder, (ModelMenuIPM) getItem(position).getData(), position);
        } else {
            bindViewHolder((ViewHolder) holder, (ModelMenuIPM) getItem(position).getData(), position);
        }
    }

    @Override
    public int getItemCount() {
        return modelMenuIPMList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    private ListItem getItem(int position) {
        return modelMenuIPMList.get(position);
    }

    /**
     * Takes a position in the flattened list, headers included: with rows [header A, a1, a2],
     * position 1 selects a1. A header's position marks no row, because headers have no marker.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /*
    VIEW HOLDERS
     */

    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Headers reuse the crop-row layout, and HeaderViewHolder hides its arrow and bottom
        // divider.
        return new HeaderViewHolder(createView(R.layout.item_select_crop, parent));
    }

    private SubcategoriesAdapter.ViewHolder sensorViewHolder(ViewGroup parent) {
        return new ViewHolder(createView(R.layout.item_ipm_subcategory, parent));
    }

    private View createView(int item, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(item, parent, false);
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, ModelMenuIPM ipmSetupDeviceModel, int position) {
        holder.label.setText(ipmSetupDeviceModel.getLabel());
        holder.latinNameLabel.setText(ipmSetupDeviceModel.getsLatinName());

        // hide the top divider on the first row
        int visibility = position == 0 ? View.GONE : View.VISIBLE;
        holder.topDivider.setVisibility(visibility);
    }

    private void bindViewHolder(ViewHolder holder, ModelMenuIPM ipmSetupDeviceModel, int position) {
        holder.label.setText(ipmSetupDeviceModel.getLabel());
        holder.latinNameLabel.setText(ipmSetupDeviceModel.getsLatinName());
        // Value rows hide the camera icon but keep its space (INVISIBLE rather than GONE); the
        // typeface is reset on every bind because holders are reused across rows.
        holder.icon.setVisibility(View.INVISIBLE);
        holder.bgSelection.setVisibility(View.VISIBLE);
        holder.selection.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.label.setTypeface(Typeface.DEFAULT);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label, latinNameLabel;
        TextView icon;
        TextView bgSelection;
        TextView selection;

        public ViewHolder(View itemView) {
            super(itemView);
            bgSelection = itemView.findViewById(R.id.bg_device_selection);
            selection = itemView.findViewById(R.id.rb_device_selection);
            label = itemView.findViewById(R.id.ipm_model_label);
            latinNameLabel = itemView.findViewById(R.id.ipm_model_latin_name);
            icon = itemView.findViewById(R.id.icon_camera);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position >= 0) {
                    // A null entry fails this instanceof check, so such a row ignores taps.
                    Object data = getItem(position).getData();
                if (data instanceof ModelMenuIPM) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    onSubcategoryClickListener.onClick(position, (ModelMenuIPM)getItem(position).getData());
                }
            }
        }
    }

    /**
     * No click listener is set, so tapping a header does nothing.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView label, latinNameLabel;
        TextView iconArrow;
        View topDivider;
        View bottomDivider;

        HeaderViewHolder(View view) {
            super(view);
            topDivider = view.findViewById(R.id.top_divider);
            label = view.findViewById(R.id.crop_label_view);
            latinNameLabel = view.findViewById(R.id.crop_latin_name);
            iconArrow = view.findViewById(R.id.icon_arrow);
            bottomDivider = view.findViewById(R.id.bottom_divider);
            iconArrow.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    /*
    GROUPED LIST
     */

    public abstract class ListItem {
        private int type;
        private Object data;

        ListItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }

    /**
     * Example: incoming [A with children a1, a2; B with no children; C with child c1], where A and
     * C count as groups, gives [header A, a1, a2, B, header C, c1]. currentInOrderId holds the
     * label of the last header added. A group whose label equals it gets no new header, so two
     * adjacent groups with the same label share one header, and a plain row between them does not
     * reset it.
     */
    private List<IPMListItem> getGroupedItems(List<ModelMenuIPM> incoming) {

        if (incoming.isEmpty()) {
            return new ArrayList<>();
        }

        List<IPMListItem> sensorsList = new ArrayList<>();

        boolean firstIsGroup = isGroup(incoming.get(0));
        // Seeding currentInOrderId with the first label keeps the loop from adding a second header
        // for that same group.
        String currentInOrderId = firstIsGroup ? incoming.get(0).getLabel() : null;

        // Header for the first item, if it is a group
        if (firstIsGroup) {
            sensorsList.add(createHeaderItem(incoming.get(0)));
        }

        for(ModelMenuIPM ipm : incoming ) {
            // A parent counts as a group only if its first child has submenus. An empty
            // getMenuItems() list gives a plain row.
            if (isGroup(ipm)) {
                for (ModelMenuIPM sensor : ipm.getMenuItems()) {
                    if (TextUtils.equals(currentInOrderId, ipm.getLabel())) {
                        sensorsList.add(createValueItem(sensor));
                    } else {
                        currentInOrderId = ipm.getLabel();
                        sensorsList.add(createHeaderItem(ipm));
                        sensorsList.add(createValueItem(sensor));
                    }
                }
            } else {
                sensorsList.add(createValueItem(ipm));
            }
        }
        return sensorsList;
    }

    /**
     * Needs a non-empty child list whose first child has a non-null child list; the other children
     * are not checked.
     */
    private boolean isGroup(ModelMenuIPM ipm) {
        return ipm.getMenuItems() != null && !ipm.getMenuItems().isEmpty()
                && ipm.getMenuItems().get(0).getMenuItems() != null;
    }

    private IPMListItem createHeaderItem(ModelMenuIPM data) {
        return new IPMListItem(LIST_ITEM_HEADER, data);
    }

    private IPMListItem createValueItem(ModelMenuIPM data) {
        return new IPMListItem(LIST_ITEM, data);
    }

    private class IPMListItem extends ListItem {
        private IPMListItem(int type, Object data) {
            super(type, data);
        }
    }
}
