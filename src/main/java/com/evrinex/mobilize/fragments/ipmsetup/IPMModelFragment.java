/*
 * Lists the IPM models under one crop menu entry, lets the user pick one, then starts
 * IpmViewPagerActivity to create a report with it. onCreate reads the menu entry, view id and
 * location from the arguments. onCreateView sorts the entry's child items and sets up the list,
 * and onViewCreated fills the toolbar, the prompt and the adapter. selectedModel is shared by the
 * row-click callback, which sets it, and the Next button, which reads it. When the activity
 * returns result 101 for request 1, a hosting ReportSetupListener is told a report was created.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Intent;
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
import com.evrinex.mobilize.fragments.ipmsetup.adapter.ModelAdapter;
import com.evrinex.mobilize.listeners.ReportSetupListener;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.Util;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

public class IPMModelFragment extends BaseFragment {

    private static final String ARG_VIEW_ID = "ViewID";

    private ModelMenuIPM modelMenuIPM;
    /**
     * The model Next sends on; it starts as the first list item when the adapter is built and is
     * replaced on each row tap.
     */
    private ModelMenuIPM selectedModel;
    private String viewId;
    private LatLng location;

    private TextView contentMessage;
    private RecyclerView cropRecycler;

    public static IPMModelFragment newInstance(ModelMenuIPM menuItem, String viewId, LatLng location) {

        IPMModelFragment fragment = new IPMModelFragment();
        Bundle args = new Bundle();
        args.putParcelable("ModelMenuItem", menuItem);
        args.putString(ARG_VIEW_ID, viewId);
        args.putParcelable("arg_location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("ModelMenuItem")) {
                modelMenuIPM = getArguments().getParcelable("ModelMenuItem");
            }
            if (getArguments().containsKey(ARG_VIEW_ID)) {
                viewId = getArguments().getString(ARG_VIEW_ID);
            }
            // Unlike the other two arguments this one is read without a containsKey check, so it
            // is simply null when never put.
            location = getArguments().getParcelable("arg_location");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ipm_select_crop, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // Sorting runs only with at least two items. It sorts the entry's own list in place, so
        // the adapter built later shows the sorted order.
        if (modelMenuIPM != null &&
                modelMenuIPM.getMenuItems() != null &&
                modelMenuIPM.getMenuItems().size() > 1) {
            sortModelsAlphabetically();
        }

        contentMessage = view.findViewById(R.id.content_message);
        cropRecycler = view.findViewById(R.id.crop_variants_recycler);
        cropRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void sortModelsAlphabetically() {
        // A null label on the left sorts first and a null label on the right sorts last. Labels
        // otherwise follow String.compareTo, which is case-sensitive, so "Zea" sorts before
        // "apple".
        Collections.sort(modelMenuIPM.getMenuItems(), (ipm1, ipm2) -> {
            if (ipm1.getLabel() == null)
                return -1;
            if (ipm2.getLabel() == null)
                return 1;

            return ipm1.getLabel().compareTo(ipm2.getLabel());
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar(view);
        setContextMessage();
        setupAdapterIpmMenuItems();
    }

    private void setContextMessage() {
        // The label is put into the translated prompt, and the bold span runs from the last place
        // the label occurs to the end of the message; with a null label the span starts at 0 and
        // bolds the whole message.
        String message = getString(R.string.dm_select_model_to_use, modelMenuIPM.getLabel());
        contentMessage.setText(
                Util.setBoldSpan(message, modelMenuIPM.getLabel() != null ? message.lastIndexOf(modelMenuIPM.getLabel()) : 0, message.length()));
    }

    private void setupAdapterIpmMenuItems() {
        if (modelMenuIPM.getMenuItems() != null) {
            // A row tap only records the model; the camera tap opens that model's information
            // dialog as a child fragment, keyed by its IPM model id.
            ModelAdapter modelAdapter = new ModelAdapter(modelMenuIPM.getMenuItems(), new ModelAdapter.OnModelClickListener() {
                @Override
                public void onClick(int position, ModelMenuIPM modelMenuIPM) {
                    selectedModel = modelMenuIPM;
                }

                @Override
                public void onCameraClick(int position, ModelMenuIPM modelMenuIPM) {
                    IPMModelInformationFragment fragment = IPMModelInformationFragment.newInstance(modelMenuIPM.getIpmModelId());
                    fragment.show(getChildFragmentManager(), IPMModelInformationFragment.TAG);
                }
            });

            cropRecycler.setAdapter(modelAdapter);

            // Preselecting the first item lets Next work without a tap; an empty list leaves
            // selectedModel null, so Next does nothing.
            if (!modelMenuIPM.getMenuItems().isEmpty()) {
                selectedModel = modelMenuIPM.getMenuItems().get(0);
            }
        }
    }

    void setToolBar(View view) {
        TextView toolbarTitle = view.findViewById(R.id.title);
        view.findViewById(R.id.nextButton).setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.dm_select_model);

        view.findViewById(R.id.back_icon).setOnClickListener(toolbarButton -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Next is ignored until a model is selected. It sends the model with CropMode set to
        // CropCreate, plus the view id and location from the arguments, and uses request code 1 so
        // onActivityResult can recognise the reply.
        view.findViewById(R.id.nextButton).setOnClickListener(toolbarButton -> {
            if (selectedModel != null) {
                Intent intent = new Intent(getActivity(), IpmViewPagerActivity.class);
                MobilizeApplication.getInstance().getRepository().removeDataIntent(IpmViewPagerActivity.class);
                intent.putExtra("CropMode", "CropCreate");
                intent.putExtra("ModelMenuItem", selectedModel);
                intent.putExtra("viewId", viewId);
                intent.putExtra("arg_location", location);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 101 counts as a created report; any other result,
        // including a cancel, is ignored.
        if (requestCode == 1 && resultCode == 101) {
            if (getActivity() instanceof ReportSetupListener)
                try {
                    ((ReportSetupListener) getActivity()).reportCreated();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
        }
    }
}
