/*
 * A screen for renaming or deleting one server-side view, identified by the ViewID argument and
 * prefilled with the VIEW_NAME argument. Editing the text field shows or hides the clear icon and
 * the save button together, and saving can start from the save button or the keyboard's Next
 * action. Each request checks connectivity, shows a progress dialog and enqueues a Retrofit call.
 * The response is then handled the same way for both requests: a success dialog whose dismissal
 * navigates back, or an error alert.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.content.DialogInterface;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.pojo.viewbasicoperation.ViewBasic;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;
import com.evrinex.mobilize.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateViewNameFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTextViewNextBtn;
    private TextView mTextViewCrossIcon;
    private EditText mEditTextViewName;
    private String viewName;
    private MobilizeApplication mobilizeApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set, as newInstance does. The stored name prefills the field,
        // appears in the delete prompt and is restored as the activity title on back.
        viewName = getArguments().getString("VIEW_NAME");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_view_name, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mobilizeApplication = MobilizeApplication.getInstance();
        // The text is set before the watcher is attached, so the prefilled name does not fire
        // afterTextChanged. The save button therefore stays hidden until the user edits the field.
        mEditTextViewName.setText(viewName);
        mEditTextViewName.addTextChangedListener(mTextWatcher);
    }

    private void initViews(View view) {
        TextView textViewTitleBackIcon = view.findViewById(R.id.back_icon);
        mTextViewNextBtn = view.findViewById(R.id.nextButton);
        mEditTextViewName = view.findViewById(R.id.et_view_name);
        mTextViewCrossIcon = view.findViewById(R.id.cross_icon);
        mEditTextViewName.setOnEditorActionListener(mOnEditorActionListener);
        view.findViewById(R.id.deleteButton).setOnClickListener(this);

        mTextViewCrossIcon.setOnClickListener(this);
        mTextViewNextBtn.setOnClickListener(this);
        textViewTitleBackIcon.setOnClickListener(this);
        mTextViewNextBtn.setTextColor(Util.setColor(R.color.white));

        setTitleBarCenterText(view, getString(R.string.dm_edit_view));
        mTextViewNextBtn.setText(R.string.common_save);
        // Hidden at start. The text watcher shows it once the field holds text and hides it again
        // when the field is emptied.
        mTextViewNextBtn.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the clear icon and the save button together, so saving is offered only while
     * the field is non-empty.
     */
    private void updateCrossIcon(int visibility) {
        mTextViewCrossIcon.setVisibility(visibility);
        mTextViewNextBtn.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross_icon:
                mEditTextViewName.setText("");
                break;
            case R.id.deleteButton:
                // The delete request runs only after the user confirms with the positive button.
                // The prompt names the view using the original argument value.
                setAlert(getString(R.string.dm_sure_delete_view, viewName), R.string.common_general_cancel, R.string.common_delete, null, new OnPositiveButtonClick() {
                    @Override
                    public void onClick() {
                        deleteView();
                    }
                });
                break;
            case R.id.nextButton:
                hideKeyboard();
                updateViewName();
                break;
            case R.id.back_icon:
                // Any open alert is closed before leaving, so it does not stay up over the
                // previous screen.
                dismissAlert();
                hideKeyboard();
                onBack();
                break;
        }
    }

    private void onBack() {
        // Does nothing when the back stack is empty. Otherwise it resets the activity title to the
        // name from the arguments, hides the save button and pops this fragment.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            TextView textViewTitle = getActivity().findViewById(R.id.title);
            textViewTitle.setText(viewName);
            mTextViewNextBtn.setVisibility(View.GONE);
            getFragmentManager().popBackStack();
        }
    }

    private void updateViewName() {
        // Without connectivity, the no-network dialog is shown and no request or progress dialog
        // is started.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetworkAlertDialog();
            return;
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));

        // ViewID must hold a decimal integer string, or parseInt throws before the request is
        // sent.
        Call<ViewBasic> mCallViewBasic = mobilizeApplication.getMobilizeService().updateViewName(Integer.parseInt(getArguments().getString("ViewID")), getString(mEditTextViewName));
        mCallViewBasic.enqueue(new Callback<ViewBasic>() {
            @Override
            public void onResponse(Call<ViewBasic> call, Response<ViewBasic> response) {
                ViewBasic viewBasic = response.body();
                dismissProgressDialog();
                // A missing body, or a body with neither data nor error, is reported as data not
                // available. When both are present, data takes priority over error.
                if (viewBasic == null || (viewBasic.getData() == null && viewBasic.getError() == null)) {
                    errorResponseAlert(getString(R.string.dm_data_not_available));
                    return;
                }

                if (viewBasic.getData() != null) {
                    // Navigation back waits for the success dialog to be dismissed, by OK or any
                    // other way, because onBack runs from the dismiss listener.
                    alertDialog(getString(R.string.common_general_success), getString(R.string.dm_view_name_updated))
                            .setPositiveButton(getString(R.string.common_ok), null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    onBack();
                                }
                            }).show();
                } else if (viewBasic.getError() != null) {
                    errorResponseAlert(viewBasic.getError().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<ViewBasic> call, Throwable t) {
                // The progress dialog is also closed when the call fails outright, before the
                // throwable is reported.
                dismissProgressDialog();
                errorResponseAlert(t);
            }
        });
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field, including after the clear icon empties it, hides both the clear icon
            // and save; any text shows them.
            if (TextUtils.isEmpty(s)) {
                updateCrossIcon(View.GONE);
            } else {
                updateCrossIcon(View.VISIBLE);
            }
        }
    };

    private void deleteView() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetworkAlertDialog();
            return;
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));

        // Uses the same connectivity check, progress dialog and response rules as updateViewName,
        // but sends a delete request for the same ViewID.
        Call<ViewBasic> mCallViewBasic = mobilizeApplication.getMobilizeService().deleteView(Integer.parseInt(getArguments().getString("ViewID")));
        mCallViewBasic.enqueue(new Callback<ViewBasic>() {
            @Override
            public void onResponse(Call<ViewBasic> call, Response<ViewBasic> response) {
                dismissProgressDialog();
                ViewBasic viewBasic = response.body();

                if (viewBasic == null || (viewBasic.getData() == null && viewBasic.getError() == null)) {
                    errorResponseAlert(getString(R.string.dm_data_not_available));
                    return;
                }

                if (viewBasic.getData() != null) {
                    alertDialog(getString(R.string.common_general_success), getString(R.string.dm_view_deleted_successfully))
                            .setPositiveButton(getString(R.string.common_ok), null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // With flags 0, popBackStack removes every entry above the one
                                    // named HomeScreenFragment and keeps that entry, returning to
                                    // that screen instead of just the previous one.
                                    getFragmentManager().popBackStack("HomeScreenFragment", 0);
                                }
                            }).show();
                } else if (viewBasic.getError() != null) {
                    errorResponseAlert(viewBasic.getError().getErrorMessage());
                }

            }

            @Override
            public void onFailure(Call<ViewBasic> call, Throwable t) {
                dismissProgressDialog();
                errorResponseAlert(t);
            }
        });
    }

    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Next action submits. Returning false lets the editor's default handling of
            // the action run as well.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard();
                updateViewName();
            }
            return false;
        }
    };

    /**
     * Both values are stored as strings; ViewID is parsed to an int only when a request is sent.
     */
    public static Fragment newInstance(String mStringViewID, String mStringViewName) {
        Bundle args = new Bundle();
        args.putString("ViewID", mStringViewID);
        args.putString("VIEW_NAME", mStringViewName);
        Fragment updateViewNameFragment = new UpdateViewNameFragment();
        updateViewNameFragment.setArguments(args);
        return updateViewNameFragment;
    }
}
