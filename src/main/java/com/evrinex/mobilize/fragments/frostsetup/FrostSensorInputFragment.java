/*
 * First page of the frost setup pager, where the user picks a device and then one of its sensors.
 * The device and sensor lists come from a FrostSensorResponse passed in the
 * "arg_temperature_response" argument. Each choice is written into the host activity's Intent
 * (GatewayId, DeviceName, DevicePosition, LogicalId, SensorPosition, frostDataTypeId), which the
 * other pages share. Loading starts from setMenuVisibility while the pager is on item 0: it
 * restores any earlier selection, then after a short delay builds the device adapter and the
 * sensor list. The Next button and swipe paging stay off until a sensor position is stored.
 */
package com.evrinex.mobilize.fragments.frostsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.FrostDeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.SensorAdapter;
import com.evrinex.mobilize.pojo.SensorDataType;
import com.evrinex.mobilize.pojo.frost.frostsetup.Data;
import com.evrinex.mobilize.pojo.frost.frostsetup.FrostSensorResponse;
import com.evrinex.mobilize.pojo.frost.frostsetup.Temperature;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FrostSensorInputFragment extends FrostSetupBaseFragment {

    private static final String TAG = "FrostSensorInputFragment";

    /**
     * Set when visibility was reported before the view existed, so onActivityCreated can replay
     * setMenuVisibility.
     */
    private boolean initialLoad;

    private FrostViewPagerActivity mFrostViewPagerActivity;

    private RecyclerView rvDeviceList, rvSensorList;

    private TextView tvSelectedDevice, tvSelectedSensor, tvDeviceArrow;

    private RelativeLayout rlNoDevicesView;

    private Intent mIntent;
    private View pageIndicator;

    /**
     * Index of the chosen device in the response's temperature list, or -1 when none is chosen.
     */
    private int mIntDeviceSelectedPos = -1;
    private FrostDeviceAdapter rvDeviceAdapter;
    private String mDeviceName;
    private SensorAdapter recyclerSensorAdapter;
    /**
     * Backing list for the sensor adapter, refilled with the chosen device's sensors on each
     * setSensorAdapter call.
     */
    private final List<Sensor> sensorList = new ArrayList<>();

    /**
     * Loaded response data. It stays null until the delayed load in getSensorDetails finishes, and
     * until then a click on the device header cannot open the list.
     */
    private Data frostSensorData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mIntent = getActivity().getIntent();
        mFrostViewPagerActivity = (FrostViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) container;
        View rootView = inflater.inflate(R.layout.fragment_frost_sensor_input, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        setToolBar(rootView, R.string.dm_edit_frost, R.string.common_button_next);
        rvDeviceList = rootView.findViewById(R.id.recycler_device_view);
        rvSensorList = rootView.findViewById(R.id.recycler_sensor_view);
        tvSelectedDevice = rootView.findViewById(R.id.device);
        tvSelectedSensor = rootView.findViewById(R.id.sensor);
        tvDeviceArrow = rootView.findViewById(R.id.stationPoint);
        rlNoDevicesView = rootView.findViewById(R.id.layout_no_devices);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setHasFixedSize(true);
        rvSensorList.setHasFixedSize(true);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvSelectedDevice.setOnClickListener(mOnClickListener);
        backIcon.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        pageIndicator = rootView.findViewById(R.id.ll_pagination);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Next starts disabled. If visibility was reported before the view existed, the load runs
        // now that the view does.
        enableNextButton(false);
        if (initialLoad) {
            setMenuVisibility(true);
        }
    }

    /**
     * @param isNext Flag to indicate whether the next button can be enabled or not
     */
    private void enableNextButton(boolean isNext) {
        // The Next button and activity swiping are switched together; any exception is logged
        // rather than thrown.
        try {
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), isNext ? R.color.white : R.color.next_gray));
            nextButton.setEnabled(isNext);
            mFrostViewPagerActivity.setPagingEnabled(isNext);
        } catch (Exception ex) {
            LogUtil.e(TAG, "enableNextButton: " + ex.getMessage());
        }
    }

    /**
     * @return true or false based on Sensor selection.
     */
    private boolean canMoveNext() {
        // -1 is stored when a device change clears the sensor, and it is also the default when no
        // sensor was ever stored.
        final int sensorPosition = mIntent.getIntExtra(SENSOR_POSITION, -1);
        return sensorPosition != -1;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.nextButton:
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;

                case R.id.device:
                    // The device list opens only after the data has loaded; otherwise a click just
                    // collapses it.
                    if (rvDeviceList.getVisibility() == View.GONE && frostSensorData != null) {
                        showDeviceList(true);
                        tvSelectedDevice.setText(R.string.dm_device);
                    } else {
                        showDeviceList(false);
                    }
                    break;

                case R.id.back_icon:
                    // Back on this page leaves setup by finishing the activity.
                    getActivity().finish();
                    break;

                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
            }
        }
    };

    /**
     * @param bSemanticRequired flag to decide whether to show the device list
     */
    private void showDeviceList(boolean bSemanticRequired) {
        // The flag means the device list is expanded. When the list is collapsed and a device is
        // chosen, the header shows that device's name; in every other case it shows the generic
        // device label.
        if (!bSemanticRequired && !TextUtils.isEmpty(mDeviceName))
            tvSelectedDevice.setText(mDeviceName);
        else
            tvSelectedDevice.setText(R.string.dm_device);

        tvDeviceArrow.setRotation(bSemanticRequired ? 180 : 0);
        rvDeviceList.setVisibility(bSemanticRequired ? View.VISIBLE : View.GONE);
        tvSelectedSensor.setEnabled(!bSemanticRequired);
        // The sensor header is faded only while the list is open and no device has been chosen
        // yet.
        if (mIntDeviceSelectedPos != -1)
            tvSelectedSensor.setTextColor(Util.setColor(R.color.dark_gray_color));
        else
            tvSelectedSensor.setTextColor(Util.setColor(bSemanticRequired ? R.color.sensor_fade : R.color.dark_gray_color));
        // The list is first laid out at WRAP_CONTENT, then, after that layout pass, capped to the
        // space between the sensor header and the page indicator.
        if (bSemanticRequired) {
            // Example: a page indicator top of 1200 px and a sensor header bottom of 400 px give a
            // cap of 800 px.
            int height = pageIndicator.getTop() - tvSelectedSensor.getBottom();
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(() -> setDeviceListHeight(height));
        }
        // The no-devices view shows only when data has loaded, holds no devices and the list is
        // expanded.
        rlNoDevicesView.setVisibility(frostSensorData == null || (frostSensorData.getTemperature().size() != 0 || !bSemanticRequired) ? View.GONE : View.VISIBLE);
    }

    /**
     * A height of 0, measured before layout, is measured again here, and a missing or empty
     * adapter forces 0 so the list collapses. The height is applied only to shrink the list, when
     * it has no height yet, or to reset it to WRAP_CONTENT: with a cap of 800, a list at 950
     * becomes 800, while one at 600 is left alone.
     */
    private void setDeviceListHeight(int listHeight) {
        if (listHeight == 0)
            listHeight = pageIndicator.getTop() - tvSelectedSensor.getBottom();

        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0) {
            listHeight = 0;
        }

        if (rvDeviceList.getHeight() > listHeight || rvDeviceList.getHeight() == 0 || listHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = listHeight;
            rvDeviceList.requestLayout();
        }
    }

    /**
     * Choosing a device clears the stored sensor (SensorPosition and frostDataTypeId go back to
     * -1), because those values refer to the previous device's list. It then disables Next,
     * collapses the device list and shows this device's sensors.
     */
    private final FrostDeviceAdapter.OnDeviceClickListener mDeviceItemClickListener = new FrostDeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int devicePos, int gatewayId, String deviceName) {
            mIntDeviceSelectedPos = devicePos;
            mIntent.putExtra("GatewayId", gatewayId);
            mIntent.putExtra("DeviceName", deviceName);
            mIntent.putExtra("DevicePosition", devicePos);
            mDeviceName = deviceName;
            rvDeviceAdapter.setSelectedDevicePos(devicePos);
            // Redraws all rows so the highlight moves to the new device.
            rvDeviceAdapter.notifyDataSetChanged();
            rvDeviceList.setVisibility(View.GONE);
            enableNextButton(false);
            mIntent.putExtra(SENSOR_POSITION, -1);
            mIntent.putExtra("frostDataTypeId", -1);
            showDeviceList(false);
            showSensorList();
        }
    };

    private void showSensorList() {
        rvSensorList.setVisibility(View.VISIBLE);
        setSensorAdapter();
    }

    /**
     * Does nothing until a device is chosen. The adapter is created on the first call; later calls
     * only refill the list and update the selection.
     */
    private void setSensorAdapter() {
        if (mIntDeviceSelectedPos == -1) {
            return;
        }
        List<Temperature> deviceAndSensorLists = frostSensorData.getTemperature();
        sensorList.clear();
        sensorList.addAll(deviceAndSensorLists.get(mIntDeviceSelectedPos).getSensors());
        if (recyclerSensorAdapter == null) {
            recyclerSensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(recyclerSensorAdapter);
        }
        // The stored data type and logical id let the adapter mark the previously chosen sensor;
        // -1 means none.
        recyclerSensorAdapter.setSensorType(mIntent.getIntExtra("frostDataTypeId", -1));
        String logicalSensorId = String.valueOf(mIntent.getIntExtra("LogicalId", -1));
        recyclerSensorAdapter.setLogicalSensorId(logicalSensorId != null ? Integer.valueOf(logicalSensorId) : -1);
        recyclerSensorAdapter.setSelectedSensorPos();
    }

    /**
     * Stores the picked sensor's logical id, position and data type id, enables Next, and passes
     * the sensor's wet-bulb flag to the activity through updateViewPager.
     */
    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (sensorPosition, dataTypeIndex, sensor) -> {
        enableNextButton(true);
        mIntent.putExtra("LogicalId", sensor.getLogicalSensorId());
        mIntent.putExtra(SENSOR_POSITION, sensorPosition);
        mIntent.putExtra("frostDataTypeId", sensor.getSensorDataTypeId(dataTypeIndex));
        showDeviceList(false);
        // Refreshes the adapter so the new selection is marked.
        setSensorAdapter();
        mFrostViewPagerActivity.updateViewPager(sensor.isHasWetBulb());
    };

    /**
     * @description :  Key to get Sensor position
     */
    public static final String SENSOR_POSITION = "SensorPosition";

    /**
     * Restores a selection saved in the Intent, then loads the device data. The list collapses at
     * once when a GatewayId is already stored; everything else runs 300 ms later through a
     * Handler.
     */
    private void getSensorDetails() {
        final int deviceId = mIntent.getIntExtra("GatewayId", -1);
        if (deviceId != -1) {
            showDeviceList(false);
        }
        new Handler().postDelayed(() -> {
            if (getArguments() != null && getArguments().containsKey("arg_temperature_response")) {
                FrostSensorResponse frostSensorResponse = getArguments().getParcelable("arg_temperature_response");
                List<Temperature> temperatureList = frostSensorResponse.getData().getTemperature();
                // Finds the first device whose gateway id matches the stored GatewayId and
                // restores its name and position.
                for (int pos = 0; pos < temperatureList.size(); pos++) {
                    Temperature temperature = temperatureList.get(pos);
                    if (temperature.getIGatewayId() == deviceId) {
                        mDeviceName = temperature.getSGatewayName();
                        mIntDeviceSelectedPos = pos;
                        mIntent.putExtra("DevicePosition", pos);
                        mIntent.putExtra("DeviceName", mDeviceName);
                        tvSelectedDevice.setText(mDeviceName);
                        List<Sensor> sensorList = temperature.getSensors();
                        for (int i = 0; i < sensorList.size(); i++) {
                            Sensor sensor = sensorList.get(i);
                            // Within that device, the sensor matching the stored LogicalId (0 when
                            // absent) gives SensorPosition, and its data type matching the stored
                            // SensorType becomes frostDataTypeId.
                            if (sensor.getLogicalSensorId() == mIntent.getIntExtra("LogicalId", 0)) {
                                mIntent.putExtra(SENSOR_POSITION, i);
                                List<SensorDataType> dataTypeList = sensor.getSensorDataTypes();
                                for (SensorDataType sensorDataType : dataTypeList) {
                                    if (sensorDataType.iSensorDataTypeId == mIntent.getIntExtra("SensorType", -1))
                                        mIntent.putExtra("frostDataTypeId", sensorDataType.iSensorDataTypeId);
                                }
                                // SensorPosition was just set, so canMoveNext is true and Next is
                                // enabled.
                                enableNextButton(canMoveNext());
                                break;
                            }

                        }
                        break;
                    }
                }
                // The data is kept even when no device matched, and that is what lets the device
                // list open.
                frostSensorData = frostSensorResponse.getData();
                setDeviceAdapter();
            }
        }, 300);
    }

    private void setDeviceAdapter() {
        // The adapter is rebuilt on each load with the saved DevicePosition highlighted; the list
        // starts expanded only when no device is stored.
        rvDeviceAdapter = new FrostDeviceAdapter(frostSensorData.getTemperature(), mDeviceItemClickListener);
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("DevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        rlNoDevicesView.setVisibility(frostSensorData.getTemperature().size() == 0 ? View.VISIBLE : View.GONE);
        showDeviceList(mIntent.getIntExtra("DevicePosition", -1) == -1);
        showSensorList();
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() == null) {
                // With no view yet, onActivityCreated repeats this call once the view exists.
                initialLoad = true;
            } else {
                initialLoad = false;
                // Loading runs only while the pager is on item 0, restoring the device index and
                // opening the list when none is stored.
                if (viewPager.getCurrentItem() == 0) {
                    mIntDeviceSelectedPos = mIntent.getIntExtra("DevicePosition", -1);
                    if (mIntDeviceSelectedPos == -1)
                        showDeviceList(true);
                    getSensorDetails();
                    enableNextButton(canMoveNext());
                }
            }
        }
    }


}
