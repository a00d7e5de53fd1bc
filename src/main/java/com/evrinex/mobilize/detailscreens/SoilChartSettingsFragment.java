/*
 * Edits the settings of one soil moisture chart, or creates a new one. The settings are which
 * depths it shows (at most three) and three thresholds: saturation, wilt and stress (early
 * warning), each with an on/off switch and a value field. newInstance stores the arguments,
 * onCreate reads them, and onCreateView builds the screen from them. After the fragment has been
 * stopped, it instead refetches all charts and builds the screen from the reply. The field ranges
 * depend on the soil unit, the sign flag, a "soilMoisture" preference and the ring count, and each
 * threshold narrows the others' bounds. Saving checks the depths, the field validity and the
 * threshold order, sends a save or update request, then refreshes any IrrigationDetailsFragment
 * and goes back.
 */
package com.evrinex.mobilize.detailscreens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.graph.IrrigationChartFragment;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.AllSoilMoistureCharts;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.SoilMoistureChart;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.RadioGroupPlus;
import com.evrinex.mobilize.widget.CounterSeekBar;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object handles every listener role: clicks on save, back and delete, the three threshold
 * switches, and the value checks reported by the three CounterSeekBar fields.
 */
public class SoilChartSettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CounterSeekBar.ValueValidListener {

    /**
     * Keys under which newInstance writes the arguments Bundle and onCreate reads it back.
     */
    private static final String BUNDLE_VIEW_ID = "bundle_view_id";
    private static final String BUNDLE_IS_NEW_CHART = "bundle_is_new_chart";
    private static final String BUNDLE_SOIL_CHART_SETTINGS = "bundle_soil_chart_settings";
    private static final String BUNDLE_ALL_SOIL_CHARTS = "bundle_all_soil_charts";
    private static final String BUNDLE_RINGS = "bundle_rings";

    private String mViewId;

    /**
     * The chart being edited, taken from the arguments. After a refetch it may be swapped for the
     * matching chart in the new reply. Its id is sent by update and delete.
     */
    private SoilMoistureChart soilMoistureChartSettings;
    /**
     * Supplies the available depths, soil unit, sign flag, ring count and period. Almost every
     * method reads it, so it must be set before any view work.
     */
    private AllSoilMoistureCharts allSoilMoistureCharts;

    private SwitchCompat saturationSwitch, wiltSwitch, stressSwitch;
    private TextView saturationThresholdText, wiltThresholdText, stressThresholdText;
    private TextView saturationThresholdDescr, wiltThresholdDescr, stressThresholdDescr;
    private CounterSeekBar saturationPercentContainer, wiltPercentContainer, stressPercentContainer;
    private Button deleteButton;
    private TextView nextButton;
    private Boolean isNewChart;
    private RadioGroupPlus tableLayout;
    /**
     * The fragment's own record of the depth buttons: generated view id, depth, checked and
     * enabled state. Save reads the checked depths from here, not from the views.
     */
    private ArrayList<RadioDepthButtons> radioDepthButtons;

    private MobilizeApplication mobilizeApplication;
    /**
     * Overwritten by each onValueChanged call of a switched-on field, so it reflects only the
     * field that changed last.
     */
    private Boolean isEnableToSave = true;
    /**
     * Becomes true in onStop, so the next onCreateView refetches the charts instead of reusing the
     * argument data.
     */
    private Boolean fragmentWasStopped = false;
    private int mRingsCount;

    /**
     * Packs everything the screen needs into arguments, so onCreate can rebuild the state from the
     * Bundle alone.
     */
    public static SoilChartSettingsFragment newInstance(String viewId, AllSoilMoistureCharts allCharts, SoilMoistureChart chart, boolean isNew, int ringsCount) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_VIEW_ID, viewId);
        bundle.putBoolean(BUNDLE_IS_NEW_CHART, isNew);
        bundle.putParcelable(BUNDLE_SOIL_CHART_SETTINGS, chart);
        bundle.putParcelable(BUNDLE_ALL_SOIL_CHARTS, allCharts);
        bundle.putInt(BUNDLE_RINGS, ringsCount);

        SoilChartSettingsFragment fragment = new SoilChartSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view is built, because initRadioGroupContainer clears and fills it.
        radioDepthButtons = new ArrayList<>();

        // Reads back the values newInstance stored. This expects the fragment to have been made
        // through newInstance.
        mViewId = getArguments().getString(BUNDLE_VIEW_ID);
        isNewChart = getArguments().getBoolean(BUNDLE_IS_NEW_CHART);
        soilMoistureChartSettings = getArguments().getParcelable(BUNDLE_SOIL_CHART_SETTINGS);
        allSoilMoistureCharts = getArguments().getParcelable(BUNDLE_ALL_SOIL_CHARTS);
        mRingsCount = getArguments().getInt(BUNDLE_RINGS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application singleton gives access to the service used for fetching, saving,
        // updating and deleting.
        mobilizeApplication = MobilizeApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soil_chart_settings, container, false);

        // On a first creation the widgets are wired at once. After a stop the view comes back
        // unwired and is filled when the refetch reply arrives.
        initViews(view);

        return view;
    }

    /**
     * Picks between building from the argument data and refetching, depending on whether onStop
     * has run.
     */
    private void initViews(View view) {
        if (!fragmentWasStopped) {
            initViewsWithValues(view);
        } else {
            // No widgets are bound on this path until onResponse calls initViewsWithValues with
            // the fragment's current view.
            getAllSoilMoistureCharts();
        }
    }

    /**
     * Binds every widget, then takes one of two paths. An existing chart gets its saved values,
     * switch states, ranges and a working delete button. A new chart gets all switches off, no
     * preselected depth, default values and a greyed-out, disabled delete button.
     */
    private void initViewsWithValues(View view) {
        initHeader(view);

        saturationSwitch = view.findViewById(R.id.threshhold_on_off_btn);
        wiltSwitch = view.findViewById(R.id.wilt_threshhold_on_off_btn);
        stressSwitch = view.findViewById(R.id.stress_threshhold_on_off_btn);
        // Listeners are attached before setEnabledThresholds calls setChecked. If that call
        // changes a switch, onCheckedChanged fires and repeats the same update with the same
        // value.
        saturationSwitch.setOnCheckedChangeListener(this);
        wiltSwitch.setOnCheckedChangeListener(this);
        stressSwitch.setOnCheckedChangeListener(this);
        deleteButton = view.findViewById(R.id.delete_chart_btn);

        saturationThresholdText = view.findViewById(R.id.saturation_threshold_text);
        saturationThresholdDescr = view.findViewById(R.id.saturation_threshold_descr_text);
        wiltThresholdText = view.findViewById(R.id.wilt_threshold_text);
        wiltThresholdDescr = view.findViewById(R.id.wilt_threshold_descr_text);
        stressThresholdText = view.findViewById(R.id.stress_threshold_text);
        stressThresholdDescr = view.findViewById(R.id.stress_threshold_descr_text);

        saturationPercentContainer = view.findViewById(R.id.saturation_percent_container);
        wiltPercentContainer = view.findViewById(R.id.wilt_percent_container);
        stressPercentContainer = view.findViewById(R.id.stress_percent_container);

        saturationPercentContainer.setValidListener(this);
        wiltPercentContainer.setValidListener(this);
        stressPercentContainer.setValidListener(this);

        // Values must be filled before setEnabledThresholds(1, …), because that call reads the
        // saturation field to bound wilt and stress. setRangeForSeekBars then sets the full bounds
        // from the chart.
        if (!isNewChart && soilMoistureChartSettings != null) {
            setSavedValues(view, soilMoistureChartSettings);
            // Show flags count as on only when they equal 1; any other number leaves the switch
            // off.
            setEnabledThresholds(1, soilMoistureChartSettings.getShowSaturationThreshold() == 1, view);
            setEnabledThresholds(2, soilMoistureChartSettings.getShowWiltThreshold() == 1, view);
            setEnabledThresholds(3, soilMoistureChartSettings.getShowEarlyWarningThreshold() == 1, view);
            setRangeForSeekBars(soilMoistureChartSettings);
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray_color));
            deleteButton.setOnClickListener(this);
        } else {
            setEnabledThresholds(1, false, view);
            setEnabledThresholds(2, false, view);
            setEnabledThresholds(3, false, view);
            setNewValues(view);
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.view_grey_border));
            // A null chart makes setRangeForSeekBars apply per-ring defaults instead of saved
            // values.
            setRangeForSeekBars(null);
        }
    }

    /**
     * Refetches the charts for the same view id and the period of the data already held. The reply
     * then drives a full rebuild.
     */
    private void getAllSoilMoistureCharts() {
        mobilizeApplication.getMobilizeService().getAllSoilMoistureCharts(mViewId, allSoilMoistureCharts.getPeriod()).enqueue(new Callback<BaseResponse<AllSoilMoistureCharts>>() {
            @Override
            public void onResponse(Call<BaseResponse<AllSoilMoistureCharts>> call, Response<BaseResponse<AllSoilMoistureCharts>> response) {
                // A reply that comes after the view was destroyed has no view to build.
                if (getView() == null) return;
                if (response.isSuccessful() && response.body().getData() != null) {
                    allSoilMoistureCharts = response.body().getData();
                    for (int i = 0; i < allSoilMoistureCharts.getCharts().size(); i++) {
                        // Chart setting ids are boxed, so they are compared by value. A new chart
                        // has no settings to refresh. If no id matches, the old settings object is
                        // kept.
                        if (soilMoistureChartSettings != null && Objects.equals(allSoilMoistureCharts.getCharts().get(i).getChartSettingId(), soilMoistureChartSettings.getChartSettingId())) {
                            soilMoistureChartSettings = allSoilMoistureCharts.getCharts().get(i);
                            break;
                        }
                    }
                    // Rebuilds everything from the refreshed data on the view created in
                    // onCreateView.
                    initViewsWithValues(getView());
                } else {
                    // If the request fails or returns no data, the user leaves the screen rather
                    // than editing without data.
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AllSoilMoistureCharts>> call, Throwable t) {
                // A failure that arrives after the view is gone does nothing.
                if (getView() != null) getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the screen was left, so a new view will refetch fresh data first.
        fragmentWasStopped = true;
    }

    /**
     * Preselects the chart's saved depths, then sets both slider progress and displayed text for
     * each threshold. The depths come from soilMoistureChartSettings, which is the same object as
     * value at the only call site.
     */
    private void setSavedValues(View view, SoilMoistureChart value) {
        initRadioGroupContainer(view, allSoilMoistureCharts.getAvailableDepths(), soilMoistureChartSettings.getDepths());

        saturationPercentContainer.setProgress(value.getSaturationThreshold());
        saturationPercentContainer.setTextValue(value.getSaturationThreshold());
        wiltPercentContainer.setProgress(value.getWiltThreshold());
        wiltPercentContainer.setTextValue(value.getWiltThreshold());
        stressPercentContainer.setProgress(value.getEarlyWarningThreshold());
        stressPercentContainer.setTextValue(value.getEarlyWarningThreshold());
    }

    /**
     * Passing null for the saved depths leaves every depth unchecked and enabled.
     */
    private void setNewValues(View view) {
        initRadioGroupContainer(view, allSoilMoistureCharts.getAvailableDepths(), null);
    }

    /**
     * Sets the shared range, per-field bounds, unit and starting values. Example for "pct" with 2
     * rings: range 0..200 "%", and a new chart starts all three at 120. Example for a tension unit
     * with "soilMoisture" 1, negative values and 3 rings: range -3000..0, with new-chart defaults
     * of -60 saturation, -300 wilt and -150 stress.
     */
    private void setRangeForSeekBars(SoilMoistureChart chart) {
        double minFieldValue = 0;
        double maxFieldValue;
        String unit;
        // Only the unit string "pct" means percentage. Any other unit, including null, is handled
        // as tension.
        boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
        String soilUnit = allSoilMoistureCharts.getSoilUnit();
        // Preference "soilMoisture", default 1. A value of 2 picks ranges one hundredth the size;
        // save and update then multiply the values by 100 before sending them.
        int soildMoistureType = AppPreferences.getInstance(getContext()).getPreference("soilMoisture", 1);
        if (!isTensionType) {
            maxFieldValue = 100D * allSoilMoistureCharts.getRingsNum();
            unit = "%";
        } else {
            // The unit label is the upper-cased soil unit, or empty when it is null.
            unit = soilUnit != null ? soilUnit.toUpperCase() : "";
            if (soildMoistureType == 2) {
                if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                    maxFieldValue = 2D * allSoilMoistureCharts.getRingsNum();
                } else {
                    maxFieldValue = 0;
                    minFieldValue = -10D * allSoilMoistureCharts.getRingsNum();
                }
            } else {
                if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                    maxFieldValue = 200D * allSoilMoistureCharts.getRingsNum();
                } else {
                    maxFieldValue = 0;
                    minFieldValue = -1000D * allSoilMoistureCharts.getRingsNum();
                }
            }
        }

        // Saturation gets both its field and value bounds here. Wilt and stress get only their
        // minimum now. Their field maximum comes from the threshold rules below, and their maximum
        // value is set afterwards.
        saturationPercentContainer.setFieldMin(minFieldValue);
        saturationPercentContainer.setMinValue(minFieldValue);
        saturationPercentContainer.setFieldMax(maxFieldValue);
        saturationPercentContainer.setMaxValue(maxFieldValue);
        wiltPercentContainer.setFieldMin(minFieldValue);
        wiltPercentContainer.setMinValue(minFieldValue);
        stressPercentContainer.setFieldMin(minFieldValue);
        stressPercentContainer.setMinValue(minFieldValue);

        // For percentages, the order kept is wilt ≤ stress ≤ saturation. A switched-on saturation
        // caps wilt and stress, and a switched-on stress caps wilt. Example: saturation 60 limits
        // wilt and stress to 60 at most.
        if (!isTensionType) {
            if (chart != null && chart.getShowSaturationThreshold() == 1) {
                setMaxForWiltAndStress(chart.getSaturationThreshold());
            }

            if (chart != null && chart.getShowEarlyWarningThreshold() == 1) {
                setMaxForWilt(chart.getEarlyWarningThreshold());
            }
        } else {
            // For tension with positive values, the order is saturation ≤ stress ≤ wilt, so
            // saturation becomes the floor for wilt and stress. With negative values, saturation
            // becomes their cap, e.g. saturation -60 limits them to -3000..-60.
            if (chart != null && chart.getShowSaturationThreshold() == 1) {
                if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                    setMinForWiltAndStress(chart.getSaturationThreshold());
                    setMaxForWiltAndStress(maxFieldValue);
                } else {
                    setMaxForWiltAndStress(chart.getSaturationThreshold());
                    setMinForWiltAndStress(minFieldValue);
                }
            } else {
                // Without a saved, switched-on saturation, wilt and stress may reach the top of
                // the shared range.
                setMaxForWiltAndStress(maxFieldValue);
            }

            // A switched-on wilt bounds stress from above for positive values and from below for
            // negative ones, matching the order checked on save.
            if (chart != null && chart.getShowWiltThreshold() == 1) {
                if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                    setMaxForStress(chart.getWiltThreshold());
                } else {
                    setMinForStress(chart.getWiltThreshold());
                }
            }
        }

        wiltPercentContainer.setMaxValue(maxFieldValue);
        stressPercentContainer.setMaxValue(maxFieldValue);
        saturationPercentContainer.setUnit(unit);
        wiltPercentContainer.setUnit(unit);
        stressPercentContainer.setUnit(unit);

        // Existing charts show their stored values. New charts get defaults scaled by ring count.
        if (chart != null) {
            saturationPercentContainer.setTextValue(chart.getSaturationThreshold());
            wiltPercentContainer.setTextValue(chart.getWiltThreshold());
            stressPercentContainer.setTextValue(chart.getEarlyWarningThreshold());
        } else {
            if (!isTensionType) {
                // 60 percent per ring; for example, 3 rings gives 180.
                saturationPercentContainer.setTextValue(60D * allSoilMoistureCharts.getRingsNum());
                saturationPercentContainer.setStartProgress(60D * allSoilMoistureCharts.getRingsNum());
                wiltPercentContainer.setTextValue(60D * allSoilMoistureCharts.getRingsNum());
                wiltPercentContainer.setStartProgress(60D * allSoilMoistureCharts.getRingsNum());
                stressPercentContainer.setTextValue(60D * allSoilMoistureCharts.getRingsNum());
                stressPercentContainer.setStartProgress(60D * allSoilMoistureCharts.getRingsNum());
            } else {
                // Defaults per ring are -0.2, -1 and -0.5 in the small scale, and -20, -100 and
                // -50 otherwise. A new tension chart with positive values gets no default text or
                // start progress here.
                if (soildMoistureType == 2) {
                    if (!allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                        saturationPercentContainer.setTextValue(-0.2D * allSoilMoistureCharts.getRingsNum());
                        saturationPercentContainer.setStartProgress(-0.2D * allSoilMoistureCharts.getRingsNum());
                        wiltPercentContainer.setTextValue(allSoilMoistureCharts.getRingsNum() * -1);
                        wiltPercentContainer.setStartProgress(allSoilMoistureCharts.getRingsNum() * -1);
                        stressPercentContainer.setTextValue(-0.5D * allSoilMoistureCharts.getRingsNum());
                        stressPercentContainer.setStartProgress(-0.5D * allSoilMoistureCharts.getRingsNum());
                    }
                } else {
                    if (!allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                        saturationPercentContainer.setTextValue(allSoilMoistureCharts.getRingsNum() * -20);
                        saturationPercentContainer.setStartProgress(allSoilMoistureCharts.getRingsNum() * -20);
                        wiltPercentContainer.setTextValue(allSoilMoistureCharts.getRingsNum() * -100);
                        wiltPercentContainer.setStartProgress(allSoilMoistureCharts.getRingsNum() * -100);
                        stressPercentContainer.setTextValue(allSoilMoistureCharts.getRingsNum() * -50);
                        stressPercentContainer.setStartProgress(allSoilMoistureCharts.getRingsNum() * -50);
                    }
                }
            }
        }
    }

    /**
     * The helpers below change only the field bounds of wilt and/or stress. The threshold rules
     * and the live value changes both go through them.
     */
    private void setMaxForWiltAndStress(Double max) {
        wiltPercentContainer.setFieldMax(max);
        stressPercentContainer.setFieldMax(max);
    }

    private void setMinForWiltAndStress(Double min) {
        wiltPercentContainer.setFieldMin(min);
        stressPercentContainer.setFieldMin(min);
    }

    private void setMaxForStress(Double max) {
        stressPercentContainer.setFieldMax(max);
    }

    private void setMinForStress(Double min) {
        stressPercentContainer.setFieldMin(min);
    }

    private void setMaxForWilt(Double max) {
        wiltPercentContainer.setFieldMax(max);
    }

    /**
     * Titles the shared header, labels the action button as save, and routes the save and back
     * icons to onClick.
     */
    private void initHeader(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        title.setText(R.string.dm_chart_settings);
        nextButton = rootView.findViewById(R.id.nextButton);
        nextButton.setText(R.string.common_save);
        rootView.findViewById(R.id.nextButton).setOnClickListener(this);
        rootView.findViewById(R.id.back_icon).setOnClickListener(this);
    }

    /**
     * Lays out the available depths three per row as coloured radio buttons with generated ids. It
     * checks those found in savedDepths and records each in radioDepthButtons. Example: depths [4,
     * 8, 12, 16, 20] give ids 264..268 in two rows, and the second row ends with one empty filler
     * cell.
     */
    private void initRadioGroupContainer(View view, ArrayList<Integer> depths, ArrayList<Integer> savedDepths) {
        tableLayout = view.findViewById(R.id.radio_group_plus);
        // A view built again after the screen was left starts its list anew.
        radioDepthButtons.clear();

        LinearLayout row;
        // Radio button ids start at 264 and advance only for existing depths
        int id = 264;

        // Three cells per row. The weight sum equals the cell count, so each cell of weight 1
        // takes a third of the width.
        int maxValues = 3;
        for (int i = 0, depthsSize = depths.size(); i < depthsSize; i += maxValues) {
            row = new LinearLayout(getContext());
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setWeightSum(maxValues);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < maxValues; j++) {
                try {
                    // Reading past the end of depths throws IndexOutOfBoundsException. The catch
                    // below turns that into an empty cell that pads the last row.
                    Integer depthValue = depths.get(i + j);
                    int radioId = id++;

                    boolean isChecked = false;
                    if (savedDepths != null) {
                        isChecked = savedDepths.contains(depthValue);
                    }
                    // A button starts enabled if it is checked, if the chart is new, or if fewer
                    // than three depths were saved. With saved [4, 8, 12], depth 16 starts
                    // disabled; with saved [4, 8], every button is enabled.
                    radioDepthButtons.add(new RadioDepthButtons(radioId, depthValue, isChecked, (isChecked || savedDepths == null) || savedDepths.size() < 3));

                    // Preference "soilDepth", default 1, labels the button in inches. Any other
                    // value labels it in centimetres.
                    int soildDepthType = AppPreferences.getInstance(getContext()).getPreference("soilDepth", 1);
                    int depthCm;
                    try {
                        // If the lookup throws for any reason, the depth is converted as inches ×
                        // 2.54 and truncated. For example, 6 becomes 15.24, then 15.
                        depthCm = IrrigationChartFragment.Companion.getInchesToCM().get(depthValue);
                    } catch (Exception ignore) {
                        depthCm = ((Double) (depthValue * 2.54D)).intValue();
                    }

                    // The colour comes from the entry at depthCm / 10; for example, 45 cm uses
                    // entry 4. Entry 12 is read first and kept when that index throws.
                    int colorId = IrrigationChartFragment.Companion.getCategoryColor()[12];
                    try {
                        colorId = IrrigationChartFragment.Companion.getCategoryColor()[(depthCm / 10)];
                    } catch (Exception ignore) {
                    }

                    if (soildDepthType == 1) {
                        row.addView(createRadioButton(colorId, depthValue + " " + getString(R.string.wl_preferences_rain_in), radioId, isChecked));
                    } else {
                        row.addView(createRadioButton(colorId, depthCm + " " + getString(R.string.dm_preferences_cm), radioId, isChecked));
                    }

                } catch (IndexOutOfBoundsException ignore) {
                    View v = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1f;
                    v.setLayoutParams(params);
                    row.addView(v);
                }
            }
            tableLayout.addView(row);
        }

        // Collects the ids of the preselected buttons so RadioGroupPlus starts with the same
        // checked set as radioDepthButtons.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < radioDepthButtons.size(); i++) {
            if (radioDepthButtons.get(i).isChecked) {
                ids.add(radioDepthButtons.get(i).id);
            }
        }

        tableLayout.setSavedValues(ids);
        // Applies the enabled states computed above, so a chart saved with three depths opens with
        // the other depths locked.
        consecrateRadioButtons();
        // Each check change reported by the group updates the local record and re-applies the
        // enabled states.
        tableLayout.setOnCheckedChangeListener(new RadioGroupPlus.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
                ArrayList<Integer> checkedItems = tableLayout.getCheckedIds();
                changeCheckStatus(checkedId, checkedItems);
            }
        });
    }


    /**
     * Flips the checked flag of the button that changed, so the group must report each change
     * exactly once. It then applies the limit using the group's own checked count. At three
     * checked, every unchecked button is disabled; below three, all are enabled again. Example:
     * checking a third depth locks the rest, and unchecking one unlocks them.
     */
    private void changeCheckStatus(int checkedId, ArrayList<Integer> checkedItems) {
        for (int i = 0; i < radioDepthButtons.size(); i++) {
            if (radioDepthButtons.get(i).id == checkedId) {
                radioDepthButtons.get(i).isChecked = !radioDepthButtons.get(i).isChecked;

                radioDepthButtons.get(i).isEnabled = true;
            }
        }

        if (checkedItems.size() == 3) {
            for (int i = 0; i < radioDepthButtons.size(); i++) {
                if (!radioDepthButtons.get(i).isChecked) {
                    radioDepthButtons.get(i).isEnabled = false;
                } else {
                    radioDepthButtons.get(i).isEnabled = true;
                }
            }
            consecrateRadioButtons();
        } else {
            for (int i = 0; i < radioDepthButtons.size(); i++) {
                radioDepthButtons.get(i).isEnabled = true;
            }
            consecrateRadioButtons();
        }
    }

    /**
     * Splits the button ids by their recorded enabled flag and hands both lists to the group, so
     * every button's state is set on each call.
     */
    private void consecrateRadioButtons() {
        ArrayList<Integer> disabledRadioButtons = new ArrayList<>();
        ArrayList<Integer> enabledRadioButtons = new ArrayList<>();
        for (int i = 0; i < radioDepthButtons.size(); i++) {
            if (!radioDepthButtons.get(i).isEnabled) {
                disabledRadioButtons.add(radioDepthButtons.get(i).id);
            } else {
                enabledRadioButtons.add(radioDepthButtons.get(i).id);
            }
        }
        tableLayout.disableEnableViews(disabledRadioButtons, false);
        tableLayout.disableEnableViews(enabledRadioButtons, true);
    }

    /**
     * Inflates one cell with weight 1. It places a new RadioButton carrying the given id inside
     * the cell's container, and fills the cell's rectangle with the colour resource colorId.
     */
    private View createRadioButton(int colorId, String title, Integer radioButtonId, boolean checked) {
        View radioButtonWrapper = getLayoutInflater().inflate(R.layout.radio_button_color, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        radioButtonWrapper.setLayoutParams(params);
        TextView radioButtonText = radioButtonWrapper.findViewById(R.id.radio_color_text);
        radioButtonText.setText(title);
        RelativeLayout radioContainer = radioButtonWrapper.findViewById(R.id.radio_container);
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setId(radioButtonId);
        radioButton.setChecked(checked);
        radioContainer.addView(radioButton);
        radioButtonWrapper.findViewById(R.id.color_rectangle).setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return radioButtonWrapper;
    }

    /**
     * Maps each switch id to threshold number 1, 2 or 3. The view is null, so setEnabledThresholds
     * looks up the fragment's view.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.threshhold_on_off_btn:
                setEnabledThresholds(1, isChecked, null);
                Log.i(SoilChartSettingsFragment.class.getSimpleName(), String.valueOf(isChecked));
                break;
            case R.id.wilt_threshhold_on_off_btn:
                setEnabledThresholds(2, isChecked, null);
                break;
            case R.id.stress_threshhold_on_off_btn:
                setEnabledThresholds(3, isChecked, null);
                break;
        }
    }

    /**
     * Checks the switch, tints the label and description, and enables or disables the value field.
     * For saturation, and for stress when the unit is a percentage, it also pushes the field's
     * current value onto the other fields' bounds. That bound is applied whether the switch is
     * being turned on or off.
     */
    private void setEnabledThresholds(int id, boolean value, View view) {
        if (view == null) {
            view = getView();
        }
        boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
        switch (id) {
            case 1:
                saturationSwitch.setChecked(value);
                changeColor(saturationThresholdText, value);
                changeColor(saturationThresholdDescr, value);
                saturationPercentContainer.setEnabled(value);
                if (!isTensionType) {
                    setMaxForWiltAndStress(saturationPercentContainer.getValue());
                } else {
                    if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                        setMinForWiltAndStress(saturationPercentContainer.getValue());
                    } else {
                        setMaxForWiltAndStress(saturationPercentContainer.getValue());

                    }
                }
                break;
            case 2:
                wiltSwitch.setChecked(value);
                changeColor(wiltThresholdText, value);
                changeColor(wiltThresholdDescr, value);
                wiltPercentContainer.setEnabled(value);
                break;

            case 3:
                stressSwitch.setChecked(value);

                changeColor(stressThresholdText, value);
                changeColor(stressThresholdDescr, value);
                stressPercentContainer.setEnabled(value);
                if (!isTensionType) {
                    setMaxForWilt(stressPercentContainer.getValue());
                }
                break;
        }
    }

    /**
     * Dark grey text marks a switched-on threshold; the toggle-off colour marks a switched-off
     * one.
     */
    @Override
    protected void changeColor(TextView textView, boolean isEnabled) {
        textView.setTextColor(ContextCompat.getColor(getActivity(), isEnabled ? R.color.dark_gray_color : R.color.screen_toggle_off));
    }

    /**
     * Save and delete disable their button before sending, which blocks repeat taps. The button
     * works again after a validation stop, a refusal or a network failure.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_icon:
                getActivity().onBackPressed();
                break;
            case R.id.nextButton:
                nextButton.setEnabled(false);
                onSaveBtnClicked();
                break;
            case R.id.delete_chart_btn:
                deleteButton.setEnabled(false);
                deleteChartRequest();
                break;
        }
    }

    /**
     * Called by a CounterSeekBar when its value changes, but acts only while that threshold's
     * switch is on. It records whether the value is valid and updates the dependent bounds with
     * the same rules as setRangeForSeekBars.
     */
    @Override
    public void onValueChanged(View editText) {
        boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
        switch (editText.getId()) {
            case R.id.saturation_percent_container:
                if (saturationSwitch.isChecked()) {
                    isEnableToSave = saturationPercentContainer.hasValidValue();
                    if (!isTensionType) {
                        setMaxForWiltAndStress(saturationPercentContainer.getValue());
                    } else {
                        if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                            setMinForWiltAndStress(saturationPercentContainer.getValue());
                        } else {
                            setMaxForWiltAndStress(saturationPercentContainer.getValue());

                        }
                    }
                }
                break;
            case R.id.wilt_percent_container:
                if (wiltSwitch.isChecked()) {
                    isEnableToSave = wiltPercentContainer.hasValidValue();
                    // For percentages, wilt limits nothing, since the percentage order puts it
                    // lowest. For tension, wilt bounds stress above or below depending on the sign
                    // flag.
                    if (isTensionType) {
                        if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                            setMaxForStress(wiltPercentContainer.getValue());
                        } else {
                            setMinForStress(wiltPercentContainer.getValue());
                        }
                    }
                }
                break;
            case R.id.stress_percent_container:
                if (stressSwitch.isChecked()) {
                    isEnableToSave = stressPercentContainer.hasValidValue();
                    if (!isTensionType) {
                        setMaxForWilt(stressPercentContainer.getValue());
                    }
                }
                break;
        }
    }

    /**
     * A new chart is created; an existing one is updated under its chart setting id.
     */
    private void onSaveBtnClicked() {
        if (isNewChart) {
            saveChartRequest();
        } else {
            updateChartRequest();
        }
    }

    /**
     * Returns the depth values, not the view ids, of the buttons marked checked. These depths are
     * sent to the server.
     */
    private ArrayList<Integer> getCheckedItems() {
        ArrayList<Integer> checkedItems = new ArrayList<>();
        for (int i = 0; i < radioDepthButtons.size(); i++) {
            if (radioDepthButtons.get(i).isChecked) {
                checkedItems.add(radioDepthButtons.get(i).depth);
            }
        }
        return checkedItems;
    }

    /**
     * Deletes by chart setting id, so it runs only for an existing chart, which is the only case
     * where the button is enabled. On success, any IrrigationDetailsFragment reloads its soil data
     * before the user goes back.
     */
    private void deleteChartRequest() {
        mobilizeApplication.getMobilizeService().deleteSoilMoistureChart(soilMoistureChartSettings.getChartSettingId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (getActivity() == null || isRefused(response.body(), deleteButton)) return;
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    if (fragment instanceof IrrigationDetailsFragment) {
                        ((IrrigationDetailsFragment) fragment).getResponseFromSoil();
                    }
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                deleteButton.setEnabled(true);
                errorResponseAlert(t);
            }
        });
    }

    /**
     * Returns false on the first broken order rule, showing its message and re-enabling save. A
     * rule is tested only when both of its switches are on. Example for percentages: saturation 60
     * with stress 70 fails as stress above saturation. Switched-off thresholds are never compared.
     */
    private boolean checkThresholds() {
        boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
        if (isTensionType) {
            if (allSoilMoistureCharts.getBReportPositiveSoilValue()) {
                if (saturationSwitch.isChecked() && wiltSwitch.isChecked() && wiltPercentContainer.getValue() < saturationPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_wilt_below_saturation), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (saturationSwitch.isChecked() && stressSwitch.isChecked() && stressPercentContainer.getValue() < saturationPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_stress_below_saturation), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (stressSwitch.isChecked() && wiltSwitch.isChecked() && stressPercentContainer.getValue() > wiltPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_stress_above_wilt), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (saturationSwitch.isChecked() && wiltSwitch.isChecked() && wiltPercentContainer.getValue() > saturationPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_wilt_above_saturation), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (saturationSwitch.isChecked() && stressSwitch.isChecked() && stressPercentContainer.getValue() > saturationPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_stress_above_saturation), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (stressSwitch.isChecked() && wiltSwitch.isChecked() && stressPercentContainer.getValue() < wiltPercentContainer.getValue()) {
                    nextButton.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.dm_stress_below_wilt), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (saturationSwitch.isChecked() && stressSwitch.isChecked() && stressPercentContainer.getValue() > saturationPercentContainer.getValue()) {
                nextButton.setEnabled(true);
                Toast.makeText(getContext(), getString(R.string.dm_stress_above_saturation), Toast.LENGTH_SHORT).show();
                return false;
            } else if (stressSwitch.isChecked() && wiltSwitch.isChecked() && wiltPercentContainer.getValue() > stressPercentContainer.getValue()) {
                nextButton.setEnabled(true);
                Toast.makeText(getContext(), getString(R.string.dm_wilt_above_stress), Toast.LENGTH_SHORT).show();
                return false;
            } else if (saturationSwitch.isChecked() && wiltSwitch.isChecked() && wiltPercentContainer.getValue() > saturationPercentContainer.getValue()) {
                nextButton.setEnabled(true);
                Toast.makeText(getContext(), getString(R.string.dm_wilt_above_saturation), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Save needs at least one depth and a valid last-changed field. The small tension scale is
     * multiplied by 100 before sending; for example, -0.5 is sent as -50. The switch states are
     * sent as 1 or 0.
     */
    private void saveChartRequest() {
        if (getCheckedItems().size() > 0 && isEnableToSave) {
            if (checkThresholds()) {
                boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
                int soildMoistureType = AppPreferences.getInstance(getContext()).getPreference("soilMoisture", 1);

                double saturationValue = saturationPercentContainer.getValue();
                double hardPanValue = wiltPercentContainer.getValue();
                double softPanValue = stressPercentContainer.getValue();

                if (isTensionType && soildMoistureType == 2) {
                    saturationValue *= 100;
                    hardPanValue *= 100;
                    softPanValue *= 100;
                }

                mobilizeApplication.getMobilizeService().saveSoilMoistureChartSettings(getCheckedItems(),
                        saturationValue,
                        hardPanValue,
                        softPanValue,
                        saturationSwitch.isChecked() ? 1 : 0,
                        wiltSwitch.isChecked() ? 1 : 0,
                        stressSwitch.isChecked() ? 1 : 0,
                        mViewId).enqueue(new Callback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                        // A missing activity means the screen is gone. A refused reply has already
                        // shown its message and re-enabled save.
                        if (getActivity() == null || isRefused(response.body(), nextButton)) return;
                        for (Fragment fragment : getFragmentManager().getFragments()) {
                            if (fragment instanceof IrrigationDetailsFragment) {
                                ((IrrigationDetailsFragment) fragment).getResponseFromSoil();
                            }
                        }
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                        nextButton.setEnabled(true);
                        errorResponseAlert(t);
                    }
                });
            }
        } else {
            // The message says why nothing was sent: either no depth is selected or a value is out
            // of range.
            nextButton.setEnabled(true);
            if (getCheckedItems().size() <= 0) {
                Toast.makeText(getContext(), R.string.dm_sensor_select_least_one, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.wl_ww_data_entry_outside_range, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does the same checks and conversion as saving, but sends them as an update of the existing
     * chart setting id.
     */
    private void updateChartRequest() {
        if (getCheckedItems().size() > 0 && isEnableToSave) {
            if (checkThresholds()) {
                boolean isTensionType = !TextUtils.equals(allSoilMoistureCharts.getSoilUnit(), "pct");
                int soildMoistureType = AppPreferences.getInstance(getContext()).getPreference("soilMoisture", 1);

                double saturationValue = saturationPercentContainer.getValue();
                double hardPanValue = wiltPercentContainer.getValue();
                double softPanValue = stressPercentContainer.getValue();

                if (isTensionType && soildMoistureType == 2) {
                    saturationValue *= 100;
                    hardPanValue *= 100;
                    softPanValue *= 100;
                }

                mobilizeApplication.getMobilizeService().updateSoilMoistureChartSettings(soilMoistureChartSettings.getChartSettingId(),
                        getCheckedItems(),
                        saturationValue,
                        hardPanValue,
                        softPanValue,
                        saturationSwitch.isChecked() ? 1 : 0,
                        wiltSwitch.isChecked() ? 1 : 0,
                        stressSwitch.isChecked() ? 1 : 0,
                        mViewId).enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                        if (getActivity() == null || isRefused(response.body(), nextButton)) return;
                        // Here the fragment manager and its list are checked for null before the
                        // loop that refreshes IrrigationDetailsFragment.
                        if (getFragmentManager() != null && getFragmentManager().getFragments() != null) {
                            for (Fragment fragment : getFragmentManager().getFragments()) {
                                if (fragment instanceof IrrigationDetailsFragment) {
                                    ((IrrigationDetailsFragment) fragment).getResponseFromSoil();
                                }
                            }
                        }
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        nextButton.setEnabled(true);
                        errorResponseAlert(t);
                    }
                });
            }
        } else {
            nextButton.setEnabled(true);
            if (getCheckedItems().size() <= 0) {
                Toast.makeText(getContext(), R.string.dm_sensor_select_least_one, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.wl_ww_data_entry_outside_range, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A reply without a body or with an error is refused: its message (or a failed request) is
     * shown and the tapped button works again, so the screen stays with the user's values.
     */
    private boolean isRefused(BaseResponse<?> body, View button) {
        if (body != null && body.getError() == null) return false;
        button.setEnabled(true);
        errorResponseAlert(body == null ? getString(R.string.dm_request_failed) : body.getError().getErrorMessage());
        return true;
    }

    /**
     * A mutable record per depth button. id is the view id given to the RadioButton, depth is the
     * value sent on save, and the two flags mirror the button's checked and enabled state.
     */
    private class RadioDepthButtons {
        public Integer id;
        public Integer depth;
        public boolean isChecked;
        public boolean isEnabled;

        public RadioDepthButtons(Integer id, Integer depth, boolean isChecked, boolean isEnabled) {
            this.id = id;
            this.depth = depth;
            this.isChecked = isChecked;
            this.isEnabled = isEnabled;
        }
    }
}
