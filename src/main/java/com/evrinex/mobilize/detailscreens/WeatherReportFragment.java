/*
 * Shows the weather report screen and, for creators only, opens WeatherViewPagerActivity in create
 * mode when the report area is tapped. newInstance passes in the view id, and onCreate reads it.
 * onAttach keeps the hosting activity. When a result of 101 comes back for request code 1, that
 * activity is told through ReportSetupListener.reportCreated. onCreateView casts the host to
 * MainActivity, so the fragment must be hosted by one.
 */
package com.evrinex.mobilize.detailscreens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.weathersetup.WeatherViewPagerActivity;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.services.MobilizeApplication;

public class WeatherReportFragment extends BaseFragment {

    private Activity mActivity;
    private String viewId;

    public static WeatherReportFragment newInstance(String viewid) {

        Bundle args = new Bundle();
        args.putString("ViewID", viewid);

        WeatherReportFragment fragment = new WeatherReportFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This needs the arguments built by newInstance, and the "ViewID" key must match the one
        // written there.
        viewId = getArguments().getString("ViewID");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The context is kept as an Activity, so onActivityResult can check later whether the host
        // implements ReportSetupListener.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View weatherReportFragment = inflater.inflate(R.layout.fragment_weather_report, container, false);
        MainActivity mainActivity = (MainActivity) getActivity();
        // Non-creators get no click listener, so tapping the report area does nothing for them.
        if (mainActivity.isCreator()) {
            View weatherReport = weatherReportFragment.findViewById(R.id.weatherReport);
            weatherReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), WeatherViewPagerActivity.class);

                    MobilizeApplication.getInstance().getRepository().removeDataIntent(WeatherViewPagerActivity.class);

                    // The view id and "WeatherCreate" mode are passed as extras, so the setup
                    // activity knows which view to attach a report to.
                    intent.putExtra("ViewID", viewId);
                    intent.putExtra("WeatherMode", "WeatherCreate");

                    // Request code 1 here must match the check in onActivityResult, or the result
                    // is ignored.
                    startActivityForResult(intent, 1);
                }
            });
        }

        return weatherReportFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1 together with result 101 counts as a created report; any other pair,
        // including a cancel, is ignored.
        if (requestCode == 1 && resultCode == 101) {

            // Thanks to the instanceof test, a host that does not implement ReportSetupListener
            // simply gets no callback.
            if (mActivity instanceof ReportSetupListener) {
                try {
                    ((ReportSetupListener) mActivity).reportCreated();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
