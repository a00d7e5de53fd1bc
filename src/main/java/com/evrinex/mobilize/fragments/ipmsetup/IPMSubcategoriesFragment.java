package com.evrinex.mobilize.fragments.ipmsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.ipmsetup.adapter.SubcategoriesAdapter;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows the submenu items of one IPM menu entry as a selectable list and moves on to the model
 * screen once an item is picked.
 */
public class IPMSubcategoriesFragment extends BaseFragment {

    public static final String ARG_VIEW_ID = "ViewID";
    private ModelMenuIPM modelMenuIPM;
    private String viewId;
    private RecyclerView cropRecycler;
    private TextView contentMessage;
    private ModelMenuIPM selectedModel;
    private int selectedPosition;
    private LatLng location;

    /**
     * The menu entry, view id and location travel in the arguments, so they survive the fragment
     * being recreated.
     */
    public static IPMSubcategoriesFragment newInstance(ModelMenuIPM ipm, String viewId, LatLng location) {
        IPMSubcategoriesFragment fragment = new IPMSubcategoriesFragment();
        Bundle args = new Bundle();
        args.putParcelable("ModelMenuItem", ipm);
        args.putString(ARG_VIEW_ID, viewId);
        args.putParcelable("arg_location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Location is only read when a menu item was passed; with no "ModelMenuItem" key both
            // stay null and setupAdapterIpmMenuItems would fail on the null menu.
            if (arguments.containsKey("ModelMenuItem")) {
                modelMenuIPM = getArguments().getParcelable("ModelMenuItem");
                location = getArguments().getParcelable("arg_location");
            }
            viewId = arguments.getString(ARG_VIEW_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ipm_select_crop, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        contentMessage = view.findViewById(R.id.content_message);
        cropRecycler = view.findViewById(R.id.crop_variants_recycler);
        // Needs a layout manager before an adapter is set, otherwise the list shows nothing.
        cropRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar(view);
        // Runs after initViews, since it writes into views that initViews looked up.
        setContextMessage();
        setupAdapterIpmMenuItems();
    }

    /**
     * The crop list is showing on this view, hence adding the context message header
     */
    private void setContextMessage() {
        contentMessage.setText(R.string.dm_select_crop_to_monitor);
    }

    /**
     * function will initialize the adapter for showing list of crops, the menu items are sent from the ipmMenu  list
     * If the selected item is their in the current views list, the same has to be marked as selected
     * This has to take place when the user hits back button, or hits one before this.
     */
    private void setupAdapterIpmMenuItems() {
        if (modelMenuIPM.getMenuItems() != null) {
            // The listener only records the pick; nothing moves on until the next button is
            // pressed.
            SubcategoriesAdapter adapter = new SubcategoriesAdapter(modelMenuIPM.getMenuItems(), (selectedPosition, model) -> {
                selectedModel = model;
                this.selectedPosition = selectedPosition;
            });
            cropRecycler.setAdapter(adapter);
            // The selection fields outlive the view, so when the view is rebuilt after coming
            // back, the last pick is marked again.
            if (selectedModel != null) {
                adapter.setSelectedPosition(selectedPosition);
            }
        }
    }

    /**
     * FUnction will set the necessary buttons required as part of the toolbar in this class
     */
    void setToolBar(View root) {
        TextView title = (TextView) root.findViewById(R.id.title);
        root.findViewById(R.id.nextButton).setVisibility(View.VISIBLE);
        title.setText(R.string.dm_select_model);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Next does nothing until an item has been picked.
        root.findViewById(R.id.nextButton).setOnClickListener(v -> {
            if (selectedModel != null) {
                replaceFragment(IPMModelFragment.newInstance(selectedModel, viewId, location));
            }
        });
    }

}
