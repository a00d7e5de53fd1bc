/*
 * Shows the IPM setup page naming a sensor the user must buy, with a shop text whose links can be
 * tapped. The sensor name starts as "Temperature" and is replaced by the SensorUnavailable extra
 * whenever the current-page broadcast arrives, after which updateUI rewrites the heading. Each
 * update also turns pager swiping off, so the page is left only through the toolbar: Back goes
 * back in the activity and the Exit button finishes it.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrinex.mobilize.R;

import java.util.Objects;

public class IPMShopFragment extends IpmBaseFragment {

    private String sensorName = "Temperature";
    private TextView sensorTypeNameTV;

    public static IPMShopFragment newInstance() {

        Bundle args = new Bundle();
        IPMShopFragment fragment = new IPMShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ipm_shop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolBar(view, R.string.dm_select_sensors, R.string.common_exit);
        sensorTypeNameTV = view.findViewById(R.id.sensor_type_name);
        TextView sensorRequiredText = view.findViewById(R.id.sensor_required_text);
        sensorRequiredText.setText(R.string.dm_ipm_purchase_sensor_shop_pro_plus);
        // LinkMovementMethod is what makes links in the string resource respond to taps.
        sensorRequiredText.setMovementMethod(LinkMovementMethod.getInstance());
        updateUI();
    }

    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        // requireNonNull makes a broadcast without an action throw NullPointerException; any
        // action other than the current-page one is ignored.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "intent.action.ACTION_CURRENT_PAGE":
                // A broadcast without the SensorUnavailable extra sets the name to null, which
                // keeps the previous heading.
                sensorName = intent.getStringExtra("SensorUnavailable");
                updateUI();
                break;
        }
    }

    private void updateUI() {
        // The first letter is upper-cased in the default locale, so "humidity" shows as
        // "Humidity". A null or empty name skips the heading, but paging is still turned off
        // below.
        if(sensorName != null && sensorName.length() > 0){
            sensorTypeNameTV.setText(getString(R.string.dm_ipm_sensor_title,
                    sensorName.substring(0, 1).toUpperCase() + sensorName.substring(1)));
        }
        ipmActivity.setPagingEnabled(false);
    }

    @Override
    protected void backButtonPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void nextButtonPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
