/*
 * One page of the CropViewPagerActivity wizard, where the user picks one of three chill
 * calculation methods, coded 1 to 3. The choice is written as a string straight into the hosting
 * activity's intent under iChillCalcType, and the same extra is read back to preselect an option
 * when the page is created. Any selection sets isMovable, which gates the Next button and is
 * passed to the activity to enable paging. A local broadcast receiver, registered from onResume
 * until onStop, reapplies that paging flag when the activity signals that this page has become
 * current. Question-mark taps open explanatory dialogs.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.StringUtil;

public class ChillCalculationTypeFragment extends CropSetupBaseFragment {

    /**
     * Codes stored as strings in the iChillCalcType extra. A value outside 1 to 3 falls back to
     * DYNAMIC_CHILL.
     */
    private static final int DYNAMIC_CHILL = 1;
    private static final int CHILL_RADIO = 2;
    private static final int UTAH_CHILL = 3;
    private Typeface mTypefaceBold;
    private Typeface mTypefaceRegular;
    private CropViewPagerActivity mCropViewPagerActivity;
    private Intent mIntent;
    /**
     * Set true by any selection and sent to the activity to allow swiping. Next only advances
     * while it is true.
     */
    private boolean isMovable;
    private TextView mTextViewDynamicChillRadio;
    private TextView mTextViewChillRadio;
    private TextView mTextViewUtahRadio;
    private TextView mTextViewDynamicChill;
    private TextView mTextViewChilling;
    private TextView mTextViewUtahChill;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a CropViewPagerActivity, or this cast throws.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        // The activity's own intent is kept, and selections are written into it directly.
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chill_calculation_type, container, false);
        // The container passed in is taken to be the ViewPager. The inherited viewPager field is
        // checked for null before any click is handled.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDetails();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        mTextViewDynamicChill = view.findViewById(R.id.firstTickText);
        mTextViewChilling = view.findViewById(R.id.secondTickText);
        mTextViewUtahChill = view.findViewById(R.id.thirdTickText);
        mTextViewDynamicChillRadio = view.findViewById(R.id.firstTick);
        mTextViewChillRadio = view.findViewById(R.id.secondTick);
        mTextViewUtahRadio = view.findViewById(R.id.thirdTick);
        LinearLayout linearLayoutDot = view.findViewById(R.id.pager_container);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), linearLayoutDot);
        mTypefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.bold.ttf");
        mTypefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.regular.ttf");
        mTextViewChilling.setOnClickListener(mOnClickListener);
        mTextViewUtahChill.setOnClickListener(mOnClickListener);
        mTextViewUtahRadio.setOnClickListener(mOnClickListener);
        mTextViewChillRadio.setOnClickListener(mOnClickListener);
        mTextViewDynamicChill.setOnClickListener(mOnClickListener);
        mTextViewDynamicChillRadio.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        view.findViewById(R.id.question_mark).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.chilling_portion_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.chilling_hour_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.chilling_unit_question).setOnClickListener(mOnClickListener);
    }

    private void setDetails() {
        String mChillType = StringUtil.getString(mIntent, "iChillCalcType");
        // Examples: a missing or empty value gives 1, and abc gives 1 because it is not all
        // digits; 2 gives 2.
        int chillType = TextUtils.isEmpty(mChillType) ? DYNAMIC_CHILL : TextUtils.isDigitsOnly(mChillType) ? Integer.parseInt(mChillType) : DYNAMIC_CHILL;
        // Out-of-range values such as 0 or 5 also fall back to 1, so setRadioGroup always receives
        // 1, 2 or 3.
        chillType = chillType < DYNAMIC_CHILL ? DYNAMIC_CHILL : chillType > UTAH_CHILL ? DYNAMIC_CHILL : chillType;
        // Because setRadioGroup sets isMovable, Next is allowed on this page as soon as its
        // details are set, without a tap.
        setRadioGroup(chillType);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every click is ignored until the pager is known.
            if (viewPager != null) {
                switch (view.getId()) {
                    case R.id.secondTickText:
                    case R.id.secondTick:
                        setRadioGroup(CHILL_RADIO);
                        // Each selection records the choice first, then tells the activity that
                        // paging is allowed.
                        setPagingEnabled();
                        break;
                    case R.id.thirdTickText:
                    case R.id.thirdTick:
                        setRadioGroup(UTAH_CHILL);
                        setPagingEnabled();
                        break;
                    case R.id.firstTickText:
                    case R.id.firstTick:
                        setRadioGroup(DYNAMIC_CHILL);
                        setPagingEnabled();
                        break;
                    case R.id.nextButton:
                        if (isMovable) {
                            // The activity is told the new page index before the pager scrolls to
                            // it.
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                        break;
                    case R.id.back_icon:
                        dismissAlert();
                        // Back is not gated by isMovable.
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                        break;
                    case R.id.question_mark:
                        displayAlertDialog(R.string.dm_select_calculation_method, R.string.dm_chill_cal_type_alert);
                        break;
                    case R.id.chilling_portion_question:
                        displayAlertDialog(R.string.dm_dynamic_chilling_portions, R.string.dm_chill_cal_dynamic_portion_question_text);
                        break;
                    case R.id.chilling_hour_question:
                        displayAlertDialog(R.string.dm_chilling_hour, R.string.dm_chill_cal_type_chill_hour_question_text);
                        break;
                    case R.id.chilling_unit_question:
                        displayAlertDialog(R.string.dm_utah_chilling_portions, R.string.dm_chill_cal_unit_question_text);
                        break;
                }
            }
        }
    };

    private void displayAlertDialog(int mIntTitle, int mIntDesc) {
        // Shows the given title and text resources through the inherited setTitleAlert, with both
        // listener arguments null.
        setTitleAlert(mIntTitle, mIntDesc, R.string.empty, R.string.common_ok, null, null);
    }

    private void setRadioGroup(int optionTextView) {
        // Any selection marks the page as complete.
        isMovable = true;
        // The code is stored as its decimal string, the same form setDetails reads back.
        mIntent.putExtra("iChillCalcType", String.valueOf(optionTextView));
        // Exactly one of the three options gets the tick, the red colour and the bold label. The
        // other two get the empty radio, grey and the regular font.
        mTextViewDynamicChillRadio.setText(optionTextView == DYNAMIC_CHILL ? R.string.tick : R.string.radio_empty);
        mTextViewChillRadio.setText(optionTextView == CHILL_RADIO ? R.string.tick : R.string.radio_empty);
        mTextViewUtahRadio.setText(optionTextView == UTAH_CHILL ? R.string.tick : R.string.radio_empty);
        mTextViewDynamicChillRadio.setTextColor(ContextCompat.getColor(getActivity(), optionTextView == DYNAMIC_CHILL ? R.color.select_radio_red : R.color.disable_radio_gray));
        mTextViewChillRadio.setTextColor(ContextCompat.getColor(getActivity(), optionTextView == CHILL_RADIO ? R.color.select_radio_red : R.color.disable_radio_gray));
        mTextViewUtahRadio.setTextColor(ContextCompat.getColor(getActivity(), optionTextView == UTAH_CHILL ? R.color.select_radio_red : R.color.disable_radio_gray));
        mTextViewDynamicChill.setTypeface(optionTextView == DYNAMIC_CHILL ? mTypefaceBold : mTypefaceRegular);
        mTextViewChilling.setTypeface(optionTextView == CHILL_RADIO ? mTypefaceBold : mTypefaceRegular);
        mTextViewUtahChill.setTypeface(optionTextView == UTAH_CHILL ? mTypefaceBold : mTypefaceRegular);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // Registered here and removed in onStop, so page broadcasts are handled from onResume
        // until onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        mCropViewPagerActivity.setPagingEnabled(isMovable);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String className = intent.getStringExtra("ClassName");
            // Broadcasts carry the target page's class name, and any other name is ignored.
            if (!ChillCalculationTypeFragment.class.getName().equals(className)) {
                return;
            }
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    // When this page becomes current, the activity's paging flag is set again from
                    // isMovable.
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    // No action is taken here; setRadioGroup has already written the choice to the
                    // intent on each selection.
                    break;
            }
        }
    };
}
