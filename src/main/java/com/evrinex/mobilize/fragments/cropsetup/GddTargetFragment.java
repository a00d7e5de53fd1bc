/*
 * Edits the growing degree day target of the crop setup pager as a whole number in the user's
 * temperature unit. The value is stored on the host activity's intent as the "iCropTarget" extra,
 * passed through a Util conversion in each direction. setDetails loads and converts the stored
 * value into the field. canMoveNext checks the entry against converted bounds and colours it, and
 * saveDetails converts it back and writes the extra. Next, Back, a save broadcast and, once the
 * page has started, each text edit drive these steps.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.util.Util;

public class GddTargetFragment extends CropSetupBaseFragment {

    private Intent mIntent;
    private CropViewPagerActivity mCropViewPagerActivity;

    /**
     * The only input on this page; its text is the displayed value, not the stored one.
     */
    private EditText etCropTarget;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException unless the host is a CropViewPagerActivity.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_target, container, false);
        viewPager = (ViewPager) container;
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so etCropTarget is already bound when the stored value is
        // loaded.
        setDetails();
    }

    private void setDetails() {

        final String cropTarget = StringUtil.getString(mIntent, "iCropTarget");

        if (!cropTarget.equals("")) {
            // The stored string is parsed as a float and truncated, so "1250.7" is displayed from
            // 1250. A missing extra shows 0 instead.
            int targetValue = Float.valueOf(cropTarget).intValue();
            etCropTarget.setText(String.valueOf(Util.getGddTempByUnitType(getTemperature(), targetValue)));
        } else {
            etCropTarget.setText(String.valueOf(0));
        }

        etCropTarget.setEnabled(true);
        nextButton.setText(R.string.common_button_next);
    }

    private void initView(View view) {
        setToolBar(view, R.string.common_button_next);
        this.etCropTarget = view.findViewById(R.id.target);

        TextView tvGddTargetTitle = view.findViewById(R.id.gdd_target_title);

        // 2 is the Celsius unit type
        String temp = (getTemperature() == 2) ? "°C" : "°F";
        // The unit symbol is put into the title so the user knows which unit the field expects.
        tvGddTargetTitle.setText(getString(R.string.dm_gdd_target_title, temp));

        final LinearLayout linearLayout = view.findViewById(R.id.pagination);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), linearLayout);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void saveDetails() {
        // The keyboard is hidden before reading, because this runs on Next, Back and save
        // broadcasts.
        this.hideKeyboard(etCropTarget);
        final String target = getString(etCropTarget);
        // An empty field writes nothing, so any earlier extra stays. Otherwise the entry is
        // converted back with getFhGddTempByUnitType and truncated to an int string.
        if (!TextUtils.isEmpty(target)) {
            mIntent.putExtra("iCropTarget", String.valueOf((int) Util.getFhGddTempByUnitType(getTemperature(), Integer.parseInt(target))));
        }
    }

    private boolean canMoveNext() {
        boolean isMovable = false;
        String text = getString(etCropTarget);
        // isValidValue from the base class must pass before parseInt is reached.
        if (isValidValue(text)) {
            int value = Integer.parseInt(text);
            int temperature = getTemperature();
            // The limits 0 and 50000 go through the same conversion as the displayed value, so the
            // range is checked in the unit the user sees.
            isMovable = (value >= Util.getGddTempByUnitType(temperature, 0D) &&
                    value <= Util.getGddTempByUnitType(temperature, 50000D));
        }
        // The field turns red whenever the check fails, including for text that isValidValue
        // rejects.
        etCropTarget.setTextColor(ContextCompat.getColor(getContext(), isMovable ? R.color.dark_gray_color : R.color.red));
        return isMovable;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.nextButton:
                    // Only an in-range value is saved and advanced past. Otherwise the
                    // out-of-range alert is shown and the page stays.
                    if (canMoveNext()) {
                        saveDetails();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    } else {
                        displayAlertMsg(R.string.empty, R.string.wl_ww_data_entry_outside_range);
                    }
                    break;
                case R.id.back_icon:
                    // Back saves without range-checking, so whatever is typed is written before
                    // the pager moves back.
                    saveDetails();
                    mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    break;
            }
        }
    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverName = intent.getStringExtra("ClassName");
            // Only broadcasts whose "ClassName" extra names this class are handled.
            if (!GddTargetFragment.class.getName().equals(receiverName)) {
                return;
            }
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    // Lets the activity have the current entry written into the intent without the
                    // user pressing Next or Back.
                    saveDetails();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // Registered in onResume and removed in onStop, so broadcasts reach this page only while
        // it is on screen.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        // The watcher is attached only once the page is reported current, so edits re-check paging
        // from then on.
        etCropTarget.addTextChangedListener(mTextWatcher);
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        // Validation also recolours the field, so each call refreshes both the swipe gate and the
        // text colour.
        boolean isMovable = canMoveNext();
        mCropViewPagerActivity.setPagingEnabled(isMovable);
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After every edit the range check runs again and swiping is enabled or locked to
            // match.
            setPagingEnabled();
        }
    };
}
