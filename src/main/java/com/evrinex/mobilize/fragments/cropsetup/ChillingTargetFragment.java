/*
 * Shows the chilling target page of the crop setup pager, where a CounterSeekBar holds the target
 * value. The value is loaded from the host Intent's "iChillTarget" extra and saved back to it as
 * an integer string. When the page becomes current, the unit label is chosen from the
 * "iChillCalcType" extra. Paging follows the seek bar's validity, which the bar reports through
 * the ValueValidListener callback. A local broadcast matched by class name either starts the page
 * or saves it.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.widget.CounterSeekBar;

public class ChillingTargetFragment extends CropSetupBaseFragment implements CounterSeekBar.ValueValidListener {

    private Intent mIntent;
    private CounterSeekBar sbTarget;
    private CropViewPagerActivity mCropViewPagerActivity;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                switch (v.getId()) {
                    case R.id.nextButton:
                        // An invalid value shows an out-of-range alert and keeps the page in
                        // place; Back saves and moves without checking validity.
                        if (sbTarget.hasValidValue()) {
                            saveDetails();
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        } else {
                            displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                        }
                        break;
                    case R.id.back_icon:
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                        break;
                }
            }
        }

    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override

        public void onReceive(Context context, Intent intent) {
            // Broadcasts go to every page, so only those naming this class are handled.
            if (!ChillingTargetFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CropViewPagerActivity, and its Intent carries all the setup values.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chilling_target, container, false);
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDetails();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        LinearLayout pagination = view.findViewById(R.id.pagination);
        CropViewPagerActivity activity = (CropViewPagerActivity) getActivity();
        activity.getPagerViews(getClass(), pagination);

        sbTarget = view.findViewById(R.id.sbl_chilling_target);
        sbTarget.setValidListener(this);
        // The buttons step by 50 and the slider by 100, and the field and the slider get separate
        // limits of 50000 and 3000.
        sbTarget.setButtonIncrement(50.0);
        sbTarget.setSliderIncrement(100.0);
        sbTarget.setFieldMax(50000.0);
        sbTarget.setMaxValue(3000.0);

        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void setDetails() {
        String strChillTarget = StringUtil.getString(mIntent, "iChillTarget");
        // A missing or empty extra starts the bar at 0; a non-numeric string makes parseInt throw
        // NumberFormatException.
        int chillTarget = !TextUtils.isEmpty(strChillTarget) ? Integer.parseInt(strChillTarget) : 0;
        sbTarget.setProgress(chillTarget);
    }

    private void saveDetails() {
        hideKeyboard();
        // The value is cast to int before saving, so for example 1250.7 is stored as "1250".
        mIntent.putExtra("iChillTarget", String.valueOf((int) sbTarget.getValue()));
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filterAction = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        filterAction.addAction("intent.action.ACTION_SAVE_DATA");
        // Registered on resume and removed in onStop, so broadcasts are handled only while the
        // page is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filterAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        setUnits();
        setPagingEnabled();
    }

    private void setUnits() {
        int id = R.string.dm_dynamic_chilling_portion;
        // A "iChillCalcType" of 1, 2 or 3 picks the unit string, and any other number keeps the
        // dynamic chilling portion default; a missing extra makes Integer.valueOf throw
        // NumberFormatException.
        switch (Integer.valueOf(mIntent.getStringExtra("iChillCalcType"))) {
            case 1:
                id = R.string.dm_dynamic_chilling_portion;
                break;

            case 2:
                id = R.string.dm_chilling_hours;
                break;
            case 3:
                id = R.string.dm_chilling_target_unit;
                break;
        }
        sbTarget.setUnit(getString(id));
    }

    //Enables paging only while the target value is valid
    private void setPagingEnabled() {
        boolean enableNxt = sbTarget.hasValidValue();
        mCropViewPagerActivity.setPagingEnabled(enableNxt);
    }

    @Override
    public void onValueChanged(View view) {
        setPagingEnabled();
    }

}
