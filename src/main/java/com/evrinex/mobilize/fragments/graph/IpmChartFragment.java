/*
 * Draws one IPM report as a chart over a selectable period of 7, 30 or 90 days. The report comes
 * from the arguments or from update, and every redraw runs through drawIpmChart. drawIpmChart
 * fills the header and legend, keeps only the values from the period start, and works out the y
 * range. It then builds the background bands (risk thresholds for disease models, stage bands
 * otherwise), collects actions and stages as events, and hands all of it to the chart view in one
 * setData call. selectPeriod stores the chosen period in days and marks the matching selector.
 */
package com.evrinex.mobilize.fragments.graph;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.ValidationUtils;
import com.evrinex.mobilize.components.BaseChartFragment;
import com.evrinex.mobilize.databinding.FragmentIpmChartBinding;
import com.evrinex.mobilize.databinding.HighchartsIpmViewBinding;
import com.evrinex.mobilize.databinding.ViewDepthBinding;
import com.evrinex.mobilize.detailscreens.IpmDetailsFragment;
import com.evrinex.mobilize.fragments.ipmsetup.IPMModelInformationFragment;
import com.evrinex.mobilize.pojo.ipmreport.GraphIPM;
import com.evrinex.mobilize.pojo.ipmreport.RiskIndexIPM;
import com.evrinex.mobilize.pojo.ipmreport.StageIPM;
import com.evrinex.mobilize.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Chart of one IPM report: the risk index (disease models) or the degree days (other models) of
 * the chosen period, with the report's actions and stages as events. The data comes with the
 * GraphIPM, so nothing is requested from the server.
 */
public class IpmChartFragment extends BaseChartFragment implements View.OnClickListener {

    /**
     * Key under which the report is kept in the arguments, so it is still there when the fragment
     * is recreated.
     */
    private static final String ARG_GRAPH_IPM = "GraphIPM";
    /**
     * Read by IpmDetailsFragment to decide whether the chart can be shown again.
     */
    private static final String ARG_CHART_VALUES = "IPMChart";

    /**
     * Period lengths in days. Each is both a value for the days field and the number of days the
     * chart looks back.
     */
    private static final int DAYS_WEEK = 7;
    private static final int DAYS_MONTH = 30;
    private static final int DAYS_THREE_MONTHS = 90;

    /**
     * Both bindings are cleared in onDestroyView, so they are null whenever the fragment has no
     * view.
     */
    private FragmentIpmChartBinding binding;
    private HighchartsIpmViewBinding chartBinding;
    private GraphIPM graphIPM;
    /**
     * Kept across redraws, so update and onActivityCreated draw the period that was chosen last.
     */
    private int days = DAYS_WEEK;

    public IpmChartFragment() {
        // Required empty public constructor
    }

    public static IpmChartFragment newInstance(GraphIPM graphIPM) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GRAPH_IPM, graphIPM);
        IpmChartFragment fragment = new IpmChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Events drawn on the chart: a column up to value with a bubble on top, whose tooltip shows
     * fullname and date (yyyy-MM-dd, optionally followed by a time after "T").
     */
    public static class EventItems {
        public Double value;
        public String fullname;
        public String date;

        public EventItems(Double value, String fullname, String date) {
            this.value = value;
            this.fullname = fullname;
            this.date = date;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            graphIPM = getArguments().getParcelable(ARG_GRAPH_IPM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIpmChartBinding.inflate(inflater, container, false);
        // The chart view is inflated straight into allChartsContainer and attached there, so only
        // the outer root is returned.
        chartBinding = HighchartsIpmViewBinding.inflate(inflater, binding.allChartsContainer, true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Nulling the bindings tells update there is no view to draw on.
        binding = null;
        chartBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFooterTextColor(0);
        binding.ipmChartArrow.setOnClickListener(this);
        binding.ipmPhotoIcon.setOnClickListener(this);
        binding.weekSelector.setOnClickListener(this);
        binding.monthSelector.setOnClickListener(this);
        binding.threeMonthSelector.setOnClickListener(this);
        // Selecting the current period marks its selector and draws the first chart.
        selectPeriod(days);
    }

    /**
     * Replaces the report and redraws when the view exists; a chart that is not on screen yet is
     * drawn from this report when its view is created.
     */
    public void update(GraphIPM graphIPM) {
        this.graphIPM = graphIPM;
        // The arguments are updated too, so a recreated fragment starts from the newest report.
        if (getArguments() != null) {
            getArguments().putParcelable(ARG_GRAPH_IPM, graphIPM);
        }
        if (binding != null) {
            drawIpmChart();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ipm_chart_arrow) {
            // Only a parent IpmDetailsFragment can hide the chart; with any other parent the arrow
            // does nothing.
            if (getParentFragment() instanceof IpmDetailsFragment) {
                ((IpmDetailsFragment) getParentFragment()).hideChart();
            }
        } else if (id == R.id.ipmPhotoIcon) {
            // The model information dialog needs the report's modelId, so the icon does nothing
            // until a report is set.
            if (graphIPM != null) {
                IPMModelInformationFragment.newInstance(graphIPM.modelId)
                        .show(getChildFragmentManager(), IPMModelInformationFragment.TAG);
            }
        } else if (id == R.id.week_selector) {
            selectPeriod(DAYS_WEEK);
        } else if (id == R.id.month_selector) {
            selectPeriod(DAYS_MONTH);
        } else if (id == R.id.three_month_selector) {
            selectPeriod(DAYS_THREE_MONTHS);
        }
    }

    private void selectPeriod(int days) {
        this.days = days;
        // Exactly one selector is marked for each of the three known periods.
        markSelector(binding.weekSelector, days == DAYS_WEEK);
        markSelector(binding.monthSelector, days == DAYS_MONTH);
        markSelector(binding.threeMonthSelector, days == DAYS_THREE_MONTHS);
        drawIpmChart();
    }

    // The chosen period is underlined, as in SwitchPeriod.
    private void markSelector(TextView selector, boolean selected) {
        if (selected) {
            // The padding is set right after the underline background, because setting a
            // background can replace the view's padding.
            int offset = getResources().getDimensionPixelOffset(R.dimen._4dp);
            selector.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.border_bottom_line, null));
            selector.setPadding(offset, offset, offset, offset);
        } else {
            selector.setBackground(null);
        }
    }

    private void drawIpmChart() {
        if (graphIPM == null) {
            return;
        }
        // Any model type other than "disease" is drawn with degree days and stage bands.
        boolean isDisease = TextUtils.equals(graphIPM.modelType, "disease");

        // The flag tells IpmDetailsFragment whether the report has any chart values at all.
        boolean chartValuesPresent = graphIPM.chartData != null && !graphIPM.chartData.isEmpty();
        if (getArguments() != null) {
            getArguments().putBoolean(ARG_CHART_VALUES, chartValuesPresent);
        }

        setHeader(isDisease);

        // Chart timestamps are in seconds; the period starts at the beginning of the day "days"
        // days back.
        long fromTs = DateUtil.getCalculatedDateFromStart(-days) / 1000L;

        // A TreeMap keeps the points in time order. If two points share a timestamp, the later one
        // in chartData wins.
        Map<Long, Double> lineMap = new TreeMap<>();
        Double dataMax = null;
        // dataMin starts at 0, so the axis minimum stays 0 unless a value is negative. dataMax
        // stays null when no point falls in the period.
        double dataMin = 0.0;
        if (chartValuesPresent) {
            for (RiskIndexIPM riskIndex : graphIPM.chartData) {
                // Points before the period start, and points without a time or a value, are
                // skipped. For example, with days 7 only values from the start of the day seven
                // days back remain.
                if (riskIndex.timestamp != null && riskIndex.timestamp >= fromTs && riskIndex.value != null) {
                    lineMap.put(riskIndex.timestamp, riskIndex.value);
                    dataMax = dataMax == null ? riskIndex.value : Math.max(dataMax, riskIndex.value);
                    dataMin = Math.min(dataMin, riskIndex.value);
                }
            }
        }

        // The upper margin is 10% of the maximum, as in the other charts.
        Double yAxisMax = dataMax != null ? dataMax + Math.abs(dataMax * 0.1) : null;

        // Both lists stay null when there are no bands to draw. That happens for a disease model
        // without all three thresholds, or for another model without usable stages.
        List<Object> backgroundValues = null;
        List<Integer> backgroundColors = null;
        if (isDisease) {
            if (graphIPM.diseaseThresholds != null && graphIPM.diseaseThresholds.highRisk != null
                    && graphIPM.diseaseThresholds.moderateRisk != null && graphIPM.diseaseThresholds.lowRisk != null) {
                // Example: highRisk 50 with values up to 40 gives yAxisMax 44, so top is max(44,
                // 55) = 55. The bands then run from 55 to 50, from 50 to moderateRisk, and from
                // moderateRisk to lowRisk.
                double highRisk = graphIPM.diseaseThresholds.highRisk;
                // The top band reaches the axis maximum, or a tenth above the high-risk threshold
                // when the values stay below it.
                double top = Math.max(yAxisMax != null ? yAxisMax : 0.0, highRisk + Math.abs(highRisk * 0.1));
                backgroundValues = new ArrayList<>();
                backgroundValues.add(top);
                backgroundValues.add(highRisk);
                backgroundValues.add(graphIPM.diseaseThresholds.moderateRisk);
                backgroundValues.add(graphIPM.diseaseThresholds.lowRisk);
                // One colour per band, from the top down; the band below the low-risk threshold
                // is left white.
                backgroundColors = new ArrayList<>();
                backgroundColors.add(ContextCompat.getColor(requireContext(), R.color.header_red));
                backgroundColors.add(ContextCompat.getColor(requireContext(), R.color.header_yellow));
                backgroundColors.add(ContextCompat.getColor(requireContext(), R.color.header_green));
                backgroundColors.add(ContextCompat.getColor(requireContext(), R.color.white));
                // The axis maximum becomes the band top, so the event columns computed below reach
                // it as well.
                yAxisMax = top;
            }
        } else {
            // getStageBands supplies the band boundaries. Colours alternate grey and white,
            // starting with grey for the first band.
            backgroundValues = getStageBands(fromTs);
            if (backgroundValues != null) {
                backgroundColors = new ArrayList<>();
                for (int i = 0; i < backgroundValues.size(); i++) {
                    backgroundColors.add(ContextCompat.getColor(requireContext(), i % 2 == 0 ? R.color.grey_background : R.color.white));
                }
            }
        }

        // Event columns reach the top of the axis.
        double eventHeight = yAxisMax != null ? yAxisMax : 1.0;
        // Actions and stages get the same height, which is 1.0 when there are neither values nor
        // threshold bands.
        Map<Long, EventItems> actions = getActions(fromTs, eventHeight);
        Map<Long, EventItems> stages = getStages(fromTs, eventHeight);

        // The unit label matches the header: risk index for disease models, degree days otherwise.
        String unit = getString(isDisease ? R.string.dm_descr_risk_index : R.string.dm_gdd);

        // Generic arrays can't be created directly, so a raw Map array holds the single line.
        @SuppressWarnings("unchecked")
        Map<Long, Double>[] data = new Map[]{lineMap};

        // Passes the per-day dates and the period together with the filtered values. dataMin and
        // yAxisMax bound the y axis.
        chartBinding.ipmHighchartWeek.setData(unit, getDateTimeDates(), dataMin, yAxisMax, data, isDisease,
                backgroundValues, backgroundColors, actions, stages, days);
    }

    private void setHeader(boolean isDisease) {
        // The header text is rebuilt on every redraw, so a new report replaces the old title.
        binding.titleText.setText(ValidationUtils.correctStrings(graphIPM.modelName));

        if (isDisease) {
            // The current value is rounded to a whole number, so 12.6 shows as 13. "--" is shown
            // when the value is missing.
            binding.riskIndexText.setText(getString(R.string.dm_descr_risk_index) + ": "
                    + (graphIPM.currentRiskIndex != null ? String.valueOf(Math.round(graphIPM.currentRiskIndex)) : "--"));
        } else {
            binding.riskIndexText.setText(getString(R.string.dm_gdd) + ": "
                    + (graphIPM.gdd != null ? String.valueOf(Math.round(graphIPM.gdd)) : "--"));
        }

        if (graphIPM.currentStage != null) {
            binding.currentStageText.setVisibility(View.VISIBLE);
            binding.currentStageText.setText(ValidationUtils.correctStrings(graphIPM.currentStage));
        } else {
            binding.currentStageText.setVisibility(View.GONE);
        }

        fillRiskLegend(isDisease);
    }

    // Legend of the risk bands; only disease charts have them.
    private void fillRiskLegend(boolean isDisease) {
        // Old legend items are removed first, because this runs on every redraw.
        binding.chartDescriptionContainer.removeAllViews();
        if (!isDisease || graphIPM.diseaseThresholds == null) {
            binding.chartDescriptionContainer.setVisibility(View.GONE);
            return;
        }
        binding.chartDescriptionContainer.setVisibility(View.VISIBLE);
        int[] colors = {R.color.header_red, R.color.header_yellow, R.color.header_green};
        int[] names = {R.string.dm_high_risk, R.string.dm_moderate_risk, R.string.dm_low_risk};
        TableRow row = new TableRow(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each item gets width 0 and weight 1, so the three items share the row equally.
        for (int i = 0; i < colors.length; i++) {
            ViewDepthBinding item = ViewDepthBinding.inflate(inflater);
            item.colorRectangle.setBackgroundColor(ContextCompat.getColor(requireContext(), colors[i]));
            item.colorRectangleValue.setText(names[i]);
            item.getRoot().setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(item.getRoot());
        }
        binding.chartDescriptionContainer.addView(row);
    }

    // X positions (ms) where the stages start, closed by the current time; each pair bounds one
    // stage band. A stage that began before the period starts its band at the period start.
    private List<Object> getStageBands(long fromTs) {
        if (graphIPM.stages == null || graphIPM.stages.isEmpty()) {
            return null;
        }
        // Stage dates are compared in milliseconds, so the period start is converted from seconds.
        long periodStart = fromTs * 1000L;
        List<Long> starts = new ArrayList<>();
        for (StageIPM stage : graphIPM.stages) {
            if (!TextUtils.isEmpty(stage.startDate)) {
                starts.add(DateUtil.getLongDateFromStage(stage.startDate));
            }
        }
        // Sorting puts the stage starts in time order, whatever their order in the report.
        Collections.sort(starts);
        List<Object> bands = new ArrayList<>();
        for (int i = 0; i < starts.size(); i++) {
            long start = starts.get(i);
            // Example: stage starts on days -20, -10 and -3, with the period beginning on day -7.
            // Day -20 is dropped, because the next start (-10) is also before the period. Day -10
            // becomes periodStart, because -3 falls inside the period. Day -3 is kept, giving the
            // boundaries periodStart, -3, now.
            boolean nextStartsInPeriod = i + 1 < starts.size() && starts.get(i + 1) > periodStart;
            if (start >= periodStart) {
                bands.add(start);
            } else if (i + 1 == starts.size() || nextStartsInPeriod) {
                // The stage running when the period begins.
                bands.add(periodStart);
            }
        }
        // bands is empty only when no stage has a start date, because the last start always adds a
        // boundary.
        if (bands.isEmpty()) {
            return null;
        }
        // The current time closes the last band, so k boundaries before it describe k bands.
        bands.add(System.currentTimeMillis());
        return bands;
    }

    private Map<Long, EventItems> getActions(long fromTs, double eventHeight) {
        Map<Long, EventItems> actions = new TreeMap<>();
        if (graphIPM.actions != null) {
            for (GraphIPM.ActionsIPM action : graphIPM.actions) {
                if (TextUtils.isEmpty(action.actionDate)) {
                    continue;
                }
                // Action dates are converted to seconds to match fromTs. Two actions in the same
                // second keep only the later one in the list.
                long timestamp = DateUtil.getLongDateFromAction(action.actionDate) / 1000L;
                if (timestamp >= fromTs) {
                    // The action notes serve as the event name in the tooltip.
                    actions.put(timestamp, new EventItems(eventHeight, action.notes, action.actionDate));
                }
            }
        }
        return actions;
    }

    private Map<Long, EventItems> getStages(long fromTs, double eventHeight) {
        Map<Long, EventItems> stages = new TreeMap<>();
        if (graphIPM.stages != null) {
            for (StageIPM stage : graphIPM.stages) {
                if (TextUtils.isEmpty(stage.startDate)) {
                    continue;
                }
                // Stages that began before the period are left out as events, though getStageBands
                // may still start a band for the one running when the period begins.
                long timestamp = DateUtil.getLongDateFromStage(stage.startDate) / 1000L;
                if (timestamp >= fromTs) {
                    stages.put(timestamp, new EventItems(eventHeight, ValidationUtils.correctStrings(stage.stageName), stage.startDate));
                }
            }
        }
        return stages;
    }

    // One entry per day of the period, as a millisecond timestamp; the chart uses them as its
    // x axis when there are no values to draw.
    private ArrayList<String> getDateTimeDates() {
        ArrayList<String> dates = new ArrayList<>();
        // Counting down from days to 0 gives days + 1 entries, oldest first. For example, days 7
        // gives eight dates, ending with offset 0.
        for (int i = days; i >= 0; i--) {
            dates.add(String.valueOf(DateUtil.getCalculatedDateFromStart(-i)));
        }
        return dates;
    }
}
