/*
 * Shows one page of the crop setup wizard, where the user switches an upper-threshold temperature
 * alert on or off and sets its value on a CounterSeekBar. The page reads its starting state from
 * the hosting CropViewPagerActivity's Intent extras and writes the same extras back whenever the
 * user leaves the page or the activity asks it to save. The activity uses those extras to decide
 * which pages exist. onAttach keeps the activity and its Intent, onCreateView builds the views,
 * and onActivityCreated sets up the seek bar and then fills it in setDetails. Turning the switch
 * saves the state and asks the activity to rebuild the pager. A local broadcast receiver,
 * registered in onResume, reacts only to broadcasts that name this class.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class CropUpperThresholdFragment extends CropSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    /**
     * Values written to the "iShowCropUpperThreshold" extra; the activity treats "0" as skip,
     * which leaves CutoffMethodFragment out of the page list.
     */
    public static final String HIDE_THRESHOLD = "0";
    public static final String SHOW_THRESHOLD = "1";

    private CounterSeekBar sbTempThreshold;
    private SwitchCompat tbTempAlert;
    private ViewPager viewPager;
    /**
     * Bounds handed to setMinValue/setMaxValue, set once from base values 80 and 100 for the
     * current unit; they are separate from the field limits built from 32 and 150.
     */
    private double mMinValue, mMaxValue;
    private int mDisplayPref;
    private int mTempUnitType;
    /**
     * The activity's own Intent, not a copy, so extras written here are what the activity reads
     * again in reloadViewPager and onCreate.
     */
    private Intent mIntent;
    private CropViewPagerActivity mCropViewPagerActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other host.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upper_threshold, container, false);
        // Relies on the container being the pager; with a null container viewPager stays null and
        // the toolbar buttons do nothing.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sbTempThreshold.setValidListener(this);
        mDisplayPref = getDisplayPreference();
        // The unit type must be read before any of the conversions below use it.
        mTempUnitType = getTemperature();
        mMinValue = Util.getTempByUnitType(mTempUnitType, 80.0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType, 100.0);
        updateData();
        // Display preference 1 limits the bar to whole numbers, and preference 2 makes the buttons
        // step by 0.1.
        sbTempThreshold.setIntegerValueSupport(mDisplayPref == 1);
        if (mDisplayPref == 2) {
            sbTempThreshold.setButtonIncrement(0.1);
        }
        sbTempThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, 32.0));
        sbTempThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, 150.0));
        sbTempThreshold.setMinValue(mMinValue);
        sbTempThreshold.setMaxValue(mMaxValue);
        // Runs last because it needs the ranges in place and calls getView(), which is only
        // non-null after onCreateView.
        setDetails();
    }

    private void setDetails() {
        boolean enabled = false;
        // The alert counts as on only when the extra exists and equals SHOW_THRESHOLD; a missing
        // extra turns the switch off.
        if (mIntent.hasExtra("iShowCropUpperThreshold")) {
            String iShowCropUpperThreshold = mIntent.getStringExtra("iShowCropUpperThreshold");
            enabled = StringUtil.compare(iShowCropUpperThreshold, SHOW_THRESHOLD);
            tbTempAlert.setChecked(enabled);
            setEnabled(enabled);
        } else {
            tbTempAlert.setChecked(false);
            setEnabled(false);
        }
        String tempThreshold = StringUtil.getString(mIntent, "dCropUpperThreshold");
        double thresholdValue;
        // A stored value is used only while the alert is on and it passes isValidValue; otherwise
        // the bar starts at base value 90. For example, with the alert off and "95" stored, the
        // bar shows 90 converted to the unit.
        if (enabled && isValidValue(tempThreshold)) {
            thresholdValue = Util.getTempByUnitType(mTempUnitType, Double.valueOf(tempThreshold));
        } else {
            thresholdValue = Util.getTempByUnitType(mTempUnitType, 90.0);
        }
        sbTempThreshold.setProgress(thresholdValue);

        // The toggle listener sets this flag before the pager is rebuilt, and the receiver clears
        // it, so a page built by that rebuild applies the paging lock itself.
        if (AppPreferences.getInstance(getActivity()).getPreference("ReloadPagerUT", false)) {
            setPagingEnabled();
        }
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_skip_cap);
        sbTempThreshold = (CounterSeekBar) view.findViewById(R.id.sbl_upper_threshold);
        tbTempAlert = view.findViewById(R.id.upper_threshold_alert);
        LinearLayout pagerLayout = (LinearLayout) view.findViewById(R.id.pagination);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), pagerLayout);
        // nextButton and backButton come from setToolBar, so these calls must come after it.
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void updateData() {
        String tempUnit = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(tempUnit);
    }

    private void saveDetails() {
        hideKeyboard();
        // Saved even when the switch is off. The value passes through Util.getTempByFH with the
        // same unit type, and setDetails runs the stored string back through getTempByUnitType.
        mIntent.putExtra("iShowCropUpperThreshold", tbTempAlert.isChecked() ? SHOW_THRESHOLD : HIDE_THRESHOLD);
        double value = sbTempThreshold.getValue();
        mIntent.putExtra("dCropUpperThreshold", String.valueOf(Util.getTempByFH(mTempUnitType, value)));
    }

    private boolean canMoveNext() {
        // With the alert off the user may always move on; with it on, the bar must hold a valid
        // value.
        return !tbTempAlert.isChecked() || sbTempThreshold.hasValidValue();
    }

    private void setEnabled(boolean enabled) {
        // While the alert is off the forward button reads as skip.
        nextButton.setText(enabled ? R.string.common_button_next : R.string.common_skip_cap);
        sbTempThreshold.setEnabled(enabled);
        changeColor((TextView) getView().findViewById(R.id.sensor_input), enabled);
        changeColor((TextView) getView().findViewById(R.id.sensor_input_text), enabled);
        changeColor((TextView) getView().findViewById(R.id.average_wind_text), enabled);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager != null) {
                int id = view.getId();
                if (id == R.id.back_icon) {
                    // Going back saves without checking the value, so an out-of-range value can be
                    // stored this way.
                    saveDetails();
                    // Records the target page in the activity before moving the pager.
                    mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else if (id == R.id.nextButton) {
                    if (canMoveNext()) {
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        // Leaves the page unchanged and explains that the entry is out of range.
                        displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                    }
                }
            }
        }

    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String className = intent.getStringExtra("ClassName");
            // Every page receives these broadcasts, so only those that name this class are
            // handled.
            if (!CropUpperThresholdFragment.class.getName().equals(className)) {
                return;
            }

            // Cleared for either action, so later setDetails calls do not apply the paging lock
            // again.
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerUT", false);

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

    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The flag must be set before the reload, and saving first lets the activity read the
            // new switch state. Passing false keeps the full page list.
            AppPreferences.getInstance(getActivity()).savePreference("ReloadPagerUT", true);
            saveDetails();
            mCropViewPagerActivity.reloadViewPager(false);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("ViewPager", "onResume: CropUpperThresholdFragment");
        // The listener is attached here rather than in initViews, so setChecked in setDetails,
        // which runs earlier in onActivityCreated, does not trigger a save and pager reload.
        initListeners();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropUpperThresholdFragment");
        initListeners();
        setPagingEnabled();
    }

    private void initListeners() {
        tbTempAlert.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void setPagingEnabled() {
        // Swiping is locked exactly while canMoveNext is false, so the swipe rule matches the Next
        // button rule.
        boolean enable = canMoveNext();
        mCropViewPagerActivity.setPagingEnabled(enable);
    }

    @Override
    public void onValueChanged(View view) {
        // CounterSeekBar calls this on value changes, so the paging lock follows the bar's
        // validity.
        setPagingEnabled();
    }
}
