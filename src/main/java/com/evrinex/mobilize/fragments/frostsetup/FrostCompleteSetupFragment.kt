/*
 * Final page of the frost setup pager: it reads the frost settings stored in the hosting
 * activity's intent extras, sends them in one update request, and finishes the activity on
 * success. onCreateView must run first, because it stores the pager, the view id and the
 * application object that saveData and oneStepBack use later. The toolbar's next button and the
 * layout's save button both start the same saveData flow. That flow shows a progress dialog,
 * enqueues the request, and dismisses the dialog from the callback.
 */
package com.evrinex.mobilize.fragments.frostsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.frost.frostcomplete.UpdateFrostResponse
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.NetworkUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FrostCompleteSetupFragment : FrostSetupBaseFragment() {

    private var viewId: String? = null
    private lateinit var mobilizeApplication : MobilizeApplication

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is cast to ViewPager, so this fragment works only when it is hosted
        // directly inside one; the pager is kept for backward navigation.
        viewPager = container as ViewPager
        viewId = requireActivity().intent.getStringExtra("ViewID")
        mobilizeApplication = (requireActivity().applicationContext as MobilizeApplication)
        val view = inflater.inflate(R.layout.fragment_complete_frost_setup, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        setToolBar(view, R.string.dm_edit_frost, R.string.common_save)
        nextButton.setOnClickListener { saveData() }
        backIcon.setOnClickListener { oneStepBack() }
        view.findViewById<View>(R.id.saveButton).setOnClickListener { saveData() }
    }

    private fun saveData() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            noNetworkAlertDialog()
            return
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
        requireActivity().intent.run {
            // Missing id extras default to 0, except frostDataTypeId, which defaults to -1; these
            // values are forwarded as read.
            val frostId = this.getIntExtra("FrostSettingId", 0)
            val gatewayId = this.getIntExtra("GatewayId", 0)
            val logicalId = this.getIntExtra("LogicalId", 0)
            val frostDataTypeID = this.getIntExtra("frostDataTypeId", -1)

            val frostThreshold = this.getDoubleExtra("FrostThreshold", 0.0)
            // Only the value 1 counts as shown; for example, 0 or a missing extra sends 36.0 as
            // earlyFrost whatever the EarlyFrost extra holds.
            val showEarlyWarning = this.getIntExtra("showEarlyWarning", 0)
            // Fall back to the default early frost value when the warning is not shown
            val earlyFrost = if (showEarlyWarning == 1) this.getDoubleExtra("EarlyFrost", 0.0)
            else 36.0

            val showWetBulb = this.getIntExtra("showWetBulb", 0)
            // Fall back to the default wet bulb value when it is not shown
            val wetBulb = if (showWetBulb == 1) this.getDoubleExtra("WetBulb", 0.0)
            else 32.0

            // enqueue runs the request asynchronously, and Retrofit delivers the callback on
            // Android's main thread, so the dialogs can be handled directly there.
            mobilizeApplication.mobilizeService.run {
                updateFrostReport(frostId, viewId, gatewayId, logicalId, frostDataTypeID, frostThreshold, showEarlyWarning, earlyFrost, showWetBulb, wetBulb)
                    .enqueue(object : Callback<UpdateFrostResponse> {
                        override fun onResponse(call: Call<UpdateFrostResponse>, response: Response<UpdateFrostResponse>) {
                            // A null body, as Retrofit gives for a non-2xx response, is reported
                            // as unavailable data, and the method returns early.
                            if (response.body() == null) {
                                dismissProgressDialog()
                                errorResponseAlert(getString(R.string.dm_data_not_available))
                                return
                            }
                            // Data takes priority over error; if both are null, the dialog is
                            // dismissed with no message.
                            if (response.body()?.data != null) {
                                saveDetails()
                            } else if (response.body()?.error != null) {
                                errorResponseAlert(response.body()?.error?.errorMessage)
                            }
                            // This also runs after saveDetails, so the dialog is closed while the
                            // activity finishes.
                            dismissProgressDialog()
                        }

                        override fun onFailure(call: Call<UpdateFrostResponse>, t: Throwable) {
                            dismissProgressDialog()
                            errorResponseAlert(t)
                        }
                    })
            }
        }
    }

    private fun saveDetails() {
        // Result code 101 is handed back to the launching activity as this flow's success signal.
        requireActivity().setResult(101)
        requireActivity().finish()
    }

    private fun oneStepBack() {
        // Moves the pager to the previous page, for example from page 3 to page 2.
        viewPager.currentItem = viewPager.currentItem - 1
    }

}
