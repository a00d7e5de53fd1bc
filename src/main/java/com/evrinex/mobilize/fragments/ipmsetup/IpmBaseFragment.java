/*
 * Shared base for the pages of the IPM setup pager: it wires the toolbar buttons to abstract next
 * and back hooks and listens for local broadcasts that carry page data. onAttach keeps the host
 * activity and its launch intent, and onActivityCreated reads this page's number from the
 * arguments. Between onResume and onStop, a receiver passes a broadcast to broadcastDataReceived
 * only when its "IpmPage" extra equals that number. Subclasses call setToolBar from their view
 * setup and implement the three abstract methods.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public abstract class IpmBaseFragment extends BaseFragment {
    TextView nextButton;
    TextView backButton;
    ViewPager viewPager;
    IpmViewPagerActivity ipmActivity;
    Intent intent;
    TextView saveButton;

    /**
     * Stays -1 when the fragment has no arguments; a broadcast without an "IpmPage" extra also
     * reads as -1, so such a fragment matches it.
     */
    int pageNumber = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null){
            pageNumber = getArguments().getInt("IpmPage");
        }
    }

    /**
     * FUnction will set the necessary buttons required as part of the toolbar in this class
     */
    void setToolBar(View root, int title, int next) {
        ((TextView) root.findViewById(R.id.title)).setText(title);
        nextButton = root.findViewById(R.id.nextButton);
        nextButton.setText(next);
        nextButton.setOnClickListener(onClickListener);
        backButton = root.findViewById(R.id.back_icon);
        backButton.setOnClickListener(onClickListener);
        // The save button is optional in the layout; when it is present it shares the listener and
        // acts like next.
        saveButton = root.findViewById(R.id.saveButton);
        if(saveButton != null) {
            saveButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an IpmViewPagerActivity; any other host throws
        // ClassCastException here.
        ipmActivity = (IpmViewPagerActivity) context;

        if(getActivity() != null){
            intent = getActivity().getIntent();
        }
    }

    /**
     * Routes by view id: next and save both call nextButtonPressed, the back icon calls
     * backButtonPressed, and any other id is ignored.
     */
    private final View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.nextButton:
            case R.id.saveButton:
                nextButtonPressed();
                break;
            case R.id.back_icon:
                backButtonPressed();
                break;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            // Both actions go to one receiver, so subclasses must tell them apart through
            // intent.getAction().
            IntentFilter filter = new IntentFilter("intent.action.ACTION_CURRENT_PAGE");
            filter.addAction("intent.action.ACTION_SAVE_DATA");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currentPageReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currentPageReceiver);
        }
    }

    /**
     * Broadcast receiver to be used to get the current position to be shown and the data to be
     * used initialize views
     */
    private final BroadcastReceiver currentPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // currentPage tells which page for which the view should be initialized
            //For ex
            //pageNumber = 1, initialize firstpage.
            if(pageNumber == intent.getIntExtra("IpmPage", -1)) {//Show the incoming page
                broadcastDataReceived(context, intent);
            }
        }
    };

    protected abstract void nextButtonPressed();
    protected abstract void backButtonPressed();
    protected abstract void broadcastDataReceived(Context context, Intent intent);
}
