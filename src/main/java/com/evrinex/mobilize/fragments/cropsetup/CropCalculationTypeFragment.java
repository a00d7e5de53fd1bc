/*
 * Runs a pager page for choosing one of two calculation types, kept as the string extra
 * "iCropCalcType" on the host activity's Intent. In onActivityCreated, setDetails makes the extra
 * either "1" or "2" and shows the matching selection. Tapping a radio or its label selects that
 * type and writes the extra at once. Page starts arrive as a local broadcast naming this class,
 * which is registered in onResume and unregistered in onStop, and they refresh the paging state.
 * mBooleanMoveNext gates both the Next button and the activity's swiping.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;

public class CropCalculationTypeFragment extends CropSetupBaseFragment {

    /**
     * These two values are written to the Intent as the strings "1" and "2".
     */
    private static final int SINE = 1;
    private static final int INTEGRATION = 2;
    private Intent mIntent;
    private TextView mTextViewSinRadio;
    private TextView mTextViewIntegrationRadio;
    private TextView mTextViewSingleSin;
    private TextView mTextViewIntegration;
    private Typeface mTypefaceBold;
    private Typeface mTypefaceRegular;
    private CropViewPagerActivity mCropViewPagerActivity;
    /**
     * Starts false; selectRadioButton sets it true, and setDetails always calls that, so it is
     * true once onActivityCreated has run.
     */
    private boolean mBooleanMoveNext;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                switch (v.getId()) {
                    case R.id.firstTick:
                    case R.id.firstTickText:
                        // The selection is written to the Intent right away, so the Next click
                        // saves nothing.
                        mBooleanMoveNext = true;
                        selectRadioButton(SINE);
                        setPagingEnabled();
                        mIntent.putExtra("iCropCalcType", String.valueOf(SINE));
                        break;
                    case R.id.secondTick:
                    case R.id.secondTickText:
                        mBooleanMoveNext = true;
                        selectRadioButton(INTEGRATION);
                        setPagingEnabled();
                        mIntent.putExtra("iCropCalcType", String.valueOf(INTEGRATION));
                        break;
                    case R.id.back_icon:
                        // Closes any open info alert before paging back, then updates the
                        // activity's visible page record before moving the pager.
                        dismissAlert();
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                        break;
                    case R.id.nextButton:
                        if (canMoveNext()) {
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                        break;
                    case R.id.single_sine_question:
                        // The question icons open information alerts that have only an OK button.
                        setTitleAlert(R.string.dm_single_sine, R.string.dm_crop_cal_sine_question_text, R.string.empty, R.string.common_ok, null, null);
                        break;
                    case R.id.integration_question:
                        setTitleAlert(R.string.dm_integration, R.string.dm_crop_cal_type_question_integration_text, R.string.empty, R.string.common_ok, null, null);
                        break;
                }
            }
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
        View view = inflater.inflate(R.layout.fragment_crop_calculation_type, container, false);
        // The cast fails if the container is not a ViewPager.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);

        mTextViewSinRadio = view.findViewById(R.id.firstTick);
        mTextViewIntegrationRadio = view.findViewById(R.id.secondTick);
        mTextViewSingleSin = view.findViewById(R.id.firstTickText);
        mTextViewIntegration = view.findViewById(R.id.secondTickText);
        LinearLayout linearLayout = view.findViewById(R.id.pager_container);

        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), linearLayout);

        // Both typefaces are loaded again each time the view is created; selectRadioButton swaps
        // between them.
        mTypefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.bold.ttf");
        mTypefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.regular.ttf");

        view.findViewById(R.id.single_sine_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.integration_question).setOnClickListener(mOnClickListener);
        mTextViewSingleSin.setOnClickListener(mOnClickListener);
        mTextViewIntegration.setOnClickListener(mOnClickListener);
        mTextViewSinRadio.setOnClickListener(mOnClickListener);
        mTextViewIntegrationRadio.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDetails();
    }

    /**
     * This method used to set Details
     */
    private void setDetails() {
        String mICropCalType = StringUtil.getString(mIntent, "iCropCalcType");
        nextButton.setText(R.string.common_button_next);
        // An empty or non-numeric extra falls back to SINE. For example, "" gives 1, and "2"
        // parses to 2.
        int iCropType = !TextUtils.isEmpty(mICropCalType) && TextUtils.isDigitsOnly(mICropCalType)
                ? Integer.parseInt(mICropCalType) : SINE;

        // A numeric value outside 1 to 2 becomes INTEGRATION, not SINE. For example, "0" gives 0,
        // which is below 1, so the result is 2.
        if (iCropType < SINE || iCropType > INTEGRATION) {
            iCropType = INTEGRATION;
        }
        selectRadioButton(iCropType);
        // The corrected value is written back so later pages read "1" or "2".
        mIntent.putExtra("iCropCalcType", String.valueOf(iCropType));
    }

    /**
     * Marks the chosen type with the tick text, the red color and a bold label, and resets the
     * other to the empty radio, gray and a regular label.
     */
    private void selectRadioButton(int value) {
        mTextViewSinRadio.setText(value == SINE ? R.string.tick : R.string.radio_empty);
        mTextViewIntegrationRadio.setText(value == INTEGRATION ? R.string.tick : R.string.radio_empty);

        mTextViewSinRadio.setTextColor(ContextCompat.getColor(getActivity(), (value == SINE) ? R.color.select_radio_red : R.color.disable_radio_gray));
        mTextViewIntegrationRadio.setTextColor(ContextCompat.getColor(getActivity(), (value == INTEGRATION) ? R.color.select_radio_red : R.color.disable_radio_gray));

        mTextViewSingleSin.setTypeface(value == SINE ? mTypefaceBold : mTypefaceRegular);
        mTextViewIntegration.setTypeface(value == INTEGRATION ? mTypefaceBold : mTypefaceRegular);
        mBooleanMoveNext = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("ViewPager", "onResume: Fragment0");

        // Registered in onResume and removed in onStop, so broadcasts are only received while the
        // fragment is at least started.
        IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        filter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filter);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("ClassName");
            // Page broadcasts carry the target page's class name; messages for other pages are
            // ignored.
            if (!CropCalculationTypeFragment.class.getName().equals(name)) {
                return;
            }
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        setPagingEnabled();
    }

    /**
     * This method used to set next button enabled or not according to the conditions
     */
    private void setPagingEnabled() {
        final boolean canMoveNext = canMoveNext();
        mCropViewPagerActivity.setPagingEnabled(canMoveNext);
        enableNextButton(canMoveNext);
    }

    /**
     * This Method is used to check that we can move next.
     */
    private boolean canMoveNext() {
        return mBooleanMoveNext;
    }

    /**
     * This method is used to enable NextButton
     *
     * @param enable Keep true if want to enable
     */
    private void enableNextButton(boolean enable) {
        // Shows white text when enabled and gray when disabled.
        nextButton.setTextColor(ContextCompat.getColor(getActivity(), enable ? R.color.white : R.color.next_gray));
        nextButton.setEnabled(enable);
    }
}
