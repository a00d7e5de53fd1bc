package com.evrinex.mobilize.components;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.AppPreferences;

import java.net.SocketTimeoutException;

public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;
    private AlertDialog dialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped with the view so a dialog tied to a destroyed view is not reused;
        // a progress dialog still on screen is dismissed first, an alert dialog is not.
        dismissProgressDialog();
        mProgressDialog = null;
        dialog = null;
    }

    /**
     * Set the text for the center of the title bar.
     *
     * @param view the root view of the fragment
     * @param text the text to set as the title
     */
    protected void setTitleBarCenterText(View view, String text) {
        ((TextView) view.findViewById(R.id.title)).setText(text);
    }

    /**
     * Displays an alert dialog with a message and two buttons.
     *
     * @param sMessage         message to display in the alert dialog
     * @param iNegative        negative button text
     * @param iPositive        positive button text
     * @param mOnNegativeClick click listener for negative button
     * @param mOnPositiveClick click listener for positive button
     */
    public void setAlert(final String sMessage, int iNegative, int iPositive, final OnNegativeButtonClick mOnNegativeClick, final OnPositiveButtonClick mOnPositiveClick) {
        // Unlike setTitleAlert, this does not check for an attached activity, so it can fail once
        // the fragment is detached.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage(sMessage);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(iNegative), (dialog, which) -> {
            if (mOnNegativeClick != null) {
                mOnNegativeClick.onClick();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(iPositive), (dialog, which) -> {
            if (mOnPositiveClick != null) {
                mOnPositiveClick.onClick();
            }
        });
        dialog.show();
    }

    /**
     * Set a title alert dialog with positive and negative buttons.
     *
     * @param iTitle           the title resource id
     * @param iMessage         the message resource id
     * @param iNegative        the negative button resource id
     * @param iPositive        the positive button resource id
     * @param mOnNegativeClick the callback to be called when negative button is clicked
     * @param mOnPositiveClick the callback to be called when positive button is clicked
     */
    public void setTitleAlert(int iTitle, int iMessage, int iNegative, int iPositive, final OnNegativeButtonClick mOnNegativeClick, final OnPositiveButtonClick mOnPositiveClick) {
        if (getActivity() != null) {
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(getString(iTitle));
            dialog.setMessage(getString(iMessage));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(iNegative), (dialog, which) -> {
                if (mOnNegativeClick != null) {
                    mOnNegativeClick.onClick();
                }
            });
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(iPositive), (dialog, which) -> {
                if (mOnPositiveClick != null) {
                    mOnPositiveClick.onClick();
                }
            });
            dialog.show();
        }
    }

    /**
     * Only the most recent dialog created by setAlert or setTitleAlert can be dismissed, because
     * each new one overwrites the field.
     */
    public void dismissAlert() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Interface for handling the click event of the negative button in an alert dialog.
     */
    public interface OnNegativeButtonClick {
        void onClick();
    }

    /**
     * Interface for handling the click event of the positive button in an alert dialog.
     */
    public interface OnPositiveButtonClick {
        void onClick();
    }

    /**
     * Sets the color of the footer text based on the selected index.
     *
     * @param iIndex The index of the selected item (0 = home, 1 = setting, 2 = new).
     */
    protected void setFooterTextColor(int iIndex) {
        if (getActivity() != null) {
            ((TextView) getActivity().findViewById(R.id.homeButton)).setTextColor(ContextCompat.getColor(getActivity(), iIndex == 0 ? R.color.davis_background : R.color.gray));
            ((TextView) getActivity().findViewById(R.id.settingButton)).setTextColor(ContextCompat.getColor(getActivity(), iIndex == 1 ? R.color.davis_background : R.color.gray));
            ((TextView) getActivity().findViewById(R.id.newButton)).setTextColor(ContextCompat.getColor(getActivity(), iIndex == 2 ? R.color.davis_background : R.color.gray));
        }
    }

    /**
     * Returns the user's time preference
     *
     * @return An integer representing the user's time preference
     */
    protected int getTimePreference() {
        // Every preference getter falls back to 1 when the key has not been stored.
        return AppPreferences.getInstance(getActivity()).getPreference("time", 1);
    }

    /**
     * Returns the user's display preferences
     *
     * @return An integer representing the user's display preference
     */
    protected int getDisplayPreference() {
        return AppPreferences.getInstance(getActivity()).getPreference("dec", 1);
    }

    /**
     * Returns the user's wind speed preference
     *
     * @return An integer representing the user's wind speed preference
     */
    protected int getWindSpeed() {
        return AppPreferences.getInstance(getActivity()).getPreference("wind", 1);
    }

    /**
     * Returns the user's rain preference
     *
     * @return An integer representing the user's rain preference
     */
    protected int getRainUnits() {
        return AppPreferences.getInstance(getActivity()).getPreference("rain", 1);
    }

    /**
     * Returns the temperature preference
     *
     * @return An integer representing the temperature preference
     */
    protected int getTemperature() {
        return AppPreferences.getInstance(getActivity()).getPreference("temp", 1);
    }

    /**
     * Display a progress dialog with a custom message
     *
     * @param message The message to display in the progress dialog
     */
    protected void displayProgressDialog(String message) {
        // While a dialog is already showing, later calls are ignored, including their new message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    /**
     * Dismiss the progress dialog if it is currently showing
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Hide the software keyboard
     */
    public void hideKeyboard() {
        if (getActivity() != null) {
            hideKeyboard(getActivity().getCurrentFocus());
        }
    }

    /**
     * Hide the software keyboard for a specific view
     *
     * @param view The view for which to hide the keyboard
     */
    protected void hideKeyboard(View view) {
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null) {
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show the software keyboard
     */
    protected void showKeyboard() {
        View view = getActivity().getCurrentFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Get a color resource value
     *
     * @param iColorId The resource ID of the color
     * @return The color value
     */
    protected int getColor(int iColorId) {
        return ContextCompat.getColor(getActivity(), iColorId);
    }

    /**
     * Displays an alert dialog indicating no network is available
     */
    protected void noNetworkAlertDialog() {
        // The negative button uses the empty string resource, so only OK effectively appears.
        setTitleAlert(R.string.common_error, R.string.wl_error_no_network, R.string.empty, R.string.common_ok, null, null);
    }

    /**
     * Get the string contents from an EditText
     *
     * @param editText the EditText to get the string from
     * @return the string contents of the EditText
     */
    public String getString(EditText editText) {
        // Commas become dots so values typed with a decimal comma, e.g. "1,5", parse as "1.5"; a
        // null field gives "".
        return (editText == null) ? "" : editText.getText().toString().replace(",", ".");
    }

    /**
     * Get the string contents from an EditText with whitespace trimmed
     *
     * @param editText the EditText to get the string from
     * @return the string contents of the EditText with whitespace trimmed
     */
    public String getStringTrim(EditText editText) {
        // Unlike getString, a null EditText throws here.
        return editText.getText().toString().trim().replace(",", ".");
    }

    /**
     * Display an alert containing the given error message
     *
     * @param error the error message to display
     */
    protected void errorResponseAlert(String error) {
        if (getActivity() != null && error != null) {
            setAlert(error, R.string.empty, R.string.common_ok, null, null);

        }
    }

    /**
     * Display an alert containing an error message received from a Throwable object
     *
     * @param e the Throwable object containing the error message
     */
    protected void errorResponseAlert(Throwable e) {
        if (getActivity() != null) {
            // A socket timeout shows the common timeout text; any other error shows its own
            // message, which may be null.
            setAlert((e instanceof SocketTimeoutException) ? getString(R.string.common_timeout) : e.getMessage(), R.string.empty, R.string.common_ok, null, null);

        }
    }


    /**
     * This method returns an instance of AlertDialog.Builder with the given title and message set.
     *
     * @param topTitle The title of the alert dialog.
     * @param message  The message of the alert dialog.
     * @return AlertDialog.Builder An instance of AlertDialog.Builder with the given title and message set.
     */
    protected AlertDialog.Builder alertDialog(String topTitle, String message) {
        return new AlertDialog.Builder(getActivity()).setTitle(topTitle).setMessage(message);
    }


    /**
     * Display an alert dialog with a title and message
     *
     * @param title   the title of the alert dialog
     * @param message the message of the alert dialog
     */
    protected void displayAlertMsg(int title, int message) {
        new AlertDialog.Builder(getActivity()).setTitle(getString(title)).setMessage(getString(message)).setPositiveButton(getString(R.string.common_ok), null).show();
    }

    /**
     * Change the text color of a TextView based on the toggle status
     *
     * @param tvText        The TextView to change the text color of
     * @param isToggleOnOff True if the toggle is on, false if the toggle is off
     */
    protected void changeColor(TextView tvText, boolean isToggleOnOff) {
        if (getActivity() != null && tvText != null) {
            tvText.setTextColor(ContextCompat.getColor(getActivity(), isToggleOnOff ? R.color.dark_gray_color : R.color.screen_toggle_off));
        }
    }


    /**
     * Change the text color of a EditText based on the toggle status
     *
     * @param editText      The EditText to change the text color of
     * @param isToggleOnOff True if the toggle is on, false if the toggle is off
     */
    protected void changeColor(EditText editText, boolean isToggleOnOff) {
        if (getActivity() != null && editText != null) {
            editText.setTextColor(ContextCompat.getColor(getActivity(), isToggleOnOff ? R.color.dark_gray_color : R.color.screen_toggle_off));
        }
    }

    /**
     * Change the text color of the next button based on whether it is enabled
     *
     * @param textView      The TextView to change the text color of
     * @param isToggleOnOff True if the button is enabled, false otherwise
     */
    public void colorChangeNxtBtn(TextView textView, boolean isToggleOnOff) {
        if (getActivity() != null && textView != null) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), isToggleOnOff ? R.color.white : R.color.next_disabled));
        }
    }

    /**
     * Validate the value of a string to ensure it is not empty or invalid
     *
     * @param value The string to be validated
     * @return true if the string is valid, false if it is empty or invalid
     */
    protected boolean isValidValue(String value) {
        // Rejects inputs that are only a partial number, such as ".", "-" or "-.", that a user can
        // leave while typing a decimal.
        return !TextUtils.isEmpty(value) && !value.equals(".") && !value.equals("-") && !value.equals("-.");
    }


    /**
     * Replacing the current fragment with the provided fragment
     *
     * @param fragment the fragment to be replaced with
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.screenFragment, fragment);
        // The back stack entry is named after the fragment's simple class name, so popping by name
        // targets the latest entry of that class.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Replacing the current fragment with the provided fragment, with an option to add the transaction to the back stack
     *
     * @param fragment        the fragment to be replaced with
     * @param isAddToBackStack flag to determine whether the transaction should be added to the back stack
     */
    protected void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.screenFragment, fragment);
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Adds a new fragment to the current screen.
     *
     * @param mFragment     The new fragment to be added.
     * @param mIsAddToBackStack A boolean that determines if the new fragment should be added to the back stack.
     */
    protected void addFragment(Fragment mFragment, boolean mIsAddToBackStack) {
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        // Adding keeps the current fragment underneath instead of replacing it.
        mTransaction.add(R.id.screenFragment, mFragment);
        if (mIsAddToBackStack)
            mTransaction.addToBackStack(mFragment.getClass().getSimpleName());
        mTransaction.commit();
    }


    /**
     * Replace the current fragment with the provided fragment, adding the transaction to the back stack under the given name
     *
     * @param fragment        the fragment to be replaced with
     * @param backStackName     Name of the backstack
     */
    protected void replaceFragment(Fragment fragment, String backStackName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.screenFragment, fragment);
            transaction.addToBackStack(backStackName);

        transaction.commit();
    }

    /**
     * Replace the fragment in the given container with the provided fragment
     *
     * @param containerId  the ID of the container where the fragment should be replaced
     * @param fragment     the fragment to be replaced with
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Override this method to provide custom back button behavior
     *
     * @return true if back button was handled, false otherwise
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Method to retry loading content
     */
    public void retryLoading() {

    }

    /**
     * Method to cancel loading content
     */
    public void cancelLoading() {

    }

    /**
     * Shows a toast message with the given message
     *
     * @param message the message to be displayed in the toast
     */
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
