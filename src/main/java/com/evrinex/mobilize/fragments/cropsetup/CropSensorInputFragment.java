package com.evrinex.mobilize.fragments.cropsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.CropDeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.SensorAdapter;
import com.evrinex.mobilize.pojo.SensorDataType;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSensorResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.Data;
import com.evrinex.mobilize.pojo.crop.cropsetup.Temperature;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Crop Setup - Input to Set Sensors - Sensor Setup
 * <b>Design Notes:</b>
 * This Fragment will show the sensor list
 * <p>
 * <b>Technical Notes:</b>
 * This fragment loads the sensor response from the arguments.
 * Sensor details are shown using {@link SensorAdapter} adapter
 * In order to wait for arguments bundle to load, there is a 300ms wait to load response data to views.
 *
 * @see CropSetupBaseFragment
 * @see CropViewPagerActivity
 */
public class CropSensorInputFragment extends CropSetupBaseFragment implements CompoundButton.OnCheckedChangeListener {

    private static final int STATUS_SWITCH_OFF = 0, STATUS_SWITCH_ON = 1, STATUS_NOT_INPUTED = 2,
            STATUS_AGREE_TO_SKIP = 3;
    private RelativeLayout rlNoDevicesView;
    private SwitchCompat scTempSensor;
    private RecyclerView rvDeviceList, rvSensorList;
    private TextView tvSelectedDevice, tvSelectedSensor, tvDeviceArrow;
    private LinearLayout pageIndicator;
    private CropDeviceAdapter rvDeviceAdapter;
    private CropViewPagerActivity mCropViewPagerActivity;
    private String mDeviceName = "Device";
    private int mDevicePosition = -1;
    private Data mCropData;
    private SensorAdapter recyclerSensorAdapter;
    private boolean initialLoad = false;
    private List<Sensor> sensorList = new ArrayList<>();
    private Intent mIntent;
    private CropSensorResponse cropSensorResponse;
    private boolean dialogButtonPressed = false;
    /**
     * mLocalBroadcastManager receiver to know the current page
     */
    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Each page's broadcasts carry its class name, so this fragment reacts only to
            // broadcasts meant for itself.
            if (CropSensorInputFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                switch (intent.getAction()) {
                    case "intent.action.ACTION_CURRENT_PAGE":
                        onPageStart();
                        break;
                    case "intent.action.ACTION_SAVE_DATA":
                        saveDetails();
                        break;
                }
            }
        }
    };

    /**
     * Stores the selected device in the intent and refreshes the sensor list
     */
    private final CropDeviceAdapter.OnDeviceClickListener mDeviceItemClickListener = new CropDeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int devicePosition, String gatewayId, String deviceName) {
            mDevicePosition = devicePosition;
            mIntent.putExtra("GatewayId", gatewayId);
            mIntent.putExtra("DeviceName", deviceName);
            mIntent.putExtra("DevicePosition", devicePosition);
            mDeviceName = deviceName;
            tvSelectedDevice.setText(mDeviceName);
            rvDeviceAdapter.setSelectedDevicePos(devicePosition);
            rvDeviceAdapter.notifyDataSetChanged();
            rvDeviceList.setVisibility(View.GONE);
            // Paging stays off until setNextBtn checks that a sensor is selected.
            mCropViewPagerActivity.setPagingEnabled(false);

            // A new device clears the sensor choice, so canMoveNext is false until a sensor of
            // this device is picked.
            mIntent.putExtra("SensorPosition", -1);
            mIntent.putExtra("tempDataTypeId", -1);
            setNextBtn();
            showDeviceList(false);
            showSensorList();
        }
    };

    /**
     * Stores the selected sensor, its logical id and data type in the intent
     */
    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (position, sensorTypeId, sensor) -> {
        // Sensor taps are ignored while the switch is off.
        if (scTempSensor.isChecked()) {
            String sensorName = sensor.getSensorTypeName();
            mIntent.putExtra("LogicalId", sensor.getLogicalSensorId());
            mIntent.putExtra("SensorName", sensorName);
            mIntent.putExtra("SensorPosition", position);
            mIntent.putExtra("tempDataTypeId", sensor.getSensorDataTypeId(sensorTypeId));
            setNextBtn();
            showDeviceList(false);
            setSensorAdapter();
        }
    };
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nextButton:
                    // When the switch is off the first test passes whatever viewPager is, so the
                    // navigation lines below assume viewPager was set in onCreateView.
                    if ((viewPager != null || !scTempSensor.isChecked()) && canMoveNext()) {
                        saveDetails();
                        // Stored as an int like the statuses written by saveDetails; it
                        // replaces the int that saveDetails has just written.
                        mIntent.putExtra("isShowTemp", scTempSensor.isChecked() ? STATUS_SWITCH_ON : STATUS_AGREE_TO_SKIP);
                        // The activity is told the new page before the pager scrolls, so it knows
                        // which page is current when the scroll starts.
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    break;
                case R.id.back_icon:
                    saveDetails();
                    mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    break;
                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
                case R.id.device:
                    // Toggle the device drop-down; it only opens when data is loaded and the switch is on
                    if (rvDeviceList.getVisibility() == View.GONE &&
                            mCropData != null && scTempSensor.isChecked()) {
                        showDeviceList(true);
                        tvSelectedDevice.setText(R.string.dm_device);
                    } else {
                        showDeviceList(false);
                    }
                    setNextBtn();
                    break;
            }
            setPagingEnabled();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mIntent = getActivity().getIntent();
        mCropViewPagerActivity = (CropViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        viewPager = ((CustomViewPager) container);
        View view = inflater.inflate(R.layout.fragment_crop_sensor_input, container, false);
        initViews(view);
        return view;
    }

    /**
     * This method is used to initialized the UI components
     *
     * @param view the view of the fragment
     */
    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        rvDeviceList = view.findViewById(R.id.recycler_device_view);
        rvSensorList = view.findViewById(R.id.recycler_sensor_view);
        tvSelectedDevice = view.findViewById(R.id.device);
        tvSelectedSensor = view.findViewById(R.id.sensor);
        tvDeviceArrow = view.findViewById(R.id.stationPoint);
        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setHasFixedSize(true);
        rvSensorList.setHasFixedSize(true);

        scTempSensor = view.findViewById(R.id.tb_par_sensor);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvSelectedDevice.setOnClickListener(mOnClickListener);

        backButton.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);

        pageIndicator = view.findViewById(R.id.ll_pagination);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), pageIndicator);
    }

    /**
     * This method is used check for not inputed [STATUS_NOT_INPUTED] and change from not inputed [STATUS_NOT_INPUTED] to turn off [STATUS_SWITCH_OFF] / turn on [STATUS_SWITCH_ON]
     */
    private void onPageStart() {
        // The "isShowTemp" extra is read as an int here, as every writer stores it; when it is
        // missing getIntExtra falls back to STATUS_NOT_INPUTED, which turns the switch on.
        int tempStatus = mIntent.getIntExtra("isShowTemp", STATUS_NOT_INPUTED);
        // initialLoad is false only while the switch is set from the stored status, so
        // onCheckedChanged can tell a programmatic change from a user toggle.
        initialLoad = false;
        // Only STATUS_SWITCH_ON and STATUS_NOT_INPUTED turn the switch on; switch off and agree to
        // skip both leave it off.
        scTempSensor.setChecked(tempStatus > STATUS_SWITCH_OFF && tempStatus != STATUS_AGREE_TO_SKIP);
        initialLoad = true;

        // If the switch is on only allow to show
        if (tempStatus != STATUS_AGREE_TO_SKIP && tempStatus != STATUS_SWITCH_OFF) {
            // If no device is selected yet, show the device list
            mDevicePosition = mIntent.getIntExtra("DevicePosition", -1);
            if (mDevicePosition == -1) {
                showDeviceList(true);
            }
            getSensorDetails();
            initListeners();
        } else {
            getSensorDetails();
            showDeviceList(false);
        }
        setPagingEnabled();
    }

    /**
     * This method will set the OnCheckedChangeListener
     */
    private void initListeners() {
        scTempSensor.setOnCheckedChangeListener(this);
    }

    /**
     * This method will check for Switch State if turned off show skip dialog else hides it and enable's the next button
     *
     * @param buttonView  button view
     * @param isChecked true/false
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            // Turning the switch off does not change the stored status; only the skip button does,
            // and cancel turns the switch back on.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dm_skip_temperature_sensor)
                    .setMessage(R.string.dm_not_able_to_monoitor_gdd_chill)
                    .setPositiveButton(R.string.common_skip_cap, (dialog, which) -> onSkipButtonPressed(isChecked, true))
                    .setNegativeButton(R.string.common_general_cancel, (dialog, which) -> onCancelButtonPressed()).show();
        } else {
            int tempStatus = mIntent.getIntExtra("isShowTemp", STATUS_NOT_INPUTED);
            // Turning the switch on after the user had agreed to skip restores the sensor screens
            // by rebuilding the pager.
            if (tempStatus == STATUS_AGREE_TO_SKIP) {
                //turn on crop sensor screen
                mIntent.putExtra("isShowTemp", STATUS_SWITCH_ON);
                mCropViewPagerActivity.reloadViewPager(false);
            } else if (!dialogButtonPressed) {
                // When the user turns the switch on, the status is stored as on and the pager is
                // rebuilt; a programmatic change during onPageStart refreshes the lists instead.
                if (initialLoad) {
                    mIntent.putExtra("isShowTemp", STATUS_SWITCH_ON);
                    mCropViewPagerActivity.reloadViewPager(false);
                } else {
                    setPagingEnabled();
                    showDeviceList(mDevicePosition == -1);
                    showSensorList();
                }
            }
            // Reset in every on-path, so only the single change caused by the cancel button is
            // ignored.
            dialogButtonPressed = false;
        }
    }

    /**
     * This method will turn on sensor switch on cancel
     */
    private void onCancelButtonPressed() {
        // Set before setChecked, because setChecked calls onCheckedChanged synchronously and must
        // see the flag.
        dialogButtonPressed = true;
        scTempSensor.setChecked(true);
    }

    /**
     * This method will skip temp sensor and remove the input crop sensor screen and go to next screen
     *
     * @param isChecked         true/false
     * @param isReloadViewPager true/ false for reloading the view pager
     */

    private void onSkipButtonPressed(boolean isChecked, boolean isReloadViewPager) {
        //skip temperature sensor
        if (isReloadViewPager) {
            // Agreeing to skip is stored as its own status so onPageStart keeps the switch off and
            // does not ask again.
            mIntent.putExtra("isShowTemp", STATUS_AGREE_TO_SKIP);
            mCropViewPagerActivity.reloadViewPager(true);
        } else {
            setPagingEnabled();
            showDeviceList(isChecked && mDevicePosition == -1);
            showSensorList();
        }
    }

    /**
     * To set next button state,sensor and deviceview state
     *
     * @param enabled to check whether enabled to next button
     */
    private void setNext(boolean enabled) {
        nextButton.setText(enabled ? R.string.common_button_next : R.string.common_skip_cap);
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.sensor_input_text), enabled);
            changeColor((TextView) getView().findViewById(R.id.sensor_input), enabled);
        }
        enableDevice(enabled);
        // The sensor list is enabled only when the device drop-down is closed, so the two lists
        // are never shown open together.
        if (rvDeviceList.getVisibility() == View.GONE) {
            enableSensor(enabled);
        }
    }

    private void setNextBtn() {
        // With the switch on, the user can only proceed after selecting a device and a sensor
        if (canMoveNext()) {
            nextButton.setTextColor(Util.setColor(R.color.white));
            setNext(true);
            mCropViewPagerActivity.setPagingEnabled(true);
        } else {
            nextButton.setTextColor(Util.setColor(R.color.gray));
            mCropViewPagerActivity.setPagingEnabled(false);
        }
    }

    /**
     * @param enabled true to enable/ false to disable
     */
    private void enableDevice(boolean enabled) {
        tvSelectedDevice.setEnabled(enabled);
        changeColor(tvSelectedDevice, enabled);
        changeColor(tvDeviceArrow, enabled);
    }

    private boolean canMoveNext() {
        boolean isOn = scTempSensor.isChecked();
        if (!isOn) {//if state is turned off you can move to next screen
            return true;
        }
        // Selection is read from the intent, not the fields, so it still holds after the pager is
        // rebuilt. -1 means nothing is selected.
        int devicePosition = mIntent.getIntExtra("DevicePosition", -1);
        int sensorPosition = mIntent.getIntExtra("SensorPosition", -1);
        boolean canMoveNext = true;
        // Both a device and a sensor must be chosen; either one alone is not enough.
        if (devicePosition == -1 || sensorPosition == -1) {
            canMoveNext = false;
        }
        return canMoveNext;
    }

    private void saveDetails() {
        mIntent.putExtra("isShowTemp", (scTempSensor.isChecked() ? STATUS_SWITCH_ON : STATUS_SWITCH_OFF));
    }

    /**
     * Registers the receiver for the current page and save data broadcasts
     */

    public void onResume() {
        super.onResume();
        initListeners();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // Registered in onResume but removed in onStop, so the receiver may be registered again
        // after a pause without a stop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void showDeviceList(boolean show) {
        //check for device name
        if (!show && !TextUtils.isEmpty(mDeviceName)) {
            tvSelectedDevice.setText(mDeviceName);
        } else {
            tvSelectedDevice.setText(R.string.dm_device);
        }
        tvDeviceArrow.setRotation(show ? 180f : 0f);
        rvDeviceList.setVisibility(show ? View.VISIBLE : View.GONE);
        // While the device list is open the sensor list is hidden, but only with the switch on;
        // with it off setNext controls the sensor list.
        if (scTempSensor.isChecked()) {
            enableSensor(!show);
        }
        if (show) {
            // 1- To get the height , we will find the top section of the layout ie., pagination
            // 2- Get the bottom section of the layout ie., sensor
            // 3- Find difference of the pagination - sensor to get the height for device list
            int height = pageIndicator.getTop() - tvSelectedSensor.getBottom();
            // The list is first laid out as WRAP_CONTENT. After it is measured, the post caps it
            // at the space above the pagination.
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceListHeight(height);
                }
            });
        }
        // The "no devices" view shows only with the list open and data loaded that has zero
        // devices.
        rlNoDevicesView.setVisibility((mCropData != null) && mCropData.getTemperature().size() == 0 && show ? View.VISIBLE : View.GONE);
    }

    /**
     * @param enabled to enable/disable the sensor view
     */
    private void enableSensor(boolean enabled) {
        tvSelectedSensor.setEnabled(enabled);
        changeColor(tvSelectedSensor, enabled);
        rvSensorList.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void setDeviceListHeight(int height) {
        // A height of 0 is measured again, since the views may not have been laid out when it was
        // first taken.
        if (height == 0) {
            height = pageIndicator.getTop() - tvSelectedSensor.getBottom();
        }
        // With no adapter or no items the list collapses to 0 height.
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0) {
            height = 0;
        }
        // setting the device list height
        if (rvDeviceList.getHeight() > height || rvDeviceList.getHeight() == 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = height;
            rvDeviceList.requestLayout();
        }
    }

    //////////////////////////////////////////////////////////SENSOR METHODS ///////////////////////////////////////////////////////

    private void showSensorList() {
        setSensorAdapter();
    }

    private void setSensorAdapter() {
        // Without a chosen device there are no sensors to list. Callers then leave mCropData
        // alone, so it may still be null.
        if (mDevicePosition == -1) {
            return;
        }
        List<Temperature> temperatureList = mCropData.getTemperature();
        sensorList.clear();
        // Refills the shared list in place, so the adapter made once below keeps seeing the
        // current device's sensors.
        sensorList.addAll(temperatureList.get(mDevicePosition).getSensors());
        if (recyclerSensorAdapter == null) {
            recyclerSensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(recyclerSensorAdapter);
        }
        recyclerSensorAdapter.setSensorType(mIntent.getIntExtra("tempDataTypeId", -1));
        int logicalSensorId = mIntent.getIntExtra("LogicalId", -1);
        recyclerSensorAdapter.setLogicalSensorId(logicalSensorId);
        recyclerSensorAdapter.setSelectedSensorPos();
    }

    private void setSensorDetails() {
        // Collapse the device list unless a device still has to be picked
        if (!TextUtils.isEmpty(mIntent.getStringExtra("GatewayId")) || !scTempSensor.isChecked()) {
            showDeviceList(false);
        }
        List<Temperature> temperatureList = cropSensorResponse.getData().getTemperature();
        if (!TextUtils.isEmpty(mIntent.getStringExtra("GatewayId"))) {

            for (int i = 0; i < temperatureList.size(); i++) {
                Temperature temperature = temperatureList.get(i);

                // The saved gateway id is matched against the new response, so positions are
                // computed again if the device order changed.
                if (temperature.getGatewayId().equals(mIntent.getStringExtra("GatewayId"))) {
                    mIntent.putExtra("DevicePosition", i);
                    mDevicePosition = i;
                    mDeviceName = temperature.getsGatewayName();
                    tvSelectedDevice.setText(mDeviceName);
                    List<Sensor> sensorList = temperature.getSensors();
                    for (int j = 0; j < sensorList.size(); j++) {
                        Sensor sensor = sensorList.get(j);
                        if (sensor.getLogicalSensorId() == mIntent.getIntExtra("LogicalId", -1)) {
                            mIntent.putExtra("SensorPosition", j);
                            for (SensorDataType sensorDataType : sensor.getSensorDataTypes()) {
                                // The data type matches the "SensorType" extra, while the adapters
                                // read and write "tempDataTypeId".
                                if (sensorDataType.iSensorDataTypeId == (mIntent.getIntExtra("SensorType", -1))) {
                                    mIntent.putExtra("tempDataTypeId", sensorDataType.iSensorDataTypeId);
                                }
                            }
                            // Called for each sensor whose logical id matches, so the next button
                            // updates as soon as the saved sensor is found.
                            setNextBtn();
                        }
                    }
                    break;
                }
            }
        }
        setDeviceAdapter();
    }

    /**
     * Get sensor details from the intent, or from the arguments bundle if the intent has none
     */
    private void getSensorDetails() {
        cropSensorResponse = mIntent.getParcelableExtra("TempSensorData");
        if (cropSensorResponse != null) {
            mCropData = cropSensorResponse.getData();
            setSensorDetails();
        } else {
            // Load the response data from bundle after 300ms to get the response form getArguments
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (getArguments() != null && getArguments().containsKey("arg_temperature_response")) {
                        cropSensorResponse = getArguments().getParcelable("arg_temperature_response");
                        // The response is cached in the activity intent so later page starts and
                        // pager rebuilds read it straight away.
                        mIntent.putExtra("TempSensorData", cropSensorResponse);
                        mCropData = cropSensorResponse.getData();
                        setSensorDetails();
                    }
                }
            }, 300);
        }
    }

    /**
     * Used to set the device adapter
     */
    private void setDeviceAdapter() {
        // A new adapter is made on each load, so the selection shown always comes from the intent.
        rvDeviceAdapter = new CropDeviceAdapter(mCropData.getTemperature(), mDeviceItemClickListener);
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("DevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        // If data is not available, show the no devices view
        rlNoDevicesView.setVisibility(mCropData.getTemperature().size() == 0 ? View.VISIBLE : View.GONE);
        // If no device id then show the devices list
        if (scTempSensor.isChecked()) {
            mDevicePosition = mIntent.getIntExtra("DevicePosition", -1);
            if (mDevicePosition == -1) {
                showDeviceList(true);
            }
        }
        showSensorList();
    }

    private void setPagingEnabled() {
        // Next button colour and paging depend on canMoveNext, while the enabled look of the
        // inputs depends only on the switch.
        colorChangeNxtBtn(nextButton, canMoveNext());
        setNext(scTempSensor.isChecked());
        mCropViewPagerActivity.setPagingEnabled(canMoveNext());
    }
}
