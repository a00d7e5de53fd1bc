/*
 * Shows one follower's profile header and the list of views shared with them, and lets the user
 * pick one view and stop sharing it. The user and view data come from the hosting activity's
 * intent and are handed to EditRecyclerAdapter. One click listener drives the state. The title bar
 * button enters edit mode, which shows the radios and the disable button and installs the row
 * listener that records the chosen ids and position. The disable button confirms and then posts
 * the ids; on success the row is removed and the screen closes once no views remain.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.settings.EditRecyclerAdapter
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.FragmentDisableShareBinding
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.pojo.ApiError
import com.evrinex.mobilize.pojo.Sharing.Data
import com.evrinex.mobilize.pojo.Sharing.Views
import com.evrinex.mobilize.services.ApiCallback
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.LogUtil
import com.evrinex.mobilize.util.NetworkUtil
import org.json.JSONObject
import java.util.HashMap

class DisableShareViewFragment : BaseFragment() {
    private var baseFragmentActivity: BaseFragmentActivity? = null
    private lateinit var binding: FragmentDisableShareBinding
    private var mRecyclerAdapterEdit: EditRecyclerAdapter? = null
    private var mobilizeApplication: MobilizeApplication? = null
    /**
     * Views read from the intent; the same reference is passed to the adapter, and an entry is
     * removed from it after each successful disable.
     */
    private var myViews: MutableList<Views>? = null

    /**
     * Position of the selected row, with -1 meaning none is selected; it gates the disable button
     * and is reset after a removal or when edit mode ends.
     */
    private var mIntDisablePosition = -1
    /**
     * Set only by mOnEditClickListener together with mStringDisableUserId, then sent as the view
     * id of the disable request.
     */
    private var mStringDisableViewId: Int? = null
    private var mStringDisableUserId: Int? = null
    /**
     * True while in edit mode; it decides whether the title bar button and the back key leave edit
     * mode or leave the screen.
     */
    private var mBooleanEdit = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDisableShareBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mobilizeApplication = MobilizeApplication.getInstance()
        baseFragmentActivity = activity as BaseFragmentActivity?
        initializeScreen()
    }

    /**
     * Method to initialize screen
     */
    private fun initializeScreen() {
        activity?.findViewById<View?>(R.id.homeButton)
            ?.setOnClickListener(mOnClickListener)
        activity?.findViewById<View?>(R.id.newButton)
            ?.setOnClickListener(mOnClickListener)
        val profilePicture = binding.header.profilePicture
        profilePicture.setImageURI(activity?.intent?.getStringExtra("ProfileUrl"))
        val disableData = activity?.intent?.getParcelableExtra<Data>("DisableData")
        val userDetails = disableData?.user
        val name = "${userDetails?.getsFirstName()} ${userDetails?.getsLastName()}"
        binding.header.etNameHeading.setText(name)
        binding.header.email.setText(userDetails?.getsEmail())
        binding.header.userName.setText(userDetails?.getsUsername())
        binding.titleBar.title.setText(userDetails?.getsUsername())
        binding.titleBar.nextButton.setText(R.string.common_edit)
        myViews = disableData?.views
        val iUserId = disableData?.user?.getiUserId()
        // View.GONE and a null listener start the list read-only; onEditMode later swaps in the
        // listener and visibility.
        mRecyclerAdapterEdit = EditRecyclerAdapter(iUserId, myViews, View.GONE, null)
        binding.recyclerSharedView.adapter = mRecyclerAdapterEdit
        binding.recyclerSharedView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerSharedView.setHasFixedSize(true)
        // setting OnClickListeners to views
        binding.titleBar.backIcon.setOnClickListener(mOnClickListener)
        binding.titleBar.nextButton.setOnClickListener(mOnClickListener)
        binding.disableButton.setOnClickListener(mOnClickListener)
    }

    /**
     * Disables sharing of the selected view with the selected follower
     */
    internal fun onDisableSharing() {
        // When offline, the retry callback calls this method again, so connectivity is checked
        // afresh on every retry.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            hideKeyboard(binding.header.email)
            baseFragmentActivity?.displayRetryLoading(object : BaseFragmentActivity.AlertCallback() {
                override fun retry() {
                    onDisableSharing()
                }
            })
            return
        }
        val map = HashMap<String, String>()
        map["iViewId"] = mStringDisableViewId.toString()
        map["iFollowerUserId"] = mStringDisableUserId.toString()
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
        // The first argument selects the HTTP method, marked POST by its inline comment; the map
        // carries both ids as strings.
        mobilizeApplication?.mobilizeApi?.makeApiCallWithBA(
            1, // POST
            "https://api.example/sharing/disableViewSharing",
            map,
            object : ApiCallback {
                override fun onDataLoad(statusCode: Int, fileData: JSONObject, apiError: ApiError?) {
                    val mObjectData = fileData.optJSONObject("data")
                    dismissProgressDialog()
                    // A response with neither data nor an error is treated like a failed load and
                    // offers a retry, returning before dismissLoading is called.
                    if (mObjectData == null && apiError == null) {
                        baseFragmentActivity?.displayRetryLoading(object :
                            BaseFragmentActivity.AlertCallback() {
                            override fun retry() {
                                onDisableSharing()
                            }
                        })
                        return
                    }
                    if (mObjectData != null) {
                        try {
                            // The order matters here: the radio is cleared, the item is removed
                            // from the list at the stored position, and the adapter is told about
                            // that same index before the position is reset. For example, with
                            // three views and row 1 selected, two remain and row 1 animates out.
                            mRecyclerAdapterEdit?.setSelectRadio(-1)
                            myViews?.removeAt(mIntDisablePosition)
                            mRecyclerAdapterEdit?.notifyItemRemoved(mIntDisablePosition)
                            mIntDisablePosition = -1
                            // Removing the last shared view leaves nothing to show, so the
                            // fragment is popped.
                            if (myViews?.isEmpty() == true) {
                                parentFragmentManager.popBackStack()
                            }
                        } catch (exception: Exception) {
                            // A failure here, such as removeAt on an out-of-range position, is
                            // only logged.
                            LogUtil.e("Exception", "" + exception)
                        }
                    } else {
                        errorResponseAlert(apiError?.errorMessage)
                    }
                    // Reached after both the success branch and the error branch.
                    baseFragmentActivity?.dismissLoading()
                }

                override fun onErrorResponse(errorMsg: String) {
                    dismissProgressDialog()
                    baseFragmentActivity?.displayRetryLoading(object :
                        BaseFragmentActivity.AlertCallback() {
                        override fun retry() {
                            onDisableSharing()
                        }
                    })
                }
            })
    }

    /**
     * Switches the edit mode UI: button text, row listener and visibility of the radios and disable button
     */
    private fun onEditMode(
        string: Int,
        listener: EditRecyclerAdapter.OnEditClickListener?,
        visibility: Int
    ) {
        binding.titleBar.nextButton.setText(string)
        mRecyclerAdapterEdit?.setOnEditClickListener(listener)
        mRecyclerAdapterEdit?.setVisibility(visibility)
        binding.disableButton.visibility = visibility
        // A full refresh is needed because the listener and radio visibility affect every row.
        mRecyclerAdapterEdit?.notifyDataSetChanged()
    }

    /**
     * To manage click events
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.back_icon -> {
                dismissAlert()
                handleBackKey()
            }

            // The button shows Edit and then Cancel. When in edit mode, pressing it pops the
            // fragment, unlike the back key, which only leaves edit mode.
            R.id.nextButton -> if (mBooleanEdit) {
                parentFragmentManager.popBackStack()
            } else {
                onEditMode(
                    R.string.common_general_cancel,
                    mOnEditClickListener,
                    View.VISIBLE
                )
                mBooleanEdit = true
            }

            // The confirmation appears only when a row is selected; its positive action runs
            // onDisableSharing.
            R.id.disable_button -> if (mIntDisablePosition != -1) {
                setAlert(getString(R.string.dm_delete_view_sharing, getString(binding.header.etNameHeading)),
                    R.string.common_general_cancel, R.string.common_delete, null
                ) { onDisableSharing() }
            }

            // With flags 0, the back stack is popped down to the HomeScreenFragment entry, which
            // stays on top.
            R.id.homeButton -> parentFragmentManager.popBackStack("HomeScreenFragment", 0)

            R.id.newButton -> {
                // The stack is first unwound to the account settings entry, so the new
                // CreateViewFragment sits directly above it.
                parentFragmentManager.popBackStack("AccountSettingsFragment", 0)
                replaceFragment(CreateViewFragment())
            }

            else -> {
            }
        }
    }

    /**
     * Stores the selected view and follower and highlights the selected row
     */
    private val mOnEditClickListener = EditRecyclerAdapter.OnEditClickListener { iViewId, position, _, iUserId ->
        mStringDisableViewId = iViewId
        // The position is kept so that the success callback can remove the same row; the third
        // listener argument is ignored.
        mIntDisablePosition = position
        mStringDisableUserId = iUserId
        mRecyclerAdapterEdit?.setSelectRadio(position)
        // A full refresh is used so that the previously selected radio is cleared as well.
        mRecyclerAdapterEdit?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        handleBackKey()
        // Returning true consumes the back press, so handleBackKey alone decides what happens.
        return true
    }

    // handling back press
    private fun handleBackKey() {
        // In edit mode, back restores the Edit label, detaches the row listener, hides the radios
        // and the button, and clears the selection instead of leaving the screen.
        if (mBooleanEdit) {
            onEditMode(R.string.common_edit, null, View.GONE)
            mIntDisablePosition = -1
            mRecyclerAdapterEdit?.setSelectRadio(-1)
            mBooleanEdit = false
        } else {
            parentFragmentManager.popBackStack()
        }
    }
}
