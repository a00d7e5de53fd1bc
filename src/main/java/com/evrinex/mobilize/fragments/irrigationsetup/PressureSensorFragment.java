/*
 * A ViewPager page of the irrigation setup where the user turns a pressure sensor on or off, then
 * picks a gateway device and one of that device's sensors. Every choice is written as an extra on
 * the host activity's Intent, which the other setup pages share, and the page restores itself from
 * those extras whenever a local broadcast announces it as the current page. The device list and
 * the sensor list take turns on screen: opening one hides the other while the switch is on. Each
 * change ends by working out, through canMoveNext, whether the pager may advance, and the Next
 * button's label, colour and the activity's paging flag are updated to match.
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
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PressureSensorFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener, BaseShopFragment.OnExitButtonClick {

    private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
    private SwitchCompat scPressureSensor;
    private DeviceAdapter rvDeviceAdapter;
    private TextView tvDeviceSelected, tvDeviceArrow, tvSensorSelected;
    private View pageIndicator;
    private RecyclerView rvSensorList, rvDeviceList;
    private SensorAdapter sensorAdapter;
    private RelativeLayout rlNoDevicesView;
    private IrrigationGatewayData mIrrigationGatewayData;
    private Intent mIntent;
    /**
     * Index of the chosen device in the gateway data's pressure list; -1 means no device has been
     * chosen yet, and setSensorAdapter does nothing while it stays -1.
     */
    private int mDevicePosition = -1;
    private String mDeviceName;

    /**
     * Filled in place from the chosen device, so the one SensorAdapter made in setSensorAdapter
     * keeps pointing at this same list.
     */
    private List<Sensor> sensorList = new ArrayList<>();

    /**
     * Shared by the back, help, device-header and Next views. Whatever the case, it ends by
     * refreshing paging, so a view whose id matches no case, such as the device arrow, only
     * refreshes the button state.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_icon:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                    break;

                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;

                case R.id.device_pressure:
                    // Opens the list only while it is closed, the switch is on and the gateway
                    // data has been loaded by getSensorDetails; every other tap closes it.
                    if (rvDeviceList.getVisibility() == View.GONE && scPressureSensor.isChecked()
                            && mIrrigationGatewayData != null) {
                        showDeviceList(true);
                        tvDeviceSelected.setText(R.string.dm_device);
                    } else {
                        showDeviceList(false);
                    }
                    setNextBtn();
                    break;

                case R.id.nextButton:
                    if (canMoveNext()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    break;
            }
            setPagingEnabled();
        }
    };

    /**
     * Choosing a device clears any earlier sensor choice (position -1, empty id, type -1), so
     * canMoveNext stays false until a sensor on the new device is picked.
     */
    private final DeviceAdapter.OnDeviceClickListener mOnDeviceClickListener = new DeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int devicePosition, Integer gatewayId, String devicName) {
            mDeviceName = devicName;
            mDevicePosition = devicePosition;
            mIntent.putExtra("pressureGateway", String.valueOf(gatewayId));
            mIntent.putExtra("DeviceName", devicName);
            mIntent.putExtra("PDevicePosition", devicePosition);
            rvDeviceAdapter.setSelectedDevicePos(devicePosition);
            rvDeviceAdapter.notifyDataSetChanged();
            mIntent.putExtra("PSensorPosition", -1);
            mIntent.putExtra("pressureSensor", "");
            mIntent.putExtra("SensorType", -1);
            showDeviceList(false);
            showSensorList();
            setNextBtn();
        }
    };

    /**
     * Taps are ignored while the switch is off. The data type id is taken from the tapped sensor
     * at dataTypePosition, and the adapter is rebound so it can mark the new choice.
     */
    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (position, dataTypePosition, sensor) -> {
        if (scPressureSensor.isChecked()) {
            String sensorName = sensor.getSensorTypeName();
            mIntent.putExtra("SensorName", sensorName);
            mIntent.putExtra("pressureSensor", String.valueOf(sensor.getLogicalSensorId()));
            mIntent.putExtra("pressureDataTypeId", sensor.getSensorDataTypeId(dataTypePosition));
            mIntent.putExtra("PSensorPosition", position);
            showDeviceList(false);
            setSensorAdapter();
            setNextBtn();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IrrigationViewPagerActivity, or this cast throws ClassCastException.
        mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pressure_sensor, container, false);
        // The fragment has to be inflated straight into a CustomViewPager, because the back and
        // Next handlers page through this reference.
        viewPager = (CustomViewPager) container;
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives access to the activity's Intent, which holds the selection state. The click
        // listeners and onPageStart read it, so they need this step to have run first.
        mIntent = getActivity().getIntent();
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_skip_cap);
        rvDeviceList = view.findViewById(R.id.pressure_device_list);
        rvSensorList = view.findViewById(R.id.pressure_sensor_list);
        tvDeviceSelected = view.findViewById(R.id.device_pressure);
        tvSensorSelected = view.findViewById(R.id.sensor_pressure);
        scPressureSensor = view.findViewById(R.id.tb_pressure_sensor);
        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvDeviceArrow = view.findViewById(R.id.pressure_device_point);
        pageIndicator = view.findViewById(R.id.ll_pagination);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvDeviceArrow.setOnClickListener(mOnClickListener);
        tvDeviceSelected.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Rebuilds the on-screen selection from the saved gateway id, sensor id and data type. The
     * device whose gateway id, as a string, equals gatewayId sets the position and header name.
     * Then each device's sensors are checked against sensorId, and a match stores its index in
     * that device's list. For example, gateway "7" at index 2 gives PDevicePosition 2.
     */
    private void getSensorDetails(String gatewayId, String sensorId, int dataType) {
        if (!TextUtils.isEmpty(gatewayId) || !scPressureSensor.isChecked()) {
            showDeviceList(false);
        }
        int pos = 0;
        // Throws NullPointerException in the loop below if the "SensorData" extra has not been put
        // on the Intent.
        mIrrigationGatewayData = mIntent.getParcelableExtra("SensorData");
        for (SensorData sensorData : mIrrigationGatewayData.getPressure()) {
            if (sensorData.getIGatewayId().toString().equals(gatewayId)) {
                mIntent.putExtra("PDevicePosition", pos);
                mDevicePosition = pos;
                mDeviceName = sensorData.getSGatewayName();
                tvDeviceSelected.setText(sensorData.getSGatewayName());
            }
            int sensorPos = 0;
            for (Sensor sensor : sensorData.getSensors()) {
                if (TextUtils.equals(String.valueOf(sensor.getLogicalSensorId()), sensorId)) {
                    mIntent.putExtra("PSensorPosition", sensorPos);
                    for (SensorDataType sensorType : sensor.getSensorDataTypes()) {
                        if (sensorType.iSensorDataTypeId == dataType) {
                            mIntent.putExtra("pressureDataTypeId", sensorType.iSensorDataTypeId);
                        }
                    }
                    setNextBtn();
                }
                sensorPos++;
            }
            pos++;
        }
        setDeviceAdapter(mIrrigationGatewayData.getPressure());
    }

    private void setDeviceAdapter(List<SensorData> pressureDevices) {
        rvDeviceAdapter = new DeviceAdapter(pressureDevices, mOnDeviceClickListener);
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("PDevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        // An empty device list shows the no-devices panel in place of the list.
        rlNoDevicesView.setVisibility(pressureDevices.size() == 0 ? View.VISIBLE : View.GONE);
        showSensorList();
    }

    private boolean canMoveNext() {
        // Returns true when the switch is off, so the page can be skipped. With the switch on it
        // needs a stored sensor position: on with PSensorPosition -1 gives false, and on with 0
        // gives true.
        return !scPressureSensor.isChecked() || (mIntent.getIntExtra("PSensorPosition", -1) != -1);
    }

    /**
     * Here true means the device list is open. The header then shows the generic device label, and
     * the arrow turns 180 degrees. Without a chosen name the header falls back to that label even
     * when the list is closed.
     */
    private void showDeviceList(boolean status) {
        if (status || TextUtils.isEmpty(mDeviceName)) {
            tvDeviceSelected.setText(R.string.dm_device);
        } else {
            tvDeviceSelected.setText(mDeviceName);
        }
        tvDeviceArrow.setRotation(status ? 180 : 0);
        rvDeviceList.setVisibility(status ? View.VISIBLE : View.GONE);
        if (scPressureSensor.isChecked()) {
            enableSensor(!status);
        }
        if (status) {
            // Measured before the list is shown: the free space from the sensor header down to the
            // page indicator, which is used as the list's maximum height.
            final int height = pageIndicator.getTop() - tvSensorSelected.getBottom();
            // First lets the list size itself to its contents. The post then runs after that
            // layout pass and caps the height at the measured space.
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceListHeight(height);
                }
            });
        }
    }

    /**
     * 0 is recomputed from the current layout, and a missing or empty adapter forces height 0.
     * Other heights act as a cap: a measured 600 with a limit of 400 becomes 400, while a measured
     * 300 stays as it is. A list not yet measured (height 0), or a request for WRAP_CONTENT, is
     * always applied.
     */
    private void setDeviceListHeight(int deviceListHeight) {
        if (deviceListHeight == 0) {
            deviceListHeight = pageIndicator.getTop() - tvSensorSelected.getBottom();
        }
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0) {
            deviceListHeight = 0;
        }
        if (rvDeviceList.getHeight() > deviceListHeight || rvDeviceList.getHeight() == 0 || deviceListHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = deviceListHeight;
            rvDeviceList.requestLayout();
        }
    }

    private void showSensorList() {
        setSensorAdapter();
    }

    private void setSensorAdapter() {
        if (mDevicePosition == -1) return;
        List<SensorData> sensorDataList = mIrrigationGatewayData.getPressure();
        sensorList.clear();
        // Throws if mIrrigationGatewayData is still null or the stored position is outside the
        // pressure list.
        sensorList.addAll(sensorDataList.get(mDevicePosition).getSensors());
        if (sensorAdapter == null) {
            sensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(sensorAdapter);
        }
        sensorAdapter.setSensorType(mIntent.getIntExtra("pressureDataTypeId", -1));
        String logicalSensorId = mIntent.getStringExtra("pressureSensor");
        // The stored sensor id is a string; when it is empty or null, -1 is passed to the adapter
        // in its place.
        sensorAdapter.setLogicalSensorId(!TextUtils.isEmpty(logicalSensorId) ?
                Integer.valueOf(logicalSensorId) : -1);
        sensorAdapter.setSelectedSensorPos();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mIntent.putExtra("iShowPressureSensor", b);
        setPagingEnabled();

        // Turning the switch off puts the last device name back in the header and makes the Next
        // button white.
        if (!b) {
            tvDeviceSelected.setText(mDeviceName);
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (mIrrigationGatewayData != null
                && mIrrigationGatewayData.getPressure().size() == 0) {
            // Switching on when the gateway reports no pressure devices opens a dialog that cannot
            // be cancelled, and its button turns the switch back off through onButtonClick.
            BaseShopFragment soilTempMoistureDialogFragment =
                    BaseShopFragment.newInstance(BaseShopFragment.SensorTypes.PRESSURE);
            soilTempMoistureDialogFragment.setCancelable(false);
            soilTempMoistureDialogFragment.setOnButtonClickListener(this);
            soilTempMoistureDialogFragment.show(getFragmentManager(), "dialog");
        }
        // The device list opens only when the switch has just been turned on and no device has
        // been chosen yet.
        showDeviceList(b && mDevicePosition == -1);
        showSensorList();
    }

    @Override
    public void onButtonClick() {
        scPressureSensor.setChecked(false);
    }

    /**
     * With isEnable true the button reads Next and the labels are shown enabled. With false it
     * reads Skip, since a disabled sensor lets the user pass the page. The sensor section is only
     * changed while the device list is closed, so an open list keeps the sensors hidden.
     */
    private void setNext(boolean isEnable) {
        nextButton.setText(isEnable ? R.string.common_button_next : R.string.common_skip_cap);
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.pressure_sensor_desc), isEnable);
            changeColor((TextView) getView().findViewById(R.id.pressure_sensor), isEnable);
        }
        enableDevice(isEnable);
        if (rvDeviceList.getVisibility() == View.GONE) {
            enableSensor(isEnable);
        }
    }

    private void enableDevice(boolean status) {
        tvDeviceSelected.setEnabled(status);
        changeColor(tvDeviceSelected, status);
        changeColor(tvDeviceArrow, status);
    }

    private void enableSensor(boolean status) {
        tvSensorSelected.setEnabled(status);
        changeColor(tvSensorSelected, status);
        rvSensorList.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both actions are registered, but onReceive below acts only on the current-page action.
        IntentFilter localFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        localFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, localFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver is registered in onResume and removed in onStop, so broadcasts sent while
        // the fragment is stopped never reach it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    // Every page gets the same broadcast, and the class name in the extra picks
                    // which page reacts to it.
                    if (PressureSensorFragment.class.getName().equals(intent.getStringExtra("ClassName")))
                        onPageStart();
                    break;
            }
        }
    };

    /**
     * Restores the switch from the Intent before the listener is attached at the end, so on the
     * first restore setChecked does not run onCheckedChanged. A device position of -1 opens the
     * device list before getSensorDetails fills its adapter.
     */
    private void onPageStart() {
        scPressureSensor.setChecked(mIntent.getBooleanExtra("iShowPressureSensor", false));
        String gatewayId = mIntent.getStringExtra("pressureGateway");
        String sensorId = mIntent.getStringExtra("pressureSensor");
        // Read from "SensorType", which a device tap resets to -1.
        int dataType = mIntent.getIntExtra("SensorType", -1);

        mDevicePosition = mIntent.getIntExtra("PDevicePosition", -1);
        if (mDevicePosition == -1) {
            showDeviceList(true);
        }
        getSensorDetails(gatewayId, sensorId, dataType);
        setPagingEnabled();
        scPressureSensor.setOnCheckedChangeListener(PressureSensorFragment.this);
    }

    /**
     * Colours the button by canMoveNext, sets its label and enabled views by the switch, then
     * tells the activity whether swiping to the next page is allowed.
     */
    private void setPagingEnabled() {
        colorChangeNxtBtn(nextButton, canMoveNext());
        setNext(scPressureSensor.isChecked());
        mIrrigationViewPagerActivity.setPagingEnabled(canMoveNext());
    }

    /**
     * When a sensor is chosen, or the switch is off, the button turns white and paging is enabled.
     * Otherwise it turns gray and paging is blocked; setNext is not called in that branch, so the
     * Skip or Next label is left as it was.
     */
    private void setNextBtn() {
        if (canMoveNext()) {
            nextButton.setTextColor(Util.setColor(R.color.white));
            setNext(true);
            mIrrigationViewPagerActivity.setPagingEnabled(true);
        } else {
            nextButton.setTextColor(Util.setColor(R.color.gray));
            mIrrigationViewPagerActivity.setPagingEnabled(false);
        }
    }
}
