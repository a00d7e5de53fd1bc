/*
 * A single page of the irrigation setup ViewPager lets the user switch ET reading on and pick one
 * gateway device and one of its sensors. The choices are kept as extras on the host activity's
 * Intent, which is the state shared with the other pages. When a local broadcast names this class
 * as the current page, onPageStart reads the switch and the saved choices back from those extras
 * and loads the gateway list from the "SensorData" parcelable. It then builds the device and
 * sensor adapters. The click listeners write new extras, and setPagingEnabled and
 * setNextBtnFunction work out from canMoveNext whether the Next button and swiping are allowed.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.DeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.SensorAdapter;
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment;
import com.evrinex.mobilize.pojo.SensorDataType;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewayData;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.SensorData;
import com.evrinex.mobilize.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the ET switch and as the exit callback of the shop dialog, which opens
 * when ET is switched on and there are no gateways.
 */
public class ETReadingFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener,
        BaseShopFragment.OnExitButtonClick {

    private SwitchCompat scETReading;
    private TextView tvDeviceSelected, tvSensorSelected, tvDeviceArrow;
    private RelativeLayout rlNoDevicesView;
    private RecyclerView rvDeviceList, rvSensorList;
    private View pageIndicator;

    /**
     * Index into mIrrigationGatewayData.getEt(), or -1 when no device is chosen; setSensorAdapter
     * does nothing while it is -1.
     */
    private int mDevicePosition = -1;
    private String mDeviceName;
    /**
     * The host activity's Intent, taken in onActivityCreated; every selection extra is read from
     * and written to it, so other pages see the same values.
     */
    private Intent mIntent;
    /**
     * Stays null until getSensorsDetails runs, so a tap on the device field leaves the list closed
     * until the page has started.
     */
    private IrrigationGatewayData mIrrigationGatewayData;
    private DeviceAdapter rvDeviceAdapter;
    private SensorAdapter sensorAdapter;
    /**
     * The same list object is cleared and refilled for each device rather than replaced; it is the
     * one handed to SensorAdapter when the adapter is first created.
     */
    private List<Sensor> sensorList = new ArrayList<>();
    private IrrigationViewPagerActivity mIrrigationViewPagerActivity;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After any click, including ids not listed, setPagingEnabled at the end recomputes
            // the state of Next and of paging.
            switch (v.getId()) {
                case R.id.nextButton:
                    if (canMoveNext()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    break;
                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
                case R.id.device_et:
                    // The list opens only when it is hidden, ET is on and gateway data is loaded;
                    // any other tap on the field closes it.
                    if (rvDeviceList.getVisibility() == View.GONE && scETReading.isChecked() && mIrrigationGatewayData != null) {
                        showDeviceList(true);
                        tvDeviceSelected.setText(R.string.dm_device);
                    } else {
                        showDeviceList(false);
                    }

                    break;
                case R.id.back_icon:
                    if (viewPager != null)
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    break;
            }
            setPagingEnabled();
        }
    };
    /*
     * Device selection listener
     */
    private final DeviceAdapter.OnDeviceClickListener mOnDeviceClickListener = new DeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int devicePosition, Integer deviceId, String deviceName) {
            mDeviceName = deviceName;
            mDevicePosition = devicePosition;
            // The id is stored as a string, because getSensorsDetails later matches it against
            // getIGatewayId().toString().
            mIntent.putExtra("etGateway", String.valueOf(deviceId));
            mIntent.putExtra("DeviceName", deviceName);
            mIntent.putExtra("EtDevicePosition", devicePosition);
            rvDeviceAdapter.setSelectedDevicePos(devicePosition);
            rvDeviceAdapter.notifyDataSetChanged();
            mIntent.putExtra("EtSensorPosition", -1);
            mIntent.putExtra("etSensor", "");
            mIntent.putExtra("SensorType", -1);
            showDeviceList(false);
            showSensorList(true);
            setNextBtnFunction();
        }
    };

    /*
     * For Sensor click OnSensorItemClickListener
     */
    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (sensorPosition, sensorType, sensor) -> {
        // Sensor taps are ignored while ET reading is switched off.
        if (scETReading.isChecked()) {
            String sensorName = sensor.getSensorTypeName();
            mIntent.putExtra("SensorName", sensorName);
            mIntent.putExtra("etSensor", String.valueOf(sensor.getLogicalSensorId()));
            mIntent.putExtra("etDataTypeId", sensor.getSensorDataTypeId(sensorType));
            mIntent.putExtra("EtSensorPosition", sensorPosition);
            showDeviceList(false);
            // setSensorAdapter reads the extras written just above, so the adapter marks the newly
            // chosen sensor.
            setSensorAdapter();
            setNextBtnFunction();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IrrigationViewPagerActivity, otherwise this cast throws; paging is
        // switched on and off through it.
        mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_et_reading, container, false);
        // The container is assumed to be the CustomViewPager that the Next and back buttons move.
        viewPager = (CustomViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIntent = getActivity().getIntent();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_skip_cap);
        tvDeviceSelected = view.findViewById(R.id.device_et);
        tvSensorSelected = view.findViewById(R.id.sensor_et);
        scETReading = view.findViewById(R.id.tb_et_reading);
        tvDeviceArrow = view.findViewById(R.id.et_device_pointer);
        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);
        rvDeviceList = view.findViewById(R.id.recycler_device_view_et);
        rvSensorList = view.findViewById(R.id.recycler_sensor_view_et);
        pageIndicator = view.findViewById(R.id.ll_pagination);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setHasFixedSize(true);
        rvSensorList.setHasFixedSize(true);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvDeviceSelected.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void getSensorsDetails(String et, String sensor, int sensorType) {
        // The device list is closed when a gateway is already stored or when ET is off;
        // onPageStart may have opened it just before.
        if (!TextUtils.isEmpty(et) || !scETReading.isChecked()) {
            showDeviceList(false);
        }
        int devicePosition = 0;
        // The "SensorData" extra must be present; with null, the loop below fails on getEt().
        mIrrigationGatewayData = mIntent.getParcelableExtra("SensorData");
        for (SensorData sensorData : mIrrigationGatewayData.getEt()) {
            // A matching gateway id restores the device position, name and label; with no match,
            // mDevicePosition keeps the value read from the extras.
            if (sensorData.getIGatewayId().toString().equals(et)) {
                mIntent.putExtra("EtDevicePosition", devicePosition);
                mDevicePosition = devicePosition;
                mDeviceName = sensorData.getSGatewayName();
                tvDeviceSelected.setText(mDeviceName);
            }
            int sensorPosition = 0;
            // Sensor ids are matched in every gateway, not only the matched one, and the position
            // stored is the index within that gateway's sensor list.
            for (Sensor sensor1 : sensorData.getSensors()) {
                if (TextUtils.equals(String.valueOf(sensor1.getLogicalSensorId()), sensor)) {
                    mIntent.putExtra("EtSensorPosition", sensorPosition);
                    for (SensorDataType sensorDatType : sensor1.getSensorDataTypes()) {
                        // Only a data type whose id equals the saved SensorType is written back as
                        // etDataTypeId.
                        if (sensorDatType.iSensorDataTypeId == sensorType) {
                            mIntent.putExtra("etDataTypeId", sensorDatType.iSensorDataTypeId);
                        }
                    }
                    setNextBtnFunction();
                }
                sensorPosition++;
            }
            devicePosition++;
        }
        setDeviceAdapter(mIrrigationGatewayData.getEt());
    }

    private void setDeviceAdapter(List<SensorData> deviceList) {
        // A new adapter is built on each call and preselects the saved device position, which is
        // -1 for none.
        rvDeviceAdapter = new DeviceAdapter(deviceList, mOnDeviceClickListener);
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("EtDevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        // An empty gateway list shows the "no devices" layout in place of the list.
        boolean isEmpty = deviceList.size() == 0;
        rlNoDevicesView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rlNoDevicesView.setEnabled(!isEmpty);
        showSensorList(true);
    }

    private boolean canMoveNext() {
        // With ET off, the page can always be skipped; with ET on, a sensor must be chosen. For
        // example, EtSensorPosition 2 gives true and -1 gives false.
        if (!scETReading.isChecked()) {
            return true;
        }
        return mIntent.getIntExtra("EtSensorPosition", -1) != -1;
    }

    private void showDeviceList(boolean isShow) {

        // When the list closes and a device name is known, the field shows that name; in every
        // other case it shows the generic device label.
        if (!isShow && !TextUtils.isEmpty(mDeviceName)) {
            tvDeviceSelected.setText(mDeviceName);
        } else {
            tvDeviceSelected.setText(R.string.dm_device);
        }
        tvDeviceArrow.setRotation(isShow ? 180 : 0);
        rvDeviceList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // While ET is on, the sensor section is hidden when the device list opens and shown again
        // when it closes.
        if (scETReading.isChecked()) {
            enableSensor(!isShow);
        }
        // The space between the sensor field and the page indicator is measured now, before the
        // list changes size.
        int height = pageIndicator.getTop() - tvSensorSelected.getBottom();
        // The list is first set to wrap its content, then capped to the measured space after the
        // next layout pass through post().
        setDeviceListHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        rvDeviceList.post(new Runnable() {
            @Override
            public void run() {
                setDeviceListHeight(height);
            }
        });
    }

    private void setDeviceListHeight(int height) {
        // A height of 0 means the space is measured again now.
        if (height == 0) {
            height = pageIndicator.getTop() - tvSensorSelected.getBottom();
        }
        // With no adapter or no devices, the list collapses to 0 whatever was requested.
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0) {
            height = 0;
        }
        // The list only shrinks, or takes the new height when it has none yet or wrap-content is
        // asked for. For example, a 900px list with 600px free becomes 600px, but a 400px list
        // stays 400px.
        if (rvDeviceList.getHeight() > height || rvDeviceList.getHeight() == 0 || height == WindowManager.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = height;
            rvDeviceList.requestLayout();
        }
    }

    private void showSensorList(boolean isShow) {
        // Only the true case does anything; the sensor list is hidden through enableSensor
        // instead.
        if (isShow) {
            setSensorAdapter();
        }
    }

    /**
     * Setting Sensor Adapter
     */
    private void setSensorAdapter() {

        if (mDevicePosition == -1)
            return;

        List<SensorData> sensorData = mIrrigationGatewayData.getEt();
        sensorList.clear();
        sensorList.addAll(sensorData.get(mDevicePosition).getSensors());

        // The adapter is created once; later calls only refresh the selection from the extras.
        if (sensorAdapter == null) {
            sensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(sensorAdapter);
        }

        sensorAdapter.setSensorType(mIntent.getIntExtra("etDataTypeId", -1));
        String logicalSensorId = mIntent.getStringExtra("etSensor");
        // An empty or missing etSensor becomes -1; a non-numeric value would make Integer.valueOf
        // throw.
        sensorAdapter.setLogicalSensorId(!TextUtils.isEmpty(logicalSensorId) ? Integer.valueOf(logicalSensorId) : -1);
        sensorAdapter.setSelectedSensorPos();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is saved first, so setPagingEnabled and canMoveNext see the new value.
        mIntent.putExtra("iShowEtReading", scETReading.isChecked());
        setPagingEnabled();

        if (!isChecked) {
            tvDeviceSelected.setText(mDeviceName);
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (mIrrigationGatewayData != null && mIrrigationGatewayData.getEt().size() == 0) {
            // Switching on with zero ET gateways opens a non-cancelable shop dialog; its exit
            // button calls onButtonClick, which switches ET off again and so runs this method with
            // false.
            BaseShopFragment baseShopFragment = BaseShopFragment.newInstance(BaseShopFragment.SensorTypes.ET);
            baseShopFragment.setCancelable(false);
            baseShopFragment.setOnButtonClickListener(this);
            baseShopFragment.show(getFragmentManager(), "dialog");
        }
        // With ET on, the device list opens only when no device is chosen; otherwise the sensors
        // of the chosen device are shown.
        showDeviceList(isChecked && (mDevicePosition == -1));
        showSensorList(isChecked && (mDevicePosition != -1));
    }

    @Override
    public void onButtonClick() {
        scETReading.setChecked(false);
    }

    private void setNext(boolean isCheck) {
        // The button reads Next while ET is on and Skip while it is off, and the descriptive texts
        // are greyed to match.
        nextButton.setText(isCheck ? R.string.common_button_next : R.string.common_skip_cap);
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.et_reading_desc), isCheck);
            changeColor((TextView) getView().findViewById(R.id.et_reading), isCheck);
        }
        enableDevice(isCheck);
        // The sensor section is not touched while the device list is open, so it stays hidden
        // under the list.
        if (rvDeviceList.getVisibility() == View.GONE) {
            enableSensor(isCheck);
        }
    }

    private void enableDevice(boolean value) {
        tvDeviceSelected.setEnabled(value);
        changeColor(tvDeviceSelected, value);
        changeColor(tvDeviceArrow, value);
    }

    private void enableSensor(boolean value) {
        tvSensorSelected.setEnabled(value);
        changeColor(tvSensorSelected, value);
        rvSensorList.setVisibility(value ? View.VISIBLE : View.GONE);
    }


    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    // Only the page-change broadcast that names this class starts the page.
                    if (ETReadingFragment.class.getName().equals(intent.getStringExtra("ClassName"))) {
                        onPageStart();
                    }
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        // The receiver is registered in onResume and removed in onStop, so page-change broadcasts
        // are handled only while the fragment is active.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        // The check-change listener is attached only at the end of this method, so on the first
        // start restoring the switch does not run onCheckedChanged.
        scETReading.setChecked(mIntent.getBooleanExtra("iShowEtReading", false));
        String et = mIntent.getStringExtra("etGateway");
        String sensor = mIntent.getStringExtra("etSensor");
        int sensorType = mIntent.getIntExtra("SensorType", -1);
        // With no saved device, the device list opens right away so the user can pick one.
        mDevicePosition = mIntent.getIntExtra("EtDevicePosition", -1);
        if (mDevicePosition == -1) {
            showDeviceList(true);
        }
        getSensorsDetails(et, sensor, sensorType);
        setPagingEnabled();
        scETReading.setOnCheckedChangeListener(this);
    }

    private void setPagingEnabled() {
        // Color, label, enabled state and the activity's paging flag all come from canMoveNext, so
        // they always agree.
        setNextBtnColor(canMoveNext());
        setNext(scETReading.isChecked());
        nextButton.setEnabled(canMoveNext());
        mIrrigationViewPagerActivity.setPagingEnabled(canMoveNext());
    }

    /**
     * Like setPagingEnabled, this also turns the Next button's enabled state on and off.
     */
    private void setNextBtnFunction() {
        // Unlike setPagingEnabled, the denied branch leaves the Next/Skip label and the field
        // states as they are.
        if (canMoveNext()) {
            setNextBtnColor(true);
            nextButton.setEnabled(true);
            setNext(true);
            mIrrigationViewPagerActivity.setPagingEnabled(true);
        } else {
            setNextBtnColor(false);
            nextButton.setEnabled(false);
            mIrrigationViewPagerActivity.setPagingEnabled(false);
        }
    }

    private void setNextBtnColor(boolean isNext) {
        colorChangeNxtBtn(nextButton, isNext);
    }

}
