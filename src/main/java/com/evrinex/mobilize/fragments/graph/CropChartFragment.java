/*
 * Fetches a crop tracking chart (a GDD chart when the chart type is 1, otherwise a chill chart) by
 * id over Retrofit and draws it in a CropChartView. newInstance packs the ids and arrow settings
 * into the arguments, and onActivityCreated then starts getChartDetails. The response either goes
 * to drawCropChart or produces an alert, after which displayChartAlert hides the fragment.
 * drawCropChart converts the values in place, derives the date axis and y-axis window, and builds
 * a timestamp-sorted line series padded by fillMissingDates. The asynchronous paths check mView,
 * which is nulled when the view is destroyed, and the "CropChart" argument flag records whether a
 * chart was drawn.
 */
package com.evrinex.mobilize.fragments.graph;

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
import com.evrinex.mobilize.fragments.graph.highcharts.CropChartView;
import com.evrinex.mobilize.pojo.crop.cropchart.CropChartResponse;
import com.evrinex.mobilize.pojo.crop.cropchart.Data;
import com.evrinex.mobilize.pojo.crop.cropchart.Datum;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.DateUtil;
import com.evrinex.mobilize.util.GraphUtil;
import com.evrinex.mobilize.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropChartFragment extends BaseChartFragment {
    private View mView;
    private MobilizeApplication mobilizeApplication;
    /**
     * Forward days on the date axis; drawCropChart sets it to 0 when the series is empty, and
     * because it is a field the 0 remains for later draws on this instance.
     */
    private int noOfFutureDays = 3;
    private TextView mTextViewArrow;

    public CropChartFragment() {
    }

    /**
     * The chart id is stored as a string and is parsed back to an int in getChartDetails, so it
     * must hold a numeric value.
     */
    public static CropChartFragment newInstance(String viewId, String chartId, int reportStatus, int graphArrowColor) {
        Bundle args = new Bundle();
        args.putString("ID", chartId);
        args.putString("ViewID", viewId);
        args.putInt("ReportStatus", reportStatus);
        args.putInt("GraphArrowColor", graphArrowColor);
        CropChartFragment fragment = new CropChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cropchart, container, false);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes the loading callback and drawCropChart skip their work if
        // the network reply arrives after the view is gone.
        mView = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mobilizeApplication = (MobilizeApplication) getActivity().getApplicationContext();
        setFooterTextColor(0);
        // The arrow must be looked up before getChartDetails runs, because both the loading
        // callback and drawCropChart use it without a null check.
        mTextViewArrow = mView.findViewById(R.id.crop_chart_arrow);
        getChartDetails();
    }

    public void getChartDetails() {
        // Integer.valueOf throws NumberFormatException when the "ID" argument is missing or not
        // numeric.
        int id = Integer.valueOf(getArguments().getString("ID"));
        displayThreeDotLoading(loadingCallback);
        Call<CropChartResponse> getCropChartDetails = mobilizeApplication.getMobilizeService().getCropChart(id);

        getCropChartDetails.enqueue(new Callback<CropChartResponse>() {
            @Override
            public void onResponse(@NonNull Call<CropChartResponse> call, @NonNull Response<CropChartResponse> response) {
                CropChartResponse cropChartResponse = response.body();
                // A null body, as from an error status, is treated like "no data": the fragment
                // shows an alert and hides itself.
                if (cropChartResponse == null) {
                    if (isAdded()) {
                        setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null);
                        displayChartAlert();
                        dismissThreeDotLoading(loadingCallback);
                    }
                    return;
                }

                if (cropChartResponse.getData() != null) {
                    // The flag is set before the isAdded check, so it is true whenever data
                    // arrived, even if nothing is drawn; displayChartAlert later sets it back to
                    // false.
                    getArguments().putBoolean("CropChart", true);
                }

                // getString and the view work need an attached fragment, so a reply that arrives
                // after detaching is dropped.
                if (isAdded()) {
                    if (cropChartResponse.getData() != null) {
                        drawCropChart(cropChartResponse.getData());
                    } else if (cropChartResponse.getError() != null) {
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
            public void onFailure(@NonNull Call<CropChartResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    dismissThreeDotLoading(loadingCallback);
                    errorResponseAlert(t);
                    displayChartAlert();
                }
            }
        });
    }

    private void displayChartAlert() {
        getArguments().putBoolean("CropChart", false);
        // commitAllowingStateLoss lets the hide go through even when the reply arrives after the
        // activity has saved its state.
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * Reveals the chart, separator and arrow, skipping the work if the view has already been
     * destroyed.
     */
    private LoadingCallback loadingCallback = () -> {
        if (mView != null ) {
            mView.findViewById(R.id.highchart_crop).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.sep).setVisibility(View.VISIBLE);
            mTextViewArrow.setVisibility(View.VISIBLE);
        }
    };

    private void drawCropChart(Data data) {
        if (mView == null) {
            return;
        }
        List<Datum> dataSet = data.getData();
        if (dataSet != null) {
            for (Datum datum : dataSet) {
                // Values are converted in place before the series is built, so
                // getCropLineDataHighChart reads the scaled numbers.
                datum.setValue(convertForC(data,datum.getValue()));
            }
        }

        long noOfDaysFromStart = getNoOFPreviousDays(data.getStartDate());

        if (dataSet == null || dataSet.size() == 0) {
            noOfFutureDays = 0;
        }

        // Back days are capped at 3: a start 1 day ago gives 1, a start 10 days ago gives 3.
        int noOfBackDays = (int) noOfDaysFromStart < 3 ? (int) noOfDaysFromStart : 3;
        List<String> xAxisList = GraphUtil.getDateList(data.getCurrentTs(), noOfBackDays, noOfFutureDays);

        List<Double> bgValues = GraphUtil.listTemperatureBGValues(convertForC(data,(float) data.getDataMax()));
        List<Integer> bgColors = GraphUtil.listTemperatureBGColors(getActivity(), R.color.white);

        // Negative minimums are clamped to 0 before padding.
        double yAxisMin = convertForC(data,(float) data.getDataMin()) < 0 ? 0 : convertForC(data,(float) data.getDataMin());
        double yAxisMax = convertForC(data,(float) data.getDataMax());
        // A flat range is widened by a third on each side; for min = max = 30 this gives 20..40,
        // which then becomes 18..44 after the 10% padding.
        if (yAxisMin == yAxisMax) {
            double difference = yAxisMin / 3;
            yAxisMin -= difference;
            yAxisMax += difference;
        }
        yAxisMin = yAxisMin - (yAxisMin * 0.1);
        yAxisMax = yAxisMax + (yAxisMax * 0.1);

        String unit = getTemperature() == 2 ? "\u00b0C" : "\u00b0F";

        String title;
        String cumulativeValue;
        String[] lineLabel;
        // Chart type 1 selects the GDD title, which includes the unit, and the GDD labels; any
        // other type gets the chill wording.
        if(data.getChartType()==1){
            title = getString(R.string.dm_gdd_tracking_graph,unit);
            cumulativeValue = getString(R.string.dm_cumulative_gdd);
            lineLabel = new String[2];
            lineLabel[0] = getString(R.string.dm_target_gdd_title);
            lineLabel[1] = getString(R.string.dm_gdd);
        }
        else{
            title = getString(R.string.dm_chill_tracking_graph);
            cumulativeValue = getString(R.string.dm_cumulative_chill);
            lineLabel = new String[2];
            lineLabel[0] = getString(R.string.dm_chill_target);
            lineLabel[1] = getString(R.string.wl_console_extra_sensors_chill);
        }

        CropChartView cropChartView = mView.findViewById(R.id.highchart_crop);
        // The line series is null for an empty dataset, so fillMissingDates only ever receives a
        // non-empty map.
        cropChartView.setData(title, cumulativeValue, xAxisList, yAxisMin, yAxisMax,
                bgValues, bgColors, (data.getData() == null || data.getData().isEmpty()) ? null : getCropLineDataHighChart(data),
                convertForC(data, (float) data.getTarget()), lineLabel,data.getCurrentTs());

        int reportStatus = getArguments().getInt("ReportStatus", 1);
        // The arrow colour is only changed when ReportStatus is not 1; a missing key defaults to 1
        // and leaves the colour untouched.
        if (reportStatus != 1) {
            int graphArrowColor = getArguments().getInt("GraphArrowColor", 0);
            // Colour codes 0 and 1 fall back to the dark icon resource, while any other code is
            // mapped through Util.getColor.
            if (graphArrowColor == 0 || graphArrowColor == 1) {
                mTextViewArrow.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_icon_dark));
            } else {
                mTextViewArrow.setTextColor(Util.getColor(graphArrowColor));
            }
        }
    }

    // Chill values are scaled by 1.8 when the user's temperature setting is Celsius
    private Float convertForC(Data data, Float value) {
        if(data.getChartType()!=1 && getTemperature()==2){
            return value * 1.8F;
        }
        else {
            return value;
        }
    }

    private long getNoOFPreviousDays(String startDate) {
        Date dateCurrent = new Date();
        Date startDateFromPile;
        SimpleDateFormat formatout = DateUtil._yyyy_mm_dd();
        try {
            startDateFromPile = formatout.parse(startDate);

        } catch (ParseException e) {
            // An unparsable start date counts as today, giving 0 previous days.
            startDateFromPile=dateCurrent;
        }
        // Integer division drops partial days, so a start 36 hours ago counts as 1 day.
        long noOfDaysFromStart = ((dateCurrent.getTime() - startDateFromPile.getTime()) / 1000) / 60 / 60 / 24;

        return noOfDaysFromStart;
    }

    private Map<Long, Double> getCropLineDataHighChart(Data data) {
        Map<Long, Double> lineMap = new TreeMap<>();

        for (Datum datum : data.getData()) {
            lineMap.put(datum.getTimestamp(),
                    datum.getValue() < 0 ? 0 : Double.valueOf(datum.getValue()));
        }
        return fillMissingDates(lineMap);
    }

    // Pads the series with empty daily points from three days back up to the first data point
    private Map<Long, Double> fillMissingDates(Map<Long, Double> lineMap) {
        Map<Long, Double> returnMap = new TreeMap<>();

        Set<Map.Entry<Long, Double>> entrySet = lineMap.entrySet();
        // This relies on the caller passing a non-empty map, since next() on an empty one would
        // throw.
        Long firstKey = entrySet.iterator().next().getKey();

        long startFromTs = DateUtil.getCalculatedDateFromStart(-3)/1000L;
        boolean isfinished = false;

        while(!isfinished) {
            // A padding point is added only when the next day also lies before the first key, so
            // padding stops at least a day short of it; with firstKey 2.5 days after the start,
            // points are added at day 0 and day 1 only.
            if (startFromTs < firstKey && startFromTs + 86400L < firstKey) {
                returnMap.put(startFromTs, null);
            } else {
                isfinished = true;
            }

            startFromTs += 86400L;
        }
        // Real points are added last, and they never share a key with the padding, because every
        // padded key is below firstKey.
        returnMap.putAll(lineMap);

        return returnMap;
    }
}
