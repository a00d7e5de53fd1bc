/*
 * Final page of the IPM setup pager: it says whether the standard or the custom setup will be
 * saved, links into the advanced settings pages or offers a reset to defaults, and saves the
 * report through IpmInteractor. The base class's page broadcast fills the mode flags and both
 * settings objects, then redraws the view. Save or next checks connectivity, shows progress and,
 * on success, finishes the activity with result 101. Back returns to the previous page and
 * re-enables paging.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;

import java.util.Objects;

public class IpmCompleteSetupFragment extends IpmBaseFragment {
    private TextView sensorInput;
    private TextView resetDefaultButton;
    private TextView sensorInputText;
    private boolean advancedSettingsMode;
    private boolean editMode;

    private IpmSettings ipmDefaultsSettings;
    private AlertDialog dialog;
    private boolean resetToDefaults;
    private IpmSettings ipmSettings;
    private IpmInteractor interactor;
    private String viewId;

    public IpmCompleteSetupFragment() {
        this.resetToDefaults = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_ipm_setup, container, false);
        // The container is the pager hosting this page; openAdvancedSettings and backButtonPressed
        // move between pages through it.
        viewPager = (ViewPager) container;
        initViews(view);
        if(getActivity() != null) {
            viewId = getActivity().getIntent().getStringExtra("viewId");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null){
            // Created here rather than in onCreateView, so it stays null until the activity is
            // created; saveReport calls it.
            interactor = new IpmInteractor(((MobilizeApplication)getActivity().getApplicationContext()));
        }
    }

    private void initViews(View view) {
        sensorInput = view.findViewById(R.id.sensor_input);
        sensorInputText = view.findViewById(R.id.sensor_input_text);
        resetDefaultButton = view.findViewById(R.id.reset_default_button);
        resetDefaultButton.setOnClickListener(v -> {
            if (editMode && !advancedSettingsMode) {
                //show advanced settings screens rather on reset
                openAdvancedSettings();
            } else {
                showResetToDefaultsDialog();
            }
        });
        setToolBar(view, R.string.dm_ipm_complete_setup_title, R.string.common_save);
        // Runs before any page broadcast, so both flags are false and ipmSettings is null: the
        // reset button stays hidden and the custom setup message is shown.
        updateUI();
    }

    private void showResetToDefaultsDialog() {
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle(getString(R.string.dm_ipm_reset_default_question));
        dialog.setMessage(getString(R.string.dm_ipm_reset_default_details));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), (dialogInterface, i) -> {
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), (dialogInterface, dialog) -> doResetToDefaults());
        dialog.show();
    }

    private void doResetToDefaults() {
        dialog.dismiss();
        resetAdvancedData();
    }


    private void resetAdvancedData() {
        // The flag must be set before saveReport, which passes it to the interactor; this class
        // sets it to false only in the constructor.
        resetToDefaults = true;
        saveReport();
    }

    private void openAdvancedSettings() {
        // Read before the adapter is rebuilt for advanced mode, so the move lands one item past
        // this page, e.g. from item 3 to item 4.
        int currentItem = viewPager.getCurrentItem();
        ipmActivity.reInitViewPagerAdapter(true);
        viewPager.setCurrentItem(currentItem + 1, true);
    }

    private void saveReport() {
        // The connectivity check is skipped when the fragment is detached; with no network the
        // alert is shown and the method returns before the progress dialog, so nothing is sent.
        if(getActivity() != null) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                noNetworkAlertDialog();
                return;
            }
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        // Passes the activity's launch intent kept by the base class, not a broadcast intent,
        // along with both settings objects and the three flags.
        interactor.saveIpmReport(intent, ipmDefaultsSettings, ipmSettings, viewId, advancedSettingsMode, editMode, resetToDefaults, new IpmInteractor.DataListener<Object>() {
            @Override
            public void loadingFinished(Object o) {
                dismissProgressDialog();
                if(getActivity() != null) {
                    getActivity().setResult(101);
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                errorResponseAlert(msg);
            }
        });
    }


    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        String action = intent.getAction();
        // Only ACTION_CURRENT_PAGE is handled; ACTION_SAVE_DATA, which the base class also
        // registers, is ignored here, and a broadcast with no action throws from requireNonNull.
        switch (Objects.requireNonNull(action)) {
            case "intent.action.ACTION_CURRENT_PAGE":
                advancedSettingsMode = intent.getBooleanExtra("IpmFinalPage", false);
                editMode = intent.getBooleanExtra("IpmEditMode", false);
                ipmSettings = intent.getParcelableExtra("IpmSettings");
                ipmDefaultsSettings = intent.getParcelableExtra("IpmSettingsDefault");
                updateUI();
                break;
        }
    }

    private void updateUI() {
        sensorInput.setText(advancedSettingsMode ? R.string.dm_ipm_complete_custom_setup_detailed_title :
                R.string.dm_ipm_complete_setup_detailed_title);
        // The && short-circuits, so isSettingsChanged, which reads ipmDefaultsSettings, runs only
        // in advanced mode; the button then shows when at least one default differs from the
        // launch intent's value.
        resetDefaultButton.setVisibility(advancedSettingsMode && isSettingsChanged() ? View.VISIBLE : View.GONE);
        // Advanced mode with at least one non-null flow item gets the custom message; otherwise a
        // non-empty flow gets the linked message, and anything else falls back to the custom
        // message.
        if (advancedSettingsMode && validateAdvancedSettings(ipmSettings)) {
            //advanced settings page
            sensorInputText.setText(R.string.dm_ipm_complete_custom_setup_message);
        } else if (ipmSettings != null && ipmSettings.getAdvancedSettingsFlow() != null &&
                !ipmSettings.getAdvancedSettingsFlow().isEmpty()) {
            //advanced settings are available to modify
            String setupMessage = getString(R.string.dm_ipm_complete_setup_message);
            Spannable textToSpan = Spannable.Factory.getInstance().newSpannable(setupMessage);
            // The span covers the last five characters of the message: for a 40-character message
            // it spans indices 35 to 40, so only that tail opens the advanced pages.
            textToSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openAdvancedSettings();
                }
            }, setupMessage.length() - 5, setupMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sensorInputText.setText(textToSpan);
            sensorInputText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            //no advanced settings to modify
            sensorInputText.setText(getString(R.string.dm_ipm_complete_custom_setup_message));
        }
        // Every redraw locks swiping in the pager, so this page is left only through the toolbar;
        // backButtonPressed unlocks it.
        setPagingEnabled(false);
    }

    private boolean validateAdvancedSettings(IpmSettings settings) {
        // Returns true at the first non-null entry; an empty list or one holding only nulls gives
        // false.
        for (IpmSettingsFlow item : settings.getAdvancedSettingsFlow()) {
            if (item != null) {
                return true;
            }
        }
        return false;
    }

    private boolean isSettingsChanged() {
        //check each item in IpmSettings class and see if it has been modified.
        // In all cases, be careful to check also whether that field was transmitted to Mobilize at all and ignore the comparison if it didn't have a value in the RP
        if (isPropertyChanged(ipmDefaultsSettings.getSensThreshTempLower(), "sensThreshTempLower")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getSensThreshTempOptimal(), "sensThreshTempOptimal")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getSensThreshTempUpper(), "sensThreshTempUpper")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getDiseaseRiskLow(), "diseaseRiskLow") && ipmDefaultsSettings.getDiseaseRiskLow() != 0f) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getDiseaseRiskModerate(), "diseaseRiskModerate")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getDiseaseRiskHigh(), "diseaseRiskHigh")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getSensThreshHumLower(), "sensThreshHumLower")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getSensThreshHumUpper(), "sensThreshHumUpper")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getInoculumPotential(), "inoculumPotential")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getCultivarResistance(), "cultivarResistance")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getDiseasePressure(), "diseasePressure")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getCultivarDevStage(), "cultivarDevStage")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getSensThreshLeafWetness(), "sensThreshLeafWetness")) {
            return true;
        } else if (isPropertyChanged(ipmDefaultsSettings.getDdMethod(), "ddMethod")) {
            return true;
        } else {
            return isPropertyChanged(ipmDefaultsSettings.getDdCutoff(), "ddCutoff");
        }
    }

    private boolean isPropertyChanged(Float property, String key) {
        // The stored double is compared as a float, the precision of the defaults, so a stored 0.1
        // equals a default of 0.1f. A key missing from the intent returns the default itself and
        // counts as unchanged.
        return property != null && property != (float) intent.getDoubleExtra(key, property);
    }

    /**
     * A null default, or a key missing from the intent (getIntExtra then returns the default),
     * counts as unchanged; e.g. with a default of 5, an extra of 7 is a change and an extra of 5
     * is not.
     */
    private boolean isPropertyChanged(Integer property, String key) {
        return property != null && property != intent.getIntExtra(key, property);
    }

    @Override
    protected void backButtonPressed() {
        if (viewPager != null) {
            dismissAlert();
            // Goes back one pager item and unlocks the swiping that updateUI locked; nothing
            // happens when no pager was captured.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            setPagingEnabled(true);
        }
    }

    @Override
    protected void nextButtonPressed() {
        saveReport();
    }

    private void setPagingEnabled(boolean state) {
        ipmActivity.setPagingEnabled(state);
    }
}
