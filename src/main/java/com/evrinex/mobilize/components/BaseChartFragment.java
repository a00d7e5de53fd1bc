/*
 * Shows a three-dot loading overlay over a chart fragment's layout and keeps it on screen for at
 * least 1.5 seconds. The overlay is inflated hidden when the fragment attaches and added to the
 * fragment's root view once the activity is created, so showing it needs both steps to have run
 * first. Showing and dismissing share two flags with a countdown timer: whichever of "data
 * finished" and "minimum time elapsed" comes second hides the overlay and fires the loading
 * callback.
 */
package com.evrinex.mobilize.components;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrinex.mobilize.R;

public class BaseChartFragment extends BaseFragment {

    private boolean isLoadingDismissed;
    private boolean isLoadingMinTimeOut;
    private CountDownTimer mLoadingTimer;
    private final String TAG = "BaseChartFragment";
    private View threeDotView;

    public BaseChartFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        threeDotView = LayoutInflater.from(context).inflate(R.layout.three_dot_loading, null);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        threeDotView.setLayoutParams(mLayoutParams);
        threeDotView.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Add threeDotView to the root view of the fragment's layout
        ViewGroup rootView = (ViewGroup) getView();
        if (rootView != null) {
            // A view can have only one parent, so addView would throw if the overlay were still
            // attached to an earlier root view.
            if (threeDotView.getParent() instanceof ViewGroup) {
                ((ViewGroup) threeDotView.getParent()).removeView(threeDotView);
            }
            rootView.addView(threeDotView);
        }

    }

    /**
     * Display a three dot loading animation.
     *
     * @param mLoadingCallback the callback for when the loading is finished
     */
    protected void displayThreeDotLoading(LoadingCallback mLoadingCallback) {
        threeDotView.setVisibility(View.VISIBLE);
        isLoadingMinTimeOut = false;
        isLoadingDismissed = false;
        // Cancelling the previous timer stops its onFinish from hiding the overlay that this newer
        // call has just shown.
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
        }

        mLoadingTimer = new CountDownTimer(1500, 1) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                isLoadingMinTimeOut = true;

                // Example: if data arrives at 400 ms, the overlay stays up and is hidden here at
                // 1500 ms; if data arrives at 2000 ms, the minimum time has already passed and the
                // overlay is hidden at once.
                if (isLoadingDismissed) {
                    Log.i(TAG, "Dismissed from timeout");

                    dismissThreeDotLoading(mLoadingCallback);
                }
            }
        }.start();

    }


    /**
     * Dismiss the three dot loading animation.
     *
     * @param loadingCallback the callback for when the loading is finished
     */
    public void dismissThreeDotLoading(LoadingCallback loadingCallback) {
        Log.i(TAG, "Dismissed from data load finished start");

        isLoadingDismissed = true;

        // Before the minimum time is up, only the request is recorded; the timer's onFinish
        // completes the dismissal using the callback that was passed to displayThreeDotLoading.
        if (isLoadingMinTimeOut) {
            Log.i(TAG, "Dismissed from data load finished");

            isLoadingDismissed = false;
            threeDotView.setVisibility(View.GONE);

            if (loadingCallback != null) {
                loadingCallback.loadingFinished();
            }
        }
    }
}
