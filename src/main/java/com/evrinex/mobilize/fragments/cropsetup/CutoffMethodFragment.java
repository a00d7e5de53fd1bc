/*
 * Shows the cutoff method step of the crop setup pager as three mutually exclusive choices:
 * vertical, horizontal and intermediate. Tapping a row or its tick marks it through setRadioGroup,
 * which writes the choice as the "iCutOffMethod" extra on the host activity's intent. That intent
 * serves as the store shared with the other setup pages. The isMovable flag set there gates both
 * the Next button and, via CropViewPagerActivity.setPagingEnabled, swiping. A local broadcast
 * naming this class re-applies that paging state when the page becomes current.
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

public class CutoffMethodFragment extends CropSetupBaseFragment {

    /**
     * The host activity's own intent, whose extras hold the crop setup values read and written by
     * the pager fragments.
     */
    private Intent mIntent;
    private CropViewPagerActivity mCropViewPagerActivity;

    /**
     * Each of these three views shows either the tick or the empty-radio string, so it acts as a
     * radio button drawn with text.
     */
    private TextView ivVertical;
    private TextView ivHorizontal;
    private TextView ivIntermediate;
    private TextView mTextViewHorizontal;
    private TextView mTextViewVertical;
    private TextView mTextViewIntermediate;

    /**
     * Set to true only by setRadioGroup with a nonzero choice, and never reset; both Next and
     * swipe paging depend on it.
     */
    private boolean isMovable;

    /**
     * The numbers stored, as strings, in the "iCutOffMethod" extra; for example HORIZONTAL is
     * saved as "2".
     */
    private static final int VERTICAL = 1, HORIZONTAL = 2, INTERMEDIATE = 3;
    private Typeface mTypeFaceWeatherBold;
    private Typeface mTypeFaceWeatherRegular;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CropViewPagerActivity, or this cast throws ClassCastException when
        // the fragment attaches.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cutoff_method, container, false);
        // The container is the pager itself; the click handler ignores every click while this is
        // null.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews, so the views and typefaces that setRadioGroup touches already
        // exist.
        setDetails();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        this.ivVertical = view.findViewById(R.id.firstTick);
        this.ivHorizontal = view.findViewById(R.id.secondTick);
        this.ivIntermediate = view.findViewById(R.id.thirdTick);
        this.mTextViewHorizontal = view.findViewById(R.id.tv_horizontal_text);
        this.mTextViewVertical = view.findViewById(R.id.tv_vertical_text);
        this.mTextViewIntermediate = view.findViewById(R.id.tv_intermediate_text);
        LinearLayout linearLayout = view.findViewById(R.id.pager_container);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), linearLayout);
        // Loaded here because setRadioGroup swaps the labels between these two faces to show the
        // selected row in bold.
        mTypeFaceWeatherBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.bold.ttf");
        mTypeFaceWeatherRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/merriweather.regular.ttf");
        mTextViewIntermediate.setOnClickListener(mOnClickListener);
        mTextViewVertical.setOnClickListener(mOnClickListener);
        mTextViewHorizontal.setOnClickListener(mOnClickListener);
        ivVertical.setOnClickListener(mOnClickListener);
        ivHorizontal.setOnClickListener(mOnClickListener);
        ivIntermediate.setOnClickListener(mOnClickListener);
        // nextButton and backButton are set up by setToolBar in the base class, so setToolBar has
        // to run before these listeners are attached.
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        view.findViewById(R.id.question_mark).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.horizontal_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.vertical_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.intermediate_question).setOnClickListener(mOnClickListener);
    }

    private void setDetails() {
        nextButton.setText(R.string.common_button_next);
        final String cutOffMethod = StringUtil.getString(mIntent, "iCutOffMethod");
        // A stored digit string other than "0" is restored as is; "3", for instance, reselects
        // intermediate. An empty extra, a non-digit value or "0" falls back to horizontal, so the
        // page opens with a choice made.
        if (!cutOffMethod.equals("") && TextUtils.isDigitsOnly(cutOffMethod) && !TextUtils.equals(cutOffMethod, "0")) {
            setRadioGroup(Integer.valueOf(cutOffMethod));
        } else {
            setRadioGroup(HORIZONTAL);
        }
    }

    private void displayAlertDialog(int title, int text) {
        setTitleAlert(title, text, R.string.empty, R.string.common_ok, null, null);
    }

    /**
     * Marks the selected cutoff method and stores it in the intent.
     *
     * @param radio selected method (VERTICAL, HORIZONTAL or INTERMEDIATE), 0 for none
     */
    private void setRadioGroup(int radio) {
        // A zero choice leaves the ticks, fonts, extra and isMovable unchanged and only greys the
        // Next label.
        if (radio == 0) {
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_gray));
            return;
        }
        // The choice is stored before any UI update, so it survives in the intent even though this
        // page has no save step of its own.
        mIntent.putExtra("iCutOffMethod", String.valueOf(radio));
        // For each row, the tick, the red colour and the bold face are applied only when its
        // constant matches, and the other rows get the empty radio, grey and regular face.
        ivVertical.setText(radio == VERTICAL ? R.string.tick : R.string.radio_empty);
        ivHorizontal.setText(radio == HORIZONTAL ? R.string.tick : R.string.radio_empty);
        ivIntermediate.setText(radio == INTERMEDIATE ? R.string.tick : R.string.radio_empty);
        ivVertical.setTextColor(ContextCompat.getColor(getActivity(), radio == VERTICAL ? R.color.select_radio_red : R.color.disable_radio_gray));
        ivHorizontal.setTextColor(ContextCompat.getColor(getActivity(), radio == HORIZONTAL ? R.color.select_radio_red : R.color.disable_radio_gray));
        ivIntermediate.setTextColor(ContextCompat.getColor(getActivity(), radio == INTERMEDIATE ? R.color.select_radio_red : R.color.disable_radio_gray));
        mTextViewVertical.setTypeface(radio == VERTICAL ? mTypeFaceWeatherBold : mTypeFaceWeatherRegular);
        mTextViewHorizontal.setTypeface(radio == HORIZONTAL ? mTypeFaceWeatherBold : mTypeFaceWeatherRegular);
        mTextViewIntermediate.setTypeface(radio == INTERMEDIATE ? mTypeFaceWeatherBold : mTypeFaceWeatherRegular);
        nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        isMovable = true;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.firstTick:
                case R.id.tv_vertical_text:
                    setRadioGroup(VERTICAL);
                    // Passes the new isMovable to the activity, so swiping is unlocked as soon as
                    // a method is picked.
                    setPagingEnabled();
                    break;
                case R.id.secondTick:
                case R.id.tv_horizontal_text:
                    setRadioGroup(HORIZONTAL);
                    setPagingEnabled();
                    break;
                case R.id.thirdTick:
                case R.id.tv_intermediate_text:
                    setRadioGroup(INTERMEDIATE);
                    setPagingEnabled();
                    break;
                case R.id.nextButton:
                    // Next is ignored until a method has been chosen. The activity's visible-page
                    // index is updated before the pager scrolls, and both use the same current
                    // item plus one.
                    if (isMovable) {
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    break;
                case R.id.back_icon:
                    // Going back needs no selection: any open alert is closed, then the activity
                    // index and the pager both move to the current item minus one.
                    dismissAlert();
                    mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    break;
                // The question-mark views open an OK-only alert that explains the cutoff question
                // or one method.
                case R.id.question_mark:
                    displayAlertDialog(R.string.dm_cutoff_question_title, R.string.dm_cutoff_question_text);
                    break;
                case R.id.horizontal_question:
                    displayAlertDialog(R.string.dm_horizontal, R.string.dm_cut_off_horizontal_text);
                    break;
                case R.id.vertical_question:
                    displayAlertDialog(R.string.dm_vertical, R.string.dm_cut_off_vertical_text);
                    break;
                case R.id.intermediate_question:
                    displayAlertDialog(R.string.dm_intermediate, R.string.dm_cut_off_intermediate_text);
                    break;
            }
        }
    };

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverName = intent.getStringExtra("ClassName");
            // These broadcasts go to every registered page, so each page handles only those whose
            // "ClassName" extra equals its own class name.
            if (!CutoffMethodFragment.class.getName().equals(receiverName)) {
                return;
            }
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    // Nothing to save here, because setRadioGroup already writes the choice into
                    // the intent on each selection.
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("ViewPager", "onResume: Fragment0");
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // Listening starts in onResume and stops in onStop, so page broadcasts reach this fragment
        // only while it is on screen.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        // Re-applies this page's isMovable to the activity when the page becomes current, since
        // the previous page may have set a different paging state.
        setPagingEnabled();
    }

    private void setPagingEnabled() {
        // The activity's pager will allow swiping only when this is true.
        mCropViewPagerActivity.setPagingEnabled(isMovable);
    }
}
