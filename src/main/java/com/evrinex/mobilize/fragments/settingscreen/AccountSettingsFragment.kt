/*
 * Runs the account screen. Its header shows the user's name and email, which can be edited and
 * saved, and a profile picture that can be replaced through the gallery or camera, then cropped
 * and uploaded. Three tabs show shared or followed views, unit preferences and gateway devices.
 * Clicks and tab changes pick what to load; each loader checks the network, opens the shared
 * progress dialog, calls the Retrofit service or the JSON API helper and fills the matching
 * RecyclerView. Unit preferences move both ways: a row click sends the new unit to the server and
 * stores the returned id in AppPreferences, while Firebase child listeners on the user's values
 * and units nodes copy remote changes into LoginPreferences and AppPreferences and refresh the
 * header and rows. One Handler, the preferenceChanged flag and progressRunnable together decide
 * when the dialog closes after a preference change, and onDestroyView releases the listeners, the
 * pending runnable and the Rx subscriptions.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.evrinex.getVisible
import com.evrinex.setVisible
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.messaging.model.NewMessagesCounter
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.settings.PreferencesModel
import com.evrinex.mobilize.adapters.settings.RecyclerDeviceAdapter
import com.evrinex.mobilize.adapters.settings.RecyclerFollowingAdapter
import com.evrinex.mobilize.adapters.settings.RecyclerPreferencesAdapter
import com.evrinex.mobilize.adapters.settings.RecyclerViewsAdapter
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentSettingsHomeScreenBinding
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.settingscreen.messages.BadgeWrapper
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesInboxActivity
import com.evrinex.mobilize.gallery.LibraryFragment
import com.evrinex.mobilize.pojo.ApiError
import com.evrinex.mobilize.pojo.Sharing.SharedUserResponse
import com.evrinex.mobilize.pojo.loginscreen.UserNameResponse
import com.evrinex.mobilize.pojo.preferences.PreferencesResponse
import com.evrinex.mobilize.pojo.profileupdate.ProfileUpdateResponse
import com.evrinex.mobilize.pojo.settings.Data
import com.evrinex.mobilize.services.ApiCallback
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.mobilize.util.StringUtil
import com.evrinex.mobilize.util.Util
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps screen state in the fields below, and loaders and listeners write straight into binding
 * and these lists; selectedImageUri is the only field carried across recreation through the
 * saved-instance bundle.
 */
class AccountSettingsFragment : BaseFragment() {
    /**
     * True while the header fields are editable. Only showEditProfile sets it, and the header,
     * icon and counter logic read it to choose between first/last name and username/full name.
     */
    private var isEditMode = false
    /**
     * Never assigned in this class, so the photo dialog layout is inflated with a null parent and
     * attachToRoot false.
     */
    private var parent: ViewGroup? = null

    private var mobilizeApplication: MobilizeApplication? = null
    private var recyclerViewsAdapter: RecyclerViewsAdapter? = null
    /**
     * Shared-view rows for the views tab. The list is cleared before each fetch and handed to
     * RecyclerViewsAdapter, whose click positions index back into it.
     */
    private val listData: MutableList<com.evrinex.mobilize.pojo.Sharing.Data> = ArrayList()
    /**
     * Device rows. Each getDevices call replaces it with a fresh list and fills it from the JSON
     * response before loadDevices builds the adapter.
     */
    private var listDevice: MutableList<Data>? = null
    /**
     * Host activity, cast in onAttach. Its intent extras (SCREEN, DisableData, ProfileUrl,
     * UserType) carry state to other fragments and back into this one.
     */
    private var mainActivity: MainActivity? = null

    /**
     * Header strings written by setProfileDetailsOnScreen. showEditProfile and
     * setEditProfileEnable reuse them to refill the email and username fields.
     */
    private var stringUserName: String? = null
    private var stringEmail: String? = null
    private var stringFullName: String? = null

    private var selectedImageUri: Uri? = null

    /**
     * Set by dismissDelayed when the handler still has a queued message. progressRunnable then
     * closes the dialog when it fires, instead of dismissDelayed closing it at once.
     */
    private var preferenceChanged: Boolean = false

    /**
     * Preference rows in display order. Row k (zero based) has unitPosition k + 1, which is why
     * the units listener reads prefList[index - 1]. setPreferences rebuilds it from scratch.
     */
    private val prefList: MutableList<PreferencesModel> = ArrayList()

    private lateinit var binding: FragmentSettingsHomeScreenBinding

    private val compositeDisposable = CompositeDisposable()

    /**
     * References and listeners kept so onDestroyView can detach exactly the two child listeners
     * added in registerForUserDetails and registerForPreferences.
     */
    private var valuesChildRef: DatabaseReference? = null
    private var valuesChildListener: ChildEventListener? = null
    private var unitsChildRef: DatabaseReference? = null
    private var unitsChildListener: ChildEventListener? = null

    /**
     * Injected in onCreateView through the app component. It backs the unread counter and is
     * cleared on logout.
     */
    @Inject
    lateinit var messageRepository: MessageRepository

    /*******Dialog hide delayed**** */
    private var handler: Handler? = null
    /**
     * Posted 2000 ms after each preference request starts. It closes the progress dialog only if
     * dismissDelayed deferred the close by setting preferenceChanged, then resets the flag.
     * Example: a units change arrives 500 ms in while this runnable is still queued, so the flag
     * is set and the dialog closes at 2000 ms.
     */
    private val progressRunnable = Runnable {
        if (preferenceChanged) {
            dismissProgressDialog()
            preferenceChanged = false
        }
    }

    /**
     * Followed-view rows. The list is cleared per fetch, and unFollowView changes it by removing
     * the row at the adapter position once the success dialog closes.
     */
    private val listFollowingData: MutableList<com.evrinex.mobilize.pojo.following.Data> = ArrayList()
    /**
     * Faces loaded once in setFont. They are swapped between the sharing and following labels to
     * mark the active sub tab.
     */
    private var merriBold: Typeface? = null
    private var recyclerFollowingAdapter: RecyclerFollowingAdapter? = null
    private var merriRegular: Typeface? = null

    /**
     * Grabs the application singleton and the host activity before any view exists, because later
     * code dereferences both with !!. The nullable cast throws if the host is a different activity
     * type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobilizeApplication = MobilizeApplication.getInstance()
        mainActivity = activity as MainActivity?
    }

    /**
     * Injection happens here, so messageRepository can be used from onViewCreated on but not in
     * onAttach.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        MobilizeApplication.getAppComponent(requireContext()).inject(this)
        binding = FragmentSettingsHomeScreenBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Cancels a pending progressRunnable and removes both Firebase child listeners so none of them
     * touches the destroyed binding, then clears the Rx subscriptions for the upload and the
     * message counter. clear leaves the CompositeDisposable usable if the view is created again.
     */
    override fun onDestroyView() {
        handler?.removeCallbacks(progressRunnable)
        valuesChildListener?.let { valuesChildRef?.removeEventListener(it) }
        unitsChildListener?.let { unitsChildRef?.removeEventListener(it) }
        super.onDestroyView()
        compositeDisposable.clear()
    }

    /**
     * Order matters here. initViews wires the tab listener before addTabs creates the tabs.
     * setPreferences fills prefList and the handler is created before registerForFirebaseEvents,
     * because the units listener indexes prefList and calls dismissDelayed, which dereferences the
     * handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the Uri saved in onSaveInstanceState, so the camera output path survives
        // recreation.
        savedInstanceState?.getParcelable<Uri>(KEY_SELECTED_IMAGE_URI)?.let { selectedImageUri = it }

        initViews()
        setPreferences()
        handler = Handler()

        loadImage()
        addTabs()
        setRecyclerView()
        registerForFirebaseEvents()
        setProfileDetailsOnScreen()
        // With isEditMode false, this shows the settings icon, hides the Save/Next button and
        // gives the back icon its search glyph.
        settingIconAndCancel(!isEditMode)
        setHeaderAndFooter()
        changeTabsFont()

        // Subscribes to the unread message count for the header badge. setAccountIcon may add more
        // subscriptions to the same CompositeDisposable.
        loadNewMessagesCounter()
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume with this fragment as lifecycle owner, so a result posted while
        // the fragment was stopped arrives once it is started again. Registering again with the
        // same key replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener("result_request_key", this) { requestKey, result ->
            if (requestKey == "result_request_key") {
                // The bundle holds a list of Uris under result_key, and only its first element is
                // cropped.
                onImageSelected(result.getParcelableArrayList("result_key"))
            }
        }
    }

    /**
     * Opens the cropper on the first chosen image with an oval 1:1 frame and rotation and flipping
     * turned off. Its result returns through onActivityResult, and a null list does nothing.
     */
    private fun onImageSelected(imageUri: List<Uri>?) {
        if (imageUri != null) {
            CropImage.activity(imageUri[0])
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .start(requireContext(), this)
        }
    }

    /**
     * Rebuilds every row from AppPreferences in the order that gives row k the unitPosition k + 1.
     * The order of these add calls must match the pos values in updatePreferencesOnFireBase and
     * the key-to-index table in registerForPreferences.
     */
    private fun setPreferences() {
        prefList.clear()
        addTimePref()
        addDisplayPref()
        addTempPref()
        addRainEtPref()
        addBarometricPref()
        addPressurePref()
        addFlowRatePref()
        addFlowPref()
        addSoilDepthPref()
        addSoilMoisturePref()
        addWindSpeedPref()
        binding!!.recyclerViewPreferences.adapter = RecyclerPreferencesAdapter(prefList, prefItemClickListener)
    }

     /**
      * Row callbacks from the preferences adapter. pos is matched against the unitPosition numbers
      * 1 to 11, and the language row opens its own screen instead of sending a request.
      */
     private var prefItemClickListener : RecyclerPreferencesAdapter.OnPrefItemClickListener = object : RecyclerPreferencesAdapter.OnPrefItemClickListener {

        override fun onClick(preferencesModel: PreferencesModel, pos: Int, value : Int) {
            // With no network, closes any open progress dialog and drops the choice without
            // touching AppPreferences.
            if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                dismissProgressDialog()
                return
            }
            // Leaves edit mode and hides the sharing sub tabs before the request starts.
            preferencesClick()
            updatePreferencesOnFireBase(pos, value)
        }

        override fun onLanguageClick() {
            replaceFragment(LanguageFragment())
        }
    }


    /**
     * Sends one preference change. It reads the stored value for the key that matches pos and
     * returns without a request when the choice equals it; otherwise it builds the matching
     * service call and hands it to updatePreferences. Example: temp stored as 1 with value 2 gives
     * pos 3 and setPreferenceTemp(2). A pos outside 1 to 11 does nothing, and each key is read
     * here with default 1.
     */
    private fun updatePreferencesOnFireBase(pos: Int, value: Int) {

        val time = AppPreferences.getInstance(context).getPreference("time", 1)
        val dec = AppPreferences.getInstance(context).getPreference("dec", 1)
        val temp = AppPreferences.getInstance(context).getPreference("temp", 1)
        val rain = AppPreferences.getInstance(context).getPreference("rain", 1)
        val bar = AppPreferences.getInstance(context).getPreference("bar", 1)
        val pres = AppPreferences.getInstance(context).getPreference("pres", 1)
        val flowRate = AppPreferences.getInstance(context).getPreference("flowRate", 1)
        val soilMoisture = AppPreferences.getInstance(context).getPreference("soilMoisture", 1)
        val flow = AppPreferences.getInstance(context).getPreference("flow", 1)
        val wind = AppPreferences.getInstance(context).getPreference("wind", 1)
        val soilDepth = AppPreferences.getInstance(context).getPreference("soilDepth", 1)

        var call: Call<PreferencesResponse>?
        when (pos) {
            1 -> {
                if (time == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceTime(value)
                updatePreferences(call, pos)
            }
            2 -> {
                if (dec == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceDecimal(value)
                updatePreferences(call, pos)
            }
            3 -> {
                if (temp == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceTemp(value)
                updatePreferences(call, pos)
            }
            4 -> {
                if (rain == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceRainEt(value)
                updatePreferences(call, pos)
            }
            5 -> {
                if (bar == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceBar(value)
                updatePreferences(call, pos)
            }
            6 -> {
                if (pres == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferencePressure(value)
                updatePreferences(call, pos)
            }
            7 -> {
                if (flowRate == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceFlowRate(value)
                updatePreferences(call, pos)
            }
            8 -> {
                if (flow == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceFlow(value)
                updatePreferences(call, pos)
            }
            9 -> {
                if (soilDepth == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceSoil(value)
                updatePreferences(call, pos)
            }
            10 -> {
                if (soilMoisture == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceSoilMoisture(value)
                updatePreferences(call, pos)
            }
            11 -> {
                if (wind == value) return
                call = mobilizeApplication!!.getMobilizeService().setPreferenceWind(value)
                updatePreferences(call, pos)
            }
        }
    }

    /**
     * Each addXxxPref method builds one PreferencesModel. It holds the option labels in list
     * order, the row title, the unitPosition that identifies the row in requests and listener
     * updates, and the stored selection as selectedPosition.
     */
    private fun addTimePref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val twelveHour = getString(R.string.dm_preferences_12_hr)
        list.add(twelveHour)
        val twenyFour = getString(R.string.wl_preferences_24_hr)
        list.add(twenyFour)
        model.name = getString(R.string.wl_preferences_time)
        model.unitPosition = 1
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("time", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addDisplayPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        // These options are literal sample numbers rather than string resources, so they are not
        // translated.
        list.add("100")
        list.add("100.0")
        model.name = getString(R.string.wl_preferences_display_resolution)
        model.unitPosition = 2
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("dec", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addTempPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        // The temperature symbols are literals and are not localised either.
        list.add("°F")
        list.add("°C")
        model.name = getString(R.string.wl_console_temperature)
        model.unitPosition = 3
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("temp", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addRainEtPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val inchRain = getString(R.string.wl_preferences_rain_in)
        list.add(inchRain)
        val mmRain = getString(R.string.wl_preferences_rain_mm)
        list.add(mmRain)
        model.name = getString(R.string.wl_preferences_rain)
        model.unitPosition = 4
        model.selectedPosition =
            AppPreferences.getInstance(mainActivity).getPreference("rain", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addPressurePref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val psi = getString(R.string.dm_preferences_pressure_psi)
        list.add(psi)
        val kgCmSq = getString(R.string.dm_preferences_pressure_kg_cm_sq)
        list.add(kgCmSq)
        // The third pressure option reuses the soil bar string resource as its label.
        val bar = getString(R.string.wl_preferences_soil_bar)
        list.add(bar)
        model.name = getString(R.string.wl_console_pressure)
        model.unitPosition = 6
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("pres", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addFlowPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val flowUsGallon = getString(R.string.dm_preferences_flow_us_gallons)
        list.add(flowUsGallon)
        val flowNewLiters = getString(R.string.dm_preferences_flow_new_liters)
        list.add(flowNewLiters)
        val flowCubicMeter = getString(R.string.dm_unit_cubic_meter)
        list.add(flowCubicMeter)
        val flowAcreFeet = getString(R.string.dm_unit_acre_feet)
        list.add(flowAcreFeet)
        model.name = getString(R.string.dm_preferences_flow)
        model.unitPosition = 8
        // Flow falls back to 2 when nothing is stored under this key; flow rate below does the
        // same.
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("flow", 2)
        model.list = list
        prefList.add(model)
    }

    private fun addFlowRatePref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val flowHour = getString(R.string.dm_unit_hrs)
        list.add(flowHour)
        val flowMinutes = getString(R.string.dm_preferences_minutes)
        list.add(flowMinutes)
        model.name = getString(R.string.dm_preferences_flow_rate)
        model.unitPosition = 7
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("flowRate", 2)
        model.list = list
        prefList.add(model)
    }

    private fun addSoilMoisturePref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()

        val kpaSoil = getString(R.string.wl_preferences_soil_kpa)
        list.add(kpaSoil)
        val barSoil = getString(R.string.wl_preferences_soil_bar)
        list.add(barSoil)
        val cbSoil = getString(R.string.wl_preferences_soil_cb)
        list.add(cbSoil)
        model.name = getString(R.string.wl_preferences_soil_moisture)
        // Soil moisture is row 10 and soil depth is row 9, so setPreferences must add soil depth
        // first to keep list position and unitPosition aligned.
        model.unitPosition = 10
        model.selectedPosition =AppPreferences.getInstance(mainActivity).getPreference("soilMoisture", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addSoilDepthPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val inchSoil = getString(R.string.wl_preferences_rain_in)
        list.add(inchSoil)
        val cmSoil = getString(R.string.dm_preferences_cm)
        list.add(cmSoil)
        model.name = getString(R.string.dm_preferences_soil_depth)
        model.unitPosition = 9
        model.selectedPosition =AppPreferences.getInstance(mainActivity).getPreference("soilDepth", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addBarometricPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()
        val barInHg = getString(R.string.wl_preferences_barometric_pressure_in)
        list.add(barInHg)
        val barInMm = getString(R.string.wl_preferences_barometric_pressure_mm)
        list.add(barInMm)
        val barInMb = getString(R.string.wl_preferences_barometric_pressure_mb)
        list.add(barInMb)
        val barInHPa = getString(R.string.wl_preferences_barometric_pressure_hpa)
        list.add(barInHPa)
        model.name = getString(R.string.wl_console_bar_pressure)
        // Barometric pressure has four options and is row 5, placed between rain and pressure.
        model.unitPosition = 5
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("bar", 1)
        model.list = list
        prefList.add(model)
    }

    private fun addWindSpeedPref() {
        val model = PreferencesModel()
        val list = ArrayList<String>()

        val speedMh = getString(R.string.wl_preferences_speed_mph)
        list.add(speedMh)

        val speedKnots = getString(R.string.wl_preferences_speed_knots)
        list.add(speedKnots)

        val speedKMh = getString(R.string.wl_preferences_speed_kmh)
        list.add(speedKMh)

        val speedMs = getString(R.string.wl_preferences_speed_ms)
        list.add(speedMs)

        model.name = getString(R.string.wl_preferences_wind)
        // Wind is the last row, 11, so prefList holds eleven models once setPreferences finishes.
        model.unitPosition = 11
        model.selectedPosition = AppPreferences.getInstance(mainActivity).getPreference("wind", 1)
        model.list = list
        prefList.add(model)
    }


    /**
     * Starts both Firebase listeners. onViewCreated calls this once per view, and the references
     * stored here are what onDestroyView detaches.
     */
    private fun registerForFirebaseEvents() {
        registerForUserDetails()
        registerForPreferences()
    }

    /**
     * Walks the TabLayout's view tree. Its first child holds one view per tab, and every TextView
     * inside a tab view gets the semibold asset font. It must run after addTabs, because tabs
     * added later keep the default font. A Typeface is loaded from assets for each TextView found.
     */
    private fun changeTabsFont() {
        val vg = binding!!.tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    val tp = Typeface.createFromAsset(requireContext().assets, "fonts/open-sans.semibold.ttf")
                    tabViewChild.setTypeface(tp, Typeface.NORMAL)
                }
            }
        }
    }

    /**
     * Shows the activity's shared footer, titles the header and marks footer item 1 as active.
     */
    private fun setHeaderAndFooter() {
        mainActivity!!.findViewById<View>(R.id.footer).setVisible(true)
        binding!!.header.title.setText(R.string.common_account)
        setFooterTextColor(1)
    }



    /**
     * Resets the host intent's SCREEN extra, so the next views tab opens the shared list rather
     * than the followed list.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainActivity?.intent?.putExtra("SCREEN", "Share")
    }

    /**
     * Shared setup for the preferences tab: leaves edit mode, restores the settings icon, and
     * hides the sharing sub tabs and the empty-follow text.
     */
    private fun preferencesClick() {
        showEditProfile(false)
        settingIconAndCancel(true)
        binding.sharinglayout.setVisible(false)
        binding.noFollowerText.setVisible(false)
    }


    /**
     * Raises the picture view that fits the current edit state, then loads the stored profile
     * image URL.
     */
    private fun loadImage() {
        showEditUnderLine()
        displayImage(LoginPreferences.getUserUrl(requireContext()))
    }

    /**
     * Closes the progress dialog, unless the handler still reports a queued message with what 0;
     * in that case preferenceChanged hands the close to progressRunnable. handler must already
     * exist, which onViewCreated ensures before registering listeners.
     */
    private fun dismissDelayed() {
        if (handler!!.hasMessages(0))
            preferenceChanged = true
        else
            dismissProgressDialog()
    }


    /**
     * Runs one preference call: shows the dialog, schedules progressRunnable for 2000 ms later and
     * enqueues the call. On success the server's unit type id, not the clicked value, is saved
     * under the key for prefPos. A body without data shows an update error.
     */
    private fun updatePreferences(responseCall: Call<PreferencesResponse>, prefPos: Int) {
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
        handler!!.postDelayed(progressRunnable, 2000)
        responseCall.enqueue(object: Callback<PreferencesResponse> {

            override fun onResponse(call: Call<PreferencesResponse>, response: Response<PreferencesResponse>) {
                // The dialog closes on any response, good or bad, before the body is checked.
                dismissProgressDialog()
                val data = response.body()
                if(data != null && data.getData() != null) {
                    val value = data.getData().getUnitTypeId()
                    updateOnSharedPreferences(prefPos, value)
                } else {
                    errorResponseAlert(getString(R.string.dm_unable_to_update))
                }
            }

            override fun onFailure(call: Call<PreferencesResponse>, t: Throwable) {
                // The failure path goes through dismissDelayed, so the dialog can stay open until
                // progressRunnable runs.
                dismissDelayed()
                errorResponseAlert(t)
            }
        })
    }

    /**
     * Maps a row position to its AppPreferences key and saves the value there. A position with no
     * branch saves nothing.
     */
    private fun updateOnSharedPreferences(pos: Int, value :Int) {
         when (pos) {
            1 -> {
                AppPreferences.getInstance(mainActivity).savePreference("time",value)
            }
            2 -> {
                AppPreferences.getInstance(mainActivity).savePreference("dec",value)
            }
            3 -> {
                AppPreferences.getInstance(mainActivity).savePreference("temp",value)
            }
            4 -> {
                AppPreferences.getInstance(mainActivity).savePreference("rain",value)
            }
            5 -> {
                AppPreferences.getInstance(mainActivity).savePreference("bar",value)
            }
            6 -> {
                AppPreferences.getInstance(mainActivity).savePreference("pres",value)
            }
            7 -> {
                AppPreferences.getInstance(mainActivity).savePreference("flowRate",value)
            }
            8 -> {
                AppPreferences.getInstance(mainActivity).savePreference("flow",value)
            }
            10 -> {
                AppPreferences.getInstance(mainActivity).savePreference("soilMoisture",value)
            }
            11 -> {
                AppPreferences.getInstance(mainActivity).savePreference("wind",value)
            }
            // The units listener also maps the period key to index 12.
            12 -> {
                AppPreferences.getInstance(mainActivity).savePreference("period",value)
            }
        }
    }

    /**
     * Loads gateways. It checks the network, shows the dialog, replaces listDevice with a new
     * empty list and calls makeApiCallWithBA without parameters.
     */
    private fun getDevices() {

        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }

        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))

        listDevice = ArrayList()

        mobilizeApplication!!.getMobilizeApi().makeApiCallWithBA(0, "https://api.service.example/devices/getAllGatewaysForMobilize", null, object : ApiCallback{
            override fun onDataLoad(statusCode: Int, fileData: JSONObject, apiError: ApiError) {
                // A missing field throws JSONException, which shows the message and stops parsing.
                // Devices parsed before the bad entry stay in listDevice, and loadDevices still
                // runs.
                try {
                    val data = fileData.getJSONArray("data")

                    var device: Data? = null
                    for (i in 0 until data.length()) {
                        val items = data.getJSONObject(i)
                        device = Data()
                        device.iGatewayId = items.getString("iGatewayId")
                        device.deviceName = items.getString("deviceName")
                        device.deviceDesc = items.getString("deviceDesc")
                        device.type = items.getString("type")
                        device.service = items.getString("service")
                        device.expires = items.getString("expires")
                        device.lastUpdated = items.getString("lastUpdated")

                        // Each device's views array is copied element by element into a String
                        // array of the same length.
                        val viewArray = items.getJSONArray("views")
                        val views = arrayOfNulls<String>(viewArray.length())

                        for (k in 0 until viewArray.length()) {
                            views[k] = viewArray.getString(k)
                        }
                        device.views = views
                        listDevice?.add(device)
                    }
                } catch (e: JSONException) {
                    setAlert(e.message, R.string.empty, R.string.common_ok, null, null)
                    e.printStackTrace()
                }
                loadDevices()
            }

            // Transport or API errors close the dialog and show an alert, and the device list is
            // not rebuilt.
            override fun onErrorResponse(errorMsg: String) {
                dismissProgressDialog()
                errorResponseAlert(errorMsg)
            }
        })
    }

    /**
     * Builds a new adapter over listDevice on every call, shows the settings icon through
     * setAccountIcon(true) and closes the dialog. It runs after parsing even when parsing stopped
     * part way.
     */
    private fun loadDevices() {
        val recyclerDeviceAdapter = RecyclerDeviceAdapter(listDevice)
        binding.recyclerViewDevices.adapter = recyclerDeviceAdapter
        setAccountIcon(true)
        dismissProgressDialog()
    }


    /**
     * Listens to the user's values node in the secondary database. Added and changed children both
     * go through updateData, so the first snapshot of each existing child also refreshes the
     * header.
     */
    private fun registerForUserDetails() {
        val firebaseDatabase = MobilizeApplication.getInstance().secondaryDatabase
        val valuesChild = firebaseDatabase.getReference("users/" + mobilizeApplication!!.getUserIdentity()+"/values")
        valuesChildRef = valuesChild
        valuesChildListener = valuesChild.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                updateData(dataSnapshot)
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                updateData(dataSnapshot)
            }

            private fun updateData(dataSnapshot: DataSnapshot) {
                // The listener can fire after the fragment is detached.
                // Without a context, requireContext below would throw.
                if (context == null)
                    return
                Log.v(TAG, "User update Key: ${dataSnapshot.key}" )
                Log.v(TAG, "User update Value: ${dataSnapshot.getValue()}" )
                // Only four keys write to LoginPreferences. Any other key, or a null key or value,
                // still reloads the image and header from what is already stored.
                if (dataSnapshot.value != null && dataSnapshot.key != null) {
                    val value = dataSnapshot.value.toString()
                    when(dataSnapshot.key) {
                        "f" -> LoginPreferences.setFirstName(requireContext(), value)
                        "l" -> LoginPreferences.setLastName(requireContext(), value)
                        "e" -> LoginPreferences.setEmail(requireContext(), value)
                        "i" -> LoginPreferences.setUserUrl(requireContext(), value)
                    }

                }
                // Reloads from LoginPreferences after each child, so a new picture URL shows at
                // once.
                loadImage()
                setProfileDetailsOnScreen()
            }

            // Removed or moved children and cancellation are ignored, so a deleted value stays in
            // LoginPreferences.
            override fun onChildRemoved(dataSnapshot: DataSnapshot) {

            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    /**
     * Listens to the user's units node and copies unit changes into AppPreferences and the
     * preference rows. onChildAdded only logs, so the values already present are not copied.
     */
    private fun registerForPreferences() {
        val firebaseDatabase = MobilizeApplication.getInstance().secondaryDatabase
        val unitsChild = firebaseDatabase.getReference("users/"+mobilizeApplication!!.getUserIdentity()+"/units")
        unitsChildRef = unitsChild
        unitsChildListener = unitsChild.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                Log.v(TAG, "onChildAdded: Key:${dataSnapshot.key} Value:${dataSnapshot.value}" )
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                val value = dataSnapshot.value
                Log.v(TAG, "onChildChanged: Key:${dataSnapshot.key} Value:${value}" )
                var longValue = 0L
                val key = dataSnapshot.key
                // Long values are stored as Int and also become the row's selection. String values
                // are stored as strings and leave longValue at 0, and values of any other type are
                // not stored.
                if (value is Long) {
                    longValue = value
                    AppPreferences.getInstance(mainActivity).savePreference(key, value.toInt())
                }
                else if (value is String) {
                    AppPreferences.getInstance(mainActivity).savePreference(key, value)
                }

                // Key-to-row table matching the unitPosition numbers from setPreferences. lang and
                // unknown keys leave index at 0, which skips the row update below. Example: wind
                // changed to 3 gives index 11 and prefList[10].selectedPosition = 3.
                var index = 0
                when(key) {
                    "lang" -> {}
                    "bar" -> index = 5
                    "rain" -> index = 4
                    "period" -> index = 12
                    "temp"-> index  = 3
                    "dec" -> index = 2
                    "flow" -> index = 8
                    "pres"  -> index = 6
                    "wind" -> index = 11
                    "soilMoisture" -> index = 10
                    "flowRate" -> index = 7
                    "time" -> index = 1
                    "soilDepth" -> index = 9
                }

                // prefList must already be filled, which setPreferences ensures. period's index 12
                // is past the eleven rows and lands in the catch. dismissDelayed runs for every
                // mapped key and closes the dialog opened by a preference request.
                if (prefList.size != 0 && index > 0) {
                    try {
                        val model = prefList[index - 1]
                        Log.v("Selected Position is:", "" + value)
                        model.selectedPosition = longValue.toInt()
                    } catch (e: IndexOutOfBoundsException) {
                        Log.e("Selected Position is:", "unknown")
                    }

                    dismissDelayed()
                }
                binding!!.recyclerViewPreferences.adapter?.notifyItemChanged(index)
            }

            // Removals, moves and cancellation on the units node are ignored.
            override fun onChildRemoved(dataSnapshot: DataSnapshot) {

            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    /**
     * Turns edit mode on or off and refills the header. settingIconAndCancel(false) always runs
     * first, which hides the settings icon and shows Save/Next, so callers leaving edit mode call
     * settingIconAndCancel(true) afterwards. In edit mode the two name fields hold first and last
     * name; otherwise they hold username and full name. The keyboard follows whether the fields
     * are enabled.
     */
    private fun showEditProfile(b: Boolean) {
        isEditMode = b
        settingIconAndCancel(false)
        binding!!.settingsTopLayout.editButton.setVisible(!b)
        // The same nextButton reads Save in edit mode and Next otherwise, and its click always
        // goes to onEditSave.
        binding!!.header.nextButton.text = getString(if (b) R.string.common_save else R.string.common_button_next)
        if (isEditMode) {
            binding!!.settingsTopLayout.userName.setText(LoginPreferences.getFirstName(requireContext()))
            binding!!.settingsTopLayout.etNameHeading.setText(LoginPreferences.getLastName(requireContext()))
        } else {
            binding!!.settingsTopLayout.userName.setText(LoginPreferences.getUserName(requireContext()))
            binding!!.settingsTopLayout.etNameHeading.setText(LoginPreferences.getFirstName(requireContext()) +" "+ LoginPreferences.getLastName(requireContext()))
        }
        binding!!.settingsTopLayout.email.setText(stringEmail)
        binding!!.settingsTopLayout.userName.setFocus()
        binding!!.settingsTopLayout.email.setEnabled(b)
        binding!!.settingsTopLayout.etNameHeading.setEnabled(b)
        binding!!.settingsTopLayout.userName.setEnabled(b)
        binding!!.settingsTopLayout.userName.setTypeface(ResourcesCompat.getFont(requireContext(), if (b) R.font.merriweather_regular else R.font.oswald_bold))

        if (binding!!.settingsTopLayout.etNameHeading.isEnabled)
            showKeyboard()
        else
            hideKeyboard()
        showEditUnderLine()
    }

    /**
     * Raises the empty placeholder above the picture while the fields are editable, and the
     * picture above it otherwise. The placeholder is the click target for changing the photo.
     */
    private fun showEditUnderLine() {
        if (binding!!.settingsTopLayout.etNameHeading.isEnabled)
            binding!!.settingsTopLayout.profilePicEmpty.bringToFront()
        else
            binding!!.settingsTopLayout.profilePicture.bringToFront()
    }

    /**
     * Fills the header from LoginPreferences and caches the strings. In edit mode etNameHeading
     * gets the last name and userName the first name; otherwise etNameHeading gets first and last
     * joined by a space, and userName gets the username. Example: Ann and Lee outside edit mode
     * give etNameHeading "Ann Lee".
     */
    private fun setProfileDetailsOnScreen() {
        hideKeyboard()
        val firstName = LoginPreferences.getFirstName(requireContext())
        val lastName = LoginPreferences.getLastName(requireContext())
        if (isEditMode) {
            stringFullName = LoginPreferences.getLastName(requireContext())
            binding!!.settingsTopLayout.userName.setText(firstName)
        } else {
            stringFullName = "$firstName $lastName"
            stringUserName = LoginPreferences.getUserName(requireContext())
            binding!!.settingsTopLayout.userName.text = stringUserName
        }
        stringEmail = LoginPreferences.getEmail(requireContext())
        binding!!.settingsTopLayout.etNameHeading.setText(stringFullName)
        binding!!.settingsTopLayout.email.setText(stringEmail)
    }

    /**
     * Sets hints and starting state, then routes every header, tab, sub tab and footer click
     * through mOnClickListener. The footer buttons belong to MainActivity, so this replaces their
     * existing listeners.
     */
    private fun initViews() {
        binding!!.settingsTopLayout.profilePicEmpty.isEnabled = false
        binding!!.settingsTopLayout.profilePicEmpty.isClickable = true
        binding!!.settingsTopLayout.userName.setTextSize(R.dimen._18sp)
        binding!!.settingsTopLayout.userName.setHint(R.string.common_account_first_name)
        binding!!.settingsTopLayout.etNameHeading.setHint(R.string.common_account_last_name)
        binding!!.settingsTopLayout.email.setHint(R.string.common_email)

        binding!!.settingsTopLayout.editButton.setOnClickListener(mOnClickListener)
        binding!!.header.nextButton.setOnClickListener(mOnClickListener)
        binding!!.sharing.setOnClickListener(mOnClickListener)
        binding!!.following.setOnClickListener(mOnClickListener)
        binding!!.header.shareIcon.setOnClickListener(mOnClickListener)
        binding!!.tabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
        binding!!.settingsTopLayout.profilePicEmpty.setOnClickListener(mOnClickListener)
        binding!!.header.backIcon.setOnClickListener(mOnClickListener)

        mainActivity?.findViewById<View>(R.id.homeButton)?.setOnClickListener(mOnClickListener)
        mainActivity?.findViewById<View>(R.id.settingButton)?.setOnClickListener(mOnClickListener)
        mainActivity?.findViewById<View>(R.id.newButton)?.setOnClickListener(mOnClickListener)

        setFont()

        // Shows the version name and version code through a format string. If the package lookup
        // fails, the label is hidden instead.
        try {
            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val string = String.format(
                getString(R.string.dm_version_mobilize),
                if ("Live" != "Live") "Live " + pInfo.versionName else pInfo.versionName,
                pInfo.versionCode
            )
            binding!!.versionNumber.text = string
        } catch (e: PackageManager.NameNotFoundException) {
            binding!!.versionNumber.setVisible(false)
        }

    }

    /**
     * Sharing starts bold and following regular, matching the default sub tab.
     */
    private fun setFont() {
        merriBold = Typeface.createFromAsset(mainActivity?.assets, "fonts/merriweather.bold.ttf")
        merriRegular = Typeface.createFromAsset(mainActivity?.assets, "fonts/merriweather.regular.ttf")
        binding!!.sharing.typeface = merriBold
        binding!!.following.typeface = merriRegular
    }

    /**
     * Each list gets a vertical LinearLayoutManager, and only the preferences list is marked as
     * fixed size.
     */
    private fun setRecyclerView() {
        binding!!.recyclerViewCommon.layoutManager = LinearLayoutManager(mainActivity)
        binding!!.recyclerViewPreferences.layoutManager = LinearLayoutManager(mainActivity)
        binding!!.recyclerViewDevices.layoutManager = LinearLayoutManager(mainActivity)
        binding!!.recyclerViewPreferences.setHasFixedSize(true)
    }

    /**
     * On an empty TabLayout, creates the three tabs in the order that matches VIEWS, PREFERENCES
     * and DEVICES. If tabs already exist, it reloads data for the selected tab instead: followed
     * or shared views depending on the SCREEN extra, or devices. The preferences tab is not
     * reloaded.
     */
    private fun addTabs() {
        if (binding!!.tabLayout.tabCount == 0) {
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(R.string.dm_tab_views))
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(R.string.dm_tab_preferences))
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(R.string.dm_tab_devices))
        } else {
            when(binding!!.tabLayout.selectedTabPosition) {
                0 -> {
                    val share = mainActivity?.intent?.getStringExtra("SCREEN")
                    if (share == "Follow")
                        getFollowingView()
                    else
                        getSharedUserList()
                }
                2 -> getDevices()
            }
        }
        binding!!.tabLayout.setSelectedTabIndicatorColor(Util.setColor(R.color.white))
        binding!!.tabLayout.setTabTextColors(Util.setColor(R.color.next_icon_dark), Util.setColor(R.color.white))
    }

    /**
     * Restores the header with the edit button shown after an upload or save, using the cached
     * stringEmail and stringUserName.
     */
    private fun setEditProfileEnable() {
        binding!!.settingsTopLayout.editButton.setVisible(true)
        val firstName = LoginPreferences.getFirstName(requireContext())
        val lastName = LoginPreferences.getLastName(requireContext())
        if (isEditMode) {
            binding!!.settingsTopLayout.userName.setText(firstName)
            binding!!.settingsTopLayout.etNameHeading.setText(lastName)
            binding!!.settingsTopLayout.email.setText(stringEmail)
        } else {
            binding!!.settingsTopLayout.etNameHeading.setText("$firstName $lastName")
            binding!!.settingsTopLayout.email.setText(stringEmail)
            binding!!.settingsTopLayout.userName.text = stringUserName
        }
    }

    /**
     * 4 highlights sharing and 5 highlights following; any other value leaves both in the inactive
     * colour.
     */
    private fun setSubTabColor(subTab: Int) {

        binding!!.sharing.setTextColor(
                ContextCompat.getColor(mainActivity as Context, if (subTab == 4) R.color.dark_gray_color else R.color.next_icon_dark)
        )
        binding!!.following.setTextColor(
                ContextCompat.getColor(mainActivity as Context, if (subTab == 5) R.color.dark_gray_color else R.color.next_icon_dark)
        )
    }

    /**
     * true shows the settings icon, hides Save/Next and disables the photo placeholder; false does
     * the reverse. Outside edit mode it also starts another unread-count subscription.
     */
    private fun setAccountIcon(isVisible: Boolean) {
        if (!isEditMode) {
            loadNewMessagesCounter()
        }
        binding!!.header.shareIcon.setText(R.string.setting)
        binding!!.header.shareIcon.setVisible(isVisible)
        binding!!.header.nextButton.setVisible(!isVisible)
        binding!!.settingsTopLayout.profilePicEmpty.isEnabled = !isVisible
        binding!!.settingsTopLayout.profilePicEmpty.isClickable = !isVisible
    }

    /**
     * When visible, this also restyles the back icon to the search glyph at 32sp. The hidden case
     * leaves the back icon alone, and the edit button later sets it to a cross.
     */
    private fun settingIconAndCancel(isVisible: Boolean) {
        setAccountIcon(isVisible)
        if (isVisible) {
            binding!!.header.backIcon.text = getString (R.string.home_screen_search)
            binding!!.header.backIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        }
    }

    /**
     * Single dispatcher, keyed by view id, for every click wired in initViews.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Toggles the end drawer and binds each drawer item's click listener again on every
            // tap. Each item closes the drawer after starting its action.
            R.id.shareIcon -> {
                if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.END))
                    binding!!.drawerLayout.closeDrawer(GravityCompat.END)
                else
                    binding!!.drawerLayout.openDrawer(GravityCompat.END)

                binding.navView.findViewById<View>(R.id.messages_container).setOnClickListener {
                    val intent = Intent(mainActivity, MessagesInboxActivity::class.java)
                    startActivity(intent)
                    binding!!.drawerLayout.closeDrawer(GravityCompat.END)
                }
                binding.navView.findViewById<View>(R.id.terms_and_conditions).setOnClickListener {
                    val i = Intent(mainActivity, TermsAndConditionsActivity::class.java)
                    startActivity(i)
                    binding!!.drawerLayout.closeDrawer(GravityCompat.END)
                }
                binding.navView.findViewById<View>(R.id.password).setOnClickListener {
                    val intent = Intent(mainActivity, ChangePassword::class.java)
                    startActivity(intent)

                    binding!!.drawerLayout.closeDrawer(GravityCompat.END)
                }
                binding.navView.findViewById<View>(R.id.server_status).setOnClickListener {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("http://status.service.example"))
                    startActivity(i)
                    binding.drawerLayout!!.closeDrawer(GravityCompat.END)
                }
                // Logout asks for confirmation first. Only the positive action clears local
                // messages and calls the service logout.
                binding.navView.findViewById<View>(R.id.log).setOnClickListener{
                    setTitleAlert(R.string.common_account_logout, R.string.dm_sure_to_log_out, R.string.common_general_cancel, R.string.common_ok, null) {
                        messageRepository.clearMessages()
                        MobilizeApplication.getInstance().apiService.logout()
                    }
                    binding!!.drawerLayout.closeDrawer(GravityCompat.END)
                }
            }
            R.id.nextButton -> onEditSave()
            // Bottom dialog for choosing a new photo from the library or the camera. It is not
            // cancelable, so only its buttons close it.
            R.id.profile_pic_empty -> {
                hideKeyboard()
                val builder = AlertDialog.Builder(mainActivity)
                val view = LayoutInflater.from(mainActivity).inflate(R.layout.activity_pop_up, parent, false)
                builder.setView(view)

                val alertDialog = builder.create()
                val text = view.findViewById<TextView>(R.id.alert_text)
                text.text = getString(R.string.wl_account_change_profile_photo)
                val btnLibrary = view.findViewById<Button>(R.id.first_button)
                val btnTakePhoto = view.findViewById<Button>(R.id.second_button)
                val btnCancel = view.findViewById<Button>(R.id.third_button)
                btnLibrary.text = getString(R.string.common_login_choose_from_library)
                btnTakePhoto.text = getString(R.string.common_login_take_photo)
                btnCancel.text = getString(R.string.common_general_cancel)
                btnLibrary.setOnClickListener {
                    alertDialog.dismiss()
                    launchGallery()
                }
                btnTakePhoto.setOnClickListener {
                    alertDialog.dismiss()
                    launchCamera()
                }
                btnCancel.setOnClickListener { alertDialog.dismiss() }
                alertDialog.setCancelable(false)
                if (alertDialog.window != null) {
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    val window = alertDialog.window!!
                    val wlp = window.attributes

                    // Pins the dialog to the bottom and clears only the FLAG_DIM_BEHIND bit,
                    // keeping the other window flags, so the screen behind is not dimmed.
                    wlp.gravity = Gravity.BOTTOM
                    wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window.attributes = wlp
                }

                alertDialog.show()
            }
            // Sharing sub tab: records Share in SCREEN so later tab selections reopen this list,
            // leaves edit mode and reloads the shared list.
            R.id.sharing -> {
                binding!!.noFollowerText.setVisible(false)
                binding!!.sharing.typeface = merriBold
                binding!!.following.typeface = merriRegular
                mainActivity!!.intent.putExtra("SCREEN", "Share")
                showEditProfile(false)
                getSharedUserList()
                setSubTabColor(4)
                settingIconAndCancel(true)
            }
            // The following sub tab does not set SCREEN; mOnFollowerClick sets it to Follow when a
            // follower is opened.
            R.id.following -> {
                binding!!.sharing.typeface = merriRegular
                binding!!.following.typeface = merriBold
                showEditProfile(false)
                setSubTabColor(5)
                getFollowingView()
                settingIconAndCancel(true)
            }
            // Pops back to this fragment's own entry. With flags 0, popBackStack keeps the named
            // entry and removes everything above it.
            R.id.settingButton->{
                Log.v(TAG, "Selected Accounts Settings Fragment")
                parentFragmentManager.popBackStack("AccountSettingsFragment", 0)
            }

            // Creates the view screen while the back stack has fewer than three entries, and
            // otherwise returns to an existing CreateViewFragment entry. Example: two entries give
            // a new fragment, three pop back.
            R.id.newButton -> {
                setFooterTextColor(2)
                if (parentFragmentManager!!.backStackEntryCount < 3) {
                    replaceFragment(CreateViewFragment())
                } else {
                    parentFragmentManager.popBackStack("CreateViewFragment", 0)
                }
            }
            R.id.homeButton -> {
                setFooterTextColor(0)
                parentFragmentManager.popBackStack("HomeScreenFragment", 0)
            }

            // A visible Save/Next button marks the edit state. In that state back cancels editing
            // and restores the header and views list; otherwise it leaves the screen.
            R.id.back_icon -> {

                dismissAlert()
                if (binding!!.header.nextButton.getVisible()) {
                    showEditProfile(false)
                    settingIconAndCancel(true)
                    setProfileDetailsOnScreen()
                    binding!!.header.title.setText(R.string.common_account)
                    setRecyclerViewVisibilities(VIEWS)
                    showEditUnderLine()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
            // Cancel does the same reset as back in the edit state, but without showEditUnderLine.
            R.id.cancelButton -> {
                showEditProfile(false)
                settingIconAndCancel(true)
                setProfileDetailsOnScreen()
                binding!!.header.title.setText(R.string.common_account)
                setRecyclerViewVisibilities(VIEWS)
            }

            // Enters edit mode and turns the back icon into a 24sp cross, which the back_icon
            // branch then treats as cancel.
            R.id.editButton -> {
                showEditProfile(true)
                binding!!.header.backIcon.text = getString(R.string.search_cross)
                binding!!.header.backIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
        }
    }

    /**
     * Opens the disable-share screen for a shared view. The row's Data goes into the intent as a
     * Parcelable, and every ".th." in the picture URL becomes ".", so a.th.jpg turns into a.jpg.
     * An empty URL is passed on unchanged.
     */
    private val sharedViewClickListener = RecyclerViewsAdapter.RecyclerAdapterClickListener { pos, profilePicUrl ->
        binding!!.settingsTopLayout.editButton.setVisible(false)
        hideKeyboard()
        // pos indexes listData directly, which holds because getSharedUserList builds the adapter
        // over this same list.
        val data = listData[pos]
        mainActivity?.intent?.putExtra("DisableData", data as Parcelable)
        var url = profilePicUrl
        if (url.isNotEmpty())
            url = url.replace(".th.", ".")
        mainActivity?.intent?.putExtra("ProfileUrl", url)
        replaceFragment(DisableShareViewFragment())
    }

    /**
     * Tab positions match VIEWS, PREFERENCES and DEVICES. Each branch picks the visible
     * RecyclerView and reloads its data, except preferences, which shows the rows setPreferences
     * already built.
     */
    private val mOnTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            when (tab.position) {
                VIEWS -> {
                    binding!!.sharinglayout.setVisible(true)
                    binding!!.noFollowerText.setVisible(false)
                    setRecyclerViewVisibilities(VIEWS)
                    setSubTabColor(4)
                    showEditProfile(false)
                    settingIconAndCancel(true)
                    // The SCREEN extra remembers the last sub tab, so the views tab opens followed
                    // or shared views to match.
                    if (mainActivity?.intent?.getStringExtra("SCREEN") == "Follow") {
                        setSubTabColor(5)
                        getFollowingView()
                        binding!!.sharing.typeface = merriRegular
                        binding!!.following.typeface = merriBold
                    } else {
                        getSharedUserList()
                        binding!!.sharing.typeface = merriBold
                        binding!!.following.typeface = merriRegular
                    }
                }
                PREFERENCES -> {
                    preferencesClick()
                    setRecyclerViewVisibilities(PREFERENCES)
                }
                DEVICES -> {
                    binding!!.sharinglayout.setVisible(false)
                    binding!!.noFollowerText.setVisible(false)
                    setRecyclerViewVisibilities(DEVICES)
                    getDevices()
                    showEditProfile(false)
                    settingIconAndCancel(true)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    /**
     * Asks for confirmation, naming the view, before unfollowing. pos is the adapter row that is
     * removed afterwards.
     */
    private val mOnUnFollowViewClick = RecyclerFollowingAdapter.OnUnFollowViewClick { viewId, name, pos ->
        setAlert(getString(R.string.dm_sure_to_disable_view, name),
                R.string.common_general_cancel, R.string.dm_disable, null) {
            unFollowView(viewId, pos, name)
        }
    }


    /**
     * Marks the host intent so the details screen treats the user as a follower, and so coming
     * back reopens the followed list.
     */
    private val mOnFollowerClick = RecyclerFollowingAdapter.OnFollowerClick { iUserId, sUserName ->
        mainActivity!!.intent.putExtra("UserType","Follower")
        mainActivity!!.intent.putExtra("SCREEN", "Follow")
        replaceFragment(DetailsReportFragment.newInstance(iUserId, sUserName), "DetailsReportFragment")
    }

    // Requests write access to external storage
    private fun checkForStoragePermissions(requestCode: Int) {
        // The requestCode comes back in onRequestPermissionsResult and picks which action resumes.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
    }

    /**
     * On grant, resumes the step that asked: 1 crops the existing camera file, 2 reopens the
     * gallery and 3 reopens the camera. A denial or cancelled request only reaches the base
     * implementation.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                1 ->
                    CropImage.activity(Util.getUriForFile(requireContext(), File(selectedImageUri!!.path!!)))
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setAspectRatio(1, 1)
                        .setAllowRotation(false)
                        .setAllowFlipping(false)
                        .start(requireContext(), this)
                2 -> launchGallery()
                3 -> launchCamera()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun launchCamera() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                val file = Util.createImageFile(requireContext())
                if (file != null) {
                    // The authority string must match the FileProvider declared for this package.
                    val uri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.evrinex.mobilize.provider",
                            file
                    )
                    selectedImageUri = Uri.fromFile(file)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // The capture result arrives in onActivityResult under
                    // CAPTURE_IMAGE_REQUEST_CODE.
                    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE)
                }
            }
        } else {
            checkForStoragePermissions(WRITE_PERMISSION_REQUEST_CAMERA)
        }
    }

    /**
     * Opens LibraryFragment after the same storage permission check, requesting code 2 when the
     * permission is missing.
     */
    private fun launchGallery() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            replaceFragment(LibraryFragment.newInstance(1))
        } else {
            checkForStoragePermissions(WRITE_PERMISSION_REQUEST_GALLERY)
        }
    }

    /**
     * Returns early without a host activity or when detached, because Glide.with(this) ties the
     * load to this fragment's lifecycle.
     */
    private fun displayImage(url: String) {
        if (activity == null || isDetached) {
            return
        }

        binding!!.settingsTopLayout.profilePicture.setVisible(true)
        Glide.with(this)
                .load(url)
                .circleCrop()
                .into(binding!!.settingsTopLayout.profilePicture)
    }

    /**
     * Public overload for a local Uri. Unlike the String version, it does not check attachment.
     */
    fun displayImage(selectedImageUri: Uri?) {
        binding!!.settingsTopLayout.profilePicture.setVisible(true)
        Glide.with(this)
                .load(selectedImageUri)
                .circleCrop()
                .into(binding!!.settingsTopLayout.profilePicture)
    }

    /**
     * A camera result crops the captured file, and request code 203 reads the crop result, shows
     * it and uploads it. Results that are not OK are ignored, so a cancelled capture leaves
     * selectedImageUri pointing at the unused file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                // The saved file Uri is needed here; without it, nothing is cropped.
                if (selectedImageUri != null && selectedImageUri!!.path != null) {
                    CropImage.activity(Util.getUriForFile(requireContext(), File(selectedImageUri!!.path!!)))
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setAspectRatio(1, 1)
                        .setAllowRotation(false)
                        .setAllowFlipping(false)
                        .start(requireContext(), this)
                }
            } else if (requestCode == 203) {
                val result = CropImage.getActivityResult(data)
                // The crop result's file path is parsed back into a Uri, whose path uploadImage
                // reads.
                selectedImageUri = result?.getUriFilePath(requireContext())?.let { Uri.parse(it) }
                displayImage(selectedImageUri)
                uploadImage(selectedImageUri)
            }
        }
    }

    /**
     * Uploads the cropped file as a multipart part named file, with filename photo.jpg and media
     * type image/png. The progress dialog opens on subscribe.
     */
    private fun uploadImage(uri: Uri?) {
        val file = File(uri?.path!!)

        val requestFile = file.asRequestBody("image/png".toMediaTypeOrNull())

        val body = MultipartBody.Part.createFormData("file", "photo.jpg", requestFile)

        compositeDisposable.add(mobilizeApplication!!.getMobilizeService().uploadImage(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { displayProgressDialog(getString(R.string.wl_general_progress_please_wait)) }
                .doAfterTerminate {
                    // Runs after success and error alike, so the header always ends in edit mode
                    // with the edit button shown, and the dialog closes.
                    settingIconAndCancel(true)
                    hideKeyboard()
                    showEditProfile(true)
                    setEditProfileEnable()
                    dismissProgressDialog()
                }
                .subscribe { upload, error ->
                    if (upload != null && upload.error == null) {
                        // On success the stored picture URL is cleared and the returned data is
                        // displayed instead.
                        LoginPreferences.setUserUrl(requireContext(), null)
                        displayImage(upload.data)
                    } else {
                        errorResponseAlert(error)
                    }
                })
    }

    /**
     * Loads the views the user shares. listData is cleared before the request, so an error
     * response leaves an empty list. The adapter is rebuilt on any response but not on failure.
     */
    private fun getSharedUserList() {
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }
        listData.clear()
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))

        mobilizeApplication!!.getMobilizeService().getSharedUsers().enqueue(object : Callback<SharedUserResponse?> {
            override fun onResponse(call: Call<SharedUserResponse?>, response: Response<SharedUserResponse?>) {
                dismissProgressDialog()
                // All four checks must pass; if any fails, a not-available alert is shown instead.
                if (response.errorBody() == null && response.isSuccessful && response.body() != null && response.body()?.data != null) {
                    val data = response.body()?.data
                    listData.addAll(data!!)
                } else {
                    errorResponseAlert(getString(R.string.dm_data_not_available))
                }

                // Builds a new adapter over listData every time, then setAccountIcon(!isEditMode)
                // restores the header icons.
                recyclerViewsAdapter = RecyclerViewsAdapter(listData, sharedViewClickListener)
                binding!!.recyclerViewCommon.adapter = recyclerViewsAdapter
                setAccountIcon(!isEditMode)
            }

            override fun onFailure(call: Call<SharedUserResponse?>, t: Throwable) {
                dismissProgressDialog()
                errorResponseAlert(t.message)
            }
        })
    }

    /**
     * Loads followed views into listFollowingData, which is cleared first.
     */
    private fun getFollowingView() {
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }

        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))

        listFollowingData.clear()

        mobilizeApplication!!.getMobilizeApi().makeApiCallWithBA(0, "https://api.service.example/sharing/getFollowingViews", null, object : ApiCallback{

            override fun onDataLoad(statusCode: Int, fileData: JSONObject, apiError: ApiError?) {
                val data = fileData.optJSONArray("data")

                // With data, rows are parsed and an empty array shows the no-follower text.
                // Without data, the API error message is shown, and with neither, a generic
                // not-available alert appears. Parse errors are only logged, leaving the rows
                // parsed so far in the list without an adapter update.
                if (data != null || apiError != null) {
                    if (data != null) {
                        try {
                            for (i in 0 until data.length()) {
                                val viewData = com.evrinex.mobilize.pojo.following.Data()

                                val viewValues = data.getJSONObject(i)
                                viewData.iViewId = viewValues.getString("iViewId")
                                viewData.sViewName = viewValues.getString("sViewName")
                                viewData.iUserId = viewValues.getString("iUserId")
                                viewData.sFirstName = viewValues.getString("sFirstName")
                                viewData.sLastName = viewValues.getString("sLastName")
                                viewData.sUsername = viewValues.getString("sUsername")

                                listFollowingData.add(viewData)
                            }
                            if (listFollowingData.size == 0)
                                binding!!.noFollowerText.setVisible(true)
                            recyclerFollowingAdapter = RecyclerFollowingAdapter(listFollowingData, mOnFollowerClick, mOnUnFollowViewClick)

                            binding!!.recyclerViewCommon.adapter = recyclerFollowingAdapter
                        } catch (e: Exception) {
                            Log.e("Exception", "" + e)
                        }
                    } else {
                        errorResponseAlert(apiError?.errorMessage)
                    }
                } else {
                    dismissProgressDialog()
                    errorResponseAlert(getString(R.string.dm_data_not_available))
                    return
                }
                dismissProgressDialog()
            }

            override fun onErrorResponse(errorMsg: String) {
                dismissProgressDialog()
                errorResponseAlert(errorMsg)
            }
        })
    }

    /**
     * Unfollows one view by id and then shows a success dialog. Only when that dialog is dismissed
     * is the row at position removed from listFollowingData and the adapter notified.
     */
    private fun unFollowView(viewId: String, position : Int, name : String) {
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }

        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))

        val params = HashMap<String, String>()

        params["iViewId"] = viewId

        mobilizeApplication!!.getMobilizeApi().makeApiCallWithBA(1, "https://api.service.example/sharing/unfollowView", params, object : ApiCallback{
            override fun onDataLoad(statusCode: Int, fileData: JSONObject, apiError: ApiError?) {
                try {
                    // getString throws JSONException when data is missing, and the catch shows
                    // that message.
                    val data = fileData.getString("data")
                    if (data != null || apiError != null) {
                        if (data != null) {
                            val builder = alertDialog(getString(R.string.common_general_success) , getString(R.string.dm_no_longer_following, name))
                                .setPositiveButton(getString(R.string.common_ok) , null)
                            builder.setOnDismissListener {
                                listFollowingData.removeAt(position)
                                recyclerFollowingAdapter!!.notifyItemRemoved(position)
                            }
                                .show()
                        } else {
                            errorResponseAlert(apiError?.errorMessage)
                        }
                    } else {
                        errorResponseAlert(getString(R.string.dm_data_not_available))
                        return
                    }
                } catch (e: Exception) {
                    setAlert(e.message, R.string.empty, R.string.common_ok, null, null)
                }

                dismissProgressDialog()
            }

            override fun onErrorResponse(errorMsg: String) {
                dismissProgressDialog()
                errorResponseAlert(errorMsg)
            }

        })
    }

    /**
     * Saves the header edits when the email is valid. The last name is the etNameHeading text with
     * "first " removed, so "Ann Lee" with first name Ann gives Lee, and plain "Lee" stays Lee. The
     * UI leaves edit mode at once, and the server result arrives later through updateUserProfile.
     */
    private fun onEditSave() {
        if (StringUtil.isValidEmail(binding!!.settingsTopLayout.email.text)) {
            hideKeyboard()
            val firstName = binding!!.settingsTopLayout.userName.text.toString()
            val lastName = binding!!.settingsTopLayout.etNameHeading.text.toString().replace("$firstName ", "")
            updateUserProfile(firstName, lastName)
            showEditProfile(false)
            setEditProfileEnable()
            settingIconAndCancel(true)
        } else {
            setTitleAlert(R.string.common_login_invalid_email, R.string.common_login_error_enter_valid_email, R.string.empty, R.string.common_ok, null, null)
        }
    }

    /**
     * Exactly one of the three lists is visible, and a value outside 0 to 2 hides them all.
     */
    private fun setRecyclerViewVisibilities(viewNo: Int) {
        binding?.recyclerViewCommon?.setVisible(viewNo == VIEWS)
        binding?.recyclerViewPreferences?.setVisible(viewNo == PREFERENCES)
        binding?.recyclerViewDevices?.setVisible(viewNo == DEVICES)
    }

    /**
     * An unchanged email goes straight to sendUpdateProfile. A changed one is first checked with
     * isEmailAvailable and saved only when the body reports isData true. Whichever callback ends
     * the chain closes the dialog opened here.
     */
    private fun updateUserProfile(firstName: String, lastName: String) {
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            noNetworkAlertDialog()
            return
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
        // The predicate strips every character at or below a space, control characters included,
        // from both ends.
        val email = binding!!.settingsTopLayout.email.text.toString().trim { it <= ' ' }

        if (email == LoginPreferences.getEmail(requireContext())) {
            sendUpdateProfile(email, firstName, lastName)
        } else {
        mobilizeApplication!!.getMobilizeService().isEmailAvailable(email)
                .enqueue(object : Callback<UserNameResponse?> {
                    override fun onResponse(call: Call<UserNameResponse?>, response: Response<UserNameResponse?>) {
                        if (response.isSuccessful && response.body() != null && response.body()!!.isData) {
                            sendUpdateProfile(email, firstName, lastName)
                        } else {
                            dismissProgressDialog()
                            errorResponseAlert(getString(R.string.wl_error_email_already_in_use, email))
                        }
                    }

                    override fun onFailure(call: Call<UserNameResponse?>, t: Throwable) {
                        dismissProgressDialog()
                        errorResponseAlert(t)
                    }
                })
        }
    }

    /**
     * Only a body with isData false raises the failure alert; a missing body just closes the
     * dialog. LoginPreferences is not written here.
     */
    private fun sendUpdateProfile(email: String, firstName: String, lastName: String) {
        mobilizeApplication!!.getMobilizeService().setProfile(email, firstName, lastName) .enqueue(object : Callback<ProfileUpdateResponse?> {
                    override fun onResponse(call: Call<ProfileUpdateResponse?>, response: Response<ProfileUpdateResponse?>) {
                        dismissProgressDialog()
                        if (response.body() != null && !response.body()!!.isData) {
                            errorResponseAlert(getString(R.string.dm_profile_update_failed))
                        }
                    }

                    override fun onFailure(call: Call<ProfileUpdateResponse?>, t: Throwable) {
                        dismissProgressDialog()
                        errorResponseAlert(t)
                    }
                })
    }

     /**
      * Counts unread messages on the computation scheduler and updates the badge on the main
      * thread, logging errors only. Each call adds a subscription that lasts until onDestroyView.
      */
     private fun loadNewMessagesCounter() {
        compositeDisposable.add(messageRepository.newMessagesNumber()
            .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ counter: NewMessagesCounter -> updateBadge(counter.number.toInt()) }
                ) { e -> Log.e(TAG, "Subscribe Messages error: " + e.message) })
    }

    /**
     * Updates the status view and attaches a new badge showing the count to the settings icon in
     * the header.
     */
    private fun updateBadge(number: Int) {
        binding.status.update(number)

        val resources = requireView().context.resources
        val badgeDrawable = BadgeDrawable.create(requireContext())
        BadgeWrapper.badge(badgeDrawable, resources, number, binding.header.shareIcon, binding.header.childFragmentContainer)
    }

    /**
     * Persists selectedImageUri so the camera flow can resume after recreation; when it is null,
     * nothing is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedImageUri?.let { outState.putParcelable(KEY_SELECTED_IMAGE_URI, it) }
    }

    /**
     * VIEWS, PREFERENCES and DEVICES equal the tab positions that addTabs creates.
     * onRequestPermissionsResult switches on the permission request codes 1 to 3, and the camera
     * capture uses 101.
     */
    companion object {
        private const val TAG = "AccountSettingsFragment"
        private const val KEY_SELECTED_IMAGE_URI = "selected_image_uri"

        private const val VIEWS = 0
        private const val PREFERENCES = 1
        private const val DEVICES = 2
        private const val imageFileName = "photo.jpg"

        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1
        private const val WRITE_PERMISSION_REQUEST_GALLERY = 2
        private const val CAPTURE_IMAGE_REQUEST_CODE = 101
        private const val WRITE_PERMISSION_REQUEST_CAMERA = 3
    }
}
