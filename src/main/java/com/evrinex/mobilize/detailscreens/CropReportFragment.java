/*
 * Shows the crop report entry view for one view ID. When the host activity reports the user as a
 * creator, tapping the view starts the crop setup activity in create mode. The view ID travels
 * from newInstance through the arguments into the setup intent. When the setup activity returns
 * result 101 for request 1, the fragment tells its host through ReportSetupListener.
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
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.databinding.FragmentCropReportBinding;
import com.evrinex.mobilize.fragments.cropsetup.CropViewPagerActivity;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.services.MobilizeApplication;

/**
 * Entry screen for crop reports; only creators get a tap target that opens the crop setup flow.
 */
public class CropReportFragment extends BaseFragment {
    /**
     * Set in onAttach to the context the fragment was attached with, and used later when a result
     * arrives.
     */
    private Activity mActivity;
    private String viewId;

    /**
     * The "ViewID" key written here must match the one onCreate reads.
     */
    public static CropReportFragment newInstance(String viewId) {
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        CropReportFragment fragment = new CropReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments this throws.
        viewId = getArguments().getString("ViewID");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so onActivityResult can notify the hosting activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // root to container itself.
        FragmentCropReportBinding binding = FragmentCropReportBinding.inflate(inflater, container, false);
        // The host activity must be MainActivity, otherwise the cast throws; non-creators get a
        // view with no click action.
        if (((MainActivity) getActivity()).isCreator()) {
            binding.cropReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity() is the host, used as the context for this explicit intent.
                    Intent cropIntent = new Intent(getActivity(), CropViewPagerActivity.class);
                    // Clears any data left by an earlier run of the setup activity before starting
                    // a fresh create.
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(CropViewPagerActivity.class);
                    cropIntent.putExtra("ViewID", viewId);
                    // CropViewPagerActivity reads "CropMode" without a null check.
                    cropIntent.putExtra("CropMode", "CropCreate");
                    // Request code 1 is the value onActivityResult checks. Starting from the
                    // fragment delivers the result to this fragment's onActivityResult.
                    startActivityForResult(cropIntent, 1);
                }
            });
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the start above; result 101 is what this code treats as a report
        // having been created, and any other result is ignored.
        if (requestCode == 1 && resultCode == 101) {
            // A host that doesn't implement ReportSetupListener is not notified.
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
