/*
 * Shows IPM action dates and crop stages in one RecyclerView, newest first. The constructor sorts
 * the passed `ActionDataIPM` lists in place, and `groupItemsByTime` then merges them into one list
 * of typed items. `getItemViewType` returns each item's type, so `onCreateViewHolder` picks the
 * matching layout and `onBindViewHolder` casts the payload to the right class. `changeStatus`
 * switches which action-row views are visible and redraws, while each remove button reports its
 * bound action to the listener.
 */
package com.evrinex.mobilize.adapters.reports;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.detailscreens.IpmActionDateFragment;
import com.evrinex.mobilize.pojo.ipmreport.ActionDataIPM;
import com.evrinex.mobilize.pojo.ipmreport.StageIPM;
import com.evrinex.mobilize.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured in `onCreateViewHolder` and used by inflation and by `bindEventViewHolder` for
     * string lookups, so it is only set once a holder has been created.
     */
    private Context context;

    /**
     * Built once in the constructor. `changeStatus` redraws but does not rebuild it, so later
     * changes to `actionDataIPM` are not shown.
     */
    private List<IPMListItem> ipmListItems;

    private IpmActionDateFragment.ActionStatus actionStatus;

    private ActionDataIPM actionDataIPM;

    private onActionClickListener listener;

    /**
     * These type codes double as RecyclerView view types.
     */
    private static final int LIST_ITEM_EVENT = 0;

    private static final int LIST_ITEM_STAGE = 1;

    public EventDateAdapter(ActionDataIPM actionDataIPM, IpmActionDateFragment.ActionStatus actionStatus,
                            onActionClickListener listener) {
        // `actionDates` must be non-null because it is sorted and iterated without a check. The
        // sorts reorder the caller's own lists.
        this.actionDataIPM = actionDataIPM;

        // Sorts newest first; equal dates keep their original relative order.
        Collections.sort(this.actionDataIPM.actionDates, new Comparator<ActionDataIPM.ActionIPM>() {
            @Override
            public int compare(ActionDataIPM.ActionIPM data1, ActionDataIPM.ActionIPM data2) {
                // Swapping the arguments makes the order descending. With data1 at 100 ms and
                // data2 at 200 ms, compare(200, 100) returns 1, so data1 sorts after data2.
                return Long.compare(DateUtil.getDateFromEventStringNew(data2.actionDate).getTime(),
                        DateUtil.getDateFromEventStringNew(data1.actionDate).getTime());
            }
        });

        // Stages may be null or empty, and sorting is skipped then. Unlike actions, stage dates
        // are read with `getDateFromEventString`.
        if (this.actionDataIPM.stages != null && this.actionDataIPM.stages.size() > 0) {
            Collections.sort(this.actionDataIPM.stages, new Comparator<StageIPM>() {
                @Override
                public int compare(StageIPM data1, StageIPM data2) {
                    return Long.compare(DateUtil.getDateFromEventString(data2.startDate).getTime(),
                            DateUtil.getDateFromEventString(data1.startDate).getTime());
                }
            });
        }

        this.actionStatus = actionStatus;
        // Has to run after both sorts, because the merge relies on actions already being in
        // descending order.
        this.ipmListItems = groupItemsByTime();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LIST_ITEM_EVENT:
                holder = createEventViewHolder(parent);
                break;

            // Any unknown view type falls back to a stage row.
            case LIST_ITEM_STAGE:
            default:
                holder = createStageViewHolder(parent);
                break;
        }

        return holder;
    }

    //<editor-fold desc="Item creation helpers">

    private EventDateHolder createEventViewHolder(ViewGroup parent) {
        return new EventDateHolder(createView(R.layout.action_date_item, parent));
    }

    private StageDateHolder createStageViewHolder(ViewGroup parent) {
        return new StageDateHolder(createView(R.layout.stage_date_item, parent));
    }

    private View createView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }
    //</editor-fold>

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. The payload cast is valid because the holder was created
        // from the same item's type code.
        if (holder instanceof EventDateHolder) {
            ActionDataIPM.ActionIPM actionIPM = ActionDataIPM.ActionIPM.class.cast(getItem(position).getData());
            bindEventViewHolder((EventDateHolder)holder, actionIPM);
        } else {
            StageIPM stageIPM = StageIPM.class.cast(getItem(position).getData());
            bindStageViewHolder((StageDateHolder)holder, stageIPM);
        }
    }

    private void bindEventViewHolder(EventDateHolder holder, final ActionDataIPM.ActionIPM actionData) {

        // Picks the label string by the action's date type. If no type matches, `actionDateText`
        // is left unchanged and a recycled row keeps its earlier text.
        if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.SPRAY_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_action_on_date), DateUtil.convertDateForActions(actionData.actionDate)));
        } else if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_START_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_bloom_start_on), DateUtil.convertDateForActions(actionData.actionDate)));
        } else if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_END_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_bloom_end_on), DateUtil.convertDateForActions(actionData.actionDate)));
        } else if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_PETAL_FALL_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_petal_fall_on), DateUtil.convertDateForActions(actionData.actionDate)));
        } else if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_TRANSPLANT_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_transplant_on), DateUtil.convertDateForActions(actionData.actionDate)));
        } else if (TextUtils.equals(actionData.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_EMERGENCE_DATE.additionalDate)) {
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_emergence_on), DateUtil.convertDateForActions(actionData.actionDate)));
        }else if(TextUtils.equals(actionData.actionDateType,IpmActionDateFragment.AdditionalDates.MODEL_VINE_KILL_DATE.additionalDate)){
            holder.actionDateText.setText(String.format(context.getString(R.string.dm_vine_kill_on), DateUtil.convertDateForActions(actionData.actionDate)));
        }

        holder.actionNoteText.setText(actionData.notes);

        // EDIT hides the remove button but keeps its space (INVISIBLE), CANCEL shows everything,
        // and ADD removes the note entirely (GONE). Any other status leaves visibility as it was.
        switch (actionStatus) {
            case EDIT:
                holder.actionDateText.setVisibility(View.VISIBLE);
                holder.actionNoteText.setVisibility(View.VISIBLE);
                holder.removeBtn.setVisibility(View.INVISIBLE);
                break;

            case CANCEL:
                holder.actionDateText.setVisibility(View.VISIBLE);
                holder.actionNoteText.setVisibility(View.VISIBLE);
                holder.removeBtn.setVisibility(View.VISIBLE);
                break;

            case ADD:
                holder.actionDateText.setVisibility(View.VISIBLE);
                holder.actionNoteText.setVisibility(View.GONE);
                holder.removeBtn.setVisibility(View.VISIBLE);
                break;
        }

        // A new listener is attached on every bind, capturing this row's action, so a recycled
        // holder reports the item it currently shows.
        holder.removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(actionData);
                }
            }
        });
    }

    private void bindStageViewHolder(StageDateHolder holder, StageIPM stageIPM) {
        holder.stageName.setText(stageIPM.stageName);
        holder.stageDate.setText(DateUtil.convertDateForStages(stageIPM.startDate));
    }


    //<editor-fold desc="ViewHolders">
    class EventDateHolder extends RecyclerView.ViewHolder {
        private final TextView removeBtn;
        private final TextView actionDateText;
        private final TextView actionNoteText;

        EventDateHolder(View itemView) {
            super(itemView);

            removeBtn = itemView.findViewById(R.id.remove_btn);
            actionDateText = itemView.findViewById(R.id.action_date_text);
            actionNoteText = itemView.findViewById(R.id.action_description_text);
        }
    }

    class StageDateHolder extends RecyclerView.ViewHolder {
        private final TextView stageName;
        private final TextView stageDate;

        StageDateHolder(View itemView) {
            super(itemView);

            stageName = itemView.findViewById(R.id.stage_label);
            stageDate = itemView.findViewById(R.id.stage_date);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Adapter Methods">
    @Override
    public int getItemCount() {
        return ipmListItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on the item when `groupItemsByTime` built it.
        return getItem(position).getType();
    }

    private ListItem getItem(int position) {
        return ipmListItems.get(position);
    }

    /**
     * Starts from the actions in sorted order, then inserts each stage before the first action for
     * which `isFirstDateEarlier(actionDate, startDate)` holds, or appends it if none does. Only
     * action items are compared, so stages already inserted are skipped over. For actions A0, A1,
     * A2 where the check first holds at A1, the list becomes A0, S, A1, A2.
     */
    private List<IPMListItem> groupItemsByTime() {
        List<IPMListItem> listItems = new ArrayList<>();

        for (ActionDataIPM.ActionIPM actionIPM : actionDataIPM.actionDates) {
            listItems.add(createEventItem(actionIPM));
        }

        // With no stages the result holds only action rows.
        if (actionDataIPM.stages != null) {
            boolean inserted;
            for (StageIPM stageIPM : actionDataIPM.stages) {
                inserted = false;
                // The list grows as stages are inserted. The break stops the scan right after an
                // insert, so the shifted items are not visited again.
                for (int i = 0; i<listItems.size(); i++) {
                    if (listItems.get(i).getData() instanceof ActionDataIPM.ActionIPM && DateUtil.isFirstDateEarlier(((ActionDataIPM.ActionIPM)listItems.get(i).getData()).actionDate, stageIPM.startDate)) {

                        listItems.add(i, createStageItem(stageIPM));
                        inserted = true;
                        break;
                    }
                }

                if (!inserted) {
                    listItems.add(createStageItem(stageIPM));
                }
            }
        }

        return listItems;
    }
    //</editor-fold>

    public void changeStatus(IpmActionDateFragment.ActionStatus status) {
        actionStatus = status;
        notifyDataSetChanged();
    }

    public interface onActionClickListener {
        void onActionClick(ActionDataIPM.ActionIPM actionIPM);
    }

    //<editor-fold desc="List-item creation helpers">
    private IPMListItem createEventItem(Object object) {
        return new IPMListItem(LIST_ITEM_EVENT, object);
    }

    private IPMListItem createStageItem(Object object) {
        return new IPMListItem(LIST_ITEM_STAGE, object);
    }
    //</editor-fold>


    //<editor-fold desc="List Items">
    public abstract class ListItem {
        /**
         * The view-type code read by `getItemViewType`.
         */
        private int type;
        /**
         * Either an `ActionIPM` or a `StageIPM`, matching `type`.
         */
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

    private class IPMListItem extends ListItem {
        private IPMListItem(int type, Object data) {
            super(type, data);
        }
    }
    //</editor-fold>

}
