/*
 * Shows the irrigation report card for one view, whose id travels from newInstance through the
 * arguments into onCreate. For creators, tapping the card starts IrrigationViewPagerActivity in
 * create mode with that id. A result of 101 for request 1 is then passed to the host as
 * reportCreated() if the host implements ReportSetupListener.
 */
package com.evrinex.mobilize.detailscreens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.irrigationsetup.IrrigationViewPagerActivity;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.services.MobilizeApplication;

public class IrrigationReportFragment extends BaseFragment {
    /**
     * Captured in onAttach and checked in onActivityResult to see whether it implements the
     * listener.
     */
    private Activity mActivity;

    public static IrrigationReportFragment newInstance(String viewId) {
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        IrrigationReportFragment fragment = new IrrigationReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String viewId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; with no arguments this line throws.
        viewId = getArguments().getString("ViewID");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_irrigation_report, container, false);

        MainActivity activity = (MainActivity) getActivity();
        // The cast assumes a MainActivity host; non-creators get no listener, so a tap does
        // nothing.
        if (activity.isCreator()) {
            view.findViewById(R.id.irrigationReport).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), IrrigationViewPagerActivity.class);
                    // Asks the repository to drop any data it holds for
                    // IrrigationViewPagerActivity before that activity is launched.
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(IrrigationViewPagerActivity.class);
                    intent.putExtra("ViewID", IrrigationReportFragment.this.viewId);
                    intent.putExtra("IrrigationMode", "IrrigationCreate");
                    startActivityForResult(intent, 1);
                }
            });
        }
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 101 is acted on; every other result is ignored.
        if (requestCode == 1 && resultCode == 101) {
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
