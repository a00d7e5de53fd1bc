/*
 * Shows the IPM report layout, and for creators turns a tap on the weatherReport view into a
 * Retrofit call asking whether an IPM report may be created. A yes replaces this fragment with
 * IPMSelectCropFragment for the stored view id and location. A no replaces it with
 * IPMUpgradeFragment, carrying the code returned by the server. An unusable response or a
 * transport failure shows a toast instead. A result with request code 1 and result code 101
 * notifies the host through ReportSetupListener.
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
import com.evrinex.mobilize.fragments.ipmsetup.IPMSelectCropFragment;
import com.evrinex.mobilize.fragments.ipmsetup.IPMUpgradeFragment;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.CanCreateIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPMReportFragment extends BaseFragment {
    /**
     * Public key, so other code can read the location from the same argument.
     */
    public static final String ARG_LOCATION = "arg_location";
    private Activity mActivity;
    private String viewId;
    private LatLng location;
    private MobilizeApplication mobilizeApplication;

    /**
     * The LatLng is stored as a Parcelable in the arguments, so it survives the fragment being
     * re-created.
     */
    public static IPMReportFragment newInstance(String viewId, LatLng latLng) {
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        args.putParcelable(ARG_LOCATION, latLng);
        IPMReportFragment fragment = new IPMReportFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, viewId and location stay null and are passed on as null to
        // IPMSelectCropFragment.
        if (getArguments() != null) {
            viewId = getArguments().getString("ViewID");
            location = getArguments().getParcelable(ARG_LOCATION);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ipm_report, container, false);
        // Set here, before the click listener exists, because updateDetails uses it; calling
        // updateDetails before onCreateView would find it null.
        mobilizeApplication = (MobilizeApplication) requireActivity().getApplicationContext();
        // The host must be a MainActivity; non-creators get no listener on weatherReport.
        if (((MainActivity) requireActivity()).isCreator()) {
            View reportTv = view.findViewById(R.id.weatherReport);
            reportTv.setOnClickListener(v -> updateDetails());
        }
        return view;
    }

    /**
     * The call is enqueued asynchronously. On Android, Retrofit delivers the callbacks on the main
     * thread, so they can change fragments and show toasts directly.
     */
    public void updateDetails() {
        mobilizeApplication.getMobilizeService().canCreateIPM().enqueue(new Callback<BaseResponse<CanCreateIPM>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CanCreateIPM>> call, @NonNull Response<BaseResponse<CanCreateIPM>> response) {
                // body() is checked before getData() so the chained calls cannot throw. A non-2xx
                // reply, for example HTTP 500, has a null body and a non-null errorBody, and ends
                // at the toast.
                if (response.body() == null || response.body().getData() == null || response.errorBody() != null) {
                    showToast("Something was wrong!");
                    return;
                }
                // The server's flag picks the next screen; only the upgrade path uses the returned
                // code.
                if (response.body().getData().isCanCreateIpm())
                    replaceFragment(IPMSelectCropFragment.newInstance(viewId, location));
                else
                    replaceFragment(IPMUpgradeFragment.newInstance(response.body().getData().getCode()));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CanCreateIPM>> call, @NonNull Throwable t) {
                // Transport failures, such as no network or a conversion error, get the same
                // message as a bad response.
                showToast("Something was wrong!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 101 calls reportCreated, and only when the host
        // implements ReportSetupListener; all other results are ignored.
        if (requestCode == 1 && resultCode == 101) {
            if (mActivity instanceof ReportSetupListener) {
                ((ReportSetupListener) mActivity).reportCreated();
            }
        }
    }
}
