/*
 * Lists the IPM crop menu fetched from the Mobilize service and opens the subcategory step for the
 * crop the user taps. onCreateView builds the adapter around a list owned by this fragment. The
 * reply later refills that same list in place and notifies the adapter, so the adapter is never
 * replaced. The view id and location from the arguments pass unchanged to
 * IPMSubcategoriesFragment. A failed call, or an unsuccessful reply without data, shows an error
 * alert instead.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.ipmsetup.adapter.SelectCropAdapter;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPMSelectCropFragment extends BaseFragment {

    public static final String ARG_VIEW_ID = "ViewID";

    /**
     * This list is shared with selectCropAdapter; it is cleared and refilled, never reassigned.
     */
    private final List<ModelMenuIPM> modelMenuIPMS = new ArrayList<>();
    private SelectCropAdapter selectCropAdapter;

    private MobilizeApplication mobilizeApplication;
    private String viewId;
    private LatLng location;

    public static IPMSelectCropFragment newInstance(String viewId, LatLng location) {

        final IPMSelectCropFragment fragment = new IPMSelectCropFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_VIEW_ID, viewId);
        args.putParcelable("arg_location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            viewId = getArguments().getString(ARG_VIEW_ID);
            location = getArguments().getParcelable("arg_location");
        }

        final View view = inflater.inflate(R.layout.fragment_ipm_select_crop, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        final RecyclerView cropRecycler = view.findViewById(R.id.crop_variants_recycler);
        cropRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The tap handler looks up the item by position in the shared list when tapped, so it
        // follows the sorted order the reply left.
        selectCropAdapter = new SelectCropAdapter(modelMenuIPMS, position -> {
            final IPMSubcategoriesFragment subcategoriesFragment =
                    IPMSubcategoriesFragment.newInstance(modelMenuIPMS.get(position), viewId, location);

            replaceFragment(subcategoriesFragment);
        });
        cropRecycler.setAdapter(selectCropAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolBar(view);

        // The request below needs this application object; with no activity, nothing is requested
        // and the list stays empty.
        if (getActivity() != null) {
            mobilizeApplication = (MobilizeApplication) getActivity().getApplicationContext();
        }

        requestIpmMenuItems();
    }

    void setToolBar(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(R.string.dm_select_crop);
        view.findViewById(R.id.nextButton).setVisibility(View.GONE);
        view.findViewById(R.id.back_icon).setOnClickListener(toolbarButton -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

    }

    private void requestIpmMenuItems() {
        if (mobilizeApplication == null) {
            return;
        }
        mobilizeApplication.getMobilizeService()
                .getIpmMenu(Locale.getDefault().getLanguage())
                .enqueue(new Callback<BaseResponse<List<ModelMenuIPM>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<List<ModelMenuIPM>>> call,
                                           @NonNull Response<BaseResponse<List<ModelMenuIPM>>> response) {
                        // A missing body or an empty data list keeps the current list. The alert
                        // appears only when the HTTP status was unsuccessful, so a successful
                        // reply with no items leaves the list empty without any message.
                        if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                            if (!response.isSuccessful()) showErrorScreen();
                            return;
                        }
                        modelMenuIPMS.clear();
                        modelMenuIPMS.addAll(response.body().getData());

                        // Crops are ordered by ascending sort order before the adapter is told to
                        // redraw; compareTo is called on the left item's value, so a null sort
                        // order there throws.
                        Collections.sort(modelMenuIPMS, (o1, o2) -> o1.getSortOrder().compareTo(o2.getSortOrder()));

                        selectCropAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<List<ModelMenuIPM>>> call,
                                           @NonNull Throwable t) {
                        showErrorScreen();
                    }
                });
    }

    /**
     * Shows the BaseFragment alert for IPM settings that failed to load, with the error title, its
     * details, the empty string resource and common_ok as texts; the last two arguments are null.
     */
    private void showErrorScreen() {
        setTitleAlert(R.string.dm_ipm_error_ipm_settings_loading,
                R.string.dm_ipm_error_ipm_settings_loading_details, R.string.empty,
                R.string.common_ok,
                null,
                null);
    }
}
