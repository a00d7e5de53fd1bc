/*
 * Shows the frost report layout. When the hosting MainActivity reports the user as creator, it
 * makes the frost_report view launch FrostViewPagerActivity in create mode for the view id given
 * to newInstance. The launched activity's result returns to onActivityResult, where request code 1
 * with result code 101 calls reportCreated on the host if the host implements ReportSetupListener.
 * The host is captured in onAttach, and the view id is read from the arguments in onCreate, both
 * before the view is built.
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

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.frostsetup.FrostViewPagerActivity;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.services.MobilizeApplication;

public class FrostReportFragment extends BaseFragment {
    private Activity mActivity;
    private String viewId;

    /**
     * The fragment must be built here: onCreate reads the arguments without a null check, so a
     * fragment created without them fails there.
     */
    public static FrostReportFragment newInstance(String viewId) {
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        FrostReportFragment fragment = new FrostReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewId = getArguments().getString("ViewID");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frost_report, container, false);
        // The host must be a MainActivity. For non-creators no listener is set, so tapping
        // frost_report does nothing.
        if (((MainActivity) getActivity() ).isCreator()) {
            view.findViewById(R.id.frost_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent frostIntent = new Intent(getActivity(), FrostViewPagerActivity.class);
                    // Asks the repository to drop what it holds under the FrostViewPagerActivity
                    // class before a new one is started.
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(FrostViewPagerActivity.class);
                    frostIntent.putExtra("ViewID", viewId);
                    frostIntent.putExtra("FrostMode", "FrostCreate");
                    // Request code 1 is the value onActivityResult matches.
                    startActivityForResult(frostIntent, 1);
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this code pair triggers the callback; every other request or result code is ignored
        // after the super call.
        if (requestCode == 1 && resultCode == 101) {
            if (mActivity instanceof ReportSetupListener) {
                try {
                    ((ReportSetupListener) mActivity).reportCreated();
                } catch (ClassCastException cce) {
                    cce.printStackTrace();
                }
            }
        }
    }
}
