/*
 * Shows the action dates of one IPM model and lets the user open, edit or add them. newInstance
 * packs the ids, the starting status and an optional new date into the arguments, and onCreate
 * reads them back. onCreateView inflates the layout, wires the clicks, applies the status texts,
 * and after a 300 ms delay asks the service for the actions. The response fills actionsList,
 * builds the EventDateAdapter and adds one button per special date that no loaded action uses yet.
 * currentStatus is shared by the header texts, the adapter and the click handlers. Every route to
 * IpmAddActionFragment passes the two ids, the model start date and the loaded list.
 */
package com.evrinex.mobilize.detailscreens;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.reports.EventDateAdapter;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.ActionDataIPM;
import com.evrinex.mobilize.services.MobilizeApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpmActionDateFragment extends BaseFragment implements View.OnClickListener, EventDateAdapter.onActionClickListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads, so both sides must use the same
     * constants.
     */
    private static final String ARG_IPM_SETTINGS_ID = "arg_ipm_settings_id";
    private static final String ARG_IPM_MODEL_ID = "arg_ipm_model_id";
    private static final String ARG_ACTION_STATUS = "arg_action_status";
    private static final String ARG_NEW_DATE = "arg_new_date";


    /**
     * putInt unboxes both ids, so a null id throws NullPointerException here. newDateTime is
     * stored only when non-null, so onCreate's containsKey check leaves newDate null otherwise.
     */
    public static IpmActionDateFragment newInstance(Integer ipmSettingsId, Integer ipmModelId,
                                                    ActionStatus status, String newDateTime) {

        Bundle args = new Bundle();
        args.putInt(ARG_IPM_SETTINGS_ID, ipmSettingsId);
        args.putInt(ARG_IPM_MODEL_ID, ipmModelId);
        args.putSerializable(ARG_ACTION_STATUS, status);
        if (newDateTime != null) {
            args.putString(ARG_NEW_DATE, newDateTime);
        }

        IpmActionDateFragment fragment = new IpmActionDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView actionsRecycler;
    private TextView actionDateTitle, actionDateDescription, backBtn,
            editBtn, addActionBtn;
    private ArrayList<ActionDataIPM.ActionIPM> actionsList;
    private EventDateAdapter actionDateAdapter;
    private MobilizeApplication mobilizeApplication;
    private Integer ipmSettingsId, ipmModelId;
    /**
     * onCreate replaces this default with the status from the arguments.
     */
    private ActionStatus currentStatus = ActionStatus.EDIT;
    private String modelStartDate, newDate;
    private View lineBelowDescription, dateContainer;
    private LinearLayout additionalDateContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt yields 0 when a key is absent, so these boxed fields hold a number after this
        // point.
        ipmSettingsId = getArguments().getInt(ARG_IPM_SETTINGS_ID);
        ipmModelId = getArguments().getInt(ARG_IPM_MODEL_ID);
        // The status was stored as a Serializable, so it is cast back to the enum.
        currentStatus = (ActionStatus) getArguments().get(ARG_ACTION_STATUS);
        if (getArguments().containsKey(ARG_NEW_DATE)) {
            newDate = getArguments().getString(ARG_NEW_DATE);
        }
        mobilizeApplication = MobilizeApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_action_date, container, false);

        initViews(v);
        return v;
    }

    private void initViews(View v) {

        // A fresh list is made each time the view is built, so a rebuilt view starts empty instead
        // of appending a second copy of the response.
        actionsList = new ArrayList<>();
        ((TextView) v.findViewById(R.id.title)).setText(R.string.dm_events);
        backBtn = v.findViewById(R.id.back_icon);
        editBtn = v.findViewById(R.id.nextButton);

        actionDateTitle = v.findViewById(R.id.action_date_title);
        actionDateDescription = v.findViewById(R.id.action_date_description);
        lineBelowDescription = v.findViewById(R.id.line_below_description);
        addActionBtn = v.findViewById(R.id.add_action_btn);
        dateContainer = v.findViewById(R.id.date_container);
        additionalDateContainer = v.findViewById(R.id.addition_date_container);
        actionsRecycler = v.findViewById(R.id.actions_recycler);
        actionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        editBtn.setText(R.string.common_edit);
        editBtn.setVisibility(View.GONE);

        // All three buttons share onClick, which tells them apart by view id.
        backBtn.setOnClickListener(this::onClick);
        editBtn.setOnClickListener(this::onClick);
        addActionBtn.setOnClickListener(this::onClick);

        // Applied before the load so the header matches the status from the arguments at once.
        initViewWithStatus();

        // Waits 300 ms before loading; getActionsList returns at once if the fragment has no
        // activity by then.
        new Handler().postDelayed(() -> getActionsList(), 300);
    }

    private void initViewWithStatus() {

        // EDIT shows the add button and the edit label. ADD shows a confirmation built from
        // newDate (an empty string when null), hides the add button and relabels the edit button
        // as exit. CANCEL has no case, so the current texts stay.
        switch (currentStatus) {
            case EDIT:
                actionDateTitle.setText(R.string.dm_action_date);
                actionDateDescription.setText(R.string.dm_enter_action_date);
                lineBelowDescription.setVisibility(View.VISIBLE);
                addActionBtn.setVisibility(View.VISIBLE);
                editBtn.setText(R.string.common_edit);
                break;
            case ADD:
                actionDateTitle.setText(R.string.dm_action_date_added);
                actionDateDescription.setText(String.format(getString(R.string.dm_action_added_descr),
                        newDate == null ? "" : newDate));
                lineBelowDescription.setVisibility(View.GONE);
                addActionBtn.setVisibility(View.GONE);
                editBtn.setText(R.string.common_exit);
                break;
        }
    }

    /**
     * Keeps each special date whose code equals no action's actionDateType, in input order and
     * with duplicates kept. With specialDates [BLOOM_START_DATE, PETAL_FALL_DATE] and one action
     * of type BLOOM_START_DATE, the result is [PETAL_FALL_DATE]. A null or empty action list
     * returns the input list itself, not a copy.
     */
    private List<String> clearSpecialDatesIfExists(List<String> specialDates, List<ActionDataIPM.ActionIPM> actionsList) {
        List<String> modifiedSpecialDates =  new ArrayList<>();
        if (actionsList == null || actionsList.size() == 0) {
            return specialDates;
        }

        for (String date : specialDates) {
            boolean exists = false;
            // The scan does not stop at the first match, which leaves the result unchanged.
            for (ActionDataIPM.ActionIPM action : actionsList) {
                if (TextUtils.equals(action.actionDateType, date)) {
                    exists = true;
                }
            }
            if (!exists) {
                modifiedSpecialDates.add(date);
            }
        }

        return modifiedSpecialDates;
    }

    /**
     * The loading indicator shown here is dismissed in both onResponse and onFailure. The request
     * carries the device language code from the default locale.
     */
    private void getActionsList() {
        if (getActivity() == null) {
            return;
        }

        ((MainActivity) getActivity()).displayLoading();

        Call<BaseResponse<ActionDataIPM>> request = mobilizeApplication.getMobilizeService().getIpmActions(ipmSettingsId,
                ipmModelId, Locale.getDefault().getLanguage());

        request.enqueue(new Callback<BaseResponse<ActionDataIPM>>() {
            @Override
            public void onResponse(Call<BaseResponse<ActionDataIPM>> call, Response<BaseResponse<ActionDataIPM>> response) {
                try {
                    ((MainActivity) getActivity()).dismissLoading();

                    // A non-2xx status, an error body or an empty body all end in the same failure
                    // toast with nothing loaded.
                    if (!response.isSuccessful() || response.errorBody() != null || response.body() == null) {
                        showToast(getString(R.string.dm_request_failed));
                        return;
                    }

                    // Kept for later navigation; the add button refuses to navigate while this is
                    // null.
                    modelStartDate = response.body().getData().dtModelStartDate;
                    actionsList.addAll(response.body().getData().actionDates);
                    if (actionsList != null) {
                        // The adapter receives the whole response data and the current status, and
                        // routes item taps to onActionClick.
                        actionDateAdapter = new EventDateAdapter(response.body().getData(), currentStatus,
                                IpmActionDateFragment.this::onActionClick);
                        actionsRecycler.setAdapter(actionDateAdapter);

                        // Editing is offered only when at least one action was loaded.
                        if (actionsList.size() > 0) {
                            editBtn.setVisibility(View.VISIBLE);
                        } else {
                            editBtn.setVisibility(View.GONE);
                        }
                    }

                    // Each special date that survives the filter becomes its own button in the
                    // extra container.
                    List<String> specialDates = response.body().getData().specialDates;
                    if (specialDates != null && specialDates.size() > 0) {
                        List<String>  modifiedSpecialDates = clearSpecialDatesIfExists(specialDates, actionsList);
                        for (String date : modifiedSpecialDates) {
                            addAdditionalButtons(date);
                        }
                    }


                } catch (NullPointerException ex) {

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ActionDataIPM>> call, Throwable t) {
                try {
                    ((MainActivity) getActivity()).dismissLoading();
                } catch (NullPointerException ex) {

                }

                // A detached fragment has no context to show the failure in.
                if (isAdded()) showToast(getString(R.string.dm_request_failed));
            }
        });
    }


    // Add additional buttons with special action date code
    private void addAdditionalButtons(String date) {
        // getString, getResources and getLayoutInflater throw IllegalStateException when the
        // fragment is detached, and that case skips the button.
        try {
            // Inflated with no parent, so the layout params are set by hand below.
            TextView button = (TextView) getLayoutInflater().inflate(R.layout.custom_text_view, null, false);
            String buttonName = "";
            // Matches the code against the enum values. A code that matches none of the branches,
            // SPRAY_DATE included, keeps the empty name and the MODEL_BLOOM_START_DATE tag.
            AdditionalDates currentDate = AdditionalDates.MODEL_BLOOM_START_DATE;
            if (TextUtils.equals(date, AdditionalDates.MODEL_BLOOM_START_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_bloom_start_date);
                currentDate = AdditionalDates.MODEL_BLOOM_START_DATE;
            } else if (TextUtils.equals(date, AdditionalDates.MODEL_BLOOM_END_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_bloom_end_date);
                currentDate = AdditionalDates.MODEL_BLOOM_END_DATE;
            } else if (TextUtils.equals(date, AdditionalDates.MODEL_PETAL_FALL_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_petal_fall_date);
                currentDate = AdditionalDates.MODEL_PETAL_FALL_DATE;
            } else if (TextUtils.equals(date, AdditionalDates.MODEL_TRANSPLANT_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_transplant_date);
                currentDate = AdditionalDates.MODEL_TRANSPLANT_DATE;
            } else if (TextUtils.equals(date, AdditionalDates.MODEL_EMERGENCE_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_emergence_date);
                currentDate = AdditionalDates.MODEL_EMERGENCE_DATE;
            } else if (TextUtils.equals(date, AdditionalDates.MODEL_VINE_KILL_DATE.additionalDate)) {
                buttonName = getString(R.string.dm_set_vine_kill_date);
                currentDate = AdditionalDates.MODEL_VINE_KILL_DATE;
            }
            button.setText(buttonName);
            button.setTag(currentDate);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a top margin from the _15dp dimension resource between stacked buttons.
            params.setMargins(0, (int) getResources().getDimension(R.dimen._15dp), 0, 0);
            button.setLayoutParams(params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw date code from the response and no action, so the next screen
                    // starts a new action of that date type.
                    replaceFragment(IpmAddActionFragment.newInstance(ipmSettingsId, ipmModelId, modelStartDate,
                            date, null, actionsList), "AddActionDate");
                }
            });

            // The container is made visible when its first button is added.
            additionalDateContainer.addView(button);
            additionalDateContainer.setVisibility(View.VISIBLE);
        } catch (IllegalStateException ex) {

        }

    }

    /**
     * Resets to EDIT before leaving, so the header and adapter are in normal mode on return. The
     * tapped action and its date type go to IpmAddActionFragment for editing.
     */
    @Override
    public void onActionClick(ActionDataIPM.ActionIPM action) {
        currentStatus = ActionStatus.EDIT;
        initViewWithStatus();
        actionDateAdapter.changeStatus(currentStatus);
        replaceFragment(IpmAddActionFragment.newInstance(ipmSettingsId, ipmModelId, modelStartDate,
                action.actionDateType, action, actionsList), "AddActionDate");
    }

    /**
     * Removes only the first item whose actionId matches. The break matters: continuing the
     * for-each after a removal would throw ConcurrentModificationException.
     */
    private void removeActionFromList(int actionId) {
        for (ActionDataIPM.ActionIPM item : actionsList) {
            if (item.actionId == actionId) {
                actionsList.remove(item);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // In EDIT, back leaves the screen. In ADD or CANCEL, it only returns the screen to EDIT in
        // place.
        if (id == R.id.back_icon) {
            switch (currentStatus) {
                case EDIT:
                    getFragmentManager().popBackStack();
                    break;
                case ADD:
                case CANCEL:
                    currentStatus = ActionStatus.EDIT;
                    initViewWithStatus();
                    // The adapter exists only once a load has succeeded.
                    if (actionDateAdapter != null) actionDateAdapter.changeStatus(currentStatus);
                    break;
            }

        } else if (id == R.id.nextButton) {
            // The edit button toggles between EDIT and CANCEL, and its label shows the mode it
            // will switch to. The adapter is told only when the list is non-empty. In ADD the
            // button is labelled exit and leaves the screen.
            switch (currentStatus) {
                case EDIT:
                    currentStatus = ActionStatus.CANCEL;
                    if (actionsList != null && actionsList.size() > 0) {
                        actionDateAdapter.changeStatus(currentStatus);
                    }

                    editBtn.setText(R.string.common_general_cancel);
                    break;
                case CANCEL:
                    currentStatus = ActionStatus.EDIT;
                    if (actionsList != null && actionsList.size() > 0) {
                        actionDateAdapter.changeStatus(currentStatus);
                    }
                    editBtn.setText(R.string.common_edit);
                    break;
                case ADD:
                    getFragmentManager().popBackStack();
                    break;
            }

        } else if (id == R.id.add_action_btn) {
            // modelStartDate is set only by a successful load, so adding is blocked until one has
            // completed.
            if (ipmSettingsId == null || ipmModelId == null || modelStartDate == null) {
                showToast(getString(R.string.dm_error_data_absent));
                return;
            }

            replaceFragment(IpmAddActionFragment.newInstance(ipmSettingsId, ipmModelId, modelStartDate, null,
                    null, actionsList), "AddActionDate");
        }
    }

    /**
     * Enum hold data about current view of page
     */
    public enum ActionStatus {
        /**
         * EDIT is normal browsing, CANCEL is the edit mode entered from the edit button, and ADD
         * is the confirmation state after an action was added.
         */
        EDIT,
        CANCEL,
        ADD
    }

    /**
     * Enum for storing additional dates with special codes to show additional buttons in current fragment
     */
    public enum AdditionalDates {
        /**
         * Each constant's code string is what addAdditionalButtons compares against the special
         * dates from the response.
         */
        SPRAY_DATE("SPRAY_DATE"),
        MODEL_BLOOM_START_DATE("BLOOM_START_DATE"),
        MODEL_BLOOM_END_DATE("BLOOM_END_DATE"),
        MODEL_PETAL_FALL_DATE("PETAL_FALL_DATE"),
        MODEL_TRANSPLANT_DATE("TRANSPLANT_DATE"),
        MODEL_EMERGENCE_DATE("EMERGENCE_DATE"),
        MODEL_VINE_KILL_DATE("VINE_KILL_DATE");

        /**
         * The code matched against response strings, which can differ from the constant name, as
         * in MODEL_BLOOM_START_DATE and BLOOM_START_DATE.
         */
        public final String additionalDate;

        AdditionalDates(String additionalDate) {
            this.additionalDate = additionalDate;
        }
    }
}
