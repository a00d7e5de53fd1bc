/*
 * Lets the user add, edit or delete one dated IPM action with notes, then return to the
 * action-date list. newInstance packs the settings id, model id, model start date, optional date
 * type, optional existing action and the current action list into arguments, and onCreate reads
 * them back into fields. An existing action puts the screen in edit mode: the button reads Save,
 * delete is shown and saving calls updateAction instead of addAction. The date is typed into
 * month, day and two-digit year fields or picked in CalendarActivity, and every save first passes
 * the date checks in onClick. Each server call that succeeds ends in returnToActionList.
 */
package com.evrinex.mobilize.detailscreens;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.cropsetup.CalendarActivity;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.ActionDataIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements its own click and text-watch listeners, so one onClick serves all four buttons and
 * one onTextChanged serves all three date fields.
 */
public class IpmAddActionFragment extends BaseFragment implements
        View.OnClickListener, TextWatcher {

    private static final String ARG_IPM_SETTINGS_ID = "arg_ipm_settings_id";
    private static final String ARG_IPM_MODEL_ID = "arg_ipm_model_id";
    private static final String ARG_MODEL_START_DATE = "arg_model_start_date";
    private static final String ARG_ACTION_LIST = "arg_action_list";
    private static final String ARG_ADDITIONAL_DATE = "arg_additional_date";
    private static final String ARG_ACTION = "arg_action";

    /**
     * Set from arguments in onCreate; ipmSettingsId identifies the record that new actions attach
     * to, and both ids are passed on to the list screen in returnToActionList.
     */
    private Integer ipmSettingsId;
    private Integer ipmModelId;
    /**
     * Kept as the text form the _yyyy_mm_dd parser reads, and used both as the lower bound in
     * checkStartDate and as the calendar's fallback date.
     */
    private String modelStartDate;
    /**
     * Existing actions, searched by checkBloomDateValidation for the opposite bloom date.
     */
    private ArrayList<ActionDataIPM.ActionIPM> actionList;
    /**
     * Date type of the action being added; null means addAction sends the spray-date type.
     */
    private String additionalDate;
    /**
     * Non-null only when an existing action is being edited, which drives edit mode throughout the
     * fragment.
     */
    private ActionDataIPM.ActionIPM actionIPM;

    private TextView backBtn, deleteBtn;
    private TextView calendarView;
    private TextView addBtn;

    private EditText monthText;
    private EditText dayText;
    private EditText yearText;
    private EditText notesText;

    private MobilizeApplication mobilizeApplication;

    private boolean isValidDate = true;

    /**
     * The Integer ids are unboxed by putInt. additionalDate and actionIPM are stored only when
     * non-null, which lets onCreate use containsKey to leave the matching fields null.
     */
    public static IpmAddActionFragment newInstance(Integer ipmSettingsId,
                                                   Integer ipmModelId,
                                                   String modelStartDate,
                                                   String additionalDate,
                                                   ActionDataIPM.ActionIPM actionIPM,
                                                   ArrayList<ActionDataIPM.ActionIPM> actionsList) {
        IpmAddActionFragment fragment = new IpmAddActionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IPM_SETTINGS_ID, ipmSettingsId);
        args.putInt(ARG_IPM_MODEL_ID, ipmModelId);
        args.putString(ARG_MODEL_START_DATE, modelStartDate);
        args.putParcelableArrayList(ARG_ACTION_LIST, actionsList);
        if (additionalDate != null) {
            args.putString(ARG_ADDITIONAL_DATE, additionalDate);
        }
        if (actionIPM != null) {
            args.putParcelable(ARG_ACTION, actionIPM);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ipmSettingsId = getArguments().getInt(ARG_IPM_SETTINGS_ID);
        ipmModelId = getArguments().getInt(ARG_IPM_MODEL_ID);
        modelStartDate = getArguments().getString(ARG_MODEL_START_DATE);
        actionList = getArguments().getParcelableArrayList(ARG_ACTION_LIST);
        if (getArguments().containsKey(ARG_ADDITIONAL_DATE)) {
            additionalDate = getArguments().getString(ARG_ADDITIONAL_DATE);
        }
        if (getArguments().containsKey(ARG_ACTION)) {
            actionIPM = getArguments().getParcelable(ARG_ACTION);
        }

        mobilizeApplication = MobilizeApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_action, container,
                false);

        initViews(view);
        return view;
    }

    private void initViews(View view) {

        notesText = view.findViewById(R.id.notes_text);

        monthText = view.findViewById(R.id.month_text);
        dayText = view.findViewById(R.id.day_text);
        yearText = view.findViewById(R.id.year_text);

        calendarView = view.findViewById(R.id.calendar_view);

        backBtn = view.findViewById(R.id.back_icon);
        addBtn = view.findViewById(R.id.nextButton);
        // Save for an existing action, Add for a new one.
        addBtn.setText(actionIPM != null ? R.string.common_save : R.string.common_general_add);
        deleteBtn = view.findViewById(R.id.delete_action_btn);
        deleteBtn.setOnClickListener(this::onClick);
        deleteBtn.setVisibility(actionIPM != null ? View.VISIBLE : View.GONE);
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.dm_events);
        monthText.addTextChangedListener(this);
        dayText.addTextChangedListener(this);
        yearText.addTextChangedListener(this);

        addBtn.setOnClickListener(this::onClick);
        backBtn.setOnClickListener(this::onClick);
        calendarView.setOnClickListener(this::onClick);

        // An existing action fills notes and its stored date; a new one starts on today's date.
        if (actionIPM != null) {
            initViewsWithData();
        } else {
            initDateWithData(new Date());
        }
    }

    /**
     * A null date leaves the Calendar at the current time, so the fields show today.
     */
    private void initDateWithData(Date date) {
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }

            // Calendar.MONTH is zero-based, so index 2 is shown as 3.
            monthText.setText(String.valueOf(cal.get(Calendar.MONTH) + 1));
            dayText.setText(String.valueOf(cal.get(Calendar.DATE)));
            // Keeps only the last two digits of the four-digit year, for example 2031 becomes
            // "31"; getDateFromInput adds "20" back, so only years from 2000 to 2099 survive the
            // round trip.
            yearText.setText(String.valueOf(cal.get(Calendar.YEAR)).substring(2,4));
    }

    /**
     * If the stored action date cannot be parsed, the date fields stay empty while the notes are
     * still filled.
     */
    private void initViewsWithData() {
        notesText.setText(actionIPM.notes);
        try {
            Date date = DateUtil._yyyy_mm_dd().parse(actionIPM.actionDate);
            initDateWithData(date);
        } catch (ParseException e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_icon:
                getFragmentManager().popBackStack();
                break;

            case R.id.calendar_view:

                // CalendarActivity receives its starting date in the "Date" extra and returns the
                // chosen one under the same key.
                Intent intent = new Intent(getActivity(),
                        CalendarActivity.class);

                // A valid typed date wins; otherwise the model start date is used, and otherwise
                // an empty string is sent.
                Calendar cal = checkDateValidation();
                if (cal != null) {
                    // Built as M/D/YYYY without padding, for example month index 0, day 5, year
                    // 2031 gives "1/5/2031".
                    String oldDate = (cal.get(Calendar.MONTH) + 1) + "/"
                            + cal.get(Calendar.DATE) + "/"
                            + cal.get(Calendar.YEAR);
                    intent.putExtra("Date", oldDate);
                } else if (modelStartDate != null) {
                    Date date = null;
                    try {
                        date = DateUtil._yyyy_mm_dd().parse(modelStartDate);
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(date);
                        String defaultDate = (startCal.get(Calendar.MONTH) + 1) + "/"
                                + startCal.get(Calendar.DATE) + "/"
                                + startCal.get(Calendar.YEAR);
                        intent.putExtra("Date", defaultDate);
                    } catch (ParseException e) {

                    }
                } else {
                    intent.putExtra("Date", "");
                }

                // Request code 2 is the value onActivityResult checks to recognise this result.
                startActivityForResult(intent, 2);
                break;

            // Checks run in order and stop at the first failure, each showing its own message: a
            // complete real date, then not before the model start date, then the bloom start and
            // end ordering.
            case R.id.nextButton:
                Calendar cal1 = checkDateValidation();
                if (cal1 == null) {
                    showToast(getString(R.string.dm_input_valid_date));
                    break;
                }
                if (checkStartDate(cal1)) {
                    if (checkBloomDateValidation()) {
                        if (actionIPM != null) {
                            updateAction();
                        } else {
                            addAction();
                        }
                    }
                }
                break;
            case R.id.delete_action_btn:
                deleteAction();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the action id, the typed date formatted by convertDateToAdding and the trimmed notes;
     * the response counts as success only if it is successful and has no error body.
     */
    private void updateAction() {
        mobilizeApplication
                .getMobilizeService()
                .updateIpmAction(
                        actionIPM.actionId,
                        convertDateToAdding(),
                        notesText.getText().toString().trim())
                .enqueue(
                        new Callback<BaseResponse<Integer>>() {
                            @Override
                            public void onResponse(
                                    Call<BaseResponse<Integer>> call,
                                    Response<BaseResponse<Integer>> response) {

                                if (response.isSuccessful()
                                        && (response.errorBody() == null)) {
                                    returnToActionList();
                                } else {
                                    showToast(getString(R.string.dm_request_failed));
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<BaseResponse<Integer>> call, Throwable t) {
                                showToast(getString(R.string.dm_request_failed));
                            }
                        });
    }

    /**
     * Like updateAction, but creates a new action under ipmSettingsId, sending additionalDate as
     * the date type or the spray-date type when it is null.
     */
    private void addAction() {
        mobilizeApplication
                .getMobilizeService()
                .addIpmAction(
                        ipmSettingsId,
                        convertDateToAdding(),
                        notesText.getText().toString().trim(),
                        additionalDate != null ? additionalDate :
                                IpmActionDateFragment.AdditionalDates.SPRAY_DATE.additionalDate)
                .enqueue(
                        new Callback<BaseResponse<Integer>>() {
                            @Override
                            public void onResponse(
                                    Call<BaseResponse<Integer>> call,
                                    Response<BaseResponse<Integer>> response) {

                                if (response.isSuccessful()
                                        && (response.errorBody() == null)) {
                                    returnToActionList();
                                } else {
                                    showToast(getString(R.string.dm_request_failed));
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<BaseResponse<Integer>> call, Throwable t) {
                                showToast(getString(R.string.dm_request_failed));
                            }
                        });
    }

    /**
     * Pops two back-stack entries and then shows a new IpmActionDateFragment in EDIT status for
     * the same settings and model, under the tag "EditActionDateDetails".
     */
    private void returnToActionList() {
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
        replaceFragment(IpmActionDateFragment.newInstance(ipmSettingsId,
                        ipmModelId, IpmActionDateFragment.ActionStatus.EDIT,
                        null),
                "EditActionDateDetails");
    }

    /**
     * Uses the id of the action being edited; only the delete button calls this, and that button
     * is visible only in edit mode.
     */
    private void deleteAction() {
        mobilizeApplication
                .getMobilizeService()
                .deleteIpmAction(actionIPM.actionId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            returnToActionList();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToast(getString(R.string.dm_request_failed));
                    }
                });
    }

    /**
     * Applies only when the action being added is a bloom start or end date. A start date is
     * rejected if it is later than any bloom end date in actionList, and an end date is rejected
     * if it is earlier than any bloom start date; equal times pass. Other date types always pass.
     */
    private boolean checkBloomDateValidation() {
        if (additionalDate != null) {
            if (TextUtils.equals(additionalDate, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_START_DATE.additionalDate)) {
                for (ActionDataIPM.ActionIPM actionIPM : actionList) {
                    if (TextUtils.equals(actionIPM.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_END_DATE.additionalDate)) {
                        // Compares in milliseconds against the stored action date as parsed by
                        // DateUtil.getDateFromEventStringNew.
                        if (getDateFromInput().getTimeInMillis() > DateUtil.getDateFromEventStringNew(actionIPM.actionDate).getTime()) {
                            showToast(getString(R.string.dm_start_date_higher_end_date));
                            return false;
                        }
                    }
                }
            } else if (TextUtils.equals(additionalDate, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_END_DATE.additionalDate)) {
                for (ActionDataIPM.ActionIPM actionIPM : actionList) {
                    if (TextUtils.equals(actionIPM.actionDateType, IpmActionDateFragment.AdditionalDates.MODEL_BLOOM_START_DATE.additionalDate)) {
                        if (getDateFromInput().getTimeInMillis() < DateUtil.getDateFromEventStringNew(actionIPM.actionDate).getTime()) {
                            showToast(getString(R.string.dm_end_date_lower_start_date));
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns false with a message when the typed date is before the model start date, or when the
     * start date is null (the NullPointerException catch) or cannot be parsed.
     */
    private boolean checkStartDate(Calendar date) {
        Date date_start_dm = null;
        try {
            date_start_dm = DateUtil._yyyy_mm_dd().parse(modelStartDate);
        } catch (ParseException | NullPointerException e) {
            showToast(getString(R.string.dm_incorrect_date));
        }

        if (date_start_dm != null) {
            // The typed Calendar keeps the current time of day while the parsed start date has no
            // time part, so a typed date on the start day itself passes.
            if (date.getTimeInMillis() < date_start_dm.getTime()) {
                showToast(getString(R.string.dm_action_date_higher_start_date));
                return false;
            } else {
                return true;
            }
        } else {
            showToast(getString(R.string.dm_incorrect_date));
            return false;
        }
    }

    /**
     * Reads the fields again without the strict check, so it must be called only after
     * checkDateValidation has passed, as onClick does.
     */
    private String convertDateToAdding() {
        return DateUtil._yyyy_mm_dd().format(getDateFromInput().getTime());
    }

    /**
     * Returns null for any empty field or for a date that does not exist, such as 2/30/31.
     * Otherwise it returns the typed date as a Calendar.
     */
    private Calendar checkDateValidation() {

        if (TextUtils.isEmpty(yearText.getText().toString().trim())
                || TextUtils.isEmpty(monthText.getText().toString().trim())
                || TextUtils.isEmpty(dayText.getText().toString().trim())) {
            return null;
        }

        Calendar cal = getDateFromInput();
        // With lenient mode off, getTime throws for out-of-range fields instead of rolling them
        // over, for example day 32 of month 1 would otherwise become the first day of month 2.
        cal.setLenient(false);
        try {
            cal.getTime();
            return cal;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts from Calendar.getInstance and overwrites only year, month and day, so hours, minutes
     * and seconds stay at the current time. Month is entered 1-based and stored 0-based.
     */
    private Calendar getDateFromInput() {
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.valueOf("20" + yearText.getText().toString().trim()), Integer.valueOf(monthText.getText().toString().trim()) - 1, Integer.valueOf(dayText.getText().toString().trim()));
        return cal;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Recolours only the focused field, grey for a valid date and red for an invalid one, although
     * validity depends on all three fields. Emptied text leaves the colour as it was, and text set
     * in code changes no colour unless one of the date fields has focus.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            if (monthText.hasFocus()) {
                if (checkDateValidation() != null) {
                    monthText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    monthText.setTextColor(getResources().getColor(R.color.red_color));
                }
            } else if (dayText.hasFocus()) {
                if (checkDateValidation() != null) {
                    dayText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    dayText.setTextColor(getResources().getColor(R.color.red_color));
                }
            } else if (yearText.hasFocus()) {
                if (checkDateValidation() != null) {
                    yearText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    yearText.setTextColor(getResources().getColor(R.color.red_color));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the picked date in month/day/year form and writes it into the three fields; an
     * unparsable result leaves the fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data != null) {
                String date = data.getStringExtra("Date");
                try {
                    Date parsedDate = DateUtil._mm_dd_yyyy().parse(date);
                    initDateWithData(parsedDate);
                } catch (ParseException e) {

                }
            }
        }
    }

}
