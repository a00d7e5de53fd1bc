/*
 * Page of the crop setup pager where the user turns growing degree days on or off and picks their
 * start date. The switch and the date are saved into the hosting activity's intent as iShowGdd
 * ("1" or "0") and dtGddStartDate, which the final setup page reads back when it builds its
 * request. Whether the next button is enabled and the pager may swipe is recomputed from
 * canMoveNext when the page becomes current, when a date is picked and when the field is cleared.
 * The activity drives the page through local broadcasts tagged with this class name, which are
 * received between onResume and onStop. The ReloadPagerGDD preference marks that the pager was
 * reloaded after the switch changed.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;

/**
 * CropGrowingDegreeStartDateFragment to display growing degree start date information in view pager.
 */
public class CropGrowingDegreeStartDateFragment extends CropSetupBaseFragment {

    /**
     * Values stored under the iShowGdd extra; the final page treats only "1" as enabled.
     */
    private static final String HIDE_GDD = "0";
    private static final String SHOW_GDD = "1";

    private EditText etDate;
    private SwitchCompat scGddDate;
    private TextView tvDate;

    /**
     * The context given to onAttach, cast so that this page can only be hosted by
     * CropViewPagerActivity.
     */
    private CropViewPagerActivity mCropViewPagerActivity;
    private Intent mIntent;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_icon:
                    // Details are saved before leaving so that setDetails can restore them if the
                    // user comes back, and the activity is told the new index before the pager
                    // scrolls.
                    if (null != viewPager) {
                        dismissAlert();
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                    break;
                case R.id.nextButton:
                    // With the switch off, a skip alert appears instead of moving. With the switch
                    // on, the page moves only when the date is not blank; otherwise the click does
                    // nothing.
                    if (!scGddDate.isChecked()) {
                        displaySkipAlert();
                    } else if (null != viewPager && canMoveNext()) {
                        if(checkIsDateValid()) {
                            saveDetails();
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                            return;
                        }
                        showToast(getString(R.string.dm_input_valid_date));
                    }
                    break;
                case R.id.tv_gdd_calender:
                case R.id.calendarEntry:
                    Intent calendarIntent = new Intent(getActivity(), CalendarActivity.class);
                    calendarIntent.putExtra("IS_GDD", true);
                    // This one displayed value is replaced by an empty Date before it reaches the
                    // calendar.
                    if (TextUtils.equals(getString(etDate),"01-01-1970")) {
                        calendarIntent.putExtra("Date", "");
                    } else {
                        calendarIntent.putExtra("Date", getString(etDate));
                    }
                    // Request code 2 is the code that onActivityResult checks for the picked date.
                    startActivityForResult(calendarIntent, 2);
                    break;
            }
        }
    };

    /**
     * Attached in onResume, after setDetails has restored the switch, so restoring its state does
     * not set the reload flag or reload the pager.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is set before the reload so that the next run of setDetails re-evaluates
            // paging for the new switch state.
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerGDD", true);
            mIntent.putExtra("iShowGdd", scGddDate.isChecked() ? SHOW_GDD : HIDE_GDD);
            mCropViewPagerActivity.reloadViewPager(false);
        }
    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every setup page receives the same broadcasts; only those whose ClassName extra
            // names this class are handled.
            if (!CropGrowingDegreeStartDateFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                return;
            }
            // Any handled broadcast clears the reload flag that the switch listener set.
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerGDD", false);
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    saveDetails();
                    break;
                case "intent.action.ACTION_SHOW_ALERT":
                    // The alert appears only with the switch off, and swiping stays locked while
                    // it shows; Cancel unlocks it.
                    if (!scGddDate.isChecked()) {
                        mCropViewPagerActivity.setPagingEnabled(false);
                        displaySkipAlert();
                    }
                    break;
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only clearing the field locks paging again; a new date arrives through
            // onActivityResult, which re-checks paging itself.
            if(TextUtils.isEmpty(s))
                setPagingEnabled();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_growing_degree_start_date, container, false);
        // As on the final page, the container must be the pager itself, here a CustomViewPager.
        viewPager = (CustomViewPager) container;
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found by initViews exist when their saved state is
        // restored.
        setDetails();
    }

    /**
     * This method used to set the details saved earlier in intent if a user move to previous fragment.
     */
    private void setDetails() {
        // When nothing has been saved under iShowGdd yet, the switch starts off and the fields are
        // disabled.
        if(mIntent.hasExtra("iShowGdd")) {
            boolean isChecked=StringUtil.compare(mIntent.getStringExtra("iShowGdd"),"1");
            scGddDate.setChecked(isChecked);
            makeEditable(isChecked);
        }else{
            scGddDate.setChecked(false);
            makeEditable(false);
        }
        // The stored date is converted to display form; saveDetails converts it back with
        // getDateToSave.
        String date = StringUtil.getString(mIntent, "dtGddStartDate");
        etDate.setText(StringUtil.getDateToDisplay(date));
        // True only after the switch changed and the pager was reloaded, so paging is re-checked
        // for the new state.
        if(AppPreferences.getInstance(getActivity()).getPreference("ReloadPagerGDD", false)){
            setPagingEnabled();
        }
    }

    /**
     * This method used to mark the view as enable and disable.
     *
     * @param editable true to enable the views.
     */
    private void makeEditable(boolean editable) {
        // Disabled fields get the gray background and cannot be clicked, and the next button reads
        // Skip instead of Next.
        tvDate.setBackgroundColor(ContextCompat.getColor(getContext(), editable ? R.color.davis_background : R.color.gray));
        tvDate.setClickable(editable);
        etDate.setEnabled(editable);
        changeColor(etDate, editable);
        nextButton.setText(editable ? R.string.common_button_next : R.string.common_skip_cap);
        // getView() is null until onCreateView has returned, so the labels are recolored only once
        // the view exists.
        if (null != getView()) {
            changeColor((TextView) getView().findViewById(R.id.gddStartDate), editable);
            changeColor((TextView) getView().findViewById(R.id.gdd), editable);
            changeColor((TextView) getView().findViewById(R.id.gdd_desc), editable);
        }
    }

    /**
     * This method used to get the views updated by the user and save the same into the intent.
     */
    private void saveDetails() {
        mIntent.putExtra("iShowGdd", scGddDate.isChecked() ? SHOW_GDD : HIDE_GDD);
        mIntent.putExtra("dtGddStartDate", StringUtil.getDateToSave(getString(etDate)));
    }

    /**
     * This method returns true or false depending on view is marked as checked and editable fields have value.
     *
     * @return true if the user can move to the next page.
     */
    private boolean canMoveNext() {
        // Off gives true whatever the date; on with a date of only spaces gives trimmed length 0
        // and so false; on with any non-blank date gives true.
        return (!scGddDate.isChecked() || getStringTrim(etDate).length() != 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a null result intent leaves the field unchanged.
        if (requestCode == 2 && data != null) {
            String date = data.getStringExtra("Date");
            etDate.setText(date);
            // After the picked text is shown, paging is re-checked, so a non-blank date enables
            // the next button and swiping.
            setPagingEnabled();
        }
    }

    /**
     * This method shows the alert mentioning user can skip this fragment.
     */
    private void displaySkipAlert() {
        // Both callers show this alert only when the switch is off. Cancel re-enables swiping and
        // selects the current page again; Skip saves iShowGdd as "0" and moves forward one page.
        setTitleAlert(R.string.dm_skip_gdd_title,
                R.string.dm_skip_gdd_msg, R.string.common_general_cancel, R.string.common_skip_cap,
                new BaseFragment.OnNegativeButtonClick() {
                    @Override
                    public void onClick() {
                        mCropViewPagerActivity.setPagingEnabled(true);
                        viewPager.setCurrentItem(viewPager.getCurrentItem(), true);
                    }
                }, new BaseFragment.OnPositiveButtonClick() {
                    @Override
                    public void onClick() {
                        if (null != viewPager && canMoveNext()) {
                            saveDetails();
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                    }
                });
    }

    /**
     * This method is to initialize views in the screen.
     */
    private void initViews(View rootView) {
        setToolBar(rootView, R.string.common_skip_cap);
        scGddDate = (SwitchCompat) rootView.findViewById(R.id.toggle_gdd);
        tvDate = (TextView) rootView.findViewById(R.id.tv_gdd_calender);
        etDate = (EditText) rootView.findViewById(R.id.calendarEntry);
        LinearLayout mLinearLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), mLinearLayout);
        tvDate.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        // Tapping the date field opens the calendar just like the calendar label does.
        etDate.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        scGddDate.setOnCheckedChangeListener(onCheckedChangeListener);
        // The receiver is registered on every resume and removed in onStop, so broadcasts are
        // ignored while the page is stopped.
        registerPageChangeListener();
    }

    /**
     * This method is to register current page, when a user in this page and need to show alert if next or save is clicked.
     */
    private void registerPageChangeListener() {
        IntentFilter pageFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        pageFilter.addAction("intent.action.ACTION_SAVE_DATA");
        pageFilter.addAction("intent.action.ACTION_SHOW_ALERT");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, pageFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    /**
     * This method is called when a page is set as current in view pager.
     */
    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: GDDFragment");
        // Paging is re-evaluated from this page's own switch and date whenever the page becomes
        // current.
        setPagingEnabled();
        // The watcher is added only here, after setDetails has filled the field, so restoring the
        // text does not trigger it.
        etDate.addTextChangedListener(mTextWatcher);
    }

    /**
     * This method is to manage when the view pager needs to restrict paging.
     */
    private void setPagingEnabled() {
        // The next button and pager swiping follow the same rule; for example, switch on with an
        // empty date disables both.
        boolean canMoveNext = canMoveNext();
        enableNextButton(canMoveNext);
        mCropViewPagerActivity.setPagingEnabled(canMoveNext);
    }

    /**
     * This method is to enable and disable next button.
     *
     * @param b true to enable the button.
     */
    private void enableNextButton(boolean b) {
        nextButton.setEnabled(b);
        colorChangeNxtBtn(nextButton, b);
    }

    /**
     * Start date validation is not applied; every date is accepted.
     * @return always true.
     */
    private boolean checkIsDateValid() {
        return true;
    }
}
