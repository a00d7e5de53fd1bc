/*
 * Shows the users a view is shared with, lets the user search for other users to share it with,
 * and offers an edit mode for removing one follower. Followers are loaded over the network into
 * mListFollowers. Search results arrive through the UserCallback into mListData. Each list is
 * shown by building a new ShareScreenAdapter over it. The search box's TextWatcher moves the
 * screen between search and follower display, using isSearching. In edit mode, the visibility of
 * the delete button is the mode flag, and deletePosition holds the follower picked for removal.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.adapters.sharescreen.ShareScreenAdapter;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment;
import com.evrinex.mobilize.pojo.ApiError;
import com.evrinex.mobilize.pojo.sharescreen.ShareUser;
import com.evrinex.mobilize.pojo.shareview.ShareViewResponse;
import com.evrinex.mobilize.pojo.viewbasicoperation.ViewBasic;
import com.evrinex.mobilize.services.ApiCallback;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.services.UserCallback;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UserCallback so the API service can deliver search results here; the callback is
 * registered only between onResume and onPause.
 */
public class ShareScreenFragment extends BaseFragment implements UserCallback{
    private static final String TAG = "SHARE_SCREEN";
    private RecyclerView mRecyclerViewShare;
    private EditText mEditTextSearch;
    private TextView mTextViewNextButton,mTextViewSearchCross;
    /**
     * viewId stays a string but is passed through Integer.parseInt for the share and disable
     * calls, so it must be numeric or those calls throw NumberFormatException.
     */
    private String viewName,viewId;
    private TextView mTextViewViewName, mTextViewCenterText,mTextViewShDetails;
    /**
     * Only the part up to and including the first "=" is kept; onActivityCreated appends viewId to
     * it.
     */
    private String mGetFollowers ="https://api.example/sharing/getFollowersOfView?iViewId=";
    /**
     * Latest search results; positions from the search adapter's share clicks index into this
     * list.
     */
    private final List<ShareUser> mListData = new ArrayList<>();
    /**
     * Current followers of the view; positions chosen in delete mode index into this list.
     */
    private final List<ShareUser> mListFollowers= new ArrayList<>();
    private MobilizeApplication mobilizeApplication;
    private TextView mTextViewShareButton;
    private TextView mTextViewShareWith;
    private Button mButtonDelete;
    private View viewSearchingWait,viewSeparator;
    private TextView noUserFoundText;
    /**
     * True while the search box holds text, so the cross icon and Edit button change once per
     * search session and followers reload only when the text goes from non-empty to empty.
     */
    private boolean isSearching;
    /**
     * -1 means no follower is selected; the delete button does nothing in that state.
     */
    private int deletePosition = -1;
    /**
     * Replaced by a new adapter, not updated, whenever the screen switches between followers and
     * search results.
     */
    private ShareScreenAdapter mShareScreenAdapter;

    /**
     * The argument keys must match those read in onCreate; a fragment made without this method has
     * no arguments, and onCreate then throws NullPointerException.
     */
    public static ShareScreenFragment newInstance(String viewId, String viewName){
        Bundle args = new Bundle();
        args.putString("ViewID", viewId);
        args.putString("VIEW_NAME", viewName);
        ShareScreenFragment fragment = new ShareScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewId = getArguments().getString("ViewID");
        viewName = getArguments().getString("VIEW_NAME");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_screen, container, false);
        initializeScreen(view);
        return view;
    }

    /**
     * Called when the activity created
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set here before getViewFollowers and onResume use it.
        mobilizeApplication = (MobilizeApplication)getActivity().getApplicationContext();

        // Trimming to the first "=" keeps the URL from growing if this runs again; with viewId
        // "42" the result is the base ending in "=" followed by "42".
        mGetFollowers = mGetFollowers.substring(0, mGetFollowers.indexOf("=") + 1);
        mGetFollowers = mGetFollowers + viewId;

        getViewFollowers();
        setLaunchText(viewName);//Set text wrt to screen
        setFooterTextColor(0);

        // These buttons belong to the activity's layout, not the fragment's, and share the
        // fragment's click listener.
        final Activity activity = getActivity();
        activity.findViewById(R.id.homeButton).setOnClickListener(mOnClickListener);
        activity.findViewById(R.id.settingButton).setOnClickListener(mOnClickListener);
        activity.findViewById(R.id.newButton).setOnClickListener(mOnClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search results reach onUserReceived only while this fragment is resumed.
        mobilizeApplication.getApiService().setUserCallback(this);
    }

    @Override
    public void onPause() {
        // Cleared before the superclass pause so results arriving later are not delivered to a
        // paused screen.
        mobilizeApplication.getApiService().setUserCallback(null);
        super.onPause();
    }

    /**
     * Setting the text and color on Top text
     * @param strViewName View name
     */
    private void setLaunchText(String strViewName){

        // Edit starts gray and disabled; setEditCharacteristics enables it once followers exist.
        mTextViewNextButton.setText(R.string.common_edit);
        mTextViewNextButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));
        mTextViewNextButton.setEnabled(false);
        mTextViewCenterText.setText(strViewName);
        mTextViewViewName.setText(getString(R.string.dm_share_screen_heading, strViewName));
    }

    @Override
    public boolean onBackPressed() {
        hideKeyboard();
        if(mButtonDelete.getVisibility() == View.VISIBLE){
            showHomeScreen();
        }else {
            getFragmentManager().popBackStackImmediate();
        }
        return true;
    }

    /**
     * Same logic as onBackPressed, used by the toolbar back icon.
     */
    private void backPressed(){
        hideKeyboard();
        if(mButtonDelete.getVisibility() == View.VISIBLE){
            showHomeScreen();
        }else {
            getFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Leaves delete mode: radios are hidden on the old adapter, then a new follower adapter is set
     * with a null click listener, so taps no longer select anyone.
     */
    private void showHomeScreen(){
        setEdit(View.VISIBLE);
        mTextViewShareWith.setVisibility(View.GONE);
        mButtonDelete.setVisibility(View.GONE);
        mShareScreenAdapter.setIntRadioVisibility(View.GONE);
        mShareScreenAdapter = new ShareScreenAdapter(mListFollowers, null);
        mRecyclerViewShare.setAdapter(mShareScreenAdapter);//Adding data sets to adapter
    }

    /**
     * GONE hides the search controls and relabels Edit as Cancel; VISIBLE restores them and
     * relabels it Edit.
     */
    private void setEdit(int intVisibility){
        mTextViewViewName.setVisibility(intVisibility);
        mEditTextSearch.setVisibility(intVisibility);
        mTextViewShareButton.setVisibility(intVisibility);
        mTextViewShDetails.setVisibility(intVisibility);
        viewSeparator.setVisibility(intVisibility);
        mTextViewNextButton.setText(intVisibility == View.GONE ? R.string.common_general_cancel : R.string.common_edit);
        mTextViewShareWith.setVisibility(intVisibility == View.GONE ? View.VISIBLE : View.GONE);
    }


    /**
     * Getting share view data users
     */
    private void getViewFollowers(){
        // Without a network, only a dialog is shown and the list is left as it was.
        if(NetworkUtil.isNetworkAvailable(getActivity())) {
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
            mobilizeApplication.getMobilizeApi().makeApiCallWithBA(0, mGetFollowers, null, new ApiCallback() {
                @Override
                public void onDataLoad(int statusCode, JSONObject response, ApiError error) {
                    // If "data" is missing, the list keeps its old contents, but the adapter is
                    // still rebuilt below.
                    JSONObject responseObject = response.optJSONObject("data");
                    if(responseObject != null){
                        try {
                            // Clearing first makes a reload replace the list. If a field is
                            // missing, getString or getInt throws, and users parsed before that
                            // stay. For example, if the third user lacks "sUrl", two users are
                            // kept and the toast is shown.
                            mListFollowers.clear();
                            //to parse array from the json
                            JSONArray array = responseObject.getJSONArray("users");
                            for(int j = 0; j < array.length(); j++){
                                JSONObject viewObject = array.getJSONObject(j);
                                ShareUser shareUser = new ShareUser();
                                shareUser.setFirstName(viewObject.getString("sFirstName"));
                                shareUser.setLastName(viewObject.getString("sLastName"));
                                shareUser.setUserName(viewObject.getString("sUsername"));
                                shareUser.setUserId(viewObject.getInt("iUserId"));
                                shareUser.setUrl(viewObject.getString("sUrl"));
                                mListFollowers.add(shareUser);
                                // Runs only inside the loop, so the list is made visible only when
                                // at least one user was parsed.
                                mRecyclerViewShare.setVisibility(View.VISIBLE);
                            }
                            mTextViewShareWith.setVisibility(View.VISIBLE);
                            if(array.length() == 0){
                                noUserFoundText.setText(R.string.dm_share_no_users_invited);
                                noUserFoundText.setVisibility(View.VISIBLE);
                            }else{
                                noUserFoundText.setVisibility(View.GONE);
                            }
                        }catch (Exception exception){
                            showToast(getString(R.string.dm_view_does_not_belong_to_user));
                        }
                    }
                    // Runs after success or parse failure alike: Edit is enabled if any follower
                    // exists, the search spinner is hidden, and the followers are shown without a
                    // click listener.
                    setEditCharacteristics();
                    viewSearchingWait.setVisibility(View.GONE);
                    mShareScreenAdapter = new ShareScreenAdapter(mListFollowers, null);
                    mRecyclerViewShare.setAdapter(mShareScreenAdapter);
                    dismissProgressDialog();
                }
                @Override
                public void onErrorResponse(String errorMsg) {
                    // On a request error only the dialogs change; list and adapter are left
                    // untouched.
                    dismissProgressDialog();
                    errorResponseAlert(errorMsg);
                }
            });
        }else{
            hideKeyboard(mEditTextSearch);
            noNetworkAlertDialog();
        }
    }

    /**
     * Only ever enables Edit. Disabling is done by setLaunchText, the text watcher and
     * onDisableSharing.
     */
    private void setEditCharacteristics(){
        if(mListFollowers.size() != 0){
            try {
                mTextViewNextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                mTextViewNextButton.setEnabled(true);
            }catch (Exception e){
                LogUtil.e("Share screen exc", ""+e);
            }
        }
    }

    /**
     *  Getting share users with keyword
     * @param strKeyWord  keyword
     */
    private void onNameSearch(String strKeyWord){
        // Nothing is returned here; results come back through onUserReceived while the callback is
        // registered.
        if(!NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetworkAlertDialog();
        } else {
            mobilizeApplication.getApiService().getUserToShare(strKeyWord, viewId);
        }
    }

    /**
     * Asks for confirmation before sending a share invitation to the selected user.
     * @param intPos position of the user in the search results
     */
    private void onShareView(final int intPos){
        // Cancel does nothing; the positive button shares with the same position. If building the
        // message throws, for example on a stale position, the error is logged and no dialog
        // appears.
        try {
            setAlert(getString(R.string.dm_send_share_invitation, mListData.get(intPos)
                    .getFirstName() + " " + mListData.get(intPos).getLastName(),
                    mTextViewCenterText.getText().toString()), R.string.common_general_cancel, R.string.dm_sharing, null, new OnPositiveButtonClick() {
                @Override
                public void onClick() {
                    sharingApi(intPos);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG,"onShareView: "+e);
        }
    }

    /**
     * intPos indexes mListFollowers; the request sends the view id and that follower's user id.
     */
    private void onDisableSharing(final int intPos){
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            noNetworkAlertDialog();
        }else {
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
            Call<ViewBasic> viewBasicCall = mobilizeApplication.getMobilizeService().
                    disableViewSharing(Integer.parseInt(viewId),mListFollowers.get(intPos).getUserId());
            viewBasicCall.enqueue(new Callback<ViewBasic>() {
                @Override
                public void onResponse(Call<ViewBasic> call, Response<ViewBasic> response) {
                    ViewBasic shareResponse = response.body();
                    // A missing body, or a body with neither data nor error, gets the generic
                    // not-available message.
                    if (shareResponse != null && (shareResponse.getData() != null || shareResponse.getError() != null)) {
                        if (shareResponse.getData() != null) {
                            // The list and the adapter are both updated for the same index, so
                            // intPos must still point at the follower that was chosen when the
                            // request was sent.
                            mListFollowers.remove(intPos);
                            mShareScreenAdapter.notifyItemRemoved(intPos);
                            // Removing the last follower leaves delete mode and turns Edit gray
                            // and disabled again.
                            if(mListFollowers.size() == 0){
                                setEditCharacteristics();
                                setEdit(View.VISIBLE);
                                mButtonDelete.setVisibility(View.GONE);
                                mTextViewNextButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                                mTextViewNextButton.setEnabled(false);
                            }
                        } else if (shareResponse.getError() != null) {
                            errorResponseAlert(shareResponse.getError().getErrorMessage());
                        }
                        // Reset after success or a server error, so another removal needs a fresh
                        // selection; on failure the selection is kept.
                        deletePosition = -1;
                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        errorResponseAlert(getString(R.string.dm_data_not_available));
                    }
                }

                @Override
                public void onFailure(Call<ViewBasic> call, Throwable t) {
                    dismissProgressDialog();
                    errorResponseAlert(t);
                }
            });
        }
    }


    /**
     * Shares the view with the selected existing user.
     * @param intUserPosition selected Position
     */
    private void sharingApi(int intUserPosition){
        if(!NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetworkAlertDialog();
        }else{
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
            // The check keeps get() within range and rules out an empty list.
            if(mListData.size()>intUserPosition && mListData.size() != 0){
                Call<ShareViewResponse> shareViewResponseCall = mobilizeApplication.getMobilizeService().
                        shareViewExistingUser(Integer.parseInt(viewId), mListData.get(intUserPosition).getUserId());
                shareViewResponseCall.enqueue(new Callback<ShareViewResponse>() {
                    @Override
                    public void onResponse(Call<ShareViewResponse> call, Response<ShareViewResponse> response) {
                        ShareViewResponse shareResponse = response.body();
                        if (shareResponse != null && (shareResponse.getData() != null || shareResponse.getError() != null)) {
                            if (shareResponse.getData() != null) {
                                // Clearing the search text triggers afterTextChanged with empty
                                // text; because isSearching is true, that reloads the followers
                                // and shows the new share.
                                mEditTextSearch.setText("");
                            } else if (shareResponse.getError() != null) {
                                errorResponseAlert(shareResponse.getError().getErrorMessage());
                            }
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                            errorResponseAlert(getString(R.string.dm_data_not_available));
                        }
                    }
                    @Override
                    public void onFailure(Call<ShareViewResponse> call, Throwable t) {
                        dismissProgressDialog();
                        errorResponseAlert(t);
                    }
                });
            }else {
                // A position outside mListData, for example after the results changed, gives a
                // share error instead of a request.
                dismissProgressDialog();
                errorResponseAlert(getString(R.string.dm_share_error));
            }
        }
    }


    /**
     * Callback for share screen items: selects an item for deletion or starts sharing
     */
    private final ShareScreenAdapter.OnShareItemClick onShareItemClick = new ShareScreenAdapter.OnShareItemClick(){
        //For listening click from share screen items
        @Override
        public void onClick(final int position, int action) {
            // Action 0 is a selection in delete mode and only records the position. For example,
            // action 0 at position 2 makes the delete button name mListFollowers.get(2). Any other
            // action is a share request for mListData at that position.
            if(action == 0){
                deletePosition = position;

            }else {
                hideKeyboard(mEditTextSearch);
                onShareView(position);
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final FragmentManager manager = getFragmentManager();
            switch (view.getId()) {
                case R.id.newButton:
                    // Flag 0 pops back to the named entry but keeps it, so the new fragment
                    // replaces what sits above the home screen.
                    manager.popBackStack("HomeScreenFragment",0);
                    replaceFragment(new CreateViewFragment());
                    break;
                case R.id.back_icon:
                    dismissAlert();
                    backPressed();
                    break;
                case R.id.homeButton:
                    manager.popBackStack("HomeScreenFragment",0);
                    break;
                case R.id.settingButton:
                    manager.popBackStack("HomeScreenFragment",0);
                    replaceFragment(new AccountSettingsFragment());
                    break;
                case R.id.cross_icon:
                    mEditTextSearch.setText("");
                    break;
                case R.id.nextButton:
                    // The delete button's visibility tells which mode is active, so this button
                    // both enters and leaves delete mode.
                    if(mButtonDelete.getVisibility() == View.GONE) {
                        mTextViewShareWith.setVisibility(View.VISIBLE);
                        hideKeyboard(mEditTextSearch);
                        setEdit(View.GONE);
                        mButtonDelete.setVisibility(View.VISIBLE);
                        // The follower adapter was built with no listener; attaching one here
                        // enables selection, and the selection is reset so no radio starts
                        // checked.
                        mShareScreenAdapter.setOnShareItemClick(onShareItemClick);
                        deletePosition = -1;
                        mShareScreenAdapter.setIntRadioVisibility(View.VISIBLE);
                        mShareScreenAdapter.setSelectRadio(deletePosition);
                        mShareScreenAdapter.notifyDataSetChanged();
                    }else{
                        showHomeScreen();
                    }
                    break;
                case R.id.btn_delete:
                    if(deletePosition != -1) {
                        String name = mListFollowers.get(deletePosition).getFirstName() + " " + mListFollowers.get(deletePosition).getLastName();
                        setAlert(getString(R.string.dm_delete_view_sharing,name), R.string.common_general_cancel, R.string.common_delete, null, new OnPositiveButtonClick() {
                            @Override
                            public void onClick() {
                                // deletePosition is read when the user confirms, not when the
                                // dialog was built.
                                onDisableSharing(deletePosition);
                            }
                        });
                    }
                    break;
            }
        }
    };

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any change in scroll state, including the start of a drag, hides the keyboard.
            hideKeyboard(mEditTextSearch);
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit hides the list and shows the spinner until search results or a follower
            // reload replace them.
            mRecyclerViewShare.setVisibility(View.GONE);
            viewSearchingWait.setVisibility(View.VISIBLE);
            noUserFoundText.setVisibility(View.GONE);
            // Each change sends its own search, so typing "ab" searches "a" and then "ab"; the
            // cross icon and Edit button change only on the first character.
            if(!TextUtils.isEmpty(s)) {
                if(!isSearching){
                    mTextViewSearchCross.setVisibility(View.VISIBLE);
                    mTextViewNextButton.setEnabled(false);
                    isSearching = true;
                }
                mTextViewShDetails.setVisibility(View.GONE);
                onNameSearch(s.toString());
            }else{
                // The followers are reloaded only when text is cleared after a search.
                if(isSearching) {
                    mTextViewSearchCross.setVisibility(View.GONE);
                    isSearching = false;
                    getViewFollowers();
                }
                mTextViewShDetails.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Method to Initialize all UI component
     * @param v View object
     */
    private void initializeScreen(View v) {
        // Called from onCreateView, so every view field exists before onActivityCreated and the
        // listeners use them.
        viewSeparator = v.findViewById(R.id.shareSep);
        viewSearchingWait = v.findViewById(R.id.search_wait);
        mButtonDelete = (Button)v.findViewById(R.id.btn_delete);
        mEditTextSearch = (EditText)v.findViewById(R.id.et_search);
        mTextViewShareWith = (TextView)v.findViewById(R.id.tv_share_with_text);
        mTextViewShDetails = (TextView)v.findViewById(R.id.shareSubHeading);
        mTextViewNextButton = (TextView)v.findViewById(R.id.nextButton);
        mTextViewShareButton = (TextView)v.findViewById(R.id.tv_search_icon);
        mTextViewViewName = (TextView) v.findViewById(R.id.tv_share_view_name);
        mTextViewCenterText = (TextView)v.findViewById(R.id.title);
        mTextViewSearchCross = (TextView)v.findViewById(R.id.cross_icon);
        mRecyclerViewShare = (RecyclerView) v.findViewById(R.id.recycler_share);
        noUserFoundText = (TextView) v.findViewById(R.id.share_no_user_found);
        // Vertical list; a fixed size is not assumed because the item count changes with each
        // search.
        mRecyclerViewShare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewShare.setHasFixedSize(false);
        mEditTextSearch.addTextChangedListener(mTextWatcher);
        mTextViewNextButton.setOnClickListener(mOnClickListener);
        v.findViewById(R.id.back_icon).setOnClickListener(mOnClickListener);
        mButtonDelete.setOnClickListener(mOnClickListener);
        mTextViewSearchCross.setOnClickListener(mOnClickListener);
        mRecyclerViewShare.addOnScrollListener(mOnScrollListener);
    }
    @Override
    public void onUserReceived(List<? extends ShareUser> shareUserList) {
        // The results are copied into mListData, so the adapter and the share positions use the
        // fragment's own list.
        mListData.clear();
        mListData.addAll(shareUserList);
        viewSearchingWait.setVisibility(View.GONE);
        mTextViewShareWith.setVisibility(View.GONE);
        // An empty result shows the no-users message in place of the list.
        if(shareUserList.isEmpty()){
            mRecyclerViewShare.setVisibility(View.VISIBLE);
            noUserFoundText.setText(R.string.dm_no_users_found);
            noUserFoundText.setVisibility(View.VISIBLE);
            mRecyclerViewShare.setVisibility(View.GONE);
        }else{
            // A new adapter with the share click listener, so tapping a result asks to share with
            // that user.
            mShareScreenAdapter= new ShareScreenAdapter(mListData,onShareItemClick);
            mRecyclerViewShare.setAdapter(mShareScreenAdapter);//Adding data sets to adapter
            mRecyclerViewShare.setVisibility(View.VISIBLE);
        }
        dismissProgressDialog();
    }
}
