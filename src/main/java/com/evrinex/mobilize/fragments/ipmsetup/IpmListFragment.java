/*
 * A wizard page in which the user picks one option from a list of two to five labels, chosen by
 * the identifier of the current IpmSettingsFlow. An ACTION_CURRENT_PAGE broadcast supplies the
 * flow and the settings, then fills the header and list rows and restores the earlier choice. Each
 * tap stores the chosen index, offset by the flow's input minimum, in the inherited intent. It is
 * stored under a page-specific key and under a key named for the setting. The tap also shows that
 * row's tick and refreshes the activity's paging. The Next button moves on only once isMovable has
 * been set.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;

import java.util.Objects;

/**
 * This class represents the fragment for an ipm setting
 * that is chosen from a list of up to five items.
 */
public class IpmListFragment extends IpmBaseFragment {

    /**
     * Constants for first, second, third,
     * fourth and fifth selected
     */
    private static final int FIRST_SELECTED = 0;
    /**
     * Each constant is both an index into the settings array and the offset from the input minimum
     * that setRadioGroup compares against when choosing which tick to show.
     */
    private static final int SECOND_SELECTED = 1;
    private static final int THIRD_SELECTED = 2;
    private static final int FOURTH_SELECTED = 3;
    private static final int FIFTH_SELECTED = 4;

    /**
     * Text view for the check boxes of first,second,third,fourth and fifth ticks
     */
    private TextView checkboxFirstTick, checkboxSecondTick, checkboxThirdTick, checkboxFourthTick, checkboxFifthTick;

    /**
     * Text view for the text of first,second,third,fourth and fifth ticks
     */
    private TextView textViewFirstTick, textViewSecondTick, textViewThirdTick, textViewFourthTick, textViewFifthTick;

    /**
     * Whether a selection was made so the user may move to the next page
     */
    private boolean isMovable;

    /*
        * TextView for questions
     */
    private TextView firstQuestion, secondQuestion, thirdQuestion,
            fourthQuestion, fifthQuestion;
    /**
     * Clickable row backgrounds. A tap on one is handled the same way as a tap on the row's text.
     */
    private TextView firstRadioBtnBg, secondRadioBtnBg, thirdRadioBtnBg;

    /**
     * sensorInput shows the setting's name and sensorInputText its description. Both are refreshed
     * by setPagingEnabled.
     */
    private TextView sensorInput,sensorInputText;
    private TextView fifthRadioBtnBg, fourthRadioBtnBg;

    /**
     * Shown only when the list has a third or fourth entry.
     */
    private View thirdDivider;
    private View fourthDivider;
    /*
     * IpmSettings and IpmSettingsFlow
     * instances to hold their data.
     */
    private IpmSettings ipmSettings;
    /**
     * Both stay null until the first ACTION_CURRENT_PAGE broadcast. Until then getSelection and
     * setRadioGroup skip the setting-specific intent keys.
     */
    private IpmSettingsFlow ipmSettingsFlow;

    /**
     * Create the view
     *
     * @param inflater  layout inflater
     * @param container parent view
     * @param savedInstanceState bundle of saved data from instance state
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ipm_list, container, false);
        // The container is cast directly, so this fragment must be hosted inside a ViewPager.
        // Otherwise a ClassCastException is thrown. The click listener ignores taps while
        // viewPager is null.
        viewPager = (ViewPager) container;
        initViews(view);
        return view;
    }

    /**
     * Shows the current selection once the activity is created.
     *
     * @param savedInstanceState bundle of saved data from instance state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so the inherited intent can be read. It also sets
        // isMovable to true through setRadioGroup.
        setDetails();
    }

    /*
     * Initialize the variables with their ids
     * and set listeners to the buttons.
     */
    private void initViews(View view) {

        setToolBar(view, R.string.dm_ipm_title, R.string.common_button_next);
        sensorInput = view.findViewById(R.id.sensor_input);
        sensorInputText = view.findViewById(R.id.sensor_input_text);

        textViewFirstTick = view.findViewById(R.id.firstTickText);
        textViewSecondTick = view.findViewById(R.id.secondTickText);
        textViewThirdTick = view.findViewById(R.id.thirdTickText);
        textViewFourthTick = view.findViewById(R.id.fourthTickText);
        textViewFifthTick = view.findViewById(R.id.fifthTickText);

        checkboxFirstTick = view.findViewById(R.id.firstTick);
        checkboxSecondTick = view.findViewById(R.id.secondTick);
        checkboxThirdTick = view.findViewById(R.id.thirdTick);
        checkboxFourthTick = view.findViewById(R.id.fourthTick);
        checkboxFifthTick = view.findViewById(R.id.fifthTick);

        firstRadioBtnBg = view.findViewById(R.id.first_radio_btn_bg);
        secondRadioBtnBg = view.findViewById(R.id.second_radio_btn_bg);
        thirdRadioBtnBg = view.findViewById(R.id.third_radio_btn_bg);
        fourthRadioBtnBg = view.findViewById(R.id.fourth_report_radio_btn_bg);
        fifthRadioBtnBg = view.findViewById(R.id.fifth_report_radio_btn_bg);

        firstQuestion = view.findViewById(R.id.first_question);
        secondQuestion = view.findViewById(R.id.second_question);
        thirdQuestion = view.findViewById(R.id.third_question);
        fourthQuestion = view.findViewById(R.id.fourth_question);
        fifthQuestion = view.findViewById(R.id.fifth_question);

        thirdDivider = view.findViewById(R.id.thirdDivider);
        fourthDivider = view.findViewById(R.id.fourthDivider);

        // Text rows and their backgrounds share one listener, which tells them apart by view id.
        textViewFirstTick.setOnClickListener(mOnClickListener);
        textViewSecondTick.setOnClickListener(mOnClickListener);
        textViewThirdTick.setOnClickListener(mOnClickListener);
        textViewFourthTick.setOnClickListener(mOnClickListener);
        textViewFifthTick.setOnClickListener(mOnClickListener);

        firstRadioBtnBg.setOnClickListener(mOnClickListener);
        secondRadioBtnBg.setOnClickListener(mOnClickListener);
        thirdRadioBtnBg.setOnClickListener(mOnClickListener);
        fourthRadioBtnBg.setOnClickListener(mOnClickListener);
        fifthRadioBtnBg.setOnClickListener(mOnClickListener);

        // The question views get the listener too, but the listener's switch has no case for their
        // ids.
        view.findViewById(R.id.first_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.second_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.third_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.fourth_question).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.fifth_question).setOnClickListener(mOnClickListener);
    }

    /*
     * Shows the tick for the currently
     * selected item.
     */
    private void setDetails() {
        // If ipmSettingsFlow is still null here, getSelection returns the page-specific extra or
        // 0. setRadioGroup then only shows a tick and writes nothing to the intent.
        setRadioGroup(getSelection());
    }

    private void setListVisibility(String[] settingsArray) {
        // Rows three to five appear only when the array is long enough. Their tick views become
        // INVISIBLE rather than VISIBLE, which keeps their space until setRadioGroup shows one.
        // For example, a three-entry array shows row three and thirdDivider, and hides rows four
        // and five and fourthDivider.
        textViewThirdTick.setVisibility(settingsArray.length > 2 ? View.VISIBLE : View.GONE);
        checkboxThirdTick.setVisibility(settingsArray.length > 2 ? View.INVISIBLE : View.GONE);
        thirdRadioBtnBg.setVisibility(settingsArray.length > 2 ? View.VISIBLE : View.GONE);

        textViewFourthTick.setVisibility(settingsArray.length > 3 ? View.VISIBLE : View.GONE);
        checkboxFourthTick.setVisibility(settingsArray.length > 3 ? View.INVISIBLE : View.GONE);
        fourthRadioBtnBg.setVisibility(settingsArray.length > 3 ? View.VISIBLE : View.GONE);

        textViewFifthTick.setVisibility(settingsArray.length > 4 ? View.VISIBLE : View.GONE);
        checkboxFifthTick.setVisibility(settingsArray.length > 4 ? View.INVISIBLE : View.GONE);
        fifthRadioBtnBg.setVisibility(settingsArray.length > 4 ? View.VISIBLE : View.GONE);

        thirdDivider.setVisibility(settingsArray.length >= 3 ? View.VISIBLE : View.GONE);
        fourthDivider.setVisibility(settingsArray.length >= 4 ? View.VISIBLE : View.GONE);
        // The first two entries are read without a length check, so the array must hold at least
        // two labels. A shorter array throws ArrayIndexOutOfBoundsException.
        textViewFirstTick.setText(settingsArray[FIRST_SELECTED]);
        textViewSecondTick.setText(settingsArray[SECOND_SELECTED]);
        if (settingsArray.length > 2) {
            textViewThirdTick.setText(settingsArray[THIRD_SELECTED]);
        }

        if (settingsArray.length > 3) {
            textViewFourthTick.setText(settingsArray[FOURTH_SELECTED]);
        }
        if (settingsArray.length > 4) {
            textViewFifthTick.setText(settingsArray[FIFTH_SELECTED]);
        }
        // All five question views are hidden whatever the list length.
        firstQuestion.setVisibility(View.GONE);
        secondQuestion.setVisibility(View.GONE);
        thirdQuestion.setVisibility(View.GONE);
        fourthQuestion.setVisibility(View.GONE);
        fifthQuestion.setVisibility(View.GONE);
    }

    private int getSelection() {
        // The key is built per page, so page 3 reads "IpmListSelected3". A missing key yields -1.
        int selectedValue = intent.getIntExtra("IpmListSelected" + pageNumber, -1);
        // A stored value already includes the input-minimum offset that setRadioGroup added.
        if (selectedValue > -1) {
            return selectedValue;
        } else if (ipmSettingsFlow != null && ipmSettings != null) {
            switch (ipmSettingsFlow.getIdentifier()) {
                case "inoculumPotential":
                    return intent.getIntExtra(
                            "inoculumPotential", ipmSettings.getInoculumPotential());
                case "ddCutoff":
                    // ddCutoff is kept one higher than the row index, so a cutoff of 1 maps back
                    // to row 0. This mirrors the +1 in setRadioGroup.
                    return intent.getIntExtra(
                            "ddCutoff", ipmSettings.getDdCutoff() - 1);
                case "cultivarResistance":
                case "cultivarResist":
                    return intent.getIntExtra(
                            "cultivarResistance", ipmSettings.getCultivarResistance());
                case "ddMethod":
                    return intent.getIntExtra(
                            "ddMethod", ipmSettings.getDdMethod());
                case "diseasePressure":
                    return intent.getIntExtra(
                            "diseasePressure", ipmSettings.getDiseasePressure());
                case "cultivarDevStage":
                    return intent.getIntExtra(
                            "cultivarDevStage", ipmSettings.getCultivarDevStage());
            }
        }

        // Reached for an unknown identifier or while the flow or settings are null, which selects
        // the first row.
        return 0;
    }

    private void chooseSelection() {
        // The minimum is subtracted here because setRadioGroup adds it back. For example, with
        // inputMin 2 and a stored 3, the call is setRadioGroup(1), which stores 3 again and ticks
        // the second row.
        if (getSelection() > -1) {
            setRadioGroup((int) (getSelection() - ipmSettingsFlow.getInputMin()));
        } else if (ipmSettingsFlow != null && ipmSettings != null) {
            switch (ipmSettingsFlow.getIdentifier()) {
                case "inoculumPotential":
                    setRadioGroup(ipmSettings.getInoculumPotential());
                    break;
                case "ddCutoff":
                    setRadioGroup(ipmSettings.getDdCutoff());
                    break;
                case "cultivarResistance":
                case "cultivarResist":
                    setRadioGroup(ipmSettings.getCultivarResistance());
                    break;
                case "ddMethod":
                    setRadioGroup(ipmSettings.getDdMethod());
                    break;
                case "diseasePressure":
                    setRadioGroup(ipmSettings.getDiseasePressure());
                    break;
                case "cultivarDevStage":
                    setRadioGroup(ipmSettings.getCultivarDevStage());
                    break;
            }
        }
    }

    /**
     * Stores the selected item, offset by the input minimum, in the intent
     * and shows the tick of the selected item
     */
    private void setRadioGroup(int checkId) {

        // prevMax stays 0 unless a flow with a positive input minimum is loaded. In that case it
        // becomes the value of the first row.
        int prevMax = 0;

        if (ipmSettingsFlow != null) {
            if (ipmSettingsFlow.getInputMin() > 0)
                prevMax = (int) (prevMax + ipmSettingsFlow.getInputMin());
            checkId = prevMax + checkId;

            // Both the page key and the setting key get the offset value, so later reads by
            // getSelection round-trip through it.
            intent.putExtra("IpmListSelected" + pageNumber, checkId);
            switch (ipmSettingsFlow.getIdentifier()) {
                case "inoculumPotential":
                    intent.putExtra("inoculumPotential", checkId);
                    break;
                case "ddCutoff":
                    // Stored one above the offset index to match the -1 applied in getSelection.
                    intent.putExtra("ddCutoff", checkId + 1);
                    break;
                case "cultivarResistance":
                case "cultivarResist":
                    intent.putExtra("cultivarResistance", checkId);
                    break;
                case "ddMethod":
                    intent.putExtra("ddMethod", checkId);
                    break;
                case "diseasePressure":
                    intent.putExtra("diseasePressure", checkId);
                    break;
                case "cultivarDevStage":
                    intent.putExtra("cultivarDevStage", checkId);
                    break;
            }
        }

        // Every call sets this to true, whatever index was passed. It is never reset to false.
        isMovable = true;
        // With no flow loaded the array stays empty, so the fourth and fifth ticks are hidden.
        String[] settingsArray = new String[0];
        if (ipmSettingsFlow !=null){
            settingsArray = IpmUtils.getSettingsArray(getContext(), ipmSettingsFlow.getIdentifier());
        }

        // Exactly one tick is shown when checkId falls within the visible rows. The first three
        // are compared without a length check, while the fourth and fifth also need enough array
        // entries.
        checkboxFirstTick.setVisibility(checkId == prevMax + FIRST_SELECTED ? View.VISIBLE : View.INVISIBLE);
        checkboxSecondTick.setVisibility(checkId == prevMax + SECOND_SELECTED ? View.VISIBLE : View.INVISIBLE);
        checkboxThirdTick.setVisibility(checkId == prevMax + THIRD_SELECTED ? View.VISIBLE : View.INVISIBLE);
        checkboxFourthTick.setVisibility(checkId == prevMax + FOURTH_SELECTED && settingsArray.length > 3 ? View.VISIBLE : View.INVISIBLE);
        checkboxFifthTick.setVisibility(checkId == prevMax + FIFTH_SELECTED && settingsArray.length > 4 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receivers to receive broadcasts
     *
     * @param context The Context in which the receiver is
     *                running.
     * @param intent  The Intent being received.
     */
    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {

        // A broadcast without an action throws NullPointerException here.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "intent.action.ACTION_CURRENT_PAGE":
                // The flow and settings must be assigned before onPageStart, which reads the
                // flow's identifier. chooseSelection runs afterwards because setListVisibility
                // resets the tick views and would hide a tick set earlier.
                ipmSettingsFlow = intent.getParcelableExtra("IpmSettingsFlow");
                ipmSettings = intent.getParcelableExtra("IpmSettings");
                onPageStart();
                chooseSelection();
                break;
            case "intent.action.ACTION_SAVE_DATA":
                // Recognised but does nothing. The selection is already written to the intent on
                // every tap.
                break;
        }
    }

    @Override
    protected void backButtonPressed() {
        // Any open alert is closed before the page changes, and the activity is asked to switch by
        // -1, the counterpart of the 1 that Next uses.
        dismissAlert();
        ipmActivity.switchToPage(-1);
    }

    /*
     * Moves to the next page once a selection was made
     */
    @Override
    protected void nextButtonPressed() {
        // Without a selection the Next press is ignored.
        if (isMovable) {
            ipmActivity.switchToPage(1);
        }
    }

    /**
     * Refreshes the header texts and the list items for the current setting
     */
    private void onPageStart() {
        // Header texts are set before the rows, and the row labels come from the same
        // identifier-based array that setRadioGroup uses for its length checks.
        setPagingEnabled();
        setListVisibility(IpmUtils.getSettingsArray(getContext(), ipmSettingsFlow.getIdentifier()));
    }

    /**
     * Lets the Activity viewPager swipe only when a selection was made
     * and updates the setting name and content texts
     */
    private void setPagingEnabled() {
        // The activity allows swiping only when isMovable is true. This method is called again
        // after each tap, so the paging state follows the selection.
        ipmActivity.setPagingEnabled(isMovable);
        sensorInput.setText(IpmUtils.getSettingsName(getContext(),ipmSettingsFlow.getIdentifier()));

        // The description is built from the identifier and the flow's input range.
        sensorInputText.setText(IpmUtils.getSettingsContent(ipmActivity, ipmSettingsFlow.getIdentifier(),null,
                "", false, ipmSettingsFlow.getInputMin(), ipmSettingsFlow.getInputMax()));
    }

    /**
     * Click listeners of the radio buttons
     */
    private final View.OnClickListener mOnClickListener = (view) -> {
        // Taps are ignored until onCreateView has assigned viewPager.
        if (viewPager != null) {
            switch (view.getId()) {
                // Shows an informational alert with a single OK button and no callbacks.
                case R.id.question_mark:
                    setTitleAlert(R.string.dm_select_calculation_method, R.string.dm_chill_cal_type_alert, R.string.empty, R.string.common_ok, null, null);
                    break;
                case R.id.firstTickText:
                case R.id.first_radio_btn_bg:
                    // Each row passes its zero-based index. setRadioGroup adds the input minimum,
                    // and setPagingEnabled then enables swiping and refreshes the header.
                    setRadioGroup(FIRST_SELECTED);
                    setPagingEnabled();
                    break;

                case R.id.secondTickText:
                case R.id.second_radio_btn_bg:
                    setRadioGroup(SECOND_SELECTED);
                    setPagingEnabled();
                    break;

                case R.id.thirdTickText:
                case R.id.third_radio_btn_bg:
                    setRadioGroup(THIRD_SELECTED);
                    setPagingEnabled();
                    break;

                case R.id.fourthTickText:
                case R.id.fourth_report_radio_btn_bg:
                    setRadioGroup(FOURTH_SELECTED);
                    setPagingEnabled();
                    break;

                case R.id.fifthTickText:
                case R.id.fifth_report_radio_btn_bg:
                    setRadioGroup(FIFTH_SELECTED);
                    setPagingEnabled();
                    break;

            }
        }
    };
}
