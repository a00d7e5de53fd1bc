/*
 * Lets the user turn flow-meter monitoring on or off and, when on, pick one gateway device and one
 * of its flow sensors as a step of the irrigation setup pager. The host activity's launch Intent
 * is the shared store: gateway data arrives in its "SensorData" extra, and every choice (device
 * position, gateway id, sensor id, data type, switch state) is written back as extras. The other
 * pages and the Next check read those extras. Work starts only when a local ACTION_CURRENT_PAGE
 * broadcast names this class, so onActivityCreated must have cached the Intent and onResume must
 * have registered the receiver first. Next is allowed when the switch is off, or when a sensor
 * position has been stored.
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
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FlowMeterSensorFragment extends IrrigationSetupBaseFragment
        implements CompoundButton.OnCheckedChangeListener, BaseShopFragment.OnExitButtonClick {

    private SwitchCompat scFlowMeter;
    private Intent mIntent;
    private int mDevicePosition = -1;
    private TextView tvDeviceSelected, tvSensorSelected, tvDeviceArrow;
    private RecyclerView rvSensorList, rvDeviceList;
    private SensorAdapter sensorAdapter;
    private DeviceAdapter deviceAdapter;
    private List<Sensor> sensorList = new ArrayList<>();
    private IrrigationGatewayData mIrrigationGatewayData;
    private View pageIndicator;
    private RelativeLayout rlNoDevicesView;
    private String mDeviceName;
    private IrrigationViewPagerActivity mIrrigationViewPagerActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an IrrigationViewPagerActivity; the
        // reference is later used to allow or block swipe paging.
        this.mIrrigationViewPagerActivity = (IrrigationViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mFlowFragment = inflater.inflate(R.layout.fragment_flow_meter_sensor,
                container, false);
        // The fragment is expected to be inflated directly into the pager, so the container
        // doubles as the pager used by Next and Back.
        viewPager = (CustomViewPager) container;
        initViews(mFlowFragment);
        return mFlowFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIntent = getActivity().getIntent();
    }

    private void initViews(View mFlowFragment) {
        setToolBar(mFlowFragment, R.string.common_skip_cap);
        rvDeviceList = mFlowFragment.findViewById(R.id.flow_device_list);
        rvSensorList = mFlowFragment.findViewById(R.id.flow_sensor_list);
        tvDeviceSelected = mFlowFragment.findViewById(R.id.device_flow);
        tvSensorSelected = mFlowFragment.findViewById(R.id.sensor_flow);
        scFlowMeter = mFlowFragment.findViewById(R.id.tb_flow_meter);
        tvDeviceArrow = mFlowFragment.findViewById(R.id.flow_device_pointer);
        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlNoDevicesView = mFlowFragment.findViewById(R.id.layout_no_devices);
        pageIndicator = mFlowFragment.findViewById(R.id.ll_pagination);
        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvDeviceArrow.setOnClickListener(mOnClickListener);
        tvDeviceSelected.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Rebuilds the selection from stored ids. The device list collapses when a gateway id is
     * already known or the switch is off.
     */
    private void getSensorDetails(String sGatewayId, String sSensorId, int iSensorTypeId) {

        if (!TextUtils.isEmpty(sGatewayId) || !scFlowMeter.isChecked()) {
            showDeviceList(false);
        }

        // Data is re-read from the Intent on each page start, so a fresh "SensorData" extra
        // replaces the previous list.
        mIrrigationGatewayData = mIntent.getParcelableExtra("SensorData");
        if (mIrrigationGatewayData.getFlow() != null) {
            int i = 0, j;
            for (SensorData sensorData : mIrrigationGatewayData.getFlow()) {
                // The gateway id is matched as text. For example, with flow gateways whose ids are
                // 5 and 9 and sGatewayId "9", i ends at 1, so FmDevicePosition becomes 1 and that
                // gateway's name fills the header.
                if (sensorData.getIGatewayId().toString().equals(sGatewayId)) {
                    mIntent.putExtra("FmDevicePosition", i);
                    mDevicePosition = i;
                    mDeviceName = sensorData.getSGatewayName();
                    tvDeviceSelected.setText(mDeviceName);
                }
                j = 0;
                // Sensors of every gateway are scanned, and j restarts at 0 for each one. The
                // stored FmSensorPosition is therefore the index inside whichever gateway's list
                // held the matching logical id.
                for (Sensor sensor : sensorData.getSensors()) {
                    if (TextUtils.equals(String.valueOf(sensor.getLogicalSensorId()), sSensorId)) {
                        mIntent.putExtra("FmSensorPosition", j);
                        for (SensorDataType sensorDataType : sensor.getSensorDataTypes()) {
                            if (sensorDataType.iSensorDataTypeId == iSensorTypeId)
                                mIntent.putExtra("flowDataTypeId", sensorDataType.iSensorDataTypeId);
                        }
                        setNextBtnFunction();
                    }
                    j++;
                }
                i++;
            }
            // When getFlow() is null no adapter is created, so deviceAdapter stays null and later
            // height code treats the list as empty.
            setDeviceAdapter(mIrrigationGatewayData.getFlow());
        }
    }

    /**
     * Picking a device clears any earlier sensor choice (position -1, empty id), so canMoveNext
     * turns false until a sensor on the new device is chosen.
     */
    private DeviceAdapter.OnDeviceClickListener mOnDeviceClickListener = (iGatewayPos, iGatewayId, mDeviceNameSelected) -> {
        mDeviceName = mDeviceNameSelected;
        mDevicePosition = iGatewayPos;
        mIntent.putExtra("flowGateway", String.valueOf(iGatewayId));
        mIntent.putExtra("DeviceName", mDeviceNameSelected);
        mIntent.putExtra("FmDevicePosition", iGatewayPos);
        deviceAdapter.setSelectedDevicePos(iGatewayPos);
        deviceAdapter.notifyDataSetChanged();

        mIntent.putExtra("FmSensorPosition", -1);
        mIntent.putExtra("flowSensor", "");
        mIntent.putExtra("SensorType", -1);
        showDeviceList(false);
        showSensorList(true);
        setNextBtnFunction();
    };

    /**
     * Clicks are ignored while the switch is off. A click stores the sensor's logical id as a
     * string, its data-type id and list position, then redraws the sensor list so the highlight
     * follows.
     */
    private SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (selectedPos, sensorTypeId, sensorSelected) -> {
        if (scFlowMeter.isChecked()) {
            String sensorName;
            sensorName = sensorSelected.getSensorTypeName();
            mIntent.putExtra("SensorName", sensorName);
            mIntent.putExtra("flowSensor", String.valueOf(sensorSelected.getLogicalSensorId()));
            mIntent.putExtra("flowDataTypeId", sensorSelected.getSensorDataTypeId(sensorTypeId));
            mIntent.putExtra("FmSensorPosition", selectedPos);
            showDeviceList(false);
            setSensorAdapter();
            setNextBtnFunction();
        }
    };

    private void setDeviceAdapter(List<SensorData> data) {
        deviceAdapter = new DeviceAdapter(data, mOnDeviceClickListener);
        // Restores the highlighted row from the stored position, with -1 meaning no row is
        // highlighted.
        deviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("FmDevicePosition", -1));
        rvDeviceList.setAdapter(deviceAdapter);
        // With zero gateways, the "no devices" panel is shown instead of the list.
        rlNoDevicesView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        showSensorList(true);
    }

    /**
     * Turning the feature off makes the page skippable, so only an enabled switch demands a chosen
     * sensor.
     */
    private boolean canMoveNext() {
        if (!scFlowMeter.isChecked()) {
            return true;
        }
        int sensorPos = mIntent.getIntExtra("FmSensorPosition", -1);
        return sensorPos != -1;
    }

    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.nextButton:
                if (canMoveNext())
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.device_flow:
                // The list opens only when it is hidden, the switch is on and gateway data is
                // loaded. Any other tap collapses it.
                if (rvDeviceList.getVisibility() == View.GONE && scFlowMeter.isChecked() && mIrrigationGatewayData != null) {
                    showDeviceList(true);
                    tvDeviceSelected.setText(R.string.dm_device);
                } else
                    showDeviceList(false);
                break;
            case R.id.back_icon:
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
                break;
            case R.id.tv_no_devices_question:
                displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                break;
            default:
                break;
        }
    };

    /**
     * While the list is open, or no device has been picked, the header shows the generic device
     * label. The arrow turns 180 degrees when open. The sensor section is shown only while the
     * device list is closed, and only when the switch is on.
     */
    private void showDeviceList(boolean show) {
        if (show || TextUtils.isEmpty(mDeviceName)) {
            tvDeviceSelected.setText(R.string.dm_device);
        } else {
            tvDeviceSelected.setText(mDeviceName);
        }
        tvDeviceArrow.setRotation(show ? 180 : 0);
        rvDeviceList.setVisibility(show ? View.VISIBLE : View.GONE);
        if (scFlowMeter.isChecked())
            enableSensor(!show);
    }

    /**
     * The space between the sensor label and the page indicator is measured now. The list is first
     * set to wrap its content, and the posted task caps it after the next layout pass, once its
     * real height is known.
     */
    private void showSensorList(boolean show) {
        if (show) {
            setSensorAdapter();
        }
        int height = pageIndicator.getTop() - tvSensorSelected.getBottom();
        setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rvDeviceList.post(new Runnable() {
            @Override
            public void run() {
                setDeviceListHeight(height);
            }
        });
    }

    /**
     * A height of 0 means measure again, and an absent or empty adapter forces 0. The new height
     * applies only when the list is taller than the target, has no height yet, or the target is
     * WRAP_CONTENT. For example, with the indicator top at 1200 and the sensor label bottom at
     * 400, the target is 800: a 1000-pixel list shrinks to 800 and a 500-pixel list is left as is.
     */
    private void setDeviceListHeight(int height) {
        if (height == 0)
            height = pageIndicator.getTop() - tvSensorSelected.getBottom();
        if (deviceAdapter == null || deviceAdapter.getItemCount() == 0)
            height = 0;
        if (rvDeviceList.getHeight() > height || rvDeviceList.getHeight() == 0
                || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = height;
            rvDeviceList.requestLayout();
        }
    }

    private void setSensorAdapter() {
        // Without a chosen device there is no sensor list to show.
        if (mDevicePosition == -1) {
            return;
        }
        List<SensorData> sensorData = mIrrigationGatewayData.getFlow();
        // The same list object is refilled rather than replaced, so an adapter built earlier sees
        // the new device's sensors.
        sensorList.clear();
        sensorList.addAll(sensorData.get(mDevicePosition).getSensors());
        if (sensorAdapter == null) {
            sensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(sensorAdapter);
        }
        // The highlight comes from the stored data type and logical sensor id. An empty sensor id
        // maps to -1, meaning no selection.
        sensorAdapter.setSensorType(mIntent.getIntExtra("flowDataTypeId", -1));
        String logicalSensorId = mIntent.getStringExtra("flowSensor");
        sensorAdapter.setLogicalSensorId(!TextUtils.isEmpty(logicalSensorId) ? Integer.valueOf(logicalSensorId) : -1);
        sensorAdapter.setSelectedSensorPos();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The stored switch state is what onPageStart restores on the next visit.
        mIntent.putExtra("iShowFlowMeterSensor", scFlowMeter.isChecked());
        setPagingEnabled();
        if (isChecked) {
            // Turning the switch on when the data lists no flow gateways opens a non-cancelable
            // shop dialog. Its button calls onButtonClick, which turns the switch back off.
            if (mIrrigationGatewayData != null && (mIrrigationGatewayData.getFlow() == null
                    || mIrrigationGatewayData.getFlow().size() == 0)) {
                BaseShopFragment baseShopFragment = BaseShopFragment.newInstance(BaseShopFragment.SensorTypes.FLOW);
                baseShopFragment.setCancelable(false);
                baseShopFragment.setOnButtonClickListener(FlowMeterSensorFragment.this);
                baseShopFragment.show(getFragmentManager(), "dialog");
            }
        } else {
            tvDeviceSelected.setText(mDeviceName);
            nextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        nextButton.setEnabled(canMoveNext());
        // While on, the device list opens if no device is chosen yet; otherwise that device's
        // sensors are shown.
        showDeviceList(isChecked && mDevicePosition == -1);
        showSensorList(isChecked && mDevicePosition != -1);

    }

    @Override
    public void onButtonClick() {
        scFlowMeter.setChecked(false);
    }

    /**
     * function to change elements color onClick of switch
     *
     * @param isChecked - check for switch is checked or not
     */
    private void setNext(boolean isChecked) {
        nextButton.setText(isChecked ? R.string.common_button_next : R.string.common_skip_cap);
        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.flow_meter_desc), isChecked);
            changeColor((TextView) getView().findViewById(R.id.flow_meter), isChecked);
        }
        enableDevice(isChecked);
        // The sensor section stays hidden while the device list is open, so the two lists never
        // show at once.
        if (rvDeviceList.getVisibility() == View.GONE)
            enableSensor(isChecked);
    }

    private void enableDevice(boolean isChecked) {
        tvDeviceSelected.setEnabled(isChecked);
        changeColor(tvDeviceSelected, isChecked);
        changeColor(tvDeviceArrow, isChecked);
    }

    private void enableSensor(boolean isChecked) {
        tvSensorSelected.setEnabled(isChecked);
        changeColor(tvSensorSelected, isChecked);
        rvSensorList.setVisibility(isChecked ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed in onStop, so page broadcasts reach only a visible
        // fragment.
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }

    /**
     * receiver class for current page & save data actions
     * to be called when a new page is selected
     */
    private BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    // Every page receives the same broadcast; only the page whose class name
                    // matches restores its state.
                    if (FlowMeterSensorFragment.class.getName().equals
                            (intent.getStringExtra("ClassName"))) {
                        onPageStart();
                    }
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    // Save requests need no work here, since each choice is already written to the
                    // Intent when made.
                    break;
                default:
                    break;
            }
        }
    };

    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropAndVarietyFragment");
        // On the first visit no change listener is attached yet, so restoring the switch does not
        // run onCheckedChanged. The listener is attached only at the end of this method.
        scFlowMeter.setChecked(mIntent.getBooleanExtra("iShowFlowMeterSensor", false));
        String flowGatewayId = mIntent.getStringExtra("flowGateway");
        String sensorId = mIntent.getStringExtra("flowSensor");
        // "SensorType" is set to -1 on device selection and is otherwise only read here, so it
        // acts as the data-type filter passed to getSensorDetails.
        int iSensorTypeId = mIntent.getIntExtra("SensorType", -1);
        mDevicePosition = mIntent.getIntExtra("FmDevicePosition", -1);
        if (mDevicePosition == -1)
            showDeviceList(true);
        getSensorDetails(flowGatewayId, sensorId, iSensorTypeId);
        setPagingEnabled();
        scFlowMeter.setOnCheckedChangeListener(this);
    }

    /**
     * Swiping in the host pager follows the same rule as the Next button.
     */
    private void setPagingEnabled() {
        colorChangeNxtBtn(nextButton, canMoveNext());
        setNext(scFlowMeter.isChecked());
        mIrrigationViewPagerActivity.setPagingEnabled(canMoveNext());
    }

    /**
     * Applies the canMoveNext result to the Next button's color and enabled state and to pager
     * swiping. Only the enabled branch switches the labels and colors to the checked look.
     */
    private void setNextBtnFunction() {
        if (canMoveNext()) {
            nextButton.setTextColor(Util.setColor(R.color.white));
            nextButton.setEnabled(true);
            setNext(true);
            mIrrigationViewPagerActivity.setPagingEnabled(true);
        } else {
            nextButton.setTextColor(Util.setColor(R.color.gray));
            nextButton.setEnabled(false);
            mIrrigationViewPagerActivity.setPagingEnabled(false);
        }
    }

}
