/*
 * Shows one weather report card with a coloured header, temperature, humidity and THSW readings, a
 * collapsible ten-row list of further readings, and optional child panels for a chart and for
 * stale-sensor info. The Weather object comes in through the arguments bundle and is drawn by
 * updateDetails, which can be called again with fresh data; onDestroy writes the latest value back
 * so a recreated fragment starts from it. updateDetails branches on report status: 1 waits ten
 * seconds on a handler and then blanks the readings, 2 shows formatted values, and any other
 * status shows dashes, with 3 adding a deleted-sensor row and 4 a stale-sensor icon. Each reading
 * is converted to the unit chosen in AppPreferences and rounded according to the display
 * preference read in onCreateView.
 */
package com.evrinex.mobilize.detailscreens;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterWeatherDetails;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment;
import com.evrinex.mobilize.fragments.graph.WeatherChartFragment;
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;
import com.evrinex.mobilize.pojo.weather.weatherdetails.Weather;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.NetworkUtil;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;

public class WeatherDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Current report, replaced by every updateDetails call and written back to the arguments in
     * onDestroy.
     */
    private Weather mWeather;
    private TextView tvTemperature, tvHum, tvTHSW, tvTitle,tvDownArrow, tvStaleSensorIcon,tvChartIcon,tvEditReport;
    private String viewId, mStrWeatherSettingId, viewName;
    /**
     * mShowingChart is true while the chart child fragment is the shown content; only showChart
     * and hideChart change it. mIsCreator comes from MainActivity and decides whether editing is
     * offered.
     */
    private boolean mShowingChart, mIsCreator;
    private RecyclerView mRecyclerView;
    /**
     * Display precision preference: 1 selects the coarser formatting (whole degrees, fewer
     * decimals) and any other value selects the finer one.
     */
    private int mIntDisPref;
    private View mView;
    private View fragmentView;
    /**
     * Created on the first chart-icon tap and kept afterwards, so later taps only show or hide it.
     */
    private WeatherChartFragment fragmentWeatherChart;
    /**
     * Built lazily in showStaleSensorInfo and reset in onActivityCreated, so it is rebuilt on the
     * next stale-sensor tap.
     */
    private Fragment fragmentStaleSensor;
    private RelativeLayout rlDeletedSensor;
    private FrameLayout flStaleSensor;

    @SuppressWarnings("WeakerAccess")
    public static WeatherDetailsFragment newInstance(String viewId, String viewName, Weather weather) {
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        args.putString("VIEW_NAME", viewName);
        args.putParcelable("WEATHER", weather);
        WeatherDetailsFragment fragment = new WeatherDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance.
        viewId = getArguments().getString("ViewID");
        viewName = getArguments().getString("VIEW_NAME");
        mWeather = getArguments().getParcelable("WEATHER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.weather_details_fragment, container, false);
        initViews();
        // The compute methods below read this value, so it has to be set before updateDetails runs
        // from onViewCreated.
        mIntDisPref = getDisplayPreference();

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, so updateDetails reads the creator flag from the activity
        // itself and does not rely on mIsCreator being set yet.
        updateDetails(mWeather);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentStaleSensor = null;
        mIsCreator = ((MainActivity) getActivity()).isCreator();
        // The deleted-sensor row gets a click listener only for creators. For everyone else the
        // row stays inert and the edit icon is hidden.
        if (!mIsCreator) {
            tvEditReport.setVisibility(View.GONE);
        } else {
            rlDeletedSensor.setOnClickListener(this);
        }
    }
    @Override
    public void onDestroy() {
        // Storing the latest weather in the arguments means onCreate restores the most recent
        // data, not the copy newInstance was given, if the fragment is recreated.
        getArguments().putParcelable("WEATHER", mWeather);
        super.onDestroy();
    }

    private void initViews() {
        mRecyclerView = mView.findViewById(R.id.recycler_weather_details);
        tvHum = mView.findViewById(R.id.humidity);
        tvTHSW =mView.findViewById(R.id.thsw);
        tvTitle=mView.findViewById(R.id.weatherHeading);
        tvDownArrow=mView.findViewById(R.id.weatherDownArrow);
        tvStaleSensorIcon=mView.findViewById(R.id.stale_sensor_icon);
        tvChartIcon=mView.findViewById(R.id.weatherHeadingImage);
        tvEditReport=mView.findViewById(R.id.weatherHeadingNote);
        tvTemperature=mView.findViewById(R.id.temperature);
        rlDeletedSensor=mView.findViewById(R.id.tv_sensor_deleted);
        flStaleSensor=mView.findViewById(R.id.weather_stale_sensor_info);
        fragmentView = mView.findViewById(R.id.weather_chart_fragment);
        // All click targets share onClick, which dispatches on the view id.
        fragmentView.setOnClickListener(this);
        mView.findViewById(R.id.weatherDownArrow).setOnClickListener(this);
        tvEditReport.setOnClickListener(this);
        mView.findViewById(R.id.prl_weather).setOnClickListener(this);
        tvStaleSensorIcon.setOnClickListener(this);
        tvChartIcon.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and view references cleared here. updateDetails dereferences
        // these fields, so it may only be called while the view exists.
        fragmentView.setOnClickListener(null);
        mView.findViewById(R.id.weatherDownArrow).setOnClickListener(null);
        tvEditReport.setOnClickListener(null);
        mView.findViewById(R.id.prl_weather).setOnClickListener(null);
        tvStaleSensorIcon.setOnClickListener(null);
        tvChartIcon.setOnClickListener(null);
        mView = null;
        mRecyclerView = null;
        tvHum = null;
        tvTHSW =null;
        tvTitle=null;
        tvDownArrow=null;
        tvStaleSensorIcon=null;
        tvChartIcon=null;
        tvEditReport=null;
        tvTemperature=null;
        rlDeletedSensor=null;
        flStaleSensor=null;
        fragmentView = null;
        super.onDestroyView();
    }

    public void updateDetails(Weather weather) {
        mWeather = weather;
        if (mWeather != null) {
            // Kept as text for the edit screen and the chart. String.valueOf turns a null
            // reference into "null", which onClick checks for before creating a chart.
            mStrWeatherSettingId = String.valueOf(mWeather.getIWeatherSettingId());
            int reportStatus = mWeather.getReportStatus();

            // Status 1 only schedules the blanking runnable and returns, so nothing else is
            // redrawn for the next ten seconds.
            if (reportStatus == 1) {
                show3DotAnimationFor10Sec();
                return;
            } else if (reportStatus == 3) {
                mIsCreator = ((MainActivity) getActivity()).isCreator();
                if (!mIsCreator) {
                    mView.findViewById(R.id.tv_sensor_arrow).setVisibility(View.GONE);
                    rlDeletedSensor.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_shape));
                    ((TextView) mView.findViewById(R.id.sensor_deleted)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
                    ((TextView) mView.findViewById(R.id.sensor_text)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
                }
            }
            // Status 3 shows the deleted-sensor row and status 4 shows the stale-sensor icon; any
            // other status hides both.
            rlDeletedSensor.setVisibility(reportStatus == 3 ? View.VISIBLE : View.GONE);
            tvStaleSensorIcon.setVisibility(reportStatus == 4 ? View.VISIBLE : View.GONE);
            // This point is reached only for statuses other than 1, so the call always cancels the
            // pending blanking runnable and hides the loading dots.
            setThreeDotLoading(reportStatus);
            handleAndDisplayDetails();
            // handleAndDisplayDetails has just written the readings; for any status but 2 they are
            // overwritten here with dashes.
            if (reportStatus != 2) {
                setHyphen();
            }
            // Keeps the chart in step with the new data. It is shown again if it was visible and
            // its "WeatherChart" flag is set, and it is refreshed whenever it is attached.
            if (fragmentWeatherChart != null) {
                if (fragmentWeatherChart.getArguments().getBoolean("WeatherChart")) {
                    if (mShowingChart) {
                        showChart();
                    }
                }
                if (fragmentWeatherChart.isAdded()) {
                    fragmentWeatherChart.getChartDetails();
                }
            }
        }
    }

    /**
     * Builds a new adapter on every update. It pairs labels from getReportKeys with values from
     * getReportValues by index 0 to 9, and passes the row colours for wind, average wind, today's
     * rain and rain rate.
     */
    private void handleAndDisplayDetails() {
        String direction = mWeather.getWindDirection();
        int headerColor = mWeather.getHeaderColor();
        int windColor = mWeather.getWindColor();
        int todaysWindColor = mWeather.getWindAvgColor();
        int todaysRainColor = mWeather.getTodayRainColor();
        int rainRateColor = mWeather.getRainRateColor();

        setHeaderColor(headerColor);
        SparseArray<String> rightContainerValues = getReportKeys();
        SparseArray<String> rightContainerHashMap = getReportValues(direction);
        RecyclerAdapterWeatherDetails recyclerAdapterWeatherDetails = new RecyclerAdapterWeatherDetails(rightContainerValues, rightContainerHashMap, windColor, todaysWindColor, todaysRainColor, rainRateColor, mOnItemClick);
        mRecyclerView.setAdapter(recyclerAdapterWeatherDetails);
        displayDetails(mWeather.getTemp(), mWeather.getHum(), mWeather.getThsw(), mWeather.getTempColor());
    }

    private void setThreeDotLoading(int reportStatus) {
        if (reportStatus != 1) {
            mHandler.removeCallbacks(mRunnable);
            mView.findViewById(R.id.dots_temperature).setVisibility(View.GONE);
            mView.findViewById(R.id.dots_humidity).setVisibility(View.GONE);
            mView.findViewById(R.id.dots_thsw).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //Click events for Header
            case R.id.weatherHeadingNote:
            case R.id.tv_sensor_deleted:
                replaceFragment(EditViewSettingsFragment.newInstance(viewId, mStrWeatherSettingId, -1, viewName, getString(R.string.dm_weather)), "EditScreenWeather");
                break;
            // The chart icon first collapses any open stale-sensor panel, then requires a network
            // and a setting id. The first tap creates and shows the chart. Later taps toggle it,
            // and showing it is refused with an alert when the chart's "WeatherChart" argument is
            // false.
            case R.id.weatherHeadingImage:
                if (flStaleSensor.getVisibility() == View.VISIBLE) {
                    flStaleSensor.setVisibility(View.GONE);
                    tvStaleSensorIcon.setText(R.string.stale_sensor_display_icon);
                }
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    noNetworkAlertDialog();
                } else {
                    if (mStrWeatherSettingId != null && !mStrWeatherSettingId.equals("null")) {
                        if (fragmentWeatherChart == null) {
                            fragmentWeatherChart = WeatherChartFragment.newInstance(viewId, mStrWeatherSettingId, mWeather.getReportStatus(), mWeather.getHeaderColor());
                            showChart();
                        } else {
                            boolean isHavingData = fragmentWeatherChart.getArguments().getBoolean("WeatherChart");
                            if (mShowingChart) {
                                hideChart();
                            } else {
                                if (isHavingData) {
                                    showChart();
                                } else {
                                    errorResponseAlert(getString(R.string.dm_no_chart_data));
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.stale_sensor_icon:
                showStaleSensorInfo();
                break;
            //Click event for content below header
            case R.id.weatherDownArrow:
                if (isDetailsListVisible()) {
                    hideDetailsList();
                } else {
                    displayDetailsList();
                }
                break;
            case R.id.prl_weather:
                if (isDetailsListVisible()) hideDetailsList();
                break;
            case R.id.weather_chart_fragment:
                hideChart();
                break;
        }
    }

    private boolean isDetailsListVisible() {
        return mRecyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * The arrow's rotation mirrors the list state: 0 degrees when collapsed, 180 when expanded.
     */
    private void hideDetailsList() {
        mRecyclerView.setVisibility(View.GONE);
        tvDownArrow.setRotation(0.0f);
    }

    private void displayDetailsList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tvDownArrow.setRotation(180.0f);
    }

    private void showChart() {
        tvChartIcon.setText(R.string.list_details);
        // A chart that was never attached has no view, so it is added with replace. Once attached
        // it has only been hidden, so show is enough and keeps its state.
        if (fragmentWeatherChart.getView() == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.weather_chart_fragment, fragmentWeatherChart).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(fragmentWeatherChart).commit();
        }
        mShowingChart = true;
        // The chart and the details list share the card, so the list is collapsed whenever the
        // chart appears or is hidden.
        hideDetailsList();
    }

    private void hideChart() {
        tvChartIcon.setText(R.string.edit_details);
        getChildFragmentManager().beginTransaction().hide(fragmentWeatherChart).commit();
        mShowingChart = false;
        hideDetailsList();
    }

    private void showStaleSensorInfo() {
        if (mShowingChart) {
            hideChart();
        }
        // getInstance receives a one-element list holding this report's sensor info.
        if (fragmentStaleSensor == null) {
            SensorInfo sensorInfo = mWeather.getSensorInfo();
            ArrayList<SensorInfo> sensorInfoList = new ArrayList<>();
            sensorInfoList.add(sensorInfo);
            fragmentStaleSensor = StaleSensorListFragment.getInstance(sensorInfoList);
        }
        // The fragment is put into the container on every tap, and then the container's visibility
        // and the icon text are toggled together.
        getChildFragmentManager().beginTransaction().replace(R.id.weather_stale_sensor_info, fragmentStaleSensor).commit();
        if (flStaleSensor.getVisibility() == View.VISIBLE) {
            flStaleSensor.setVisibility(View.GONE);
            tvStaleSensorIcon.setText(R.string.stale_sensor_display_icon);
        } else {
            flStaleSensor.setVisibility(View.VISIBLE);
            tvStaleSensorIcon.setText(R.string.stale_sensor_dismiss_icon);
        }
    }

    /**
     * Tapping any row of the list collapses it.
     */
    private final RecyclerAdapterWeatherDetails.OnItemClick mOnItemClick = new RecyclerAdapterWeatherDetails.OnItemClick() {
        @Override
        public void onClick() {
            if (isDetailsListVisible()) hideDetailsList();
        }
    };

    private void setHeaderColor(int color) {
            tvTitle.setBackgroundColor(Util.getColor(getActivity(), color));
            tvStaleSensorIcon.setBackgroundColor(Util.getColor(getActivity(), color));
            tvChartIcon.setBackgroundColor(Util.getColor(getActivity(), color));
            tvEditReport.setBackgroundColor(Util.getColor(getActivity(), color));

        // Header colours 0 and 1 give dark grey text and a dark arrow. For any other colour only
        // the arrow is recoloured, to the header colour itself.
        if (color == 0 || color == 1) {
            tvStaleSensorIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvChartIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvEditReport.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvDownArrow.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_icon_dark));
        } else {
            tvDownArrow.setTextColor(Util.getColor(getActivity(), color));
        }
    }

    private SparseArray<String> getReportKeys() {
        // Labels are keyed by row index, and getReportValues must use the same indices 0 to 9.
        SparseArray<String> rightContainerValues = new SparseArray<>();
        rightContainerValues.put(0, getString(R.string.wl_console_wind));
        rightContainerValues.put(1, getString(R.string.dm_weather_details_average_wind));
        rightContainerValues.put(2, getString(R.string.dm_weather_details_hign_gust));
        rightContainerValues.put(3, getString(R.string.dm_weather_details_todays_rain));
        rightContainerValues.put(4, getString(R.string.dm_irrigation_details_rain_rate));
        rightContainerValues.put(5, getString(R.string.wl_console_bar_pressure));
        rightContainerValues.put(6, getString(R.string.wl_console_dew_point));
        rightContainerValues.put(7, getString(R.string.wl_console_solar_radiation));
        rightContainerValues.put(8, getString(R.string.wl_console_uv_index));
        rightContainerValues.put(9, getString(R.string.dm_report_todays_et));
        return rightContainerValues;
    }

    /**
     * Null gives the dash placeholder. With temp preference 2 the Fahrenheit value is converted to
     * Celsius: 50 °F gives (50 - 32) times the factor = 10.0. It is formatted to 0 decimals when
     * mIntDisPref is 1 and to 1 decimal otherwise.
     */
    private String computeDewPoint(Double strDewPoint) {
        String defaultDash = "- -";
        String str_dewPoint;
        if (strDewPoint == null) {
            return defaultDash;
        } else {
            int temp = AppPreferences.getInstance(getActivity()).getPreference("temp", 1);
            if (temp == 2) {
                float celsius = (float) ((strDewPoint - 32.0) * 0.5555555820465088);
                if (mIntDisPref == 1) {
                    str_dewPoint = StringUtil.decimalFormat(Float.valueOf(celsius), 0) + " °C";
                } else {
                    str_dewPoint = StringUtil.decimalFormat(Float.valueOf(celsius), 1) + " °C";
                }
            } else {
                if (mIntDisPref == 1)
                    str_dewPoint = StringUtil.decimalFormat(strDewPoint, 0) + " °F";
                else
                    str_dewPoint = StringUtil.decimalFormat(strDewPoint, 1) + " °F";
            }
        }
        return str_dewPoint;
    }

    /**
     * Rain preference 2 converts inches to millimetres at 25.4 per inch with one decimal, so 0.5
     * in gives 12.7 mm; otherwise inches with two decimals. The null check is on the argument
     * while the printed number is read from mWeather, and both are the same value when called from
     * getReportValues.
     */
    private String computeTodayRain(Double strTodayRain) {
        String defaultDash = "- -";
        String str_todayRain;
        if (strTodayRain == null) {
            return defaultDash;
        } else {
            int rain = AppPreferences.getInstance(getActivity()).getPreference("rain", 1);
            if (rain == 2) {
                str_todayRain = StringUtil.decimalFormat((float) (mWeather.getTodayRain() * 25.4), 1) + " " + getString(R.string.wl_preferences_rain_mm);
            } else {
                str_todayRain = StringUtil.decimalFormat(mWeather.getTodayRain(), 2) + " " + getString(R.string.wl_preferences_rain_in);
            }
        }
        return str_todayRain;
    }

    /**
     * Same scheme as today's rain, but with per-hour labels: 0.2 in/hr becomes 5.1 mm/hr under
     * rain preference 2.
     */
    private String computeRainRate(Double strRainRate) {
        String defaultDash = "- -";
        String str_rainRate;

        if (strRainRate == null) {
            return defaultDash;
        } else {
            int rain = AppPreferences.getInstance(getActivity()).getPreference("rain", 1);
            if (rain == 2) {
                str_rainRate = StringUtil.decimalFormat((float) (mWeather.getRainRate() * 25.4), 1) + " " + getString(R.string.dm_unit_mm_hr);
            } else {
                str_rainRate = StringUtil.decimalFormat(mWeather.getRainRate(), 2) + " " + getString(R.string.dm_unit_in_hr);
            }
        }
        return str_rainRate;
    }

    /**
     * Rain preference 2 gives millimetres; for example 0.2 in becomes 5.08, shown with 1 decimal
     * when mIntDisPref is 1 and 2 otherwise. Inches are shown with 2 or 3 decimals.
     */
    private String computeEt() {
        String str_mEt = "- -";
        int rain = AppPreferences.getInstance(getActivity()).getPreference("rain", 1);
        if (mWeather.getEt() == null) {
            return str_mEt;
        } else {
            if (rain == 2) {
                if (mIntDisPref == 1) {
                    str_mEt = StringUtil.decimalFormat(Float.valueOf((float) (mWeather.getEt() * 25.4)), 1) + " " + getString(R.string.wl_preferences_rain_mm);
                } else {
                    str_mEt = StringUtil.decimalFormat(Float.valueOf((float) (mWeather.getEt() * 25.4)), 2) + " " + getString(R.string.wl_preferences_rain_mm);
                }
            } else {
                if (mIntDisPref == 1) {
                    str_mEt = StringUtil.decimalFormat(mWeather.getEt(), 2) + " " + getString(R.string.wl_preferences_rain_in);
                } else {
                    str_mEt = StringUtil.decimalFormat(mWeather.getEt(), 3) + " " + getString(R.string.wl_preferences_rain_in);
                }
            }
        }
        return str_mEt;
    }

    /**
     * Every non-null result starts with the dm_steady text. Preferences 3 and 4 multiply by
     * 33.8639 (30.00 gives 1015.9) and differ only in unit label. Preference 2 multiplies by about
     * 25.4 (30.00 gives 762.0). Each of these breaks out of the labelled block, and any other
     * value falls through default to the inch label with 2 or 3 decimals depending on mIntDisPref.
     */
    private String computeBarValue(Double strBarValue) {
        String str_barValue;
        String defaultDash = "- -";
        int pressure = 0;
        String steady = getString(R.string.dm_steady);
        if (strBarValue == null) {
            return defaultDash;
        } else {
            pressureVal:
            {
                pressure = AppPreferences.getInstance(getActivity()).getPreference("bar", 1);
                switch (pressure) {
                    case 3:
                        str_barValue = steady + StringUtil.decimalFormat((strBarValue * 33.8639), 1) + " " + getString(R.string.wl_preferences_barometric_pressure_mb);
                        break pressureVal;
                    case 4:
                        str_barValue = steady + StringUtil.decimalFormat((strBarValue * 33.8639), 1) + " " + getString(R.string.wl_preferences_barometric_pressure_hpa);
                        break pressureVal;
                    case 2:
                        str_barValue = steady + StringUtil.decimalFormat((strBarValue * 25.399999705), 1) + " " + getString(R.string.wl_preferences_barometric_pressure_mm);
                        break pressureVal;
                    default:
                }
                if (mIntDisPref == 1)
                    str_barValue = steady + StringUtil.decimalFormat(strBarValue, 2) + " " + getString(R.string.wl_preferences_barometric_pressure_in);
                else
                    str_barValue = steady + StringUtil.decimalFormat(strBarValue, 3) + " " + getString(R.string.wl_preferences_barometric_pressure_in);
            }
        }
        return str_barValue;
    }

    /**
     * Preference 2 gives knots (times 0.86898), 3 gives km/h (times 1.60934) and 4 gives m/s
     * (times 0.44704); each breaks out of the labelled block. Any other value falls through to
     * mph. For example, 10 under preference 3 is 16.0934, shown with 0 decimals when mIntDisPref
     * is 1, else 16.1.
     */
    private String computeWindValue(Integer strWindValue) {
        String defaultDash = "- -";
        String str_windValue;
        int wind = 0;
        if (strWindValue == null) {
            return defaultDash;
        } else {
            windVal:
            {
                wind = AppPreferences.getInstance(getActivity()).getPreference("wind", 1);
                switch (wind) {
                    case 2:
                        str_windValue = mIntDisPref == 1 ? StringUtil.decimalFormat(strWindValue * 0.86898, 0) + " " + getString(R.string.wl_preferences_speed_knots) : StringUtil.decimalFormat(strWindValue * 0.86898, 1) + " " + getString(R.string.wl_preferences_speed_knots);
                        break windVal;
                    case 3:
                        str_windValue = mIntDisPref == 1 ? StringUtil.decimalFormat(strWindValue * 1.60934, 0) + " " + getString(R.string.wl_preferences_speed_kmh) : StringUtil.decimalFormat(strWindValue * 1.60934, 1) + " " + getString(R.string.wl_preferences_speed_kmh);
                        break windVal;
                    case 4:
                        str_windValue = mIntDisPref == 1 ? StringUtil.decimalFormat(strWindValue * 0.44704, 0) + " " + getString(R.string.wl_preferences_speed_ms) : StringUtil.decimalFormat(strWindValue * 0.44704, 1) + " " + getString(R.string.wl_preferences_speed_ms);
                        break windVal;
                    default:
                }
                str_windValue = mIntDisPref == 1 ? StringUtil.decimalFormat(strWindValue, 0) + " " + getString(R.string.wl_preferences_speed_mph) : StringUtil.decimalFormat(strWindValue, 1) + " " + getString(R.string.wl_preferences_speed_mph);
            }
        }
        return str_windValue;
    }

    /**
     * UV has no unit conversion. With mIntDisPref 1 it is rounded to a whole number, so 3.6
     * becomes "4"; otherwise it keeps one decimal.
     */
    private String computeUv(Double strUv) {
        String defaultDash = "- -";
        String str_uv;
        if (strUv == null) {
            return defaultDash;
        } else {
            if (mIntDisPref == 1) {
                str_uv = String.valueOf(Math.round(strUv)); // round value to full integer value;
            } else {
                str_uv = Util.formatTo1Decimal(strUv);
            }
        }
        return str_uv;
    }

    /**
     * Only status 2 produces real values; any other status fills all ten rows with dashes. Row 0
     * joins direction and speed, so "NW" and 10 with mph gives "NW 10 mph". An empty direction
     * becomes a single space, and a null speed turns the whole row into a dash even when the
     * direction is known.
     */
    private SparseArray<String> getReportValues(String direction) {

        SparseArray<String> rightContainerHashMap = new SparseArray<>();
        String str_direction;
        if (TextUtils.isEmpty(direction)) {
            str_direction = " ";
        } else {
            str_direction = direction;
        }
        String defaultDash = "- -";
        if (mWeather.getReportStatus() == 2) {
            if (mWeather.getWind() == null) {
                rightContainerHashMap.put(0, defaultDash);
            } else {
                rightContainerHashMap.put(0, str_direction + " " + computeWindValue(mWeather.getWind()));
            }
            rightContainerHashMap.put(1, computeWindValue(mWeather.getWindAvg()));
            rightContainerHashMap.put(2, computeWindValue(mWeather.getHighWind()));
            rightContainerHashMap.put(3, computeTodayRain(mWeather.getTodayRain()));
            rightContainerHashMap.put(4, computeRainRate(mWeather.getRainRate()));
            rightContainerHashMap.put(5, computeBarValue(mWeather.getBar()));
            rightContainerHashMap.put(6, computeDewPoint(mWeather.getDewPoint()));
            // Solar radiation is only rounded to a whole number and gets no unit conversion.
            rightContainerHashMap.put(7, mWeather.getSolar() == null ? defaultDash : Math.round(mWeather.getSolar()) + " " + getString(R.string.wl_unit_wm2_only));
            rightContainerHashMap.put(8, computeUv(mWeather.getUv()));
            rightContainerHashMap.put(9, computeEt());
        } else {
            int intHashValue = 0;
            while (intHashValue < 10) {
                rightContainerHashMap.put(intHashValue, defaultDash);
                intHashValue += 1;
            }
        }
        return rightContainerHashMap;
    }

    /**
     * With temp preference 2, convertCtoF first turns °F into °C at two decimals: 72.5 °F gives
     * 22.5, shown as "23 °C" when mIntDisPref is 1 (Math.round rounds halves up) and "22.5 °C"
     * otherwise. The unit suffix is added only when the value is not the dash placeholder.
     */
    private void displayDetails(Double Temp, Integer Hum, Double Thsw, int tempColor) {
        String str_temp;
        String str_thsw;

        if (AppPreferences.getInstance(getActivity()).getPreference("temp", 1) == 2) {
            if (mIntDisPref == 1) {
                str_temp = Temp == null ? "- -" : String.valueOf(Math.round(convertCtoF(Temp)));
                str_thsw = Thsw != null ? String.valueOf(Math.round(convertCtoF(Thsw))) : "- -";
            } else {
                str_temp = Temp == null ? "- -" : Util.formatTo1Decimal(Float.valueOf(convertCtoF(Temp)));
                str_thsw = Thsw != null ? Util.formatTo1Decimal(Float.valueOf(convertCtoF(Thsw))) : "- -";
            }
            if (!str_temp.endsWith("- -")) {
                str_temp = str_temp + " °C";
            }
            if (!str_thsw.endsWith("- -")) {
                str_thsw = str_thsw + " °C";
            }
        } else {
            if (mIntDisPref == 1) {
                str_temp = Temp == null ? "- -" : String.valueOf(Math.round(Temp));
                str_thsw = Thsw != null ? String.valueOf(Math.round(Thsw)) : "- -";
            } else {
                str_temp = Temp == null ? "- -" : Util.formatTo1Decimal(Temp);
                str_thsw = Thsw != null ? Util.formatTo1Decimal(Thsw) : "- -";
            }
            if (!str_temp.endsWith("- -")) {
                str_temp = str_temp + " °F";
            }
            if (!str_thsw.endsWith("- -")) {
                str_thsw = str_thsw + " °F";
            }
        }
        // The temperature text colour follows the report's tempColor, and humidity gets no unit
        // conversion.
        tvTemperature.setTextColor(Util.getAdapterTextColor(tempColor));
        tvTemperature.setText(Util.setFont(str_temp));
        tvTHSW.setText(Util.setFont(str_thsw));

        if (Hum == null) {
            tvHum.setText("- -");
        } else {
            String humidityText = Hum.toString() + " %";
            tvHum.setText(Util.setFont(humidityText));
        }
    }

    // Converts a Fahrenheit value to Celsius, rounded to two decimals.
    private float convertCtoF(Double temp) {
        // Rounds by scaling to hundredths: 72.5 gives 22.5 times 100 = 2250, which is then divided
        // back to 22.5.
        float celsius = (float) (Math.round((temp - 32.0) * 0.5555555820465088 * 100.0) / 100.0);
        return celsius;
    }

    /**
     * Used both for non-live statuses and by the delayed runnable. Besides writing the dashes, it
     * sets all three readings to 26sp.
     */
    private void setHyphen() {
        tvTemperature.setText("- -");
        tvHum.setText("- -");
        tvTHSW.setText("- -");
        float fontSize = 26f;
        tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvHum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvTHSW.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    /**
     * The handler uses the looper of the thread that constructs the fragment, and it carries only
     * mRunnable.
     */
    private Handler mHandler = new Handler();

    /**
     * Blanks the three readings and hides their loading dots. mView must still exist when this
     * runs, which onStop ensures by removing the callback.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setHyphen();
            mView.findViewById(R.id.dots_temperature).setVisibility(View.GONE);
            mView.findViewById(R.id.dots_humidity).setVisibility(View.GONE);
            mView.findViewById(R.id.dots_thsw).setVisibility(View.GONE);
        }
    };

    private void show3DotAnimationFor10Sec() {
        // The 10000 ms delay is the ten-second wait. Each call queues one more run until
        // removeCallbacks clears them all.
        mHandler.postDelayed(mRunnable, 10000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending blanking before onDestroyView can clear mView.
        mHandler.removeCallbacks(mRunnable);
    }

}
