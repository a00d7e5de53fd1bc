/*
 * Drives one page of the crop-setup pager where the user turns PAR sensing on, picks a gateway
 * device and then one of its sensors. Every choice is stored as an extra on the host activity's
 * intent, and those extras are what the page restores when it starts and checks before moving on.
 * A local broadcast naming this class starts the page: the switch and device position are read
 * back, then after a 300 ms delay the crop sensor response from the arguments is matched against
 * the saved gateway and sensor, and the device and sensor lists are filled. Next and pager swiping
 * stay disabled while the switch is on and no sensor position is saved.
 */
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sensor.CropParDeviceAdapter;
import com.evrinex.mobilize.adapters.sensor.SensorAdapter;
import com.evrinex.mobilize.pojo.SensorDataType;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSensorResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.Data;
import com.evrinex.mobilize.pojo.crop.cropsetup.Par;
import com.evrinex.mobilize.pojo.ipmreport.Sensor;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CropSensorParFragment extends CropSetupBaseFragment implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "CropSensorParFragment";
    private SensorAdapter recyclerSensorAdapter;
    private CropParDeviceAdapter rvDeviceAdapter;
    private String mDeviceName = "Device";
    /**
     * -1 means no device chosen; while it stays -1, setSensorAdapter returns early and the device
     * list opens on page start.
     */
    private int mDevicePosition = -1;
    private RecyclerView rvDeviceList, rvSensorList;
    private TextView tvSelectedDevice, tvSelectedSensor, tvDeviceArrow;
    private Data mCropData;
    private RelativeLayout rlNoDevicesView;
    /**
     * Refilled in place by setSensorAdapter, so the single SensorAdapter built over this list sees
     * each new device's sensors.
     */
    private List<Sensor> sensorList = new ArrayList<>();
    /**
     * The host activity's intent, used as the store for every choice on this page and read back in
     * onPageStart, canMoveNext and the adapter setup.
     */
    private Intent mIntent;
    private SwitchCompat scParSensor;
    private LinearLayout pageIndicator;
    private CropViewPagerActivity mCropViewPagerActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to CropViewPagerActivity, so attaching this fragment to any other
        // activity throws ClassCastException.
        mIntent = getActivity().getIntent();
        mCropViewPagerActivity = (CropViewPagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is cast to the pager, so this view must be inflated directly inside a
        // CustomViewPager.
        viewPager = (CustomViewPager) container;
        View view = inflater.inflate(R.layout.fragment_crop_sensor_input, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setToolBar(view, R.string.common_button_next);
        rvDeviceList = view.findViewById(R.id.recycler_device_view);
        rvSensorList = view.findViewById(R.id.recycler_sensor_view);

        tvSelectedDevice = view.findViewById(R.id.device);
        tvSelectedSensor = view.findViewById(R.id.sensor);

        tvDeviceArrow = view.findViewById(R.id.stationPoint);

        rlNoDevicesView = view.findViewById(R.id.layout_no_devices);

        TextView tvSensorInput = view.findViewById(R.id.sensor_input);
        tvSensorInput.setText(R.string.dm_par_sensor);

        TextView tvSensorInputDesc = view.findViewById(R.id.sensor_input_text);
        tvSensorInputDesc.setText(R.string.dm_par_sensor_description);

        scParSensor = view.findViewById(R.id.tb_par_sensor);

        rvSensorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));

        rlNoDevicesView.findViewById(R.id.tv_no_devices_question).setOnClickListener(mOnClickListener);
        tvSelectedDevice.setOnClickListener(mOnClickListener);

        backButton.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);
        pageIndicator = view.findViewById(R.id.ll_pagination);

        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), pageIndicator);
    }

    /**
     * Runs when the host broadcasts that this page is current, not from a lifecycle callback; an
     * isShowPar value of 1 turns the switch on.
     */
    private void onPageStart() {
        LogUtil.e("ViewPager", "onPageStart: CropCensorParFragment");
        scParSensor.setChecked(mIntent.getIntExtra("isShowPar", 0) == 1);
        mDevicePosition = mIntent.getIntExtra("ParDevicePosition", -1);

        // With no saved device the device list opens so one can be chosen; getSensorDetails may
        // collapse it again.
        if (mDevicePosition == -1) showDeviceList(true);

        getSensorDetails();
        setPagingEnabled();
        initListeners();
    }

    private void initListeners() {
        scParSensor.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setPagingEnabled();
        // Opens the device list only when the switch is turned on with no device chosen yet;
        // turning it off, or on with a device already set, collapses it.
        showDeviceList(isChecked && mDevicePosition == -1);
        showSensorList();
    }

    /**
     * enable follows the switch: true gives the Next label and active colours, false gives the
     * Skip label, greyed labels and a disabled device selector.
     */
    private void setNext(boolean enable) {
        nextButton.setText(enable ? R.string.common_button_next : R.string.common_skip_cap);

        if (getView() != null) {
            changeColor((TextView) getView().findViewById(R.id.sensor_input_text), enable);
            changeColor((TextView) getView().findViewById(R.id.sensor_input), enable);
        }

        enableDevice(enable);

        // The sensor list is changed only while the device list is hidden, so the two lists are
        // not shown together.
        if (rvDeviceList.getVisibility() == View.GONE)
            enableSensor(enable);
    }

    /**
     * Unlike setPagingEnabled, this only re-enables the controls, through setNext(true), and
     * leaves them as they are when moving on is blocked.
     */
    private void setNextBtn() {
        if (canMoveNext()) {
            nextButton.setTextColor(Util.setColor(R.color.white));
            setNext(true);
            mCropViewPagerActivity.setPagingEnabled(true);
        } else {
            nextButton.setTextColor(Util.setColor(R.color.gray));
            mCropViewPagerActivity.setPagingEnabled(false);
        }
    }

    private void enableDevice(boolean enable) {
        tvSelectedDevice.setEnabled(enable);
        changeColor(tvSelectedDevice, enable);
        changeColor(tvDeviceArrow, enable);
    }

    /**
     * With the switch on, a sensor position other than -1 must be saved; with it off the page can
     * always be left.
     */
    private boolean canMoveNext() {
        if (scParSensor.isChecked())
            return mIntent.getIntExtra("ParSensorPosition", -1) != -1;
        else return true;
    }

    /**
     * Only the switch state is written here; device and sensor extras are written as soon as they
     * are picked.
     */
    private void saveDetails() {
        mIntent.putExtra("isShowPar", scParSensor.isChecked() ? 1 : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        initListeners();
        // Both actions go to one receiver, which then filters them by the ClassName extra.
        IntentFilter intentFilter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
        intentFilter.addAction("intent.action.ACTION_SAVE_DATA");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((currentPageReceiver), intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
    }


    private void displaySkipAlert() {
        setTitleAlert(
                R.string.dm_skip_par_title,
                R.string.dm_skip_par_msg,
                R.string.dm_go_back,
                R.string.common_continue,
                this::dismissAlert,
                () -> {
                    // Continue ends the whole activity with result code 101 instead of moving to
                    // the next page.
                    getActivity().setResult(101);
                    getActivity().finish();
                });

    }

    private void showDeviceList(boolean show) {
        // While the list is open, or when no name is known, the selector shows the generic device
        // label instead of a gateway name.
        if (show || TextUtils.isEmpty(mDeviceName))
            tvSelectedDevice.setText(R.string.dm_device);
        else
            tvSelectedDevice.setText(mDeviceName);
        tvDeviceArrow.setRotation(show ? 180 : 0);
        rvDeviceList.setVisibility(show ? View.VISIBLE : View.GONE);

        // With the switch on, the sensor list hides while the device list is open and returns once
        // it closes.
        if (scParSensor.isChecked())
            enableSensor(!show);

        if (show) {
            // Room between the sensor label and the page dots, measured before the list grows; the
            // list first lays out at WRAP_CONTENT and the posted run clamps it to this room after
            // layout.
            int listHeight = pageIndicator.getTop() - tvSelectedSensor.getBottom();
            setDeviceListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rvDeviceList.post(new Runnable() {
                public void run() {
                    setDeviceListHeight(listHeight);
                }
            });
        }
        // The no-devices view appears only once data has loaded with zero PAR gateways and the
        // list is open.
        rlNoDevicesView.setVisibility((mCropData != null && mCropData.getPar().size() == 0 && show) ? View.VISIBLE : View.GONE);
    }

    private void enableSensor(boolean enable) {
        tvSelectedSensor.setEnabled(enable);
        changeColor(tvSelectedSensor, enable);
        rvSensorList.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Caps the device list at the room above the page indicator. Example: indicator top 900 and
     * sensor label bottom 400 give 500; a list measured at 700 is set to 500, while one at 300
     * keeps its wrapped height. An input of 0 is recomputed, and a missing or empty adapter forces
     * 0.
     */
    private void setDeviceListHeight(int listHeight) {
        if (listHeight == 0)
            listHeight = pageIndicator.getTop() - tvSelectedSensor.getBottom();
        if (rvDeviceAdapter == null || rvDeviceAdapter.getItemCount() == 0)
            listHeight = 0;
        // WRAP_CONTENT is -2, so it is always applied; otherwise the height changes only when the
        // list is unmeasured or taller than the limit, so a short list never stretches.
        if (rvDeviceList.getHeight() > listHeight || rvDeviceList.getHeight() == 0 || listHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rvDeviceList.getLayoutParams().height = listHeight;
            rvDeviceList.requestLayout();
        }
    }

    private void showSensorList() {
        setSensorAdapter();
    }

    private void setSensorAdapter() {
        // Past this check mCropData must already be loaded, since it is used without a null check.
        if (mDevicePosition == -1) return;
        List<Par> parList = mCropData.getPar();
        sensorList.clear();
        sensorList.addAll(parList.get(mDevicePosition).getSensors());
        if (recyclerSensorAdapter == null) {
            recyclerSensorAdapter = new SensorAdapter(sensorList, mOnSensorItemClickListener);
            rvSensorList.setAdapter(recyclerSensorAdapter);
        }
        recyclerSensorAdapter.setSensorType(mIntent.getIntExtra("parDataTypeId", -1));
        recyclerSensorAdapter.setLogicalSensorId(mIntent.getIntExtra("iPARLogicalSensorId", -1));
        // Selection comes from the saved parDataTypeId and iPARLogicalSensorId extras, so a sensor
        // tap only has to update those extras and call this again.
        recyclerSensorAdapter.setSelectedSensorPos();
    }

    private void getSensorDetails() {
        // The device list is left as it is only when the switch is on and no gateway is saved; in
        // every other case it collapses.
        if (TextUtils.isEmpty(mIntent.getStringExtra("iPARGatewayId")) && scParSensor.isChecked()) { }
        else showDeviceList(false);
        // The data is read 300 ms later on the calling thread's looper; until then mCropData stays
        // null, so taps on the device selector cannot open the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null && getArguments().containsKey("arg_temperature_response")) {
                    CropSensorResponse cropSensorResponse = getArguments().getParcelable("arg_temperature_response");
                    mCropData = cropSensorResponse.getData();
                    List<Par> parList = cropSensorResponse.getData().getPar();

                    // Restores an earlier choice: the first PAR entry whose gateway id equals the
                    // saved one supplies the device position and name, and its sensor with the
                    // saved logical id supplies the sensor position.
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("iPARGatewayId"))) {
                        for (int i = 0; i < parList.size(); i++) {
                            Par par = parList.get(i);
                            if (par.getiGatewayId().equals(mIntent.getStringExtra("iPARGatewayId"))) {
                                mIntent.putExtra("ParDevicePosition", i);
                                mDevicePosition = i;
                                mDeviceName = par.getsGatewayName();
                                tvSelectedDevice.setText(mDeviceName);
                                List<Sensor> sensorList = par.getSensors();
                                for (int j = 0; j < sensorList.size(); j++) {
                                    Sensor sensor = sensorList.get(j);
                                    if (sensor.getLogicalSensorId() == mIntent.getIntExtra("iPARLogicalSensorId", -1)) {
                                        mIntent.putExtra("ParSensorPosition", j);
                                        List<SensorDataType> sensorDataTypeList = sensor.getSensorDataTypes();
                                        for (SensorDataType dataType : sensorDataTypeList) {
                                            // parDataTypeId is set only if the saved SensorType is
                                            // one of this sensor's data types; otherwise it keeps
                                            // its previous value.
                                            if (dataType.iSensorDataTypeId == mIntent.getIntExtra("SensorType", -1)) {
                                                mIntent.putExtra("parDataTypeId", dataType.iSensorDataTypeId);
                                            }
                                        }
                                        // Runs for each matching sensor, re-evaluating Next now
                                        // that ParSensorPosition is saved.
                                        setNextBtn();
                                    }
                                }
                                // Only the first gateway with a matching id is used.
                                break;
                            }
                        }
                    }
                    // set adapter details after we get data
                    setDeviceAdapter();
                }
            }
        }, 300);
    }

    private void setDeviceAdapter() {
        // A new adapter is built on each load, over the loaded PAR list, with the restored device
        // position (or -1) marked as selected.
        rvDeviceAdapter = new CropParDeviceAdapter(mCropData.getPar(), mDeviceItemClickListener);
        rvDeviceAdapter.setSelectedDevicePos(mIntent.getIntExtra("ParDevicePosition", -1));
        rvDeviceList.setAdapter(rvDeviceAdapter);
        boolean listIsEmpty = mCropData.getPar().size() == 0;
        rlNoDevicesView.setVisibility(listIsEmpty ? View.VISIBLE : View.GONE);
        showSensorList();
    }

    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every page receives these broadcasts, so any whose ClassName is not this class is
            // ignored.
            if (!CropSensorParFragment.class.getName().equals(intent.getStringExtra("ClassName")))
                return;
            switch (intent.getAction()) {
                case "intent.action.ACTION_CURRENT_PAGE":
                    onPageStart();
                    break;
                case "intent.action.ACTION_SAVE_DATA":
                    saveDetails();
                    break;
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_no_devices_question:
                    displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg);
                    break;
                case R.id.back_icon:
                    saveDetails();
                    // The activity is told the new page index before the pager scrolls one page
                    // back.
                    mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    break;
                case R.id.device:
                    // The list opens only when it is hidden, data has loaded and the switch is on;
                    // any other tap closes it.
                    if (rvDeviceList.getVisibility() == View.GONE && mCropData != null
                            && scParSensor.isChecked()) {
                        showDeviceList(true);
                        tvSelectedDevice.setText(R.string.dm_device);
                    } else {
                        showDeviceList(false);
                    }
                    setNextBtn();
                    break;
                case R.id.nextButton:
                    // Moving forward is allowed when PAR is on or isShowTemp is 1; with both off,
                    // Next acts as skip and asks before finishing the activity.
                    if (scParSensor.isChecked() || 1 == mIntent.getIntExtra("isShowTemp",0) ) {
                        // Stays on this page while the switch is on and no sensor has been chosen.
                        if ((viewPager == null && scParSensor.isChecked())
                                || !canMoveNext()) {
                            break;
                        }
                        saveDetails();
                        // Written as an int, the form saveDetails stores and every reader takes.
                        mIntent.putExtra("isShowPar",scParSensor.isChecked() ? 1 : 0);
                        mCropViewPagerActivity.setCurrentVisiblePage(viewPager.getCurrentItem() + 1);
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    else{
                        displaySkipAlert();
                    }
                    break;

            }
            // Every click, including ones that changed nothing, re-evaluates Next and swiping from
            // the switch and the saved extras.
            setPagingEnabled();
        }
    };

    /**
     * Picking a device resets the saved sensor position and data type to -1, so Next stays
     * disabled until a sensor of the new device is chosen.
     */
    private final CropParDeviceAdapter.OnDeviceClickListener mDeviceItemClickListener = new CropParDeviceAdapter.OnDeviceClickListener() {
        @Override
        public void onClick(int position, String gatewayId, String gatewayName) {
            mDevicePosition = position;
            mIntent.putExtra("iPARGatewayId", gatewayId);
            mIntent.putExtra("DeviceName", gatewayName);
            mIntent.putExtra("ParDevicePosition", position);
            mDeviceName = gatewayName;
            tvSelectedDevice.setText(mDeviceName);
            rvDeviceAdapter.setSelectedDevicePos(position);
            rvDeviceAdapter.notifyDataSetChanged();
            rvDeviceList.setVisibility(View.GONE);
            mCropViewPagerActivity.setPagingEnabled(false);

            mIntent.putExtra("ParSensorPosition", -1);
            mIntent.putExtra("parDataTypeId", -1);
            setNextBtn();
            showDeviceList(false);
            showSensorList();
        }
    };

    private final SensorAdapter.OnSensorClickListener mOnSensorItemClickListener = (position, sensorId, sensor) -> {
        // Sensor taps are ignored while the switch is off.
        if (scParSensor.isChecked()) {
            String sensorTypeName = sensor.getSensorTypeName();
            mIntent.putExtra("iPARLogicalSensorId", sensor.getLogicalSensorId());
            mIntent.putExtra("SensorName", sensorTypeName);
            mIntent.putExtra("ParSensorPosition", position);
            // The data type id is looked up on the sensor using the id the adapter reported, and
            // the sensor list uses it to mark the selection.
            mIntent.putExtra("parDataTypeId", sensor.getSensorDataTypeId(sensorId));
            setNextBtn();
            showDeviceList(false);
            setSensorAdapter();
        }
    };


    /**
     * Recomputes colours, labels and swiping from the switch and the saved sensor position; runs
     * on page start, on switch changes and after every click.
     */
    private void setPagingEnabled() {

        colorChangeNxtBtn(nextButton, canMoveNext());
        setNext(scParSensor.isChecked());

        mCropViewPagerActivity.setPagingEnabled(canMoveNext());
    }
}
