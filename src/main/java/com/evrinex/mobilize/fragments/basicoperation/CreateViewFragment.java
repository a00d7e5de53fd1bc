/*
 * Lets the user name and create a new view, then opens that view's details. The name field
 * controls whether the next controls are enabled, through mTextWatcher and setNext. The next
 * button, its label, its icon and the keyboard's Next action all call createView when enabled.
 * createView checks the network and calls the service's createView with the trimmed name. On a
 * response with data, it marks the activity's intent and replaces this screen with
 * DetailsReportFragment. onActivityCreated also hooks the activity's home, settings and new
 * buttons to the same click handler, which leads to account settings (after a one-time tutorial)
 * or back to the home screen.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment;
import com.evrinex.mobilize.pojo.viewbasicoperation.ViewBasic;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.tutorials.TutorialPagerFragment;
import com.evrinex.mobilize.tutorials.Tutorials;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnEditorActionListener so the name field's keyboard action reaches onEditorAction.
 */
public class CreateViewFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private static final String TAG = "CreateViewFragment";
    private TextView mNextButton;
    private EditText mEditTextViewName;
    private TextView mTextViewCrossIcon, mNextBtn, mNextBtnIcon;
    /**
     * Set in onActivityCreated; createView depends on it, so a create cannot run before then.
     */
    private MobilizeApplication mobilizeApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View createViewFragment = inflater.inflate(R.layout.fragment_create_view,
                container, false);
        initializeScreen(createViewFragment);
        return createViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mobilizeApplication = MobilizeApplication.getInstance();

        Activity activity = getActivity();

        // These buttons belong to the activity's layout rather than this fragment's, so they are
        // looked up only once the activity exists. From then on they route into this fragment's
        // mOnClickListener.
        activity.findViewById(R.id.homeButton).setOnClickListener(mOnClickListener);
        activity.findViewById(R.id.settingButton).setOnClickListener(mOnClickListener);
        activity.findViewById(R.id.newButton).setOnClickListener(mOnClickListener);
    }

    /**
     * Finds the views and associates the listeners.
     */
    private void initializeScreen(View createViewFragment) {
        mNextButton = createViewFragment.findViewById(R.id.nextButton);
        mEditTextViewName = createViewFragment.findViewById(R.id.et_view_name);
        mTextViewCrossIcon = createViewFragment.findViewById(R.id.cross_icon);
        mNextBtn = createViewFragment.findViewById(R.id.tv_next);
        mNextBtnIcon = createViewFragment.findViewById(R.id.next_icon);

        mEditTextViewName.addTextChangedListener(mTextWatcher);
        mEditTextViewName.setOnEditorActionListener(this);

        createViewFragment.findViewById(R.id.cancelButton).setOnClickListener(mOnClickListener);
        mTextViewCrossIcon.setOnClickListener(mOnClickListener);
        mNextButton.setOnClickListener(mOnClickListener);
        mNextBtn.setOnClickListener(mOnClickListener);

        createViewFragment.findViewById(R.id.next_icon).setOnClickListener(mOnClickListener);
        // Starts disabled because the field starts empty; the watcher updates it as the user
        // types.
        setNext(false);
        // setFooterTextColor is the same method the click handler later calls with 1 for settings
        // and 0 for home.
        setFooterTextColor(2);
    }

    /**
     * Listeners for next button, cross icon.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Captured once so the tutorial callback can use the same manager when it finishes
            // later.
            final FragmentManager fragmentManager = getFragmentManager();

            // The keyboard is hidden on every click, even for ids that change nothing.
            hideKeyboard(mEditTextViewName);
            switch (view.getId()) {
                case R.id.cancelButton:
                    getActivity().onBackPressed();
                    break;

                case R.id.cross_icon:
                    // Clear the EditText
                    mEditTextViewName.setText("");
                    break;

                case R.id.nextButton:
                case R.id.tv_next:
                case R.id.next_icon:
                    // The icon is never disabled, so the enabled state of mNextButton is the gate
                    // for every route into createView.
                    if (mNextButton.isEnabled()) {
                        createView();
                    }
                    break;
                case R.id.newButton:
                    LogUtil.e(TAG, "Selected CreateView Fragment");
                    break;
                case R.id.settingButton:
                    // Any earlier tutorial dialog with the same tag is removed in the same
                    // transaction that shows the new one, so two never stack.
                    FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                    Fragment prev = getParentFragmentManager().findFragmentByTag(TUTORIAL_PAGER_FRAGMENT_TAG);
                    if (prev != null)
                        ft.remove(prev);
                    // The tutorial shows only while not yet marked played. When it finishes, it
                    // runs the same navigation as the else branch. When it is interrupted, it only
                    // dismisses and stays on this screen.
                    if (!Tutorials.isPlayed((BaseFragmentActivity) getActivity(), Tutorials.DialogId.DIALOG_SHOW_ACCOUNT)) {
                        TutorialPagerFragment tutorialPagerFragment = TutorialPagerFragment.Companion.newInstance(TutorialPagerFragment.TutorialSteps.AccountViews);
                        tutorialPagerFragment.setOnShowFinished(new TutorialPagerFragment.OnShowFinished() {
                            @Override
                            public void onShowFinished() {
                                setFooterTextColor(1);
                                // With fewer than three back stack entries, account settings
                                // replaces this screen. Otherwise the stack is popped back to the
                                // "AccountSettingsFragment" entry; flag 0 keeps that entry itself
                                // on the stack.
                                if (fragmentManager.getBackStackEntryCount() < 3) {
                                    replaceFragment(new AccountSettingsFragment());
                                } else {
                                    fragmentManager.popBackStack("AccountSettingsFragment", 0);
                                }
                            }

                            @Override
                            public void onDialogInterrupted() {
                                tutorialPagerFragment.dismiss();
                            }
                        });
                        tutorialPagerFragment.show(ft, TUTORIAL_PAGER_FRAGMENT_TAG);
                    } else {
                        setFooterTextColor(1);
                        if (fragmentManager.getBackStackEntryCount() < 3) {
                            replaceFragment(new AccountSettingsFragment());
                        } else {
                            fragmentManager.popBackStack("AccountSettingsFragment", 0);
                        }
                    }
                    break;
                case R.id.homeButton:
                    setFooterTextColor(0);
                    // Pops every entry above "HomeScreenFragment", leaving that entry on top.
                    fragmentManager.popBackStack("HomeScreenFragment", 0);
                    break;
                default:
            }
        }

    };

    /**
     * Listener for the value in EditText field with TextWatcher interface methods
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Next is enabled only when the trimmed name has at least two characters. For example,
            // "A" or " A " keeps it disabled, while "AB" enables it.
            if (!TextUtils.isEmpty(editable)
                    && editable.toString().trim().length() > 1) {
                setNext(true);
            } else {
                setNext(false);
            }

            // The clear icon follows the raw text, so a field holding only spaces still shows the
            // icon even though next stays disabled.
            if (TextUtils.isEmpty(editable)) {
                mTextViewCrossIcon.setVisibility(View.GONE);
            } else {
                mTextViewCrossIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Disabled means half alpha, gray name text and a disabled next label; enabled means full
     * alpha and darker colours. The icon's colour test is inverted, so next_icon_dark is its
     * disabled colour.
     */
    private void setNext(boolean isNextEnabled) {
        mNextButton.setClickable(isNextEnabled);
        mNextButton.setAlpha(isNextEnabled ? 1.0f : 0.5f);
        mNextButton.setEnabled(isNextEnabled);
        mEditTextViewName.setTextColor(ContextCompat.getColor(getActivity(), isNextEnabled ? R.color.black : R.color.gray));
        mNextBtn.setTextColor(ContextCompat.getColor(getActivity(), isNextEnabled ? R.color.dark_gray_color : R.color.home_scrn_next_btn));
        mNextBtnIcon.setTextColor(ContextCompat.getColor(getActivity(), !isNextEnabled ? R.color.next_icon_dark : R.color.dark_gray_color));
        mNextBtn.setEnabled(isNextEnabled);
    }

    /**
     * Request focus for the EditText field and show the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, so the user can type at once.
        mEditTextViewName.requestFocus();
        showKeyboard();

    }

    /**
     * This method will create new view when clicked on next button.
     */
    private void createView() {
        final Activity activity = getActivity();

        // Without a network, only the alert appears; no request is sent and no progress is shown.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            noNetworkAlertDialog();
            return;
        }

        // Every branch of both callbacks dismisses this progress dialog.
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        // The name is trimmed, matching the length check in the watcher.
        mobilizeApplication.getMobilizeService().createView(getStringTrim(mEditTextViewName))
                .enqueue(new Callback<ViewBasic>() {

                    @Override
                    public void onResponse(Call<ViewBasic> call, Response<ViewBasic> response) {

                        ViewBasic mLoginResponse = response.body();
                        // A body with data wins over an error. A null body, or one with neither
                        // data nor an error, gets the generic not-available alert.
                        if (mLoginResponse != null && (mLoginResponse.getData() != null
                                || mLoginResponse.getError() != null)) {
                            if (mLoginResponse.getData() != null) {
                                // The extras are written to the host activity's own intent, so
                                // they stay there for any screen that later reads that intent.
                                activity.getIntent().putExtra("UserType", "creator");
                                activity.getIntent().putExtra("NewView", true);
                                // The name is read from the field again at this moment, so it
                                // reflects the field's current trimmed text.
                                replaceFragment(
                                        DetailsReportFragment.newInstance(String.valueOf(mLoginResponse.getData().getViewId()),
                                        getStringTrim(mEditTextViewName)),
                                        "DetailsReportFragment");
                            } else if (mLoginResponse.getError() != null) {
                                alertDialog(getString(R.string.common_error), mLoginResponse.getError().getErrorMessage())
                                        .setNegativeButton(getString(R.string.common_ok),
                                                null).show();
                            }
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                            errorResponseAlert(getString(R.string.dm_data_not_available));
                        }
                    }

                    @Override
                    public void onFailure(Call<ViewBasic> call, Throwable t) {

                        dismissProgressDialog();
                        // Network or conversion failures are passed to errorResponseAlert along
                        // with the throwable.
                        errorResponseAlert(t);

                    }
                });

    }

    /**
     * @param textView Keyboard GO/Done or Next button.
     * @param id       id of the keyboard Go/Next button.
     */
    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only IME_ACTION_NEXT is consumed. It hides the keyboard even when the name is too short
        // to create; other actions return false so the default handling runs.
        switch (id) {
            case EditorInfo.IME_ACTION_NEXT:
                if (mNextButton.isEnabled()) {
                    createView();
                }
                hideKeyboard(mEditTextViewName);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * The tag is shared by the lookup and the show call, so an older tutorial dialog can be found
     * and removed.
     */
    private final String TUTORIAL_PAGER_FRAGMENT_TAG = "TutorialPagerFragment";
}
