/*
 * Lets the user switch an early frost warning on or off and pick its temperature on a
 * CounterSeekBar, as one page of the frost setup ViewPager. Values are shared with the other pages
 * through the host activity's Intent: the page reads "FrostThreshold" as its lower bound and
 * "EarlyFrost" and "showEarlyWarning" as its starting state, and writes the last two back. Loading
 * happens when a local broadcast names this class, not in onCreateView: ACTION_CURRENT_PAGE
 * refreshes the bounds and then fills the controls, and ACTION_SAVE_DATA stores them. The Next and
 * back buttons also save before moving the pager.
 */
package com.evrinex.mobilize.fragments.frostsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class FrostEarlyWarningFragment extends FrostSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    private SwitchCompat scTempAlert;
    private CounterSeekBar sbTempThreshold;
    /**
     * Slider bounds in the user's unit; mMinValue starts as the converted 0.0 and is replaced by
     * the converted FrostThreshold on each ACTION_CURRENT_PAGE.
     */
    private double mMinValue;
    private double mMaxValue;
    private int mTempUnitType;
    /**
     * The activity's Intent, used as the store that all setup pages read and write.
     */
    private Intent data;
    private boolean mShowTempAlert;
    /**
     * Lower bound in the Intent's own unit (the unconverted FrostThreshold), used to clamp
     * EarlyFrost before it is converted.
     */
    private double minTemp;
    private FrostViewPagerActivity mFrostVPActivity;
    private TextView mTextViewFrostTemp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to a FrostViewPagerActivity host; any other host throws
        // ClassCastException here.
        mFrostVPActivity = (FrostViewPagerActivity) context;
        data = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager passes itself as the container, so this cast yields the ViewPager used for
        // Next and back navigation.
        viewPager = (ViewPager) container;
        View rootView = inflater.inflate(R.layout.fragment_early_frost_warning, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        setToolBar(rootView, R.string.dm_edit_frost, R.string.common_skip_cap);
        scTempAlert = rootView.findViewById(R.id.sw_early_temp_alert);
        sbTempThreshold = rootView.findViewById(R.id.sbl_early_frost_warning);
        mTextViewFrostTemp = rootView.findViewById(R.id.frost_temp);
        sbTempThreshold.setValidListener(this);
        nextButton.setOnClickListener(mOnClickListener);
        backIcon.setOnClickListener(mOnClickListener);
        mTempUnitType = getTemperature();

        // For display preference 2 the buttons step by 0.1.
        if (getDisplayPreference() == 2) {
            sbTempThreshold.setButtonIncrement(0.1);
        }
        // The slider covers 0.0 to 50.0 converted to the user's unit, while the typed field
        // accepts the wider -40.0 to 150.0 range set below.
        mMinValue = Util.getTempByUnitType(mTempUnitType, 0.0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType, 50.0);

        sbTempThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, -40.0));
        sbTempThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, 150.0));

        sbTempThreshold.setMinValue(mMinValue);
        sbTempThreshold.setMaxValue(mMaxValue);
        updateData();
    }

    /**
     * Chooses the starting threshold and toggle state from the Intent; it runs from onPageStart
     * after the broadcast refreshed the bounds, so minTemp and mMinValue already hold the current
     * FrostThreshold.
     */
    private void setDetails() {
        double etv;

        if (mFrostVPActivity.getFrostMode().equals("FrostCreate")) {
            if (data.hasExtra("EarlyFrost")) {
                etv = data.getDoubleExtra("EarlyFrost", -9999.0);
                // Clamping comes before conversion because minTemp and this extra are in the same,
                // unconverted unit.
                etv = etv < minTemp ? minTemp : etv;
                etv = Util.getTempByUnitType(mTempUnitType, etv);
            } else {
                // Default value is kept within the min and max values.
                etv = Util.getTempByUnitType(mTempUnitType, 36.0);
                // Example: if the converted FrostThreshold is above the converted 36.0, mMinValue
                // is the larger value and the default is raised to it.
                if (etv > mMaxValue)
                    etv = mMaxValue;
                else if (etv < mMinValue)
                    etv = mMinValue;
            }
        } else {
            // Retrieving early warning temperature through intent & converting to user preferred format
            etv = data.getDoubleExtra("EarlyFrost", -9999.0);
            etv = etv < minTemp ? minTemp : etv;

            if (etv != -9999) {
                etv = Util.getTempByUnitType(mTempUnitType, etv);
            } else {
                etv = 0;
            }
        }

        sbTempThreshold.setProgress(etv);

        // The extra is an int flag where 1 means on; a missing extra or any other value turns the
        // alert off.
        if (data.hasExtra("showEarlyWarning")) {
            mShowTempAlert = data.getIntExtra("showEarlyWarning", 0) == 1;
            if (mShowTempAlert) {
                setToggle(true);
            } else {
                setToggle(false);
            }
        } else {
            setToggle(false);
        }
    }

    private void updateData() {
        String tempStr = Util.getTempUnit(mTempUnitType);
        sbTempThreshold.setUnit(tempStr);
    }

    /**
     * Does nothing until onCreateView has captured the pager. Next advances to page 3 only when
     * canMoveNext holds and otherwise shows an out-of-range alert; back always saves and returns
     * to page 1 without validating.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager != null) {
                switch (view.getId()) {
                    case R.id.nextButton:
                        if (canMoveNext()) {
                            saveDetails();
                            viewPager.setCurrentItem(3);
                        } else {
                            displayAlertMsg(R.string.empty, R.string.dm_report_setup_out_of_range_frost);
                        }
                        break;
                    case R.id.back_icon:
                        saveDetails();
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        }
    };

    private boolean canMoveNext() {
        // A disabled alert never blocks leaving the page, whatever the seek bar holds.
        return !scTempAlert.isChecked() || sbTempThreshold.hasValidValue();
    }

    /**
     * The shown value goes back through Util.getTempByFH before storing, and setDetails converts
     * it again with Util.getTempByUnitType on the next load.
     */
    private void saveDetails() {
        hideKeyboard();
        double etv = sbTempThreshold.getValue();
        double etvFh = Util.getTempByFH(mTempUnitType, etv);
        data.putExtra("showEarlyWarning", scTempAlert.isChecked() ? 1 : 0);
        data.putExtra("EarlyFrost", etvFh);
    }

    /**
     * Routes user toggles through setToggle. The setChecked call inside setToggle fires this
     * listener again only when the state changes, and the nested call then finds it unchanged, so
     * the recursion stops after one level.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setToggle(isChecked);
        }
    };

    /**
     * Keeps the button label (Next when on, Skip when off), the switch, the seek bar's enabled
     * state and the three labels' colours in step; it uses getView(), so it may only run once the
     * view exists.
     */
    private void setToggle(boolean flag) {
        nextButton.setText(flag ? R.string.common_button_next : R.string.common_skip_cap);
        scTempAlert.setChecked(flag);
        setSeekBarLayout(flag);
        changeColor((TextView) getView().findViewById(R.id.sensor_input_text), flag);
        changeColor((TextView) getView().findViewById(R.id.sensor_input), flag);
        changeColor(mTextViewFrostTemp, flag);
    }

    private void setSeekBarLayout(boolean flag) {
        sbTempThreshold.setEnabled(flag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered while the page is resumed and removed in onStop.
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every page gets these broadcasts; only those whose ClassName extra names this class
            // are handled.
            if (!FrostEarlyWarningFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                return;
            }
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    // The converted FrostThreshold becomes both the slider minimum and the field
                    // minimum, raising the lowest value this page accepts.
                    mMinValue = Util.getTempByUnitType(mTempUnitType, data.getDoubleExtra("FrostThreshold", 0.0));
                    sbTempThreshold.setMinValue(mMinValue);
                    sbTempThreshold.setFieldMin(mMinValue);
                    minTemp = data.getDoubleExtra("FrostThreshold", 0.0);
                    double enteredMinValue = sbTempThreshold.getValue();

                    // An entry outside the new range is moved to the nearest bound; for example, a
                    // value below a raised minimum is set to that minimum.
                    if (enteredMinValue > mMaxValue) {
                        sbTempThreshold.setTextValue(mMaxValue);
                    } else if (enteredMinValue < mMinValue) {
                        sbTempThreshold.setTextValue(mMinValue);
                    }
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    saveDetails();
                    break;
            }
        }
    };

    private void onPageStart() {
        // initListeners runs before setDetails, so the switch change made by setDetails also
        // reaches mOnCheckedChangeListener.
        initListeners();
        setDetails();
        setPagingEnabled();
    }

    private void initListeners() {
        scTempAlert.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void setPagingEnabled() {
        // Swiping is allowed only while the seek bar holds a valid value, whatever the switch
        // state.
        mFrostVPActivity.setPagingEnabled(sbTempThreshold.hasValidValue());
    }

    @Override
    public void onValueChanged(View view) {
        // Called by CounterSeekBar when its value changes, which keeps swipe paging in step with
        // validity.
        setPagingEnabled();
    }
}
