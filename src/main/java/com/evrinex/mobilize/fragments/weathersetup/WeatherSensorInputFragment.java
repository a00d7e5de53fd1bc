/*
 * Runs the first weather setup page, where the user picks a weather station (a gateway) and then
 * one of its sensors before the pager may move on. The activity's Intent holds the shared state:
 * the selection callbacks write extras such as iGatewayId, DevicePosition, SensorPosition and
 * iLogicalSensorId, and the page reads them back whenever it becomes visible. Each time
 * setMenuVisibility(true) fires, getSensorDetails waits briefly and then reads the sensor response
 * from the fragment arguments. It restores any earlier station and sensor choice by matching ids
 * and rebuilds the station and sensor lists. Next and swiping stay disabled until a sensor
 * position is stored.
 */
package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.WeatherDeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.WeatherSensorAdapter;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.pojo.weather.weathersetup.Iss;
import com.evrinex.mobilize.pojo.weather.weathersetup.WeatherSensorResponse;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.Util;

import java.util.List;

public class WeatherSensorInputFragment extends WeatherSetupBaseFragment{

    /**
     * The activity intent, taken in onActivityCreated; setMenuVisibility and the selection
     * callbacks use it, so it must be set before they run.
     */
    private Intent mIntent;
    private String mDeviceName;
    /**
     * Stations from the response; this is null until the delayed load in getSensorDetails has run.
     */
    private List<Iss> mSensorData;
    private View pageIndicator;
    private TextView tvDeviceSelected,tvSensorSelected,tvDeviceArrow;
    private CustomSwipeViewPager viewPager;
    private RelativeLayout rlNoDevicesView;
    private RecyclerView rvDeviceList,rvSensorList;
    /**
     * Index into mSensorData of the chosen station, or -1 when none is chosen; setSensorAdapter
     * does nothing while it is -1.
     */
    private int mIntDevicePosition = -1;
    private WeatherDeviceAdapter rvDeviceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast relies on the container passed to a pager page being the CustomSwipeViewPager
        // itself; it lets the page turn swiping on and off.
        viewPager = (CustomSwipeViewPager) container;
        View view = inflater.inflate(R.layout.fragment_weather_sensor_input, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIntent = getActivity().getIntent();
        // On the first page with no gateway chosen yet, swiping is blocked so the user cannot move
        // past the selection.
        if (viewPager.getCurrentItem() == 0  && !getActivity().getIntent().hasExtra("iGatewayId")) {
            viewPager.setEnableSwipe(false);
        }
        // The hook is called directly so the load below runs once the intent is available, not
        // only when the pager next changes the current page.
        setMenuVisibility(true);
    }

    @Override
    public void setMenuVisibility(final boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            LogUtil.e("Menu In","");
            hideKeyboard(getView());
            // -1 means no station has been picked, so the station list opens for choosing.
            mIntDevicePosition = mIntent.getIntExtra("DevicePosition", -1);
            if (mIntDevicePosition == -1)
                showDeviceList(true);
            getSensorDetails();
        }
    }

    /**
     * This method enables the swipe and sets the
     * visibility of next button
     */
    private void setEnableSwipe(){
        // Example: picking a station resets SensorPosition to -1, so Next turns grey and swiping
        // stops; picking sensor 2 then stores 2 and enables both.
        if(mIntent.getIntExtra("SensorPosition", -1) == -1){
            colorChangeNxtBtn(nextButton, false);
            nextButton.setEnabled(false);
            viewPager.setEnableSwipe(false);
        }else {
            nextButton.setEnabled(true);
            colorChangeNxtBtn(nextButton, true);
            viewPager.setEnableSwipe(true);
        }
    }


    /**
     * This method initializes the views
     */
    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        tvDeviceSelected = (TextView) view.findViewById(R.id.device);
        tvSensorSelected = (TextView) view.findViewById(R.id.sensor);
        tvDeviceArrow = (TextView) view.findViewById(R.id.stationPoint);
        rlNoDevicesView = (RelativeLayout) view.findViewById(R.id.layout_no_devices);
        rvDeviceList = (RecyclerView) view.findViewById(R.id.recycler_device_view);
        rvSensorList = (RecyclerView) view.findViewById(R.id.recycler_sensor_view);
        pageIndicator = view.findViewById(R.id.ll_pagination);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setHasFixedSize(true);
        rvSensorList.setHasFixedSize(true);
        colorChangeNxtBtn(nextButton, false);
        nextButton.setEnabled(false);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(onClickListener);

        //click listeners
        nextButton.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);
        tvDeviceSelected.setOnClickListener(onClickListener);

    }

    /**
     * This method displays/hides the device list
     * */
    private void showDeviceList(final boolean isShow){
        // The chosen station's name shows only while the list is closed; while the list is open,
        // or when no name is known, the heading text shows instead.
        if (!isShow && !TextUtils.isEmpty(mDeviceName)) {
            tvDeviceSelected.setText(mDeviceName);
        }else
            tvDeviceSelected.setText(R.string.dm_station_heading);
        // The arrow points up (180 degrees) while the list is open.
        tvDeviceArrow.setRotation(isShow ? 180f : 0f);
        rvDeviceList.setVisibility(isShow ? View.VISIBLE: View.GONE);
        // The sensor label cannot be used while the station list is open.
        tvSensorSelected.setEnabled(!isShow);
        // Once a station is chosen the sensor label keeps the dark colour; before that it fades
        // while the list is open.
        if (mIntDevicePosition != -1)
            tvSensorSelected.setTextColor(Util.setColor(R.color.dark_gray_color));
        else
            tvSensorSelected.setTextColor(Util.setColor(isShow ? R.color.sensor_fade : R.color.dark_gray_color));
        if (isShow){
            // Free space between the sensor label's bottom and the page indicator's top, measured
            // before the relayout; it is 0 if the views are not laid out yet, and
            // setDeviceListHeight then measures it again.
            final int height=pageIndicator.getTop() - tvSensorSelected.getBottom();
            // The list first wraps its rows, so the posted step can compare its measured height
            // with the free space.
            setDeviceListHeight(LinearLayout.LayoutParams.WRAP_CONTENT); //make height Wrap_content to calculate height
            rvDeviceList.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the next layout pass, when the wrapped height is known.
                    setDeviceListHeight(height);
                }
            });
        }
        // The empty-station notice shows only when data has loaded, it holds no stations, and the
        // list is open.
        rlNoDevicesView.setVisibility((mSensorData != null && mSensorData.size() == 0 && isShow)
                ? View.VISIBLE:View.GONE);
    }

    /**
     * This method sets the height of the device list
     * */
    private void setDeviceListHeight(int height){
        // Keeps the station list within the free space. Example: with 600 px of free space and a
        // wrapped list 900 px tall, 900 > 600, so the height becomes 600; a 400 px list keeps
        // wrapping. A list with no adapter or no rows gets height 0.
        if (height==0)
        height=pageIndicator.getTop() - tvSensorSelected.getBottom();
        if(rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0)
            height=0;

        // The height is written only when it makes the list smaller, when the list has no height
        // yet, or when the caller asks it to wrap its rows.
        if(rvDeviceList.getHeight() > height || rvDeviceList.getHeight() == 0 || height == LinearLayout.LayoutParams.WRAP_CONTENT){
            rvDeviceList.getLayoutParams().height=height;
            rvDeviceList.requestLayout();
        }
    }

    /**
     * This method displys the list of sensors
     * */
    private void showSensorList(){
        rvSensorList.setVisibility(View.VISIBLE);
        setSensorAdapter();
    }

    /**
     * This method sets the adapter for sensor list
     * */
    protected void setSensorAdapter(){
        if(mIntDevicePosition == -1) {
            return; // Returning if device not selected
        }
        // Needs mSensorData to be loaded, because the stored position is an index into it.
        final List<Sensor> sensors =mSensorData.get(mIntDevicePosition).getSensors();
        WeatherSensorAdapter rvSensorAdapter = new WeatherSensorAdapter(sensors, mOnSensorSelected);
        // Highlights the stored sensor, or none when SensorPosition is -1.
        rvSensorAdapter.setSelectedSensorPos(mIntent.getIntExtra("SensorPosition",-1));
        rvSensorList.setAdapter(rvSensorAdapter);
    }

    /**
     * This method gets the sensor details
     * */
    private void getSensorDetails(){
        // a gateway is already chosen, so the device list is hidden
        if(!TextUtils.isEmpty(mIntent.getStringExtra("iGatewayId")))
            showDeviceList(false);
            // The if above does not guard this call, so the delayed load runs on every call. It is
            // posted to the current thread's looper and runs 300 ms later, after this method has
            // returned.
            new Handler().postDelayed(() -> {
                if(getArguments() != null && getArguments().containsKey
                    (WeatherViewPagerActivity.ARG_ISS_RESPONSE)){
                    WeatherSensorResponse weatherSensorResponse =
                            getArguments().getParcelable(WeatherViewPagerActivity.ARG_ISS_RESPONSE);
                    // Each load replaces the station list with the one in the arguments.
                    mSensorData = weatherSensorResponse.getData().getIss();
                    if(!TextUtils.isEmpty(mIntent.getStringExtra("iGatewayId"))){
                        // Restores an earlier choice: the first station whose gateway id equals
                        // the iGatewayId extra becomes the selection, and its sensors are searched
                        // for iLogicalSensorId.
                        for (int indexOfDevice = 0; indexOfDevice<mSensorData.size(); indexOfDevice++){
                        Iss iss = mSensorData.get(indexOfDevice);
                        if(iss.getGatewayId() != null && iss.getGatewayId()
                                    .equals(mIntent.getStringExtra("iGatewayId"))){
                            //restore the selected device and sensor
                            mDeviceName = iss.getGatewayName();
                            mIntent.putExtra("DevicePosition", indexOfDevice);
                            mIntDevicePosition = indexOfDevice;
                            List<Sensor> sensors = iss.getSensors();
                            for (int j=0; j<sensors.size(); j++){
                                // Ids are compared as decimal strings, the form mOnSensorSelected
                                // stores, so id 17 matches the extra "17". If several sensors
                                // match, the last one's position is kept; if none matches,
                                // SensorPosition keeps its earlier value.
                                if(Integer.toString(sensors.get(j).getLogicalSensorId()).
                                        equals(mIntent.getStringExtra("iLogicalSensorId"))){
                                    mIntent.putExtra("SensorPosition", j);
                                    setEnableSwipe();
                                }
                            }
                            // Stops at the first matching station.
                            break;
                        }
                    }
               }
                // Runs whether or not a station matched, so the lists always show the current
                // extras.
                setDeviceAdapter();
            }},300);
    }

    /**
     * This method set the device adapter
     * */
    private void setDeviceAdapter(){
        rvDeviceAdapter = new WeatherDeviceAdapter(mSensorData, mOnDeviceSelected);
        // The highlight follows DevicePosition; -1 highlights no station.
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("DevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        rlNoDevicesView.setVisibility(mSensorData.size() == 0 ? View.VISIBLE : View.GONE);
        // The station list opens only when no station is stored; the sensor list is then filled if
        // a station is stored.
        showDeviceList(mIntent.getIntExtra("DevicePosition",-1) == -1);
        showSensorList();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nextButton:
                    // Moves one page forward with smooth scrolling; the button is enabled only
                    // after a sensor is chosen.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    break;

                case R.id.back_icon:
                    // Back closes the whole setup activity, not just this page.
                    getActivity().finish();
                    break;

                case R.id.device:
                    // Tapping the station label opens or closes the list.
                    if (rvDeviceList.getVisibility() == View.GONE) {
                        showDeviceList(true);
                        tvDeviceSelected.setText(R.string.dm_station_heading);
                    } else
                        showDeviceList(false);
                    break;

                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
            }
        }
    };

    /**
     * Picking a station stores its id, name and position on the intent and clears the sensor
     * choice. Next and swiping then stay off until a sensor of the new station is picked.
     */
    private final WeatherDeviceAdapter.OnDeviceClickListener mOnDeviceSelected = new WeatherDeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(final int gatewayPos, final String gatewayId, final String gatewayname) {
            mDeviceName = gatewayname;
            mIntent.putExtra("iGatewayId", gatewayId);
            mIntent.putExtra("DeviceName", gatewayname);
            mIntent.putExtra("DevicePosition", gatewayPos);
            mIntDevicePosition = gatewayPos;
            // Redraws every row so the old highlight clears.
            rvDeviceAdapter.setSelectedDevicePos(gatewayPos);
            rvDeviceAdapter.notifyDataSetChanged();
            mIntent.putExtra("SensorPosition", -1);
            showDeviceList(false);
            showSensorList();
            setEnableSwipe();
        }
    };

    /**
     * Picking a sensor stores its logical id as a string (matched later in getSensorDetails), its
     * type name and its position. It then rebuilds the sensor list to move the highlight and
     * enables Next and swiping.
     */
    private final WeatherSensorAdapter.OnSensorClickListener mOnSensorSelected  = new WeatherSensorAdapter.OnSensorClickListener() {
        @Override
        public void onClick(int sensorPosition,Sensor sensor) {
            String strSensorName = sensor.getSensorTypeName();
            getActivity().getIntent().putExtra("iLogicalSensorId", Integer.toString(sensor.getLogicalSensorId()));
            getActivity().getIntent().putExtra("SensorName", strSensorName);
            mIntent.putExtra("SensorPosition", sensorPosition);
            showDeviceList(false);
            setSensorAdapter();
            setEnableSwipe();
        }
    };
}
