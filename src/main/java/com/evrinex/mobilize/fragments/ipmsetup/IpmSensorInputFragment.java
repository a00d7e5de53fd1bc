/*
 * Runs one page of a view-pager setup flow, where the user picks a device (a sensor group) and
 * then one of its sensors and data types for the IPM sensor at this page's index. Each choice is
 * written into the inherited intent under keys that end in pageNumber, so each page keeps its own
 * device position, sensor type and logical id. An ACTION_CURRENT_PAGE broadcast supplies the
 * settings, data and device groups, and updateUI restores an earlier choice by matching gateway
 * id, logical sensor id and data type id before redrawing both lists. Paging is turned off by a
 * device click and turned on by a sensor click once a sensor type is stored.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.IpmDeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.SensorAdapter;
import com.evrinex.mobilize.pojo.SensorDataType;
import com.evrinex.mobilize.pojo.ipmreport.IpmData;
import com.evrinex.mobilize.pojo.ipmreport.IpmSensor;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.pojo.ipmreport.SensorGroup;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Uses the inherited intent, pageNumber, ipmActivity and nextButton, which it does not declare;
 * the intent is where every selection on this page is kept and read back.
 */
public class IpmSensorInputFragment extends IpmBaseFragment {
    /**
     * Set to true when setMenuVisibility(true) arrives before the view exists, so
     * onActivityCreated knows to repeat that call once the view is ready.
     */
    private boolean initialLoad;
    private ViewPager viewPager;
    private RecyclerView rvDeviceList, rvSensorList;
    private TextView tvSelectedDevice, tvSelectedSensor, tvDeviceArrow, sensorInput;
    private IpmDeviceAdapter rvDeviceAdapter;
    private SensorAdapter recyclerSensorAdapter;
    private RelativeLayout rlNoDevicesView;
    /**
     * Device groups from the latest broadcast; it is cleared and refilled in place, and the device
     * adapter is built over this same list.
     */
    private List<SensorGroup> sensorGroupItems = new ArrayList<>();
    private List<Sensor> sensorItems = new ArrayList<>();
    private IpmSensor ipmSensor;
    /**
     * Shown on the device row whenever the list closes and this value is not empty; a device click
     * or a restored selection replaces it.
     */
    private String mDeviceName = "Device";
    /**
     * Stays -1 until a device click, or a restored data type match in updateUI, sets it; a sensor
     * click copies it into the stored IpmSensor.
     */
    private int gatewayId = -1;
    /**
     * Index into sensorGroupItems, or -1 when no device is chosen; the sensor list is filled only
     * from this index.
     */
    private int mIntDeviceSelectedPos = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is cast directly, so this fragment must be added straight into a
        // CustomViewPager, or the cast throws ClassCastException.
        viewPager = (CustomViewPager) container;
        View view = inflater.inflate(R.layout.fragment_ipm_sensor_input, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setToolBar(view, R.string.dm_select_sensors, R.string.common_button_next);
        sensorInput = view.findViewById(R.id.sensor_input);
        rvDeviceList = view.findViewById(R.id.recycler_device_view);
        rvSensorList = view.findViewById(R.id.recycler_sensor_view);
        tvSelectedDevice = view.findViewById(R.id.device);
        tvSelectedSensor = view.findViewById(R.id.sensor);
        tvDeviceArrow = view.findViewById(R.id.stationPoint);
        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);

        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSensorList.setHasFixedSize(true);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setHasFixedSize(true);

        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvSelectedDevice.setOnClickListener(mOnClickListener);

        rvDeviceAdapter = new IpmDeviceAdapter(sensorGroupItems, mDeviceItemClickListener);
        // The device highlight comes from the intent key for this page, for example
        // "DevicePosition2" on page 2, so a position stored earlier survives a new view.
        rvDeviceAdapter.setSelectedDevicePos(intent.getIntExtra("DevicePosition" + pageNumber, -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        sensorItems.clear();
        // On the first inflation this is still -1 and the sensor list starts empty; if the view is
        // rebuilt on the same instance, it refills from the remembered device.
        if (mIntDeviceSelectedPos != -1) {
            sensorItems.addAll(sensorGroupItems.get(mIntDeviceSelectedPos).getSensors());
        }
        recyclerSensorAdapter = new SensorAdapter(sensorItems, mOnSensorItemClickListener);
        recyclerSensorAdapter.setSelectedSensorPos();
        recyclerSensorAdapter.setSensorType(intent.getIntExtra("SensorType" + pageNumber, -1));
        recyclerSensorAdapter.setLogicalSensorId(intent.getIntExtra("LogicalId" + pageNumber, -1));
        rvSensorList.setAdapter(recyclerSensorAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableNextButton(false);
        // Repeats the visibility call that came before the view existed, so the device-list check
        // in setMenuVisibility now runs against real views.
        if (initialLoad) setMenuVisibility(true);
    }

    /**
     * Enable/disable next button and its text color
     */
    private void enableNextButton(boolean enable) {
        // Does nothing while there is no context or next button, so it is safe to call before the
        // toolbar is set up.
        if (getContext() == null || nextButton == null) return;
        int color = ContextCompat.getColor(getContext(), enable ? R.color.white : R.color.next_gray);
        nextButton.setTextColor(color);
        nextButton.setEnabled(enable);
    }

    private final View.OnClickListener mOnClickListener = view -> {
        int id = view.getId();
        if (id == R.id.device) {
            // Opening the list shows the generic device label; closing it goes through
            // showDeviceList, which puts back mDeviceName.
            if (rvDeviceList.getVisibility() == View.GONE) {
                boolean isDeviceSelected = isDeviceSelected();
                showDeviceList(isDeviceSelected,true);
                tvSelectedDevice.setText(R.string.dm_device);
            } else {
                showDeviceList(initialLoad, false);
            }
        } else if (id == R.id.tv_no_devices_question) {
            displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
        }
    };

    private final IpmDeviceAdapter.OnDeviceClickListener mDeviceItemClickListener = (devPos, gateWayId, deviceName) -> {
        mIntDeviceSelectedPos = devPos;
        intent.putExtra("GatewayId", gateWayId);
        intent.putExtra("DeviceName", deviceName);
        // Only the position key is per page; GatewayId and DeviceName have no suffix, so the last
        // page to write them wins.
        intent.putExtra("DevicePosition" + pageNumber, devPos);
        mDeviceName = deviceName;
        gatewayId = gateWayId;
        tvSelectedDevice.setText(deviceName);
        rvDeviceAdapter.setSelectedDevicePos(mIntDeviceSelectedPos);
        rvDeviceAdapter.notifyDataSetChanged();
        rvDeviceList.setVisibility(View.GONE);
        // Paging stays off after a device change until a sensor is picked, because the sensor keys
        // for this page are reset to -1 next.
        ipmActivity.setPagingEnabled(false);
        // reset sensor selection for the new device
        intent.putExtra("SensorPosition" + pageNumber, -1);
        intent.putExtra("SensorType" + pageNumber, -1);
        showDeviceList(false, initialLoad);
        showSensorList();
    };

    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (sensorsPos, dataTypePos, sensor) -> {
        String sSensorName = sensor.getSensorTypeName();
        intent.putExtra("LogicalId" + pageNumber, sensor.getLogicalSensorId());
        intent.putExtra("SensorName", sSensorName);
        intent.putExtra("SensorType" + pageNumber, sensor.getSensorDataTypeId(dataTypePos));
        // Stores a full IpmSensor record keyed by the page's sensor type, keeping sort order and
        // type from ipmSensor and taking gateway, logical id and data type from this click.
        intent.putExtra("SensorListData_" + ipmSensor.getSensorType(),
                new IpmSensor(ipmSensor.getSortOrder(), ipmSensor.getSensorType(), gatewayId, sensor.getLogicalSensorId(), sensor.getSensorDataTypeId(dataTypePos)));

        showDeviceList(false, initialLoad);
        setSensorAdapter();
        // Paging then depends on whether a sensor type is stored; the next button is enabled
        // either way.
        setPagingEnabled();
    };

    /**
     * Show or hide device list
     */
    private void showDeviceList(boolean isDeviceSelected, boolean show) {
        //set proper device name
        if (!show && !TextUtils.isEmpty(mDeviceName)) tvSelectedDevice.setText(mDeviceName);
        else tvSelectedDevice.setText(R.string.dm_device);
        // The arrow turns 180 degrees while the list is open and returns to 0 when it closes.
        tvDeviceArrow.setRotation(show ? 180 : 0);
        rvDeviceList.setVisibility(show ? View.VISIBLE : View.GONE);

        // The sensor row is enabled only while no device position is stored in the intent. Its
        // text is dark gray whenever a device index is held here, and faded only when the intent
        // has a position but this field is still -1.
        tvSelectedSensor.setEnabled(!isDeviceSelected);
        if (mIntDeviceSelectedPos != -1) {
            tvSelectedSensor.setTextColor(Util.setColor(R.color.dark_gray_color));
        } else {
            tvSelectedSensor.setTextColor(Util.setColor(isDeviceSelected ? R.color.sensor_fade : R.color.dark_gray_color));
        }

        if (show) {
            // The list is first set to wrap its content; after layout, the posted call limits it
            // to the sensor row's bottom. For example, a list measured at 900 px with that bottom
            // at 600 px is cut to 600 px.
            int startHeight = tvSelectedSensor.getBottom();
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(() -> setDeviceListHeight(startHeight));
        }
        // The no-devices panel appears only while the list is shown and the group list is empty.
        rlNoDevicesView.setVisibility(sensorGroupItems != null && sensorGroupItems.size() == 0 && show ? View.VISIBLE : View.GONE);
    }

    private void setDeviceListHeight(int startHeight) {
        // A captured bottom of 0 means layout had not run yet, so it is read again here; with no
        // devices the height is forced to 0.
        if (startHeight == 0) startHeight = tvSelectedSensor.getBottom();
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0)
            startHeight = 0;
        // Only shrinks a list taller than the limit, or sets one still at 0 height or being
        // switched to WRAP_CONTENT; a 400 px list under a 600 px limit keeps its wrapped height.
        if (rvDeviceList.getHeight() > startHeight || rvDeviceList.getHeight() == 0 || startHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = startHeight;
            rvDeviceList.requestLayout();
        }
    }

    /**
     * Show sensor list
     */
    private void showSensorList() {
        rvSensorList.setVisibility(View.VISIBLE);
        setSensorAdapter();
    }

    private void setSensorAdapter() {
        // Without a chosen device the sensor list keeps its current items.
        if (mIntDeviceSelectedPos == -1) return;
        sensorItems.clear();
        // The bounds check guards against an index left over from an earlier, longer group list.
        if (sensorGroupItems.size() > mIntDeviceSelectedPos && sensorGroupItems.get(mIntDeviceSelectedPos).getSensors() != null)
            sensorItems.addAll(sensorGroupItems.get(mIntDeviceSelectedPos).getSensors());

        // The adapter is given the stored type and logical id again, so the highlighted sensor
        // matches what the intent now holds after a reset or a new click.
        recyclerSensorAdapter.setSensorType(intent.getIntExtra("SensorType" + pageNumber, -1));
        recyclerSensorAdapter.setLogicalSensorId(intent.getIntExtra("LogicalId" + pageNumber, -1));
        recyclerSensorAdapter.setSelectedSensorPos();
    }

    private void updateUI() {
        // Fails with a NullPointerException if it runs before a broadcast has set ipmSensor.
        sensorInput.setText(getString(R.string.dm_ipm_sensor_title, IpmUtils.getSettingsName(getContext(), ipmSensor.getSensorType())));
        // Read once before the loop, so a device restored inside the loop does not count for the
        // paging call at the end.
        boolean isDeviceSelected = isDeviceSelected();
        for (int deviceIndex = 0; deviceIndex < sensorGroupItems.size(); deviceIndex++) {
            SensorGroup group = sensorGroupItems.get(deviceIndex);
            // Restores only the first group whose gateway matches the page's saved sensor, and
            // only when no device position is stored for this page yet.
            if (group.getGatewayId() != ipmSensor.getGatewayId() || isDeviceSelected) continue;
            // carry forward device
            intent.putExtra("DevicePosition" + pageNumber, deviceIndex);
            intent.putExtra("GatewayId", ipmSensor.getGatewayId());
            rvDeviceAdapter.setSelectedDevicePos(deviceIndex);
            mIntDeviceSelectedPos = deviceIndex;
            mDeviceName = group.getsGatewayName();

            List<Sensor> sensors = group.getSensors();
            for (int sensorIndex = 0; sensorIndex < sensors.size(); sensorIndex++) {
                Sensor sensor = sensors.get(sensorIndex);
                if (sensor.getLogicalSensorId() != ipmSensor.getLogicalSensorId())
                    continue;
                // Sensor position and logical id are stored whenever the logical id matches; type,
                // gateway and the IpmSensor record are set only if a data type id also matches.
                intent.putExtra("SensorPosition" + pageNumber, sensorIndex);
                intent.putExtra("LogicalId" + pageNumber, sensor.getLogicalSensorId());
                List<SensorDataType> sensorDataTypes = sensor.getSensorDataTypes();
                for (SensorDataType sensorDataType : sensorDataTypes) {
                    // carry forward sensors
                    if (sensorDataType.iSensorDataTypeId == ipmSensor.getSensorDataTypeId()) {
                        gatewayId = ipmSensor.getGatewayId();
                        intent.putExtra("SensorType" + pageNumber, sensorDataType.iSensorDataTypeId);
                        intent.putExtra("SensorListData_" + ipmSensor.getSensorType(), new IpmSensor(ipmSensor.getSortOrder(), ipmSensor.getSensorType(), ipmSensor.getGatewayId(), sensor.getLogicalSensorId(), sensorDataType.iSensorDataTypeId));
                    }
                }
                enableNextButton(true);
                // While the activity is reloading the pager, the flag is cleared instead of
                // changing paging for this pass.
                if (ipmActivity.isReloadViewPager()) {
                    ipmActivity.setReloadViewPager(false);
                } else setPagingEnabled();
            }
            // Stops after the first group that passes the check, whether or not a sensor in it
            // matched.
            break;
        }

        // With a stored position, the adapter and field are taken straight from the intent instead
        // of the gateway match.
        if (isDeviceSelected) {
            // set default selected device
            rvDeviceAdapter.setSelectedDevicePos(getSelectedDevicePosition());
            mIntDeviceSelectedPos = getSelectedDevicePosition();
            enableNextButton(true);
        }
        ipmActivity.setPagingEnabled(isDeviceSelected);
        setDeviceAdapter();
    }

    private void setDeviceAdapter() {
        rvDeviceAdapter.notifyDataSetChanged();
        boolean noDevices = sensorGroupItems.size() == 0;
        rlNoDevicesView.setVisibility(noDevices ? View.VISIBLE : View.GONE);
        tvSelectedDevice.setEnabled(!noDevices);
        boolean isDeviceSelected = isDeviceSelected();
        // Leaves the device list closed when a device is stored and opens it otherwise.
        if (isDeviceSelected) showDeviceList(isDeviceSelected, false);
        else showDeviceList(isDeviceSelected, true);
        showSensorList();
    }

    private boolean isDeviceSelected() {
        return getSelectedDevicePosition() != -1;
    }

    private int getSelectedDevicePosition() {
        return intent.getIntExtra("DevicePosition" + pageNumber, -1);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (getView() == null) {
                initialLoad = true;
            } else {
                initialLoad = false;
                // Reloads the stored position only while the pager shows its first item, and opens
                // the device list if none is stored.
                if (viewPager.getCurrentItem() == 0) {
                    mIntDeviceSelectedPos = intent.getIntExtra("DevicePosition" + pageNumber, -1);
                    if (mIntDeviceSelectedPos == -1) showDeviceList(false, true);
                }
            }
        }
    }

    /**
     * Handle back pressed
     */
    public void backPressed() {
        if (getActivity() == null) return;
        // On page 0 there is no earlier page, so back closes the activity; other pages move the
        // pager one step back.
        if (pageNumber == 0) {
            // finish the activity on the first IPM page
            getActivity().finish();
        } else {
            ((IpmViewPagerActivity) getActivity()).switchToPage(-1);
        }
    }

    private void setPagingEnabled() {
        boolean isSensorSelected = isSensorSelected();
        ipmActivity.setPagingEnabled(isSensorSelected);
        enableNextButton(true);
    }

    /**
     * Check for sensor selection
     */
    private boolean isSensorSelected() {
        int sensorType = intent.getIntExtra("SensorType" + pageNumber, -1);
        return sensorType != -1;
    }

    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        String action = intent.getAction();
        // Here intent is the broadcast parameter, not the inherited selection intent. A null
        // action throws, and any other action is ignored.
        switch (Objects.requireNonNull(action)) {
            case "intent.action.ACTION_CURRENT_PAGE":
                IpmSettings settings = intent.getParcelableExtra("IpmSettings");
                IpmData data = intent.getParcelableExtra("IpmData");
                List<IpmSensor> sensors = settings.getSensors(data);
                // The page index selects this page's sensor, so the list must have more entries
                // than pageNumber, or get throws IndexOutOfBoundsException.
                ipmSensor = sensors.get(pageNumber);

                sensorGroupItems.clear();
                // ArrayList.addAll throws a NullPointerException if the broadcast lacks
                // IpmSensorGroup.
                sensorGroupItems.addAll(intent.getParcelableArrayListExtra("IpmSensorGroup"));
                updateUI();
                break;
        }
    }

    @Override
    protected void backButtonPressed() {
        backPressed();
    }

    @Override
    protected void nextButtonPressed() {
        // Moves the pager forward one page; before onCreateView has set viewPager, the click does
        // nothing.
        if (viewPager != null) ipmActivity.switchToPage(1);
    }
}
