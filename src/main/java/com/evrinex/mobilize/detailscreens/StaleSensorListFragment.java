/*
 * Lists stale sensors passed in through the fragment's arguments. Callers build it with
 * getInstance, which stores the list under KEY_SENSOR_LIST. onCreateView only finds the
 * RecyclerView. onActivityCreated later reads the list back and attaches a StaleSensorAdapter with
 * a vertical layout.
 */
package com.evrinex.mobilize.detailscreens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.StaleSensorAdapter;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo;

import java.util.ArrayList;

public class StaleSensorListFragment extends BaseFragment {

    private RecyclerView rvStaleSensor;
    /**
     * getInstance and displayStaleSensorList both use this Bundle key, so the list is found only
     * if the two keys match.
     */
    private static String KEY_SENSOR_LIST = "StaleSensorList";

    /**
     * The list goes into the arguments Bundle, so it comes back when the system recreates the
     * fragment.
     */
    public static StaleSensorListFragment getInstance(ArrayList<SensorInfo> staleSensorList) {
        StaleSensorListFragment staleSensorListFragment = new StaleSensorListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SENSOR_LIST, staleSensorList);
        staleSensorListFragment.setArguments(bundle);
        return staleSensorListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stale_sensor_list, container, false);
        rvStaleSensor = view.findViewById(R.id.rv_stale_sensor);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        displayStaleSensorList();
    }

    private void displayStaleSensorList() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        ArrayList<SensorInfo> staleSensorList = bundle.getParcelableArrayList(KEY_SENSOR_LIST);

        // Without arguments or the list, the RecyclerView gets neither an adapter nor a layout
        // manager and stays empty.
        if (staleSensorList == null) {
            return;
        }

        StaleSensorAdapter staleSensorAdapter = new StaleSensorAdapter(staleSensorList);
        rvStaleSensor.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStaleSensor.setAdapter(staleSensorAdapter);
    }
}
