/*
 * Shows a report's gateway and forecast metadata in two vertical lists, plus a "shared by" line
 * for viewers who are not the creator. onCreateView inflates the layout and wires the views
 * through initViews. onActivityCreated then reads a ReportInfo parcel from the arguments and gives
 * each of its two lists its own RecyclerMetaDataAdapter. The shared-by check reads the hosting
 * activity's intent and casts that activity to MainActivity, so the fragment must be hosted there.
 */
package com.evrinex.mobilize.detailscreens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.RecyclerMetaDataAdapter;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.pojo.reportinfo.ReportInfo;

public class ReportInfoFragment extends BaseFragment {

    private RecyclerView mRecyclerGateway;
    private RecyclerView mRecyclerForecast;
    private View viewDetails;
    private TextView sharedByText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View reportInfoFragment = inflater.inflate(R.layout.fragment_report_info, container, false);

        initViews(reportInfoFragment);

        return reportInfoFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        // If the arguments or the "reportInfo" parcel are missing, neither list gets an adapter
        // and the screen shows only its layout.
        ReportInfo reportInfo = bundle.getParcelable("reportInfo");

        if (reportInfo == null) {
            return;
        }

        displayReportInfo(reportInfo);
    }

    private void initViews(View view) {
        mRecyclerForecast = view.findViewById(R.id.recycler_forecast);
        mRecyclerGateway = view.findViewById(R.id.recycler_gateways);
        viewDetails = view.findViewById(R.id.report_info_view_details);
        sharedByText = view.findViewById(R.id.report_info_shared_by);
        // Each list needs its own LinearLayoutManager, because a RecyclerView cannot share a
        // manager with another.
        mRecyclerGateway.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerForecast.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerGateway.setHasFixedSize(true);
        mRecyclerForecast.setHasFixedSize(true);

        String userName = getActivity().getIntent().getStringExtra("owner");

        // Both conditions must hold: a creator never gets the details row set here, and neither
        // does a viewer whose "owner" extra is null or empty. In those cases the two views keep
        // the visibility the layout gives them.
        if(!((MainActivity)getActivity()).isCreator() && !TextUtils.isEmpty(userName)) {
            viewDetails.setVisibility(View.VISIBLE);
            sharedByText.setVisibility(View.VISIBLE);
            sharedByText.setText(getString(R.string.dm_view_details_shared_by, userName));
        }
    }

    private void displayReportInfo(ReportInfo reportInfo) {

        // Gateways and forecast use the same adapter class, so a change to RecyclerMetaDataAdapter
        // affects both lists.
        RecyclerMetaDataAdapter gatewayAdapter = new RecyclerMetaDataAdapter(reportInfo.getGateways());

        mRecyclerGateway.setAdapter(gatewayAdapter);

        RecyclerMetaDataAdapter forecastApiAdapter = new RecyclerMetaDataAdapter(reportInfo.getForecastApi());

        mRecyclerForecast.setAdapter(forecastApiAdapter);
    }

}
