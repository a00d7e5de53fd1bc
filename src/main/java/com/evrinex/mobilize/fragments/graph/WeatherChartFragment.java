/*
 * Fetches weather chart data for one station and draws two charts from it: rain (daily bars plus a
 * monthly accumulation line) and temperature (current, high and low series). onCreateView stores
 * the root view, then onActivityCreated grabs the application and arrow view and starts the
 * Retrofit request. A successful response is turned into timestamp-sorted maps padded back to four
 * days before now, and passed to the two chart views. The charts are revealed through the loading
 * callback. Missing data or a failed call shows an alert, stores a false "WeatherChart" flag in
 * the arguments and hides the fragment.
 */
package com.evrinex.mobilize.fragments.graph;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseChartFragment;
import com.evrinex.mobilize.components.LoadingCallback;
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherRainChartView;
import com.evrinex.mobilize.fragments.graph.highcharts.WeatherTempChartView;
import com.evrinex.mobilize.pojo.weather.weatherchart.DailyRainData;
import com.evrinex.mobilize.pojo.weather.weatherchart.Data;
import com.evrinex.mobilize.pojo.weather.weatherchart.HighTempData;
import com.evrinex.mobilize.pojo.weather.weatherchart.LowTempData;
import com.evrinex.mobilize.pojo.weather.weatherchart.TempData;
import com.evrinex.mobilize.pojo.weather.weatherchart.TotalRainData;
import com.evrinex.mobilize.pojo.weather.weatherchart.WeatherChartResponse;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.DateUtil;
import com.evrinex.mobilize.util.GraphUtil;
import com.evrinex.mobilize.util.Util;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherChartFragment extends BaseChartFragment {
    /**
     * Both spans are fixed at 3 days by the constructor; the rain chart widens each by one day.
     */
    private final int noOfPastDays;
    private final int noOfFutureDays;
    private TextView mTextViewArrow;
    private MobilizeApplication mobilizeApplication;
    private View mView;
    /**
     * Passed to the three-dot loading calls; when it reports finished, the graphs are revealed
     * only while mView is set, since onDestroyView clears it.
     */
    private LoadingCallback loadingCallback = new LoadingCallback()
    {
        @Override
        public void loadingFinished() {
            if (mView != null) {
                showGraphs();
            }
        }
    };

    public WeatherChartFragment() {
        noOfPastDays = 3;
        noOfFutureDays = 3;
    }
    /**
     * The station id travels as a String but getChartDetails parses it with Integer.parseInt, so
     * it must be numeric. ReportStatus and GraphArrowColor are later read with defaults 1 and 0.
     */
    public static WeatherChartFragment newInstance(String viewId, String id, int reportStatus, int graphArrowColor){
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putInt("ReportStatus", reportStatus);
        bundle.putString("ViewID", viewId);
        bundle.putInt("GraphArrowColor",graphArrowColor);
        WeatherChartFragment weatherChartFragment = new WeatherChartFragment();
        weatherChartFragment.setArguments(bundle);
        return weatherChartFragment;
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mView = layoutInflater.inflate(R.layout.fragment_weather_chart, viewGroup, false);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the loading callback and response handler, which check mView,
        // stop touching a destroyed view.
        mView = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so mView is already set for the lookup below and for the
        // request's callbacks.
        mobilizeApplication = (MobilizeApplication) getActivity().getApplicationContext();
        setFooterTextColor(0);
        mTextViewArrow = (TextView) mView.findViewById(R.id.weather_chart_arrow);
        getChartDetails();
    }

    public void getChartDetails() {
        // A missing or non-numeric "ID" makes parseInt throw NumberFormatException before any
        // loading is shown.
        int stationID = Integer.parseInt(getArguments().getString("ID"));
        displayThreeDotLoading(loadingCallback);
        mobilizeApplication.getMobilizeService().getWeatherChart(stationID).enqueue(new Callback<WeatherChartResponse>() {
            @Override
            public void onResponse(Call<WeatherChartResponse> call, Response<WeatherChartResponse> response) {
                WeatherChartResponse weatherChartResponse = response.body();
                // Retrofit gives a null body for unsuccessful responses. Loading is dismissed with
                // no callback here, so showGraphs never runs on this path.
                if (weatherChartResponse == null) {
                    if (isAdded()) {
                        setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null);
                        displayChartError();
                        dismissThreeDotLoading(null);
                    }
                    return;
                }
                // The flag is written even when the fragment is no longer attached, so the
                // arguments still record that data arrived.
                if (weatherChartResponse.getData() != null) {
                    getArguments().putBoolean("WeatherChart", true);
                }
                // When detached or without a view, nothing is drawn and the loading indicator is
                // not dismissed here.
                if (isAdded() && mView != null) {
                    Data data = weatherChartResponse.getData();
                    if (data != null) {
                        // The bar chart is drawn first; both methods read views from mView, which
                        // the check above guarantees.
                        drawWeatherBarChart(data);
                        drawWeatherLineChart(data);
                    } else {
                        if (weatherChartResponse.getError() != null) {
                            errorResponseAlert(getString(R.string.dm_no_chart_data));
                            displayChartError();
                        } else {
                            setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null);
                            displayChartError();
                        }
                    }
                    // Every branch inside this block dismisses with loadingCallback, so showGraphs
                    // runs after dismissal even on the error branches.
                    dismissThreeDotLoading(loadingCallback);
                }
            }

            @Override
            public void onFailure(Call<WeatherChartResponse> call, Throwable t) {
                // Like onResponse, this path touches the UI only while the fragment is attached.
                if (isAdded()) {
                    dismissThreeDotLoading(null);
                    errorResponseAlert(t);
                    displayChartError();
                }
            }
        });
    }

    /**
     * Needs mTextViewArrow, set in onActivityCreated before the request starts.
     */
    private void showGraphs() {
        mView.findViewById(R.id.rain_units_container).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.highchart_rain).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.highchart_temp).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.sep).setVisibility(View.VISIBLE);
        mTextViewArrow.setVisibility(View.VISIBLE);
    }

    private void displayChartError() {
        // commitAllowingStateLoss lets the hide go through after state has been saved; the hide
        // may then be lost on restore. Callers check isAdded first, so a fragment manager is
        // present.
        getArguments().putBoolean("WeatherChart", false);
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    private void drawWeatherLineChart(Data data) {
        List<String> xValueList = GraphUtil.getDateList(data.getCurrentTs(), noOfPastDays, noOfFutureDays);

        // Unit type id 1 means Fahrenheit; any other id gives Celsius.
        String yAxisUnit = data.getiUnitsTempTypeId() == 1 ? "°F" : "°C";

        // Order red, light orange, light blue is handed unchanged to the temperature chart view.
        int[] textColorAndLegendColor = new int[3];
        textColorAndLegendColor[0] = ContextCompat.getColor(getActivity(), R.color.chart_red);
        textColorAndLegendColor[1] = ContextCompat.getColor(getActivity(), R.color.graph_light_orange);
        textColorAndLegendColor[2] = ContextCompat.getColor(getActivity(), R.color.graph_light_blue);

        // The axis range spans all three temperature series, not just the current one.
        double maximumTemp = Math.max(data.getTempDataMax(), Math.max(data.getHighTempDataMax(), data.getLowTempDataMax()));
        double minimumTemp = Math.min(data.getTempDataMin(), Math.min(data.getHighTempDataMin(), data.getLowTempDataMin()));

        // The upper bound adds 10% of the maximum's magnitude, so the axis always reaches above
        // the data. Example: 50 gives 55, and -10 gives -9.
        double yMax = Math.abs(maximumTemp) * 0.1 + maximumTemp;  //top 10% space
        // Subtracts 10% of the minimum's magnitude: 20 gives 18, -10 gives -11. A minimum of 0
        // gets no bottom padding.
        double yMin = minimumTemp - (minimumTemp < 0 ? -minimumTemp * 0.1 : minimumTemp * 0.1);  //bottom 10% space

        WeatherTempChartView lineChartView = (WeatherTempChartView) mView.findViewById(R.id.highchart_temp);
        lineChartView.setData(yAxisUnit, xValueList, yMin, yMax, getHighchartLineData(data), textColorAndLegendColor, data.getCurrentTs());
        int reportStatus;
        // The arrow color changes only when ReportStatus is not 1. Colors 0 and 1 use the dark
        // next-icon color; others go through Util.getColor.
        reportStatus = getArguments().getInt("ReportStatus", 1);
        if (reportStatus != 1) {
            int graphArrowColor = getArguments().getInt("GraphArrowColor", 0);
            if (graphArrowColor == 0 || graphArrowColor == 1) {
                mTextViewArrow.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_icon_dark));
            } else
                mTextViewArrow.setTextColor(Util.getColor(graphArrowColor));
        }
    }

    private void drawWeatherBarChart(Data data) {
        // Rain unit type id 1 means inches; any other id gives millimeters.
        String rainUnit =  data.getiUnitsRainEtTypeId() == 1 ? "in" : "mm";
        double dailyRainMax = data.getDailyRainDataMax();
        double dailyRainMin = data.getDailyRainDataMin();
        double monthlyRainMax = data.getTotalRainDataMax();
        double monthlyRainMin = data.getTotalRainDataMin();

        TextView dailyRainTotal = (TextView) mView.findViewById(R.id.daily_rain_total_text);
        dailyRainTotal.setText(getString(R.string.dm_daily_rain_with_unit, rainUnit));

        TextView monthlyRain = (TextView) mView.findViewById(R.id.montly_accumulation_text);
        monthlyRain.setText(getString(R.string.dm_monthly_rain, rainUnit));

        WeatherRainChartView rainChartView = (WeatherRainChartView) mView.findViewById(R.id.highchart_rain);
        // The x-axis runs 4 days back and 4 ahead. The line data is the monthly accumulation, the
        // bar data the daily rain.
        rainChartView.setData(rainUnit, getString(R.string.dm_daily_rain_total, rainUnit), GraphUtil.getDateList(data.getCurrentTs(), noOfPastDays + 1, noOfFutureDays + 1),
                dailyRainMin, dailyRainMax, getString(R.string.dm_monthly_accumulation, rainUnit), monthlyRainMin, monthlyRainMax, getLineDataHighChart(data), getBarDataHighChart(data), data.getCurrentTs());
    }



    /**
     * Index 0 holds current temperature padded in 5-minute steps, 1 high and 2 low padded by day.
     * Each map is keyed by timestamp in seconds and sorted by TreeMap.
     */
    private Map<Long, Double>[] getHighchartLineData(Data data) {
        Map<Long, Double>[] highChartData = new Map[3];
        Map<Long, Double> tempDataMap = null;
        // Null samples take the last real value: 70, null, 72 plots as 70, 70, 72. A null before
        // any reading plots as 0.0.
        Double temp = 0.0;
        tempDataMap = new TreeMap<Long, Double>();
        TempData[] tempDataArray = data.getTempData();
        for (TempData tempDataValue : tempDataArray) {
            if (tempDataValue.getValue() != null) {
                tempDataMap.put(tempDataValue.getTimestamp(), tempDataValue.getValue().doubleValue());
                temp = tempDataValue.getValue().doubleValue();
            } else {
                tempDataMap.put(tempDataValue.getTimestamp(), temp);
            }
        }
        // fillMissingDates2 reads the first key, so the current-temperature array must have at
        // least one entry; an empty map throws NoSuchElementException.
        highChartData[0] = fillMissingDates2(tempDataMap);

        tempDataMap = new TreeMap<Long, Double>();
        HighTempData[] highTempDataArray = data.getHighTempData();
        for (HighTempData highTempDataValue : highTempDataArray) {
            if (highTempDataValue.getValue() != null) {
                // Unlike the current series, null high and low values are dropped, leaving a gap
                // rather than a carried value.
                tempDataMap.put(highTempDataValue.getTimestamp(), highTempDataValue.getValue().doubleValue());
            }
        }
        highChartData[1] = fillMissingDates(tempDataMap,false);

        tempDataMap = new TreeMap<Long, Double>();
        LowTempData[] lowTempDataArray = data.getLowTempData();
        for (LowTempData lowTempDataValue : lowTempDataArray) {
            if (lowTempDataValue.getValue() != null) {
                tempDataMap.put(lowTempDataValue.getTimestamp(), lowTempDataValue.getValue().doubleValue());
            }
        }
        highChartData[2] = fillMissingDates(tempDataMap,false);
        return highChartData;
    }

    private Map<Long, Double> fillMissingDates2(Map<Long, Double> tempData) {
        TreeMap<Long, Double> tempTreeData = new TreeMap<Long, Double>();
        TreeMap<Long, Double> tempMap = new TreeMap<Long, Double>();
        // Callers pass a TreeMap, so this first key is the earliest sample.
        long temp = tempData.entrySet().iterator().next().getKey();
        // Divided by 1000 to match the keys, which are seconds, as the *1000 in the log call
        // shows. If the first sample is older than this start, no leading slots are added.
        long currentTimeInMillis = DateUtil.getCalculatedDate(-4) / 1000;
        boolean inBetw = false;
        // empty 5-minute slots from four days back up to the first sample
        while (!inBetw) {
            if (currentTimeInMillis < temp && currentTimeInMillis != temp) {
                tempTreeData.put(currentTimeInMillis, null);
            } else {
                inBetw = true;
            }
            currentTimeInMillis = currentTimeInMillis + 300;
        }
        tempTreeData.putAll(tempData);
        // The output starts from the earliest entry, a null leading slot whenever any were added.
        long tempTimeStamp = tempTreeData.firstKey();
        Double tempValue = tempTreeData.firstEntry().getValue();
        tempMap.put(tempTreeData.firstKey(), tempTreeData.firstEntry().getValue());
        int i = 0;
        // The counter skips the first entry, already copied above.
        for (Map.Entry<Long, Double> map : tempTreeData.entrySet()) {
            if (i > 0) {
                // Gaps wider than 300 s are filled every 300 s with the previous value. Samples
                // 1000→5 and 1700→7 give 1300→5, 1600→5, then 1700→7. Leading slots are at most
                // 300 s apart, so they are never filled.
                if ((tempTimeStamp + 5 * 60) < map.getKey()) {
                    while ((tempTimeStamp + 5 * 60) < map.getKey()) {
                        tempTimeStamp = tempTimeStamp + 5 * 60;
                        tempMap.put(tempTimeStamp, tempValue);
                    }
                    tempMap.put(map.getKey(), map.getValue());
                    tempTimeStamp = map.getKey();
                    tempValue = map.getValue();
                } else {
                    tempMap.put(map.getKey(), map.getValue());
                    tempTimeStamp = map.getKey();
                    tempValue = map.getValue();
                }
            }
            ++i;
        }
        for (Map.Entry<Long, Double> sortedHash : tempMap.entrySet()) {
            // Keys are multiplied by 1000 because the date formatter expects milliseconds.
            Log.i("WeatherChartFragment", sortedHash.getKey() + DateUtil.getYyyyMmDdHhMmSs(sortedHash.getKey() * 1000));
        }
        return tempMap;
    }

    /**
     * Unlike fillMissingDates2, only adds null slots before the first sample; later gaps stay as
     * they are. Every shown caller passes false, giving daily steps. The map must be non-empty.
     */
    private Map<Long, Double> fillMissingDates(Map<Long, Double> tempData, Boolean fillHourly) {
        Map<Long, Double> tempTreeData = new TreeMap<Long, Double>();
        long intDate = fillHourly ? 60 * 60 : 60 * 60 * 24;
        long temp = tempData.entrySet().iterator().next().getKey();
        long currentTimeInMillis = DateUtil.getCalculatedDate(-4) / 1000;
        boolean inBetw = false;
        if (fillHourly == true) {

            while (!inBetw) {
                if (currentTimeInMillis < temp && currentTimeInMillis != temp) {
                    tempTreeData.put(currentTimeInMillis, null);
                } else {
                    inBetw = true;
                }
                currentTimeInMillis = currentTimeInMillis + intDate;
            }
        } else {
            while (!inBetw) {
                // Daily slots stop once a full day no longer fits before the first sample. With
                // the first sample 2.5 days after the start, slots land at the start and at +1
                // day, but not at +2 days, since 3 days exceeds 2.5.
                if (currentTimeInMillis < temp && currentTimeInMillis + 60 * 60 * 24 < temp) {
                    tempTreeData.put(currentTimeInMillis, null);
                } else {
                    inBetw = true;
                }
                currentTimeInMillis = currentTimeInMillis + intDate;

            }
        }
        // Real samples sharing a padded key overwrite its null.
        tempTreeData.putAll(tempData);
        return tempTreeData;
    }

    /**
     * Timestamps are the keys, so a duplicate timestamp keeps the later value. Values are not
     * null-checked here, so each total-rain entry must carry a value or doubleValue throws.
     */
    private Map<Long, Double> getLineDataHighChart(Data data) {
        Map<Long, Double> lineData = null;

        lineData = new TreeMap<Long, Double>();
        TotalRainData[] totalRainDataArray = data.getTotalRainData();
        for (TotalRainData totalRainDataValue : totalRainDataArray) {
            lineData.put(totalRainDataValue.getTimestamp(), totalRainDataValue.getValue().doubleValue());
        }

        return fillMissingDates(lineData, false);
    }

    /**
     * Same as the accumulation line: each daily-rain entry needs a non-null value, and the map is
     * padded back four days by daily null slots.
     */
    private Map<Long, Double> getBarDataHighChart(Data data) {
        Map<Long, Double> barData = null;
        barData = new TreeMap<Long, Double>();
        DailyRainData[] dailyRainDataArray = data.getDailyRainData();
        for (DailyRainData dailyRainDataValue : dailyRainDataArray) {
            barData.put(dailyRainDataValue.getTimestamp(), dailyRainDataValue.getValue().doubleValue());

        }
        return fillMissingDates(barData, false);
    }
}
