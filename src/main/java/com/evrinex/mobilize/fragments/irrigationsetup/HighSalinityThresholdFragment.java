/*
 * Wizard page that turns a high-salinity (EC) alert on or off and sets its threshold, using the
 * hosting activity's intent as the store it shares with the other pages. The pager activity
 * broadcasts ACTION_CURRENT_PAGE and ACTION_SAVE_DATA with a class name. The receiver, registered
 * between onResume and onStop, reacts only to this class's name: it loads values when the page
 * starts and writes them on save. The switch state and the slider's validity both feed
 * canMoveNext, which decides whether Next advances and whether the activity allows swiping.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class HighSalinityThresholdFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {
    private TextView mTextViewSal;
    private SwitchCompat scHighSalinity;
    private CounterSeekBar sbHighSalinityThreshold;

    private double mMinValue;
    private double mMaxValue;


    /**
     * Written to the intent under iShowHighEcThreshold by setEnabled and read back by setDetails;
     * only SHOW_THRESHOLD turns the switch on.
     */
    public static final int SHOW_THRESHOLD = 1;
    public static final int HIDE_THRESHOLD = 0;

    /**
     * Next advances only when canMoveNext holds and otherwise shows the out-of-range alert; back
     * steps one page without any check.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            switch (v.getId()) {
                case R.id.nextButton:
                    if (canMoveNext()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    } else {
                        displayAlertMsg(R.string.empty, R.string.dm_report_setup_out_of_range_ec);
                    }
                    break;
                case R.id.back_icon:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                    break;
            }
        }
    };

    /**
     * The pager adapter creates pages by reflection through this public no-argument constructor,
     * so it has to stay.
     */
    public HighSalinityThresholdFragment() {
    }

    private IrrigationViewPagerActivity mIrrigationViewPagerActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host other than IrrigationViewPagerActivity throws ClassCastException here; the
        // reference is used to toggle swiping.
        mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_salinity_threshold, container, false);
        // The container passed in is the pager itself, so this reference drives next and back
        // navigation.
        viewPager = (CustomViewPager) container;
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_skip_cap);
        sbHighSalinityThreshold = view.findViewById(R.id.sbl_high_salinity_threshold);
        scHighSalinity = view.findViewById(R.id.high_salinity);
        mTextViewSal = view.findViewById(R.id.salinity);

        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        // Slider changes reach onValueChanged, which recomputes whether swiping is allowed.
        sbHighSalinityThreshold.setValidListener(this);
    }

    /**
     * Runs on each page start, and the Sensor extra's EC unit picks the ranges. "dsm" gives a
     * valid range of 2.0 to 12.0 inside a field of 0.0 to 25.0, with a default of 4.0. Any other
     * unit gives 3000.0 to 12000.0 inside 0.0 to 25000.0, with a default of 8000.0.
     */
    private void setDetails() {
        Sensor sensor = getActivity().getIntent().getParcelableExtra("data");
        boolean isDsmUnit = TextUtils.equals(sensor.getEcUnit(), "dsm");

        sbHighSalinityThreshold.setUnit(getString(isDsmUnit ? R.string.dm_unit_dsm : R.string.dm_unit_vic));
        if (!isDsmUnit) {
            sbHighSalinityThreshold.setSliderIncrement(100.0);
            sbHighSalinityThreshold.setButtonIncrement(5.0);
        } else {
            // With the "dsm" unit, a display preference of 2 gives button steps of 0.01; any other
            // preference gives 0.1.
            if (getDisplayPreference() == 2) {
                sbHighSalinityThreshold.setButtonIncrement(0.01);
                sbHighSalinityThreshold.setSliderIncrement(0.1);
            } else {
                sbHighSalinityThreshold.setButtonIncrement(0.1);
                sbHighSalinityThreshold.setSliderIncrement(0.1);
            }
        }

        mMinValue = isDsmUnit ? 2.0 : 3000.0;
        mMaxValue = isDsmUnit ? 12.0 : 12000.0;

        sbHighSalinityThreshold.setFieldMin(0.0);
        sbHighSalinityThreshold.setFieldMax(isDsmUnit ? 25.0 : 25000.0);

        sbHighSalinityThreshold.setMinValue(mMinValue);
        sbHighSalinityThreshold.setMaxValue(mMaxValue);

        Intent intent = getActivity().getIntent();
        // A stored -9999.0 marks that no threshold is saved, so the slider keeps its current
        // position; a missing key falls back to the unit default.
        if (intent.hasExtra("highEcThreshold")) {
            double highEcThreshold = intent.getDoubleExtra("highEcThreshold", -9999.0);
            if (highEcThreshold != -9999.0) {
                sbHighSalinityThreshold.setProgress(highEcThreshold);
            }
        } else {
            sbHighSalinityThreshold.setProgress(isDsmUnit ? 4.0 : 8000.0);
        }

        // A missing key, or any value other than SHOW_THRESHOLD, leaves the alert off; setEnabled
        // also writes the choice back to the intent.
        if (intent.hasExtra("iShowHighEcThreshold")) {
            if (intent.getIntExtra("iShowHighEcThreshold", 0) == SHOW_THRESHOLD) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        } else {
            setEnabled(false);
        }
    }

    /**
     * Runs on ACTION_SAVE_DATA. With the switch off nothing is written, so any threshold stored
     * earlier stays in the intent.
     */
    private void saveDetails() {
        hideKeyboard();
        if (scHighSalinity.isChecked() && isAdded()) {
            getActivity().getIntent().putExtra("highEcThreshold", sbHighSalinityThreshold.getValue());
        }
    }

    /**
     * With the switch off the page can always be left; with it on, the slider must report a valid
     * value.
     */
    private boolean canMoveNext() {
        return !scHighSalinity.isChecked() || sbHighSalinityThreshold.hasValidValue();
    }

    /**
     * Keeps the slider, the three labels, the switch, the Next/Skip text and the intent flag in
     * step. When this is reached from onCheckedChanged, the switch already holds this state, so
     * setChecked does not fire the listener again.
     */
    private void setEnabled(boolean enable) {
        setSeekBarLayout(enable);
        nextButton.setText(enable ? R.string.common_button_next : R.string.common_skip_cap);
        changeColor((TextView) getView().findViewById(R.id.high_salinity_heading), enable);
        changeColor((TextView) getView().findViewById(R.id.high_salinity_heading_desc), enable);
        changeColor(mTextViewSal, enable);
        scHighSalinity.setChecked(enable);
        getActivity().getIntent().putExtra("iShowHighEcThreshold", enable ? SHOW_THRESHOLD : HIDE_THRESHOLD);
    }

    private void setSeekBarLayout(boolean enable) {
        sbHighSalinityThreshold.setEnabled(enable);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setEnabled(isChecked);
        // Recomputed after setEnabled so that swiping follows the new switch state.
        setPagingEnabled();
        if (isChecked) {
            // Turning the alert on stores the -9999 marker, so a later setDetails leaves the
            // slider where it is instead of restoring an old threshold.
            getActivity().getIntent().putExtra("highEcThreshold", -9999);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // Paired with the unregister in onStop, so broadcasts arrive only between onResume and
        // onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        setPagingEnabled();
        setDetails();
        // The listener is attached after setDetails, so on the first page start the setChecked
        // inside setDetails cannot reach onCheckedChanged and overwrite the stored threshold.
        scHighSalinity.setOnCheckedChangeListener(this);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String className = intent.getStringExtra("ClassName");
            // Every page registers for the same actions; the class name picks which one responds.
            if (!HighSalinityThresholdFragment.class.getName().equals(className)) {
                return;
            }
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

    private void setPagingEnabled() {
        setPagingEnabled(canMoveNext());
    }

    private void setPagingEnabled(boolean isPagingEnable) {
        mIrrigationViewPagerActivity.setPagingEnabled(isPagingEnable);
    }

    /**
     * Fired by the slider, so swiping follows the validity of the new value.
     */
    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }
}
