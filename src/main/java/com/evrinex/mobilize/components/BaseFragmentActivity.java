package com.evrinex.mobilize.components;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.services.MobilizeApplication;

public class BaseFragmentActivity extends FragmentActivity {

    private boolean isLoadingDismissed;
    private boolean isLoadingMinTimeOut;
    private View mLoadingDialog;
    private View mLoadingRetryDialog;
    private ProgressDialog mProgressDialog;
    private CountDownTimer mLoadingTimer;
    private boolean keepBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading overlays are added to the window's decor root so they cover every fragment
        // in this activity.
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        final LayoutInflater inflater = LayoutInflater.from(this);
        mLoadingDialog = inflater.inflate(R.layout.layout_progress_dialog, null);
        mLoadingRetryDialog = inflater.inflate(R.layout.layout_progress_retry_dialog, null);
        mLoadingDialog.setVisibility(View.GONE);
        mLoadingRetryDialog.setVisibility(View.GONE);
        rootView.addView(mLoadingDialog);
        rootView.addView(mLoadingRetryDialog);
        keepBundle = false;
    }

    // Dismiss loading dialogs when activity is paused
    protected void onPause() {
        super.onPause();
        // Pausing forces the minimum time as passed so the overlays are hidden right away.
        isLoadingMinTimeOut = true;
        dismissLoading();
    }

    /**
     * Displays the loading dialog, keeping it for at least a minimum time
     */
    public void displayLoading() {
        // Showing the overlay starts a 1500 ms minimum; a dismissLoading call before then is
        // deferred until the timer ends.
        isLoadingMinTimeOut = false;
        isLoadingDismissed = false;
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
        }
        mLoadingRetryDialog.setVisibility(View.GONE);
        mLoadingDialog.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(BaseFragmentActivity.this, R.anim.rotate_anim);
        View progressBar = (View) mLoadingDialog.findViewById(R.id.tv_progress_bar);
        progressBar.setAnimation(rotation);

        mLoadingTimer = new CountDownTimer(1500, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isLoadingMinTimeOut = true;
                if (isLoadingDismissed) {
                    dismissLoading();
                }
            }
        }.start();
    }

    /**
     * Displays the loading retry dialog
     *
     * @param mRetryCallback The callback for retry button
     */
    public void displayRetryLoading(final AlertCallback mRetryCallback) {
        mLoadingDialog.setVisibility(View.GONE);
        mLoadingRetryDialog.setVisibility(View.VISIBLE);

        // Listeners are set again on each display so they always call the latest callback.
        findViewById(R.id.tv_retry).setOnClickListener(view -> {
            dismissLoading();
            // The overlay is hidden before retry runs, so a retry that shows loading again is not
            // hidden by this click.
            mRetryCallback.retry();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismissRetryLoading();
            mRetryCallback.cancel();
        });
    }

    /**
     * Dismisses the retry loading dialog
     */
    public void dismissRetryLoading() {
        mLoadingDialog.setVisibility(View.GONE);
        mLoadingRetryDialog.setVisibility(View.GONE);
    }

    /**
     * Dismisses the loading dialog
     */
    public void dismissLoading() {
        // The request is stored so the timer in displayLoading can finish it when the minimum time
        // has not yet passed.
        isLoadingDismissed = true;
        if (isLoadingMinTimeOut) {
            mLoadingDialog.setVisibility(View.GONE);
            mLoadingRetryDialog.setVisibility(View.GONE);
            isLoadingDismissed = false;
        }
    }

    /**
     * Displays an alert dialog with a custom message.
     *
     * @param message The message to be displayed in the alert dialog.
     * @return AlertDialog.Builder An instance of AlertDialog.Builder with the given message set.
     */
    protected AlertDialog.Builder alertDialog(String message) {
        return new AlertDialog.Builder(BaseFragmentActivity.this).setMessage(message);
    }

    /**
     * Display an alert dialog with a predefined message and title for network errors
     */
    protected void networkAlertDialog() {
        new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(getString(R.string.common_error)).setMessage(getString(R.string.dm_unable_to_connect_with_server)).setNegativeButton(getString(R.string.common_ok), null).show();
    }

    /**
     * Display an alert dialog with a predefined title and message ids and an OnClickListener
     *
     * @param iTitle    The ID of the string resource to be used as the title
     * @param iMessage  The ID of the string resource to be used as the message
     * @param mListener The OnClickListener to be used for the negative button
     */
    protected void alertDialog(int iTitle, int iMessage, DialogInterface.OnClickListener mListener) {
        new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(getString(iTitle)).setMessage(getString(iMessage)).setNegativeButton(getString(R.string.common_ok), mListener).show();
    }

    /**
     * Display an alert dialog with custom title, message and an OnClickListener
     *
     * @param iTitle    The title to be displayed in the alert dialog
     * @param sMessage  The message to be displayed in the alert dialog
     * @param mListener The OnClickListener to be used for the negative button
     */
    protected void alertDialog(String iTitle, String sMessage, DialogInterface.OnClickListener mListener) {
        new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(iTitle).setMessage(sMessage).setNegativeButton(getString(R.string.common_ok), mListener).show();
    }

    /**
     * Display a progress dialog with a message
     *
     * @param sMessage The message to be displayed in the progress dialog
     */
    protected void displayProgressDialog(String sMessage) {
        // Each call replaces the field, so a dialog still on screen is dismissed first.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(BaseFragmentActivity.this);
        mProgressDialog.setMessage(sMessage);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Display a progress dialog with a title and message
     *
     * @param sTitle   The title of the progress dialog
     * @param sMessage The message to be displayed in the progress dialog
     */
    protected void displayProgressDialog(String sTitle, String sMessage) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(BaseFragmentActivity.this);
        mProgressDialog.setTitle(sTitle);
        mProgressDialog.setMessage(sMessage);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Dismiss the progress dialog if it is currently showing
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard from the screen
     *
     * @param view The view that is currently focused
     */
    protected void hideKeyboard(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the string contents from an EditText
     *
     * @param edtView The EditText from which to get the string
     * @return The string contents of the EditText
     */
    public String getString(EditText edtView) {
        return edtView.getText().toString();
    }

    /**
     * Callback defining the retry and cancel actions for the loading dialogs
     */
    public static abstract class AlertCallback {
        public abstract void retry();

        public void cancel() {

        }
    }

    /**
     * onSaveInstanceState method saves the state of the activity
     *
     * @param outState Bundle to save the state of the activity
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once state has been saved, onDestroy keeps the stored intent data, since the activity
        // may be recreated and read it again.
        keepBundle = true;
    }

    /**
     * Removes the stored data intent unless the activity state was saved
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!keepBundle) {
            MobilizeApplication.getInstance().getRepository().removeDataIntent(getClass());
        }
    }

    @Override
    public Intent getIntent() {
        // The stored intent and the system intent are merged in both directions, so getIntent
        // returns the stored intent with extras from both.
        Intent legacy = MobilizeApplication.getInstance().getRepository().getDataIntent(getClass());
        super.getIntent().putExtras(legacy);
        legacy.putExtras(super.getIntent());
        return legacy;
    }
}
