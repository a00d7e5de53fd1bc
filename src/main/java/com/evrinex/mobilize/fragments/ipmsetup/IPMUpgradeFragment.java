/*
 * Shows a screen explaining why an IPM action needs an upgrade: newInstance stores an error code
 * in the arguments, onCreate reads it back, and onViewCreated picks the matching message once the
 * toolbar is set up. The toolbar hides the next button, and its back icon hands control to the
 * activity's back handling.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public class IPMUpgradeFragment extends BaseFragment {

    private TextView backButton;
    private static final String ARG_ERROR_CODE = "arg_error_code";
    private String errorCode;
    private TextView errorDescription;

    /**
     * Factory that stores the code under the argument key; creating the fragment any other way
     * leaves onCreate nothing to read.
     */
    public static IPMUpgradeFragment newInstance(String errorCode) {
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_CODE, errorCode);
        IPMUpgradeFragment fragment = new IPMUpgradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorCode = getArguments().getString(ARG_ERROR_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ipm_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar(view);
        errorDescription = view.findViewById(R.id.error_description);
        // Only two codes have a message; any other value falls through the switch and leaves
        // error_description with whatever text the layout gives it.
        switch (errorCode) {
            case "pro_plus_required":
                errorDescription.setText(R.string.dm_pro_plus_required);
                break;
            case "max_report_allowed":
                errorDescription.setText(R.string.dm_can_create_max_allowed);
                break;
        }
    }

    /**
     * FUnction will set the necessary buttons required as part of the toolbar in this class
     */
    void setToolBar(View root) {
        backButton = root.findViewById(R.id.back_icon);
        TextView title = (TextView) root.findViewById(R.id.title);
        // Hidden because this screen has no further step, so the back icon is the only way off it.
        root.findViewById(R.id.nextButton).setVisibility(View.GONE);
        title.setText(R.string.wl_payments_view_upgrade);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

}
