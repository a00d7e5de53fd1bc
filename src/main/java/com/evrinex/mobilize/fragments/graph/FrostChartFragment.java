/*
 * Fetches a frost chart by integer id over Retrofit and draws a temperature line with frost and
 * optional early-warning bands in a FrostChartView. onActivityCreated looks up the arrow view and
 * calls getChartDetails, which shows the loading indicator and enqueues the request. A reply with
 * data goes to drawFrostChart; any other outcome shows an alert and hides the fragment through
 * displayChartAlert, which also clears the "FrostChart" argument flag. drawFrostChart computes the
 * axis window and band values and builds an hourly series padded by fillMissingDates, and mView is
 * checked on the asynchronous paths because onDestroyView nulls it.
 */
package com.evrinex.mobilize.fragments.graph;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseChartFragment;
import com.evrinex.mobilize.components.LoadingCallback;
import com.evrinex.mobilize.fragments.graph.highcharts.FrostChartView;
import com.evrinex.mobilize.pojo.frost.frostchart.Datum;
import com.evrinex.mobilize.pojo.frost.frostchart.FrostChartResponse;
import com.evrinex.mobilize.pojo.frost.frostchart.FrostData;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.DateUtil;
import com.evrinex.mobilize.util.GraphUtil;
import com.evrinex.mobilize.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrostChartFragment extends BaseChartFragment {

    private View mView;

    private TextView mFrostChartArrow;
    private MobilizeApplication mobilizeApplication;

    public FrostChartFragment() {
        // Required empty public constructor
    }

    /**
     * Unlike the string id in the crop chart, the id is stored as an int and read back with a
     * default of 0.
     */
    public static FrostChartFragment newInstance(String viewId, int chartId, int reportStatus, int graphArrowColor) {
        Bundle args = new Bundle();
        args.putInt("ID", chartId);
        args.putString("ViewID", viewId);
        args.putInt("ReportStatus", reportStatus);
        args.putInt("GraphArrowColor", graphArrowColor);
        FrostChartFragment fragment = new FrostChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_linechart, container, false);
        return mView;
    }

    @Override
    public void onDestroyView() {
        mView = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mobilizeApplication = MobilizeApplication.getInstance();
        setFooterTextColor(0);
        // The arrow must be found before the request starts, because the loading callback and
        // drawFrostChart dereference it.
        mFrostChartArrow = mView.findViewById(R.id.frost_chart_arrow);
        getChartDetails();
    }

    public void getChartDetails() {
        int id = getArguments().getInt("ID", 0);
        displayThreeDotLoading(loadingCallback);
        Call<FrostChartResponse> getFrostChartDetails = mobilizeApplication.getMobilizeService().getFrostChart(id);
        getFrostChartDetails.enqueue(new Callback<FrostChartResponse>() {
            @Override
            public void onResponse(@NonNull Call<FrostChartResponse> call, @NonNull Response<FrostChartResponse> response) {
                FrostChartResponse frostChartResponse = response.body();
                // A null body, as from an error status, leads to the generic "data not available"
                // alert and hides the fragment.
                if (frostChartResponse == null) {
                    if (isAdded()) {
                        setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null);
                        displayChartAlert();
                        dismissThreeDotLoading(loadingCallback);
                    }
                    return;
                }

                if (frostChartResponse.getData() != null) {
                    getArguments().putBoolean("FrostChart", true);
                }

                // Both attachment and a live view are required before drawing, because
                // drawFrostChart uses mView without its own check.
                if (isAdded() && mView != null) {
                    if (frostChartResponse.getData() != null) {
                        drawFrostChart(frostChartResponse.getData());
                    } else if (frostChartResponse.getError() != null) {
                        errorResponseAlert(getString(R.string.dm_no_chart_data));
                        displayChartAlert();
                    } else {
                        setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null);
                        displayChartAlert();
                    }
                    dismissThreeDotLoading(loadingCallback);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FrostChartResponse> call, @NonNull Throwable t) {
                dismissThreeDotLoading(loadingCallback);
                errorResponseAlert(t);
                displayChartAlert();
            }
        });
    }

    private void displayChartAlert() {
        // If getArguments() or getFragmentManager() returns null, for example once the fragment is
        // detached, the NullPointerException is swallowed and the hide is skipped.
        try {
            getArguments().putBoolean("FrostChart", false);
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Reveals the chart, separator and arrow once loading ends, doing nothing if the view has been
     * destroyed.
     */
    private LoadingCallback loadingCallback = () -> {
        if (mView != null ) {
            mView.findViewById(R.id.highchart_frost).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.sep).setVisibility(View.VISIBLE);
            mFrostChartArrow.setVisibility(View.VISIBLE);
        }
    };

    private void drawFrostChart(FrostData data) {
        boolean shouldShowEW = data.getShowEarlyWarningThreshold() == 1;
        // Unit type id 1 selects the Fahrenheit label; any other id selects Celsius.
        String unitLabel = getString(data.getIUnitsTempTypeId() == 1 ? R.string.dm_degreeFah : R.string.dm_degreeCel);

        // The date axis spans one day back and two days ahead of the current timestamp.
        int noOfBackDays = 1;
        int noOfFutureDays = 2;
        List<String> dateList = GraphUtil.getDateList(data.getCurrentTs(), noOfBackDays, noOfFutureDays);


        double yAxisMax = data.getDataMax();
        double yAxisMin = data.getDataMin();
        double warning = data.getIEarlyWarningThreshold();
        double frost = data.getIFrostThreshold();

        // The upper margin is 10% of the maximum's magnitude, so the bound stays above the
        // data on either sign.
        yAxisMax = yAxisMax + (Math.abs(yAxisMax) * 0.1);
        // Both branches subtract half the magnitude, so -4 becomes -6 and 10 becomes 5, which
        // keeps the lower bound below the data.
        yAxisMin = yAxisMin < 0 ? yAxisMin - (-yAxisMin * 0.5) : yAxisMin - (yAxisMin * 0.5);

        // When the early warning is off, its band is drawn transparent rather than removed, so the
        // value and colour lists keep the same length.
        int ewColor = shouldShowEW ? R.color.chart_green : R.color.transparent;
        // Three boundary values are matched by three colours passed in the same order: white, the
        // early-warning colour and blue.
        List<Double> bgValues = GraphUtil.listTemperatureBGValues(yAxisMax, warning, frost);
        List<Integer> bgColors = GraphUtil.listTemperatureBGColors(getActivity(), R.color.white, ewColor, R.color.chart_blue);

        FrostChartView frostChartView = mView.findViewById(R.id.highchart_frost);
        frostChartView.setData(data, unitLabel, dateList, yAxisMin, yAxisMax, bgValues, bgColors,
                getLineDataHighChart(data), data.getShowEarlyWarningThreshold() == 1, data.getCurrentTs());

        // The report status and arrow colour are read from the hosting activity's intent, not from
        // the arguments stored by newInstance.
        Intent intent = getActivity().getIntent();
        int reportStatus = intent.getIntExtra("ReportStatus", 1);
        if (reportStatus != 1) {
            int graphArrowColor = intent.getIntExtra("GraphArrowColor", 0);
            if (graphArrowColor == 0 || graphArrowColor == 1) {
                mFrostChartArrow.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_icon_dark));
            } else {
                mFrostChartArrow.setTextColor(Util.getColor(graphArrowColor));
            }
        }
    }

    private Map<Long, Double> getLineDataHighChart(FrostData data) {
        Map<Long, Double> lineMap = new TreeMap<>();

        for(Datum datum: data.getData()) {
            // Null readings stay null in the map, so they appear as gaps in the line instead of
            // zeros.
            lineMap.put(datum.getTimestamp(),
                    datum.getValue() != null ? (double) datum.getValue() : null);
        }

        return fillMissingDates(lineMap);
    }

    // Pads the series with empty hourly points from one day back up to the first data point
    private Map<Long, Double> fillMissingDates(Map<Long, Double> lineMap) {
        Map<Long, Double> returnMap = new TreeMap<>();
        // An empty input returns an empty map, because the first key below could not be read.
        if (!lineMap.isEmpty()) {

            Set<Map.Entry<Long, Double>> entrySet = lineMap.entrySet();
            Long firstKey = entrySet.iterator().next().getKey();

            // The start point lies one day back, and the loop steps by 3600 (one hour in seconds).
            long startFromTs = DateUtil.getCalculatedDateFromStart(-1)/1000L;
            boolean isfinished = false;

            while(!isfinished) {
                // Every hour strictly before the first key gets a null point; with the first key
                // 3.5 hours after the start, points are added at hours 0 to 3.
                if (startFromTs < firstKey) {
                    returnMap.put(startFromTs, null);
                } else {
                    isfinished = true;
                }

                startFromTs += 3600L;
            }
            // The real points are added after the padding and keep their own values, since all
            // padded keys are below the first real key.
            returnMap.putAll(lineMap);
        }

        return returnMap;
    }
}
