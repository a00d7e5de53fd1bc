/*
 * Runs one page of the crop setup pager, where the user turns on a crop and variety switch and
 * types two text values that are kept as extras on the host activity's Intent. A page start is
 * signalled through setMenuVisibility: once the view exists and this is page 0 and also the
 * activity's recorded visible page, onPageStart attaches listeners, loads the extras and sets
 * paging. If visibility arrives before the view exists, initialLoad defers it until onViewCreated.
 * Each edit or switch change re-runs canMoveNext, which gates both swiping and the Next button.
 * Next writes the values back to the Intent and advances.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.StringUtil;

public class CropAndVarietyFragment extends CropSetupBaseFragment {

    /**
     * The activity's Intent serves as the store shared between pages: setDetails reads from it and
     * saveDetails writes to it.
     */
    private Intent mIntent;
    private boolean mShowCropVariety;
    private SwitchCompat tgCropVariety;
    private EditText etGenusText, etSpeciesText;
    /**
     * True when setMenuVisibility(true) came before the view existed, so onViewCreated can replay
     * it.
     */
    private boolean initialLoad;
    private CropViewPagerActivity mCropViewPagerActivity;
    private RelativeLayout mRelativeLayout;
    private ScrollView mScrollView;

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> makeEditable(isChecked);
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing until onCreateView has set viewPager.
            if (viewPager != null) {
                switch (v.getId()) {
                    case R.id.genusText:
                        etGenusText.setCursorVisible(true);
                        break;
                    case R.id.speciesText:
                        etSpeciesText.setCursorVisible(true);
                        break;
                    case R.id.back_icon:
                        // Back on this page closes the whole activity instead of paging backwards.
                        getActivity().finish();
                        break;
                    case R.id.nextButton:
                        // The values are saved before the page changes so the next page reads
                        // current extras. The activity's visible page is updated before the pager
                        // moves, because a page's start check compares against that record.
                        if (canMoveNext()) {
                            saveDetails();
                            mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                        break;
                }
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit re-runs the Next check, so clearing a field while the switch is on
            // disables Next and swiping at once.
            setPagingEnabled();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CropViewPagerActivity, or this cast throws ClassCastException.
        mCropViewPagerActivity = (CropViewPagerActivity) context;
        mIntent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_and_variety, container, false);
        // The pager passes itself as container; the cast fails if it is not a CustomViewPager.
        viewPager = (CustomViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initialLoad) {
            setMenuVisibility(true);
        }
    }

    /**
     * This method used to initialise the Views
     */
    private void initViews(View view) {
        // The button starts as Skip; makeEditable switches it between Next and Skip later.
        setToolBar(view, R.string.common_skip_cap);

        tgCropVariety = view.findViewById(R.id.toggle_crop);
        etGenusText = view.findViewById(R.id.genusText);
        etSpeciesText = view.findViewById(R.id.speciesText);
        mRelativeLayout = view.findViewById(R.id.root_view);
        mScrollView = view.findViewById(R.id.scrollView);
        LinearLayout linearLayout = view.findViewById(R.id.pagination);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), linearLayout);
    }

    /**
     * This method used to set Details
     */
    private void setDetails() {
        String mSCrop = StringUtil.getString(mIntent, "sCrop");
        String mSVariation = StringUtil.getString(mIntent, "sVariation");

        // The flag is stored as an int; a missing extra or any value other than 1 leaves the
        // switch off.
        mShowCropVariety = mIntent.getIntExtra("iShowCropName", 0) == 1;

        // setChecked only fires the listener when the state actually changes, so makeEditable is
        // also called directly below to apply the state in every case.
        tgCropVariety.setChecked(mShowCropVariety);
        etGenusText.setText(mSCrop);
        etSpeciesText.setText(mSVariation);

        makeEditable(mShowCropVariety);
    }

    /**
     * This method used to save Details
     */
    private void saveDetails() {
        hideKeyboard(etGenusText);
        etGenusText.setCursorVisible(false);
        etSpeciesText.setCursorVisible(false);
        // Written in the same form setDetails reads: 1 or 0, and the untrimmed text.
        mIntent.putExtra("iShowCropName", tgCropVariety.isChecked() ? 1 : 0);
        mIntent.putExtra("sCrop", etGenusText.getText().toString());
        mIntent.putExtra("sVariation", etSpeciesText.getText().toString());
    }

    /**
     * This Method is used to check that we can move next.
     */
    private boolean canMoveNext() {
        boolean canMoveNext = true;

        // Blocks only while the switch is on and either trimmed field is empty. For example,
        // switch on with genus "  " gives "" after trimming, so the result is false. With the
        // switch off, moving on is always allowed.
        if (tgCropVariety.isChecked()
                && (getStringTrim(etGenusText).length() == 0
                || getStringTrim(etSpeciesText).length() == 0)) {
            canMoveNext = false;
        }
        return canMoveNext;
    }

    /**
     * Runs each time this page becomes the visible page. Listeners are attached before setDetails
     * so the loaded values pass through the same handlers.
     */
    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        initListeners();
        setDetails();
        setPagingEnabled();
    }

    /**
     * This method used to set the text, toggle, click, layout and focus listeners
     */
    private void initListeners() {
        etGenusText.addTextChangedListener(mTextWatcher);
        etSpeciesText.addTextChangedListener(mTextWatcher);
        tgCropVariety.setOnCheckedChangeListener(onCheckedChangeListener);
        etGenusText.setOnClickListener(mOnClickListener);
        etSpeciesText.setOnClickListener(mOnClickListener);

        // When the root view is at least 150 pixels taller than this layout, as happens when the
        // layout is shrunk by an on-screen keyboard, the scroll view is moved to its bottom.
        // isAdded skips this once the fragment is detached.
        mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int diffHeight = mRelativeLayout.getRootView().getHeight() - mRelativeLayout.getHeight();
            if (diffHeight >= 150 && isAdded()) {
                // The timer serves as a 350 ms delay; only onFinish acts, and onTick is empty.
                new CountDownTimer(350, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        mScrollView.scrollTo(0, mScrollView.getBottom());
                    }
                }.start();
            }
        });

        // Focusing a field scrolls to the bottom and puts the cursor after the existing text.
        etSpeciesText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mScrollView.scrollTo(0, mScrollView.getBottom());
                etSpeciesText.setCursorVisible(true);
                //set cursor at end of text
                etSpeciesText.setSelection(etSpeciesText.getText().length());
            }
        });

        etGenusText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mScrollView.scrollTo(0, mScrollView.getBottom());
                etGenusText.setCursorVisible(true);
                //set cursor at end of text
                etGenusText.setSelection(etGenusText.getText().length());
            }
        });

    }

    /**
     * This method used to set next button enabled or not according to the conditions
     */
    private void setPagingEnabled() {
        // One result drives both the activity's swipe lock and the button, so the two always
        // agree.
        final boolean canMoveNext = canMoveNext();
        mCropViewPagerActivity.setPagingEnabled(canMoveNext);
        enableNextButton(canMoveNext);
    }

    /**
     * Enables or disables both fields, switches the button between Next and Skip, and greys the
     * colors when off. It ends by re-running the Next check, because the switch state changes that
     * result.
     */
    private void makeEditable(boolean isEditable) {
        etSpeciesText.setEnabled(isEditable);
        etGenusText.setEnabled(isEditable);
        nextButton.setText(isEditable ? R.string.common_button_next : R.string.common_skip_cap);

        etGenusText.setHintTextColor(ContextCompat.getColor(getActivity(), isEditable ? R.color.next_icon_dark : R.color.screen_toggle_off));
        etSpeciesText.setHintTextColor(ContextCompat.getColor(getActivity(), isEditable ? R.color.next_icon_dark : R.color.screen_toggle_off));

        etGenusText.setTextColor(ContextCompat.getColor(getActivity(), isEditable ? R.color.dark_gray_color : R.color.screen_toggle_off));
        etSpeciesText.setTextColor(ContextCompat.getColor(getActivity(), isEditable ? R.color.dark_gray_color : R.color.screen_toggle_off));

        // getView is null before onCreateView has returned, so the label recoloring is skipped
        // then.
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.crop_and_variety_text), isEditable);
            changeColor((TextView) getView().findViewById(R.id.crop_and_variety_text_desc), isEditable);
            changeColor((TextView) getView().findViewById(R.id.genus), isEditable);
            changeColor((TextView) getView().findViewById(R.id.species), isEditable);
        }
        setPagingEnabled();
    }

    /**
     * This method is used to enable NextButton
     *
     * @param enable Keep true if want to enable
     */
    private void enableNextButton(boolean enable) {
        nextButton.setEnabled(enable);
        colorChangeNxtBtn(nextButton, enable);
    }

    /**
     * The pager calls this when the page's visibility changes, and it is used here as the
     * page-start signal. It starts the page only when this page is item 0 and the activity agrees
     * it is the current page. Otherwise it only records, through initialLoad, that the view was
     * not ready yet.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        LogUtil.e("ViewPager", "setMenuVisibility: " + isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() == null) {
                initialLoad = true;
            } else {
                initialLoad = false;
                if (viewPager.getCurrentItem() == 0
                        && mCropViewPagerActivity.getIntCurrentVisiblePage() == viewPager.getCurrentItem()) {
                    onPageStart();
                    setPagingEnabled();
                }
            }
        }
    }
}
