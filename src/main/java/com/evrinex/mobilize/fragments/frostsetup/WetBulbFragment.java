/*
 * Runs the wet bulb alert page of the frost setup pager: a switch turns the alert on or off, and a
 * CounterSeekBar holds the wet bulb temperature in the user's unit. Like the threshold page, it
 * reacts only to current-page and save broadcasts naming this class. It loads from and writes to
 * the "WetBulb" and "showWetBulb" extras of the activity's Intent. The switch listener is attached
 * on page start; after that, setToggle keeps the Next label, the seek bar's enabled state and the
 * label colours matching the switch.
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

public class WetBulbFragment extends FrostSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    //region private fields
    private CounterSeekBar sbWetBulbThreshold;
    private SwitchCompat scWetBulbAlert;
    private TextView mTextViewWetBulbTemp;

    private int mTempUnitType;

    private Intent data;

    private double mMinValue;

    private double mMaxValue;

    private FrostViewPagerActivity mFrostVPActivity;

    /**
     * Set only from the "showWetBulb" extra in setDetails; saveDetails reads the switch itself,
     * not this field.
     */
    private boolean mShowWetBulbAlert;

    private final View.OnClickListener mOnClickListener = v -> {
        if (viewPager != null) {
            int id = v.getId();
            switch (id) {
                case R.id.back_icon:
                    saveDetails();
                    // In the activity's full page list, index 2 is the early warning page and
                    // index 4 is the completion page.
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.nextButton:
                    // Next checks the switch and seek bar through canMoveNext rather than the
                    // pager's paging flag, so with the alert off the user can move on whatever the
                    // value.
                    if (canMoveNext()) {
                        saveDetails();
                        viewPager.setCurrentItem(4);
                    } else
                        displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                    break;
            }
        }
    };

    /**
     * Attached in initListeners on page start, not in initViews.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener =
            (buttonView, isChecked) -> setToggle(isChecked);

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts go to every page, and only those naming this class are handled.
            if (WetBulbFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                String action = intent.getAction();
                assert action != null;
                switch (action) {
                    case "intent.action.ACTION_CURRENT_PAGE":
                        onPageStart();
                        break;
                    case "intent.action.ACTION_SAVE_DATA":
                        saveDetails();
                        break;
                }
            }
        }
    };
    //endregion private fields

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Requires FrostViewPagerActivity as the host; the activity's Intent is where values are
        // stored between pages.
        mFrostVPActivity = (FrostViewPagerActivity) context;
        data = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewPager = (ViewPager) container;
        View view = inflater.inflate(R.layout.fragment_wet_bulb, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // The right-hand button starts as skip, and setToggle switches it to next while the alert
        // is on.
        setToolBar(view, R.string.dm_edit_frost, R.string.common_skip_cap);
        scWetBulbAlert = (SwitchCompat) view.findViewById(R.id.sw_wet_bulb_alert);
        sbWetBulbThreshold = (CounterSeekBar) view.findViewById(R.id.sbl_wet_bulb);
        mTextViewWetBulbTemp = (TextView) view.findViewById(R.id.wet_bulb_temp);
        sbWetBulbThreshold.setValidListener(this);

        nextButton.setOnClickListener(mOnClickListener);
        backIcon.setOnClickListener(mOnClickListener);

        mTempUnitType = getTemperature();

        int wfDisplayPreference = getDisplayPreference();
        if (wfDisplayPreference == 2)
            sbWetBulbThreshold.setButtonIncrement(0.1);

        // Here the field limits and the valid-value bounds are the same pair, 0 and 50 converted
        // with the unit type.
        mMinValue = Util.getTempByUnitType(mTempUnitType,0);
        mMaxValue = Util.getTempByUnitType(mTempUnitType,50);

        sbWetBulbThreshold.setFieldMin(Util.getTempByUnitType(mTempUnitType, 0));
        sbWetBulbThreshold.setFieldMax(Util.getTempByUnitType(mTempUnitType, 50));

        sbWetBulbThreshold.setMinValue(mMinValue);
        sbWetBulbThreshold.setMaxValue(mMaxValue);


        updateData();
    }

    private void setDetails() {

        double temperature;

        // Create mode with no stored value starts from 32 converted and clamped into the converted
        // 0 to 50 bounds, while a stored value is converted without clamping. Edit mode treats the
        // -9999 default as a missing value and shows 0.
        if (mFrostVPActivity.getFrostMode().equals("FrostCreate")) {

            if (data.hasExtra("WetBulb")) {

                temperature = data.getDoubleExtra("WetBulb", -9999);
                temperature = Util.getTempByUnitType(mTempUnitType, temperature);
            } else {

                temperature = 32;
                temperature = Util.getTempByUnitType(mTempUnitType, temperature);

                if (temperature > mMaxValue) {
                    temperature = mMaxValue;
                } else if (temperature < mMinValue) {
                    temperature = mMinValue;
                }
            }
        } else {

            temperature = data.getDoubleExtra("WetBulb", -9999);

            if (temperature != -9999)
                temperature = Util.getTempByUnitType(mTempUnitType, temperature);
            else
                temperature = 0;
        }

        sbWetBulbThreshold.setProgress(temperature);

        // Without a "showWetBulb" extra the alert starts off; a stored 1 means on and any other
        // number means off.
        if (data.hasExtra("showWetBulb")) {

            mShowWetBulbAlert = (data.getIntExtra("showWetBulb", 0) == 1);
            setToggle(mShowWetBulbAlert);
        } else {

            setToggle(false);
        }

    }

    private void updateData() {

        String fieldUnit = Util.getTempUnit(mTempUnitType);
        sbWetBulbThreshold.setUnit(fieldUnit);
    }

    //region private methods
    private void setToggle(boolean value) {

        // Runs both from setDetails and from the switch listener; setChecked with the value the
        // switch already has does not fire the listener, so the call from the listener does not
        // recurse.
        nextButton.setText(value ? R.string.common_button_next : R.string.common_skip_cap);
        scWetBulbAlert.setChecked(value);
        setSeekBarLayout(value);
        // getView() is only non-null after onCreateView has returned; page start and switch
        // changes both come after that.
        changeColor((TextView) getView().findViewById(R.id.sensor_input_text), value);
        changeColor((TextView) getView().findViewById(R.id.sensor_input), value);
        changeColor(mTextViewWetBulbTemp, value);
    }

    private void setSeekBarLayout(boolean isEnable) {

        sbWetBulbThreshold.setEnabled(isEnable);
    }

    private boolean canMoveNext() {

        // With the alert off any value passes; with it on, the seek bar must report a valid value.
        return !scWetBulbAlert.isChecked() || sbWetBulbThreshold.hasValidValue();
    }

    /**
     * Both extras are written every time, including the seek bar value while the alert is off. The
     * temperature goes through Util.getTempByFH, as the threshold page does for its value.
     */
    private void saveDetails() {

        hideKeyboard();
        double wetBulbTemp = sbWetBulbThreshold.getValue();
        wetBulbTemp = Util.getTempByFH(mTempUnitType, wetBulbTemp);
        int showWetBulb = scWetBulbAlert.isChecked() ? 1 : 0;
        data.putExtra("showWetBulb", showWetBulb);
        data.putExtra("WetBulb", wetBulbTemp);
    }
    //endregion private methods

    @Override
    public void onResume() {

        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {

        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }

    //region private methods
    private void onPageStart() {
        // The switch listener is attached before setDetails, so the setToggle call inside
        // setDetails changes the switch with the listener already in place.
        initListeners();
        setDetails();
        setPagingEnabled();
    }

    private void initListeners() {

        scWetBulbAlert.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void setPagingEnabled() {

        // Paging follows only the seek bar's validity, even with the alert off, while the Next
        // button decides through canMoveNext.
        mFrostVPActivity.setPagingEnabled(sbWetBulbThreshold.hasValidValue());
    }
    //endregion private methods
}
