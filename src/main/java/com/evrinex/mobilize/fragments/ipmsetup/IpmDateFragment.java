/*
 * Lets the user enter one IPM setup date as month, day and two-digit year fields, or pick it in
 * CalendarActivity, and stores it in the shared intent under the key named by the current
 * IpmSettingsFlow identifier. The host activity drives the page by broadcast. ACTION_CURRENT_PAGE
 * delivers the flow, the settings and the location, fills the fields through updateUI and
 * refreshes paging. ACTION_SAVE_DATA writes the typed date back. Each text change reruns
 * checkDateValidation, which enables the next button, sets the activity's paging and colors the
 * fields. The start date is saved as epoch milliseconds and every other date as a formatted
 * string.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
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

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.fragments.cropsetup.CalendarActivity;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.DateUtil;
import com.evrinex.mobilize.util.StringUtil;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements TextWatcher itself, so the same callbacks serve the month, day and year fields
 * registered in initViews.
 */
public class IpmDateFragment extends IpmBaseFragment implements TextWatcher {
    public static final String TAG = "com.evrinex.mobilize.fragments.ipmsetup.IpmDateFragment";
    /**
     * Set from the ACTION_CURRENT_PAGE broadcast. updateUI reads its latitude to pick the northern
     * or southern default, so it must be set before updateUI runs.
     */
    public LatLng location;
    private TextView titleView;
    private TextView sensorInput;
    private EditText monthText;
    private EditText dayText;
    private EditText yearText;
    private TextView tvCalenderButton;

    /**
     * Holds the container passed to onCreateView; the calendar click handler does nothing while
     * this is null.
     */
    private ViewPager viewPager;
    /**
     * Names the date this page edits. Its identifier selects the intent key in saveDetails and
     * getDateDetails and the labels in updateUI. While it is null, nothing is saved and no stored
     * date is read.
     */
    private IpmSettingsFlow ipmSettingsFlow;

    /**
     * Supplies the model type used for the label, and an already chosen start date that takes
     * priority over any default.
     */
    private IpmSettings ipmSettings;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager != null) {
                int i = view.getId();
                // Request code 2 is the one onActivityResult matches to read the picked date back.
                if (i == R.id.calendar_view) {
                    Intent intent = new Intent(getActivity(), CalendarActivity.class);
                    // This parses the current fields; an empty or non-numeric field gives today.
                    String dateStr = prepareDateForIntent();
                    intent.putExtra("Date", dateStr);
                    startActivityForResult(intent, 2);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_ipm_date, container, false);
        // The container is cast to ViewPager, so this fragment assumes it is hosted directly in
        // one.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists. If the stored value for this page cannot be parsed,
        // setDetails shows today.
        setDetails();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // A result with no data leaves the fields unchanged. A date that fails to parse
                // also leaves them unchanged, and then only paging is rechecked.
                if (data != null) {
                    String dateStr = data.getStringExtra("Date");
                    try {
                        // The picker's date is parsed with the same format that
                        // prepareDateForIntent used to send it.
                        initViewsWithData(DateUtil._mm_dd_yyyy().parse(dateStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    setPagingEnabled();
                }
                break;
        }
    }

    private void initViewsWithData(Date date) {
        // A null date leaves c at the current time, so the fields show today.
        Calendar c = Calendar.getInstance();
        if (date != null)
            c.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. The year field keeps only the last two
        // digits, e.g. 2024 gives "24", matching the "20" prefix that setTypedDate adds back.
        monthText.setText(String.valueOf(c.get(Calendar.MONTH) + 1));
        dayText.setText(String.valueOf(c.get(Calendar.DATE)));
        yearText.setText(String.valueOf(c.get(Calendar.YEAR)).substring(2, 4));
    }


    private void initViews(View view) {
        setToolBar(view, R.string.dm_ipm_title, R.string.common_button_next);

        titleView = view.findViewById(R.id.title);
        sensorInput = view.findViewById(R.id.sensor_input);
        monthText = view.findViewById(R.id.month_text);
        dayText = view.findViewById(R.id.day_text);
        yearText = view.findViewById(R.id.year_text);
        tvCalenderButton = view.findViewById(R.id.calendar_view);
        tvCalenderButton.setOnClickListener(mOnClickListener);
        monthText.addTextChangedListener(this);
        dayText.addTextChangedListener(this);
        yearText.addTextChangedListener(this);
    }

    private void updateUI() {
        if (ipmSettingsFlow != null) {

            // The start-date label depends on the model type: insect models ask for a biofix date.
            if (TextUtils.equals(ipmSettingsFlow.getIdentifier(), "modelStartDate")) {
                if (ipmSettings != null && ipmSettings.getModelType() != null && TextUtils.equals(ipmSettings.getModelType(), "insect")) {
                    sensorInput.setText(R.string.dm_ipm_start_biofix_date);
                } else {
                    sensorInput.setText(R.string.dm_ipm_date_start_title);
                }
            } else {
                sensorInput.setText(IpmUtils.getSettingsName(getContext(), ipmSettingsFlow.getIdentifier()));
            }
            titleView.setText(getString(R.string.dm_ipm_set_date_title, IpmUtils.getSettingsName(getContext(), ipmSettingsFlow.getIdentifier())));
        }
        // A start date already in the settings wins over any default. The result of
        // StringUtil.getDateFormatted is read as month, day and year at indexes 0, 1 and 2.
        if (ipmSettings != null && !TextUtils.isEmpty(ipmSettings.getModelStartDate())) {
            monthText.setText(StringUtil.getDateFormatted(ipmSettings.getModelStartDate())[0]);
            dayText.setText(StringUtil.getDateFormatted(ipmSettings.getModelStartDate())[1]);
            yearText.setText(StringUtil.getDateFormatted(ipmSettings.getModelStartDate())[2]);
        } else if (ipmSettingsFlow != null) {
            // Defaults are computed in UTC.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Latitude zero counts as north. Here the flow's default value is taken as epoch
            // seconds, cast to long and multiplied by 1000. With no default, only the month is set
            // to 1, and day and year keep their current text.
            if (location.latitude >= 0) {
                if (ipmSettingsFlow.getDefaultValue() != null) {
                    calendar.setTimeInMillis((long) ipmSettingsFlow.getDefaultValue().floatValue() * 1000L);
                    yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)).substring(2, 4));
                    monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    dayText.setText(String.valueOf(calendar.get(Calendar.DATE)));
                } else {
                    monthText.setText("1");
                }
            } else {
                // Southern hemisphere: the default date is shifted by six months
                long cMills = calendar.getTimeInMillis();
                // cMills holds the current instant, captured before the calendar is moved.
                if (ipmSettingsFlow.getDefaultValue() != null) {
                    calendar.setTimeInMillis((long) ipmSettingsFlow.getDefaultValue().floatValue() * 1000L);
                    calendar.add(Calendar.MONTH, 6);
                } else {
                    // With no default, July 1 of the current UTC year is used; MONTH is
                    // zero-based, so 6 is July.
                    calendar.set(Calendar.MONTH, 6);
                    calendar.set(Calendar.DATE, 1);
                }
                // A shifted date that falls after now is shown with the previous year. For
                // example, in March 2024 with no default, July 1 2024 is later than now, so the
                // fields read 7, 1, 23. Only the displayed year changes; month and day come from
                // the calendar unchanged.
                if (calendar.getTimeInMillis() > cMills) {
                    String year = String.valueOf(calendar.get(Calendar.YEAR) - 1);
                    yearText.setText(year.substring(2, 4));
                } else {
                    String year = String.valueOf(calendar.get(Calendar.YEAR));
                    yearText.setText(year.substring(2, 4));
                }
                monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                dayText.setText(String.valueOf(calendar.get(Calendar.DATE)));
            }
        }
    }

    private void setDetails() {
        // Always called with true here, which enables the calendar button and labels the next
        // button "next" instead of "skip".
        makeEditable(true);
        String dateDetails = getDateDetails();
        Date date = null;
        try {
            // Parses this page's stored value; a missing or unparseable value makes the fields
            // show today.
            date = DateUtil._mm_dd_yyyy().parse(dateDetails);
        } catch (ParseException e) {
            date = Calendar.getInstance().getTime();
        }
        initViewsWithData(date);

        // broadcastDataReceived clears ReloadPagerCSD on every broadcast. While the flag is still
        // set, paging is refreshed from the restored date.
        if (AppPreferences.getInstance(getActivity()).getPreference("ReloadPagerCSD", false)) {
            setPagingEnabled();
        }
    }

    private void makeEditable(boolean isEditable) {
        if (getView() != null) {
            TextView textView = getView().findViewById(R.id.sensor_input);
            changeColor(textView, isEditable);
            textView = getView().findViewById(R.id.sensor_input_text);
            changeColor(textView, isEditable);
        }
        tvCalenderButton.setEnabled(isEditable);
        // ipmActivity and nextButton come from the base fragment.
        tvCalenderButton.setBackgroundColor(ContextCompat.getColor(ipmActivity, isEditable ? R.color.davis_background : R.color.gray));

        nextButton.setText(isEditable ? R.string.common_button_next : R.string.common_skip_cap);
    }

    private void saveDetails() {
        if (ipmSettingsFlow == null)
            return;
        // Each identifier writes to the intent key of the same name. modelStartDate is stored as
        // epoch milliseconds, the others as strings formatted by DateUtil._yyyy_mm_dd(). An
        // identifier outside these cases saves nothing.
        switch (ipmSettingsFlow.getIdentifier()) {

            case "modelStartDate":
                intent.putExtra("modelStartDate", convertDateMills());
                break;

            case "modelBloomStartDate":
                intent.putExtra("modelBloomStartDate", convertDateToAdding());
                break;

            case "modelBloomEndDate":
                intent.putExtra("modelBloomEndDate", convertDateToAdding());
                break;

            case "modelPetalFallDate":
                intent.putExtra("modelPetalFallDate", convertDateToAdding());
                break;

            case "modelEmergenceDate":
                intent.putExtra("modelEmergenceDate", convertDateToAdding());
                break;

            case "modelVineKillDate":
                intent.putExtra("modelVineKillDate", convertDateToAdding());
                break;

            case "modelTransplantDate":
                intent.putExtra("modelTransplantDate", convertDateToAdding());
                break;

        }
    }

    private String getDateDetails() {
        if (ipmSettingsFlow == null)
            return "";

        String modelStartDate;

        // Reads, as a string, the same key that saveDetails writes. An unknown identifier gives an
        // empty string, which setDetails turns into today.
        switch (ipmSettingsFlow.getIdentifier()) {

            case "modelStartDate":
                modelStartDate = StringUtil.getString(intent, "modelStartDate");
                break;

            case "modelBloomStartDate":
                modelStartDate = StringUtil.getString(intent, "modelBloomStartDate");
                break;
            case "modelBloomEndDate":
                modelStartDate = StringUtil.getString(intent, "modelBloomEndDate");
                break;
            case "modelPetalFallDate":
                modelStartDate = StringUtil.getString(intent, "modelPetalFallDate");
                break;
            case "modelEmergenceDate":
                modelStartDate = StringUtil.getString(intent, "modelEmergenceDate");
                break;
            case "modelVineKillDate":
                modelStartDate = StringUtil.getString(intent, "modelVineKillDate");
                break;

            case "modelTransplantDate":
                modelStartDate = StringUtil.getString(intent, "modelTransplantDate");
                break;
            default:
                modelStartDate = "";
        }
        return modelStartDate;
    }

    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        // Clears the reload flag that setDetails checks.
        AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerCSD", false);
        String actionName = Objects.requireNonNull(intent.getAction());
        switch (actionName) {
            case "intent.action.ACTION_CURRENT_PAGE":
                ipmSettingsFlow = intent.getParcelableExtra("IpmSettingsFlow");
                ipmSettings = intent.getParcelableExtra("IpmSettings");
                location = intent.getParcelableExtra("arg_location");
                // updateUI fills the fields first, so onPageStart validates the new values.
                updateUI();
                onPageStart();
                break;

            case "intent.action.ACTION_SAVE_DATA":
                saveDetails();
                break;
        }
    }


    @Override
    protected void backButtonPressed() {
        // Saves without the range check before going back. Fields that do not parse fall back to
        // the stored value.
        saveDetails();
        ipmActivity.switchToPage(-1);
    }

    @Override
    protected void nextButtonPressed() {
        // Moves forward only for a date that passes checkDateValidation, and saves it before
        // switching pages.
        if (checkDateValidation()) {
            hideKeyboard();
            saveDetails();
            ipmActivity.switchToPage(1);
        }
    }

    private void onPageStart() {
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        // One validity result decides both the next button and whether the activity allows swiping
        // between pages.
        boolean isDateFilled = checkDateValidation();
        enableNextButton(isDateFilled);
        ipmActivity.setPagingEnabled(isDateFilled);
    }

    private void enableNextButton(boolean status) {
        nextButton.setEnabled(status);
        colorChangeNxtBtn(nextButton, status);
    }

    private String prepareDateForIntent() {

        Calendar calendar = Calendar.getInstance();
        // An empty or non-numeric field leaves the calendar at today.
        setTypedDate(calendar);
        // Uses the same format that onActivityResult parses.
        return DateUtil._mm_dd_yyyy().format(calendar.getTime());
    }

    private String convertDateToAdding() {
        Calendar calendar = Calendar.getInstance();
        // An empty or non-numeric field keeps the previously stored value.
        if (!setTypedDate(calendar)) {
            return getDateDetails();
        }
        return DateUtil._yyyy_mm_dd().format(calendar.getTime());
    }

    private long convertDateMills() {
        Calendar calendar = Calendar.getInstance();
        // An empty or non-numeric field keeps the previously stored value.
        if (!setTypedDate(calendar)) {
            // The stored start date, or 0 when none was saved.
            return intent.getLongExtra("modelStartDate", 0);
        }
        return calendar.getTime().getTime();
    }

    /** Sets the calendar to the typed date; false when a field is empty or not a number. */
    private boolean setTypedDate(Calendar calendar) {
        try {
            // The calendar stays lenient, so out-of-range values roll over instead of failing. For
            // example, month 13, day 1, year 24 gives January 1, 2025. The time of day stays at
            // the calendar's current time.
            calendar.set(Integer.valueOf("20" + yearText.getText().toString().trim()),
                    Integer.valueOf(monthText.getText().toString().trim()) - 1,
                    Integer.valueOf(dayText.getText().toString().trim()));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Valid when the date is a real calendar date within the last 364 days and not later than one day ahead
    private boolean checkDateValidation() {
        boolean isValid = false;
        if (!TextUtils.isEmpty(yearText.getText().toString().trim()) && !TextUtils.isEmpty(monthText.getText().toString().trim()) && !TextUtils.isEmpty(dayText.getText().toString().trim())) {
            Calendar calendar = Calendar.getInstance();
            // Non-lenient, so an impossible date such as April 31 makes getTime throw, and the
            // catch turns that into false.
            calendar.setLenient(false);
            calendar.set(Integer.valueOf("20" + yearText.getText().toString().trim()),
                    Integer.valueOf(monthText.getText().toString().trim()) - 1,
                    Integer.valueOf(dayText.getText().toString().trim()));

            try {
                long date = calendar.getTime().getTime();
                long currentMillis = System.currentTimeMillis();
                // The typed date keeps the current time of day, so a date equal to today falls
                // inside both bounds.
                if (date + (364L * 24L * 60L * 60L * 1000L) > currentMillis && date < currentMillis + 24L * 60L * 60L * 1000L)
                    isValid = true;
                else
                    isValid = false;
            } catch (Exception e) {
                isValid = false;
            }
        }

        return isValid;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence result, int i, int i1, int i2) {
        // Colors only the focused field, and only for non-empty text. afterTextChanged, which runs
        // next, recolors all three fields.
        if (!TextUtils.isEmpty(result.toString().trim())) {
            if (monthText.hasFocus()) {
                if (checkDateValidation()) {
                    monthText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    monthText.setTextColor(getResources().getColor(R.color.red_color));
                }
            } else if (dayText.hasFocus()) {
                if (checkDateValidation()) {
                    dayText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    dayText.setTextColor(getResources().getColor(R.color.red_color));
                }
            } else if (yearText.hasFocus()) {
                if (checkDateValidation()) {
                    yearText.setTextColor(getResources().getColor(R.color.darkestgrey));
                } else {
                    yearText.setTextColor(getResources().getColor(R.color.red_color));
                }
            }
        }
    }

    /**
     * Each field uses the same whole-date check, so all three turn gray or red together.
     */
    private void validateFields() {
        if (checkDateValidation()) {
            monthText.setTextColor(getResources().getColor(R.color.darkestgrey));
        } else {
            monthText.setTextColor(getResources().getColor(R.color.red_color));

        }
        if (checkDateValidation()) {
            dayText.setTextColor(getResources().getColor(R.color.darkestgrey));
        } else {
            dayText.setTextColor(getResources().getColor(R.color.red_color));

        }
        if (checkDateValidation()) {
            yearText.setTextColor(getResources().getColor(R.color.darkestgrey));
        } else {
            yearText.setTextColor(getResources().getColor(R.color.red_color));

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing a field also updates the activity's paging. In every case, the next button and
        // the field colors follow the current validity. These callbacks also fire for the setText
        // calls in updateUI and initViewsWithData.
        if (TextUtils.isEmpty(editable)) {
            setPagingEnabled();
        }
        enableNextButton(checkDateValidation());

        validateFields();
    }
}
