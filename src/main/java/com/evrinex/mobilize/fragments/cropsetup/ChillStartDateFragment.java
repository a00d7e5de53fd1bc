/*
 * Shows the chill start date page of the crop setup pager: a switch turns chill tracking on or
 * off, and a date field is filled from a calendar screen. Both values are read from and written
 * back to the host activity's Intent extras ("iShowChilling", "dtChillStartDate"), so the Intent
 * is the state shared between pages. Navigation, paging and pager reloads go through
 * CropViewPagerActivity. A local broadcast carrying this class name tells the page that it became
 * current or that it should save. The "ReloadPagerCSD" preference tells setDetails, after a reload
 * that this page started, to restore the paging state.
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
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;

/**
 * This fragment attached in {@link CropViewPagerActivity}. This used for chill start date selection page.
 */

public class ChillStartDateFragment extends CropSetupBaseFragment {

    /**
     * Values stored in the "iShowChilling" extra; SHOW_CHILL is also compared against the
     * "iShowGdd" extra when the skip alert is built.
     */
    private static final String SHOW_CHILL = "1";
    private static final String HIDE_CHILL = "0";
    /**
     * The activity's own Intent, taken in onAttach; saveDetails writes into it and setDetails
     * reads from it.
     */
    private Intent mIntent;
    private SwitchCompat scChillStartDate;
    private EditText etDateText;
    private TextView tvCalenderButton;
    private CropViewPagerActivity mCropViewPagerActivity;

    /**
     * Sets the reload flag and saves before reloading, so the rebuilt page reads the new switch
     * state from the Intent and re-runs setPagingEnabled in setDetails.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerCSD", true);
            saveDetails();
            mCropViewPagerActivity.reloadViewPager(false);
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // viewPager is assigned in onCreateView, so clicks arriving before that do nothing.
            if (viewPager != null) {
                switch (v.getId()) {
                    case R.id.tv_chill_start_date:
                    case R.id.et_chill_start_date:
                        Intent intent = new Intent(getActivity(), CalendarActivity.class);
                        // When the field shows "01-01-1970", the calendar is sent an empty date,
                        // so that value is never preselected.
                        if (TextUtils.equals(getString(etDateText), "01-01-1970")) {
                            intent.putExtra("Date", "");
                        } else {
                            intent.putExtra("Date", getString(etDateText));
                        }
                        // The picked date comes back in onActivityResult under the same request
                        // code.
                        startActivityForResult(intent, 2);
                        break;

                    case R.id.nextButton:
                        // The page advances only when the switch is on and a date is present; with
                        // the switch off, or on with an empty field, the skip alert is shown
                        // instead.
                        if (canMoveNext() && scChillStartDate.isChecked()) {
                            saveDetails();
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        } else {
                            displaySkipAlert();
                        }
                        break;
                    case R.id.back_icon:
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Every page receives the same actions, so the "ClassName" extra picks out the broadcasts
     * meant for this page.
     */
    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ChillStartDateFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                return;
            }
            // Any broadcast for this page clears the reload flag, so a later setDetails does not
            // treat a normal page visit as a reload.
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerCSD", false);
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    saveDetails();
                    break;
            }
        }
    };
    /**
     * Only an emptied field needs to re-check paging here; a newly picked date is handled in
     * onActivityResult, which calls setPagingEnabled itself.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                setPagingEnabled();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CropViewPagerActivity; any other context makes this cast throw
        // ClassCastException.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chill_start_date, container, false);
        // The container handed in by the pager is used as the ViewPager for navigation.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDetails();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked, so any returned Intent writes its "Date" extra into the
        // field, and paging is then re-evaluated.
        if ((requestCode == 2) && intent != null) {
            String date = intent.getStringExtra("Date");
            etDateText.setText(date);
            setPagingEnabled();
        }
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_skip_cap);
        scChillStartDate = view.findViewById(R.id.tb_chill_start_date);
        etDateText = view.findViewById(R.id.et_chill_start_date);
        tvCalenderButton = view.findViewById(R.id.tv_chill_start_date);
        LinearLayout ll = view.findViewById(R.id.bottom_layout);
        CropViewPagerActivity mCropViewPagerActivity = (CropViewPagerActivity) getActivity();
        mCropViewPagerActivity.getPagerViews(getClass(), ll);

        tvCalenderButton.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        etDateText.setOnClickListener(mOnClickListener);
    }

    private void displaySkipAlert() {
        int titleMsg;
        int actualMessage;
        // When "iShowGdd" equals SHOW_CHILL the plain chill skip texts are used; otherwise the
        // chill-with-GDD texts are used.
        if (SHOW_CHILL.equals(mIntent.getStringExtra("iShowGdd"))) {
            titleMsg = R.string.dm_skip_chill_title;
            actualMessage = R.string.dm_skip_chill_msg;
        } else {
            titleMsg = R.string.dm_skip_chill_monitoring;
            actualMessage = R.string.dm_skip_chill_with_gdd_msg;
        }

        // The negative button saves and reloads the pager, just like toggling the switch; the
        // positive button saves and moves one page forward.
        setTitleAlert(titleMsg, actualMessage, R.string.common_general_cancel, R.string.common_skip_cap, new BaseFragment.OnNegativeButtonClick() {
            @Override
            public void onClick() {
                AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerCSD", true);
                saveDetails();
                mCropViewPagerActivity.reloadViewPager(false);
            }
        }, new BaseFragment.OnPositiveButtonClick() {
            @Override
            public void onClick() {
                saveDetails();
                mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
    }

    private void setDetails() {
        // With no "iShowChilling" extra, the switch starts off and the date controls start
        // disabled.
        if (mIntent.hasExtra("iShowChilling")) {
            boolean chillValue = StringUtil.compare(mIntent.getStringExtra("iShowChilling"), SHOW_CHILL);
            scChillStartDate.setChecked(chillValue);
            makeEditable(chillValue);
        } else {
            scChillStartDate.setChecked(false);
            makeEditable(false);
        }

        String strChillDate = StringUtil.getString(mIntent, "dtChillStartDate");
        // The stored date is converted for display here, and saveDetails converts it back with
        // getDateToSave.
        etDateText.setText(StringUtil.getDateToDisplay(strChillDate));

        // The flag is true only after a reload that this page started, so the Next button and
        // swiping match the restored values.
        if (AppPreferences.getInstance(getActivity()).getPreference("ReloadPagerCSD", false)) {
            setPagingEnabled();
        }
    }

    private void makeEditable(boolean value) {
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.sensor_input), value);
            changeColor((TextView) getView().findViewById(R.id.sensor_input_text), value);
            changeColor((TextView) getView().findViewById(R.id.gddStartDate), value);
        }

        changeColor(etDateText, value);

        // Both the calendar button and the field are disabled while the switch is off, so no date
        // can be picked.
        tvCalenderButton.setEnabled(value);
        etDateText.setEnabled(value);

        tvCalenderButton.setBackgroundColor(ContextCompat.getColor(mCropViewPagerActivity, value ? R.color.davis_background : R.color.gray));
        // While the switch is off, the Next button reads Skip.
        nextButton.setText(value ? R.string.common_button_next : R.string.common_skip_cap);
    }

    private boolean canMoveNext() {
        // With the switch off this returns true; switched on with an empty field it returns false;
        // switched on with "15-03-2024" it returns true.
        return !scChillStartDate.isChecked() || getStringTrim(etDateText).length() != 0;
    }

    private void saveDetails() {
        // Writes back to the shared Intent, so later pages and the activity see the current
        // choice.
        mIntent.putExtra("iShowChilling", scChillStartDate.isChecked() ? SHOW_CHILL : HIDE_CHILL);
        mIntent.putExtra("dtChillStartDate", StringUtil.getDateToSave(getString(etDateText)));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached here, after setDetails has called setChecked, so restoring the
        // switch does not trigger a save and pager reload.
        scChillStartDate.setOnCheckedChangeListener(onCheckedChangeListener);
        IntentFilter filterAction = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        filterAction.addAction("intent.action.ACTION_SAVE_DATA");
        // Registered on resume and unregistered in onStop, so only a page that is resumed handles
        // page broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filterAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        setPagingEnabled();
        // The watcher is attached only once the page becomes current.
        etDateText.addTextChangedListener(mTextWatcher);
    }

    private void setPagingEnabled() {
        boolean enableNxt = canMoveNext();
        enableNextButton(enableNxt);
        // The same result controls both the Next button and swiping in the pager.
        mCropViewPagerActivity.setPagingEnabled(enableNxt);
    }

    private void enableNextButton(boolean value) {
        nextButton.setEnabled(value);
        colorChangeNxtBtn(nextButton, value);
    }
}
