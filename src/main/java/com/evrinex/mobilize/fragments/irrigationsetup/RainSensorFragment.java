/*
 * Drives the rain-sensor page of the irrigation setup pager: the user turns rain sensing on, picks
 * a gateway from a collapsible list, then picks one of that gateway's sensors. The host activity's
 * Intent acts as the store shared with the other pages, so every choice is written to extras and
 * read back when the page becomes current. A local broadcast naming this class triggers
 * onPageStart, which restores the switch and selection, matches them against the parcelled gateway
 * data and fills both lists. After each change the Next button, its label and pager swiping are
 * recomputed from canMoveNext.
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

public class RainSensorFragment extends IrrigationSetupBaseFragment implements CompoundButton.OnCheckedChangeListener, BaseShopFragment.OnExitButtonClick {
    /**
     * Index of the chosen gateway in the rain gateway list; -1 means none is chosen, and
     * setSensorAdapter then does nothing.
     */
    private int mDevicePosition = -1;
    private RecyclerView rvDeviceList, rvSensorList;
    private SwitchCompat scPressureSensor;
    private TextView tvDeviceSelected, tvSensorSelected, tvDeviceArrow;
    private IrrigationGatewayData mIrrigationGatewayData;
    /**
     * Backing list handed to the sensor adapter once; later selections refill this same list
     * instead of building a new adapter.
     */
    private List<Sensor> sensorList = new ArrayList<>();
    private SensorAdapter sensorAdapter;
    private String mDeviceName;
    private View pageIndicator;
    private DeviceAdapter rvDeviceAdapter;
    private IrrigationViewPagerActivity mIrrigationViewPagerActivity;
    /**
     * The activity's Intent, used as read/write state for selections; it is only set in
     * onActivityCreated, so handlers must not run before that.
     */
    private Intent mIntent;
    private RelativeLayout rlNoDevicesView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an IrrigationViewPagerActivity, which later receives
        // the paging on/off calls.
        mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rain_sensor, container, false);
        // The parent container is cast, so this fragment must be added directly inside a
        // CustomViewPager.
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
        rvDeviceList = view.findViewById(R.id.rain_device_list);
        rvSensorList = view.findViewById(R.id.rain_sensor_list);
        tvDeviceSelected = view.findViewById(R.id.device_rain);
        tvSensorSelected = view.findViewById(R.id.sensor_rain);
        scPressureSensor = view.findViewById(R.id.tb_rain_sensor);
        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvDeviceArrow = view.findViewById(R.id.rain_device_point);
        pageIndicator = view.findViewById(R.id.ll_pagination);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvDeviceArrow.setOnClickListener(mOnClickListener);
        tvDeviceSelected.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    private void getSensorDetails(String GatewayId, String SensorId, int dataTypeId) {
        // Collapses the gateway list when a gateway is already saved or rain sensing is off;
        // otherwise it stays as onPageStart left it.
        if (!TextUtils.isEmpty(GatewayId) || !scPressureSensor.isChecked()) {
            showDeviceList(false);
        }
        // The full gateway data arrives as a parcelable extra and is kept in the field so click
        // handlers and setSensorAdapter can use it.
        IrrigationGatewayData mIrrigationGatewayData = mIntent.getParcelableExtra("SensorData");
        this.mIrrigationGatewayData = mIrrigationGatewayData;
        if (mIrrigationGatewayData.getRain() != null) {
            int deviceCount = 0;
            for (SensorData sensorData : mIrrigationGatewayData.getRain()) {
                // Finds the saved gateway by comparing its id as text with the stored string, and
                // records its index both in the field and in the Intent.
                if (sensorData.getIGatewayId().toString().equals(GatewayId)) {
                    mIntent.putExtra("RDevicePosition", deviceCount);
                    mDevicePosition = deviceCount;
                    mDeviceName = sensorData.getSGatewayName();
                    tvDeviceSelected.setText(sensorData.getSGatewayName());
                }
                int sensorCount = 0;
                // The sensor match runs over the sensors of every gateway, not only the matched
                // one; a match stores the sensor's index within its own gateway and the data type
                // if it equals dataTypeId.
                for (Sensor sensor : sensorData.getSensors()) {
                    if (TextUtils.equals(String.valueOf(sensor.getLogicalSensorId()), SensorId)) {
                        mIntent.putExtra("RSensorPosition", sensorCount);
                        for (SensorDataType sensorDataType : sensor.getSensorDataTypes()) {
                            if (sensorDataType.iSensorDataTypeId == dataTypeId) {
                                mIntent.putExtra("rainDataTypeId", sensorDataType.iSensorDataTypeId);
                            }
                        }
                        setNextBtn();
                    }
                    sensorCount++;
                }
                deviceCount++;
            }
            // Built only when the rain list exists; a null list leaves both lists empty.
            setDeviceAdapter(mIrrigationGatewayData.getRain());
        }
    }

    private void setDeviceAdapter(List<SensorData> sensorDataList) {
        rvDeviceAdapter = new DeviceAdapter(sensorDataList, mOnDeviceClickListener);
        // Restores the highlighted row from the Intent, e.g. 2 after getSensorDetails matched the
        // third gateway, or -1 for no highlight.
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("RDevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        // An empty gateway list shows the no-devices panel, whose question link opens an
        // explanatory alert.
        rlNoDevicesView.setVisibility(sensorDataList.size() == 0 ? View.VISIBLE : View.GONE);
        showSensorList();
    }

    private boolean canMoveNext() {
        // With rain sensing off the page can always be skipped; with it on, a sensor must be
        // chosen (RSensorPosition not -1).
        if (scPressureSensor.isChecked()) {
            return mIntent.getIntExtra("RSensorPosition", -1) != -1;
        }
        return true;
    }

    private void showDeviceList(boolean isShow) {
        // Closing the list shows the chosen gateway's name when one is known; opening it, or
        // having no name, shows the generic device label.
        if (!isShow && !TextUtils.isEmpty(mDeviceName)) {
            tvDeviceSelected.setText(mDeviceName);
        } else {
            tvDeviceSelected.setText(R.string.dm_device);
        }
        tvDeviceArrow.setRotation(isShow ? 180F : 0);
        rvDeviceList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // While sensing is on, the sensor section is usable only when the gateway list is closed,
        // so the two never expand together.
        if (scPressureSensor.isChecked()) {
            enableSensor(!isShow);
        }
        if (isShow) {
            // The gap between the sensor label's bottom and the page indicator's top is the most
            // space the gateway list may fill. It is measured now, before the list grows.
            final int height = pageIndicator.getTop() - tvSensorSelected.getBottom();
            // The list first wraps its content; after that layout pass the posted call caps it at
            // the measured gap if the list came out taller.
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceListHeight(height);
                }
            });
        }
    }

    private void setDeviceListHeight(int height) {
        // A zero height asks for the gap to be measured here instead.
        if (height == 0) {
            height = pageIndicator.getTop() - tvSensorSelected.getBottom();
        }

        // With no adapter or no rows the list is forced to zero height, even when WRAP_CONTENT was
        // asked for.
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0) {
            height = 0;
        }

        // Shrinks only: e.g. a list 900px tall with a 600px gap is set to 600, while a 400px list
        // is left alone. It is also applied when the list has no height yet, or for WRAP_CONTENT
        // (-2).
        if (rvDeviceList.getHeight() > height || rvDeviceList.getHeight() == 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = height;
            rvDeviceList.requestLayout();
        }
    }

    private void showSensorList() {
        setSensorAdapter();
    }

    private void setSensorAdapter() {
        if (mDevicePosition == -1) {
            return;
        }
        List<SensorData> sensorList = mIrrigationGatewayData.getRain();
        this.sensorList.clear();
        this.sensorList.addAll(sensorList.get(mDevicePosition).getSensors());
        if (sensorAdapter == null) {
            sensorAdapter = new SensorAdapter(this.sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(sensorAdapter);
        }
        // Passes the saved data type and logical sensor id to the adapter so that
        // setSelectedSensorPos can highlight the matching row; an empty or missing "rainSensor"
        // becomes -1.
        sensorAdapter.setSensorType(mIntent.getIntExtra("rainDataTypeId", -1));
        String sensorId = mIntent.getStringExtra("rainSensor");
        sensorAdapter.setLogicalSensorId(!TextUtils.isEmpty(sensorId) ? Integer.valueOf(sensorId) : -1);
        sensorAdapter.setSelectedSensorPos();
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_icon:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                    break;
                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
                case R.id.device_rain:
                    // Opens the list only if it is closed, sensing is on and gateway data has
                    // loaded; any other tap closes it.
                    if (!(rvDeviceList.getVisibility() == View.GONE && scPressureSensor.isChecked() && mIrrigationGatewayData != null)) {
                        showDeviceList(false);
                    } else {
                        showDeviceList(true);
                        tvDeviceSelected.setText(R.string.dm_device);
                    }
                    setNextBtn();
                    break;
                case R.id.nextButton:
                    if (canMoveNext()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    break;
            }
            // Every click, whichever view it came from, ends by recomputing the Next button and
            // pager swiping.
            setPagingEnabled();
        }
    };

    private final DeviceAdapter.OnDeviceClickListener mOnDeviceClickListener = new DeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int deviceItemPosition, Integer sGatewayId, String sGatewayName) {
            mDeviceName = sGatewayName;
            mDevicePosition = deviceItemPosition;
            // A new gateway clears the saved sensor, its position and the type below, so with
            // sensing on Next stays disabled until a sensor of this gateway is picked.
            mIntent.putExtra("rainGateway", String.valueOf(sGatewayId));
            mIntent.putExtra("DeviceName", sGatewayName);
            mIntent.putExtra("RDevicePosition", deviceItemPosition);
            rvDeviceAdapter.setSelectedDevicePos(deviceItemPosition);
            rvDeviceAdapter.notifyDataSetChanged();
            mIntent.putExtra("RSensorPosition", -1);
            mIntent.putExtra("rainSensor", "");
            mIntent.putExtra("SensorType", -1);
            showDeviceList(false);
            showSensorList();
            setNextBtn();
        }
    };

    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (sensorItemPosition, sensorDataPosition, sensor) -> {
        // Sensor taps are ignored while rain sensing is off.
        if (scPressureSensor.isChecked()) {
            mIntent.putExtra("SensorName", sensor.getSensorTypeName());
            mIntent.putExtra("rainSensor", String.valueOf(sensor.getLogicalSensorId()));
            // The tapped data type row's id comes from sensorDataPosition within the sensor,
            // separate from the sensor's own row position.
            mIntent.putExtra("rainDataTypeId", sensor.getSensorDataTypeId(sensorDataPosition));
            mIntent.putExtra("RSensorPosition", sensorItemPosition);
            showDeviceList(false);
            // Rebuilding from the Intent moves the highlight to the tapped sensor.
            setSensorAdapter();
            setNextBtn();
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIntent.putExtra("iShowRainSensor", isChecked);
        setPagingEnabled();
        if (!isChecked) {
            tvDeviceSelected.setText(mDeviceName);
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            // Switching on when data has loaded but holds no rain gateways opens a non-cancelable
            // shop dialog. Its exit button calls onButtonClick, which turns the switch back off.
            if (mIrrigationGatewayData != null && (mIrrigationGatewayData.getRain() == null || mIrrigationGatewayData.getRain().size() == 0)) {
                BaseShopFragment mShopNowFragment = BaseShopFragment.newInstance(BaseShopFragment.SensorTypes.RAIN);
                mShopNowFragment.setCancelable(false);
                mShopNowFragment.setOnButtonClickListener(this);
                mShopNowFragment.show(getFragmentManager(), "dialog");
            }
        }
        // The gateway list opens only when sensing is switched on and no gateway has been chosen
        // yet.
        showDeviceList(isChecked && mDevicePosition == -1);
        showSensorList();
    }

    @Override
    public void onButtonClick() {
        scPressureSensor.setChecked(false);
    }

    private void setNext(boolean isChecked) {
        // The button reads Next when sensing is on and Skip when it is off.
        nextButton.setText(isChecked ? R.string.common_button_next : R.string.common_skip_cap);
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.rain_sensor_desc), isChecked);
            changeColor((TextView) getView().findViewById(R.id.rain_sensor), isChecked);
        }
        enableDevice(isChecked);
        // The sensor section follows the switch only while the gateway list is closed, keeping the
        // rule applied in showDeviceList.
        if (rvDeviceList.getVisibility() == View.GONE) {
            enableSensor(isChecked);
        }
    }

    private void enableDevice(boolean isEnable) {
        tvDeviceSelected.setEnabled(isEnable);
        changeColor(tvDeviceSelected, isEnable);
        changeColor(tvDeviceArrow, isEnable);
    }

    private void enableSensor(boolean isEnable) {
        tvSensorSelected.setEnabled(isEnable);
        changeColor(tvSensorSelected, isEnable);
        rvSensorList.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a current-page broadcast carrying this class's name starts the page, so
            // broadcasts meant for sibling pages are ignored.
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    String className = intent.getStringExtra("ClassName");
                    if (RainSensorFragment.class.getName().equals(className)) {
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
        // Registered in onResume and unregistered in onStop, so broadcasts sent while the fragment
        // is stopped are missed.
        IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        filter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    private void onPageStart() {
        // The switch state is restored before the listener is attached below, so on the first page
        // start this call does not run onCheckedChanged or its dialog.
        scPressureSensor.setChecked(mIntent.getBooleanExtra("iShowRainSensor", false));
        String gatewayId = mIntent.getStringExtra("rainGateway");
        String sensorId = mIntent.getStringExtra("rainSensor");
        // The data type to match is read from "SensorType", which a gateway tap resets to -1.
        int sensorTypeId = mIntent.getIntExtra("SensorType", -1);
        mDevicePosition = mIntent.getIntExtra("RDevicePosition", -1);
        // With no saved gateway the list opens; getSensorDetails may collapse it again if a
        // gateway id string was saved or sensing is off.
        if (mDevicePosition == -1) {
            showDeviceList(true);
        }
        getSensorDetails(gatewayId, sensorId,sensorTypeId);
        setPagingEnabled();
        scPressureSensor.setOnCheckedChangeListener(this);
    }

    private void setPagingEnabled() {
        // canMoveNext is checked twice, once to color the button and once to allow swiping, with
        // setNext relabelling between them.
        colorChangeNxtBtn(nextButton, canMoveNext());
        setNext(scPressureSensor.isChecked());
        mIrrigationViewPagerActivity.setPagingEnabled(canMoveNext());
    }

    private void setNextBtn() {
        // Unlike setPagingEnabled, a passing check always calls setNext(true), which shows Next
        // and enables the gateway picker whatever the switch state.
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
