/*
 * Shows one view's report screen: a map of its location, up to four report slots (frost, weather,
 * crop, irrigation), a report-info card and a list of IPM reports. A numeric view id from the
 * arguments drives every network call. Data comes from a REST call, and it is refreshed when the
 * view's Firebase node or the user's unit preferences change, or one second after resume if
 * nothing has loaded yet. Loading runs getAndDisplayReportDetails, then setDetailsOnScreen, then
 * displayReportDetails, and then getIpmReports, which re-polls every ten seconds while any IPM
 * report is still processing. Footer, map, share, edit and unfollow clicks go to onClick, and the
 * map result returns through onActivityResult.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrinex.mobilize.LocationMapActivity;
import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.detailscreens.CropDetailsFragment;
import com.evrinex.mobilize.detailscreens.CropReportFragment;
import com.evrinex.mobilize.detailscreens.FrostDetailsFragment;
import com.evrinex.mobilize.detailscreens.FrostReportFragment;
import com.evrinex.mobilize.detailscreens.IPMReportFragment;
import com.evrinex.mobilize.detailscreens.IpmDetailsFragment;
import com.evrinex.mobilize.detailscreens.IrrigationDetailsFragment;
import com.evrinex.mobilize.detailscreens.IrrigationReportFragment;
import com.evrinex.mobilize.detailscreens.ReportInfoFragment;
import com.evrinex.mobilize.detailscreens.SoilChartSettingsFragment;
import com.evrinex.mobilize.detailscreens.WeatherDetailsFragment;
import com.evrinex.mobilize.detailscreens.WeatherReportFragment;
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.crop.cropdetails.Crop;
import com.evrinex.mobilize.pojo.frost.frostdetails.Frost;
import com.evrinex.mobilize.pojo.ipmreport.GraphIPM;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.AllSoilMoistureCharts;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.SoilMoistureChart;
import com.evrinex.mobilize.pojo.irrigation.irrigationdetails.Irrigation;
import com.evrinex.mobilize.pojo.viewbasicoperation.ViewBasic;
import com.evrinex.mobilize.pojo.viewdetails.ViewDetailsData;
import com.evrinex.mobilize.pojo.viewdetails.ViewDetailsResponse;
import com.evrinex.mobilize.pojo.weather.weatherdetails.Weather;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.tutorials.TutorialPagerFragment;
import com.evrinex.mobilize.tutorials.Tutorials;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Fragment to display the details report of a view
 */
public class DetailsReportFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Permission request code passed to requestPermissions and matched in
     * onRequestPermissionsResult; it has the same value as MAP_REQUEST_CODE, but the two arrive
     * through different callbacks, so they never collide.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 5;
    public static final String VIEW_ID = "ViewID";
    public static final String VIEW_NAME = "VIEW_NAME";
    private static final String TAG = "DetailsReportFragment";
    private static final float MAP_ZOOM_LEVEL = 12.9f;
    /**
     * Request code for the LocationMapActivity launch; onActivityResult reads the returned
     * location only for this code with RESULT_OK.
     */
    private static final int MAP_REQUEST_CODE = 5;
    /**
     * Maximum number of IPM reports a creator can have before the add button in the fifth
     * container is hidden; with 6 reports listed, the button is gone.
     */
    private static final int IPM_REPORTS_LIMIT = 6;
    /**
     * Polling bound for getIpmReports: calls run with counter 0 through 7, so at most eight
     * requests are made while reports keep processing.
     */
    private static final int IPM_REPORTS_CALLS_MAX = IPM_REPORTS_LIMIT;
    private final String TUTORIAL_PAGER_FRAGMENT_TAG = "TutorialPagerFragment";
    /**
     * Location from the last details response or from the map screen; a 0.0/0.0 pair is treated as
     * "no location set".
     */
    private LatLng mLocation;
    private MainActivity mainActivity;
    private TextView tvAddMap, tvMapClick, tvCenterText, tvAddGpsInfo;
    private View mView, impPlusButton;
    private ScrollView scrollMainContainer;
    private GoogleMap mGoogleMap;
    private Intent mMapIntent;
    private Bundle mViewBundle;
    private String viewId, viewName;
    /**
     * isUpdated records whether a details load has started since the view was created or the
     * fragment paused; the resume timer skips its own load when it is true.
     */
    private boolean mBooleanUpdate, isCreator, isUpdated;
    private DatabaseReference fireBasePreferences;
    private DatabaseReference fireBaseViewDetails;
    private MobilizeApplication mobilizeApplication;
    /**
     * IPM setting ids shown after the last IPM response; displayIpmReportDetails uses them to
     * choose between updating an existing fragment and adding a new one.
     */
    private final List<Integer> ipmReportSettingIds = new ArrayList<>();
    /**
     * Runs the delayed IPM polls; onStop clears all of its pending callbacks so no poll fires
     * after the fragment stops.
     */
    private final Handler handler = new Handler();
    /**
     * Cached detail fragments, reused and updated in place while still added; otherwise recreated
     * on each details load.
     */
    private FrostDetailsFragment frostDetailsFragment;
    private CropDetailsFragment cropDetailsFragment;
    private WeatherDetailsFragment weatherDetailsFragment;
    private IrrigationDetailsFragment irrigationDetailsScreenCheck;

    /**
     * Listens to the user's units node: each changed child is stored as an integer preference and
     * the report is reloaded, so values are shown again with the new unit.
     */
    private final ChildEventListener childEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String s) {
            LogUtil.e(TAG, "onChildChanged users/" + mobilizeApplication.getUserIdentity() + "/units");
            savePreferences(dataSnapshot);
            getAndDisplayReportDetails();
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError error) {

        }
    };
    /**
     * Listens to views/<viewId>: a null value means the view no longer exists, so this screen is
     * popped; otherwise the report is reloaded and, on the first data, the preferences listener is
     * attached.
     */
    private final ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // A missing node, such as a deleted view or a view the user no longer follows, leaves
            // nothing to show, so the back stack is popped.
            if (dataSnapshot.getValue() == null) {
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            } else {
                getAndDisplayReportDetails();
                // Preferences are registered only once per start; onStop nulls the reference, so
                // the next onStart cycle registers them again.
                if (fireBasePreferences == null) {
                    registerForPreferences();
                }
            }

            Log.v(TAG, "onDataChange views/" + viewId);
        }

        @Override
        public void onCancelled(DatabaseError error) {

        }
    };

    /**
     * Packs the view id and name as arguments; onCreate reads them back, and the id must be a
     * decimal integer string because every service call parses it with Integer.parseInt.
     */
    public static Fragment newInstance(String viewID, String viewNames) {
        Bundle bundle = new Bundle();
        bundle.putString(VIEW_ID, viewID);
        bundle.putString(VIEW_NAME, viewNames);

        DetailsReportFragment fragment = new DetailsReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            viewId = getArguments().getString(VIEW_ID);
            viewName = getArguments().getString(VIEW_NAME);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused when the fragment returns from the back
        // stack; a View can have only one parent, so it is first detached from the old container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_details_report, container, false);
        } else {
            ViewGroup mviewParent = (ViewGroup) mView.getParent();
            if (mviewParent != null) {
                mviewParent.removeView(mView);
            }
        }
        // Reset so the resume timer can trigger a load unless Firebase delivers data first.
        isUpdated = false;
        // A clickable root consumes touches, so they are not passed to views beneath this
        // fragment.
        mView.setClickable(true);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobilizeApplication = MobilizeApplication.getInstance();

        mainActivity = (MainActivity) getActivity();
        // The map intent is created once here with the view id; location and mode extras are added
        // later by setDetailsOnScreen and showMap.
        mMapIntent = new Intent(mainActivity, LocationMapActivity.class);
        mMapIntent.putExtra(VIEW_ID, viewId);

        initViews();
    }

    /**
     * Check if any changes in Preferences and Views
     */
    @Override
    public void onStart() {
        // Registration happens before super.onStart; registerForFireBaseEvents does nothing if the
        // preferences reference is still set.
        registerForFireBaseEvents();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits one second, then loads the report only if no Firebase callback has already started
        // a load (isUpdated still false); onTick is unused.
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isUpdated) {
                    // Clears the ReportCreated flag on the activity intent before this fallback
                    // load.
                    mainActivity.getIntent().putExtra("ReportCreated", false);
                    getAndDisplayReportDetails();
                }
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets the flag, so the timer in the next onResume loads again unless Firebase
        // gets there first.
        isUpdated = false;
    }

    /**
     * Unregister preferences and views in fire base
     */
    @Override
    public void onStop() {
        super.onStop();
        // Both listeners are removed and their references nulled, so onStart registers them again
        // and no callbacks reach a stopped fragment.
        if (fireBasePreferences != null) {
            fireBasePreferences.removeEventListener(childEventListener);
            fireBasePreferences = null;
        }
        if (fireBaseViewDetails != null) {
            fireBaseViewDetails.removeEventListener(valueEventListener);
            fireBaseViewDetails = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Wires the header buttons both in this layout and through the activity's view tree, along
     * with the footer buttons (home, settings, new), all to onClick, and shapes the header by
     * role.
     */
    private void initViews() {
        TextView tView = mView.findViewById(R.id.back_icon);
        TextView shareButton = mView.findViewById(R.id.shareIcon);
        TextView editView = mView.findViewById(R.id.editView);
        mainActivity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
        tvAddMap = mView.findViewById(R.id.empty_map);
        tvMapClick = mView.findViewById(R.id.mapClick);
        tvCenterText = mView.findViewById(R.id.title);
        tvAddGpsInfo = mView.findViewById(R.id.tv_add_gps_text);
        mainActivity.findViewById(R.id.back_icon).setOnClickListener(this);
        mainActivity.findViewById(R.id.shareIcon).setOnClickListener(this);
        mainActivity.findViewById(R.id.editView).setOnClickListener(this);
        mainActivity.findViewById(R.id.homeButton).setOnClickListener(this);
        mainActivity.findViewById(R.id.settingButton).setOnClickListener(this);
        mainActivity.findViewById(R.id.newButton).setOnClickListener(this);

        scrollMainContainer = mView.findViewById(R.id.scroll_main_container);
        impPlusButton = mView.findViewById(R.id.fifth_container_button);

        tView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editView.setOnClickListener(this);
        // isCreator is read once here and then decides the edit/unfollow behavior, map editing,
        // which report placeholders appear and the IPM add button.
        isCreator = mainActivity.isCreator();

        shareButton.setVisibility(View.VISIBLE);

        // Creators get edit, share and a tappable map with "add GPS" hints.
        if (isCreator) {
            editView.setVisibility(View.VISIBLE);
            shareButton.setText(R.string.share_icon);
            mView.findViewById(R.id.mapClick).setOnClickListener(this);
            tvAddMap.setOnClickListener(this);
            tvAddMap.setVisibility(View.VISIBLE);
            tvAddGpsInfo.setVisibility(View.VISIBLE);

        } else {
            // Non-creators see the edit button restyled as an unfollow button, share hidden, and
            // the empty-map text centered without padding.
            editView.setText(R.string.dm_un_follow_view);
            editView.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.curve_un_follow_btn));
            editView.setTextColor(ContextCompat.getColor(mainActivity, R.color.dark_gray_color));
            shareButton.setVisibility(View.GONE);
            tvAddGpsInfo.setVisibility(View.GONE);

            tvAddMap.setVisibility(View.VISIBLE);
            tvAddMap.setGravity(Gravity.CENTER);
            tvAddMap.setPadding(0, 0, 0, 0);
        }
        // The map overlay starts dark; setDetailsOnScreen and onActivityResult make it transparent
        // once a location exists.
        tvMapClick.setBackgroundColor(getColor(R.color.next_icon_dark));
        tvCenterText.setText(viewName);
        mView.findViewById(R.id.nextButton).setVisibility(View.GONE);
        setFooterTextColor(0);
    }

    /**
     * Starts a details fetch: it bails out if the fragment is not added, shows a retry alert when
     * offline, and otherwise shows loading and enqueues getViewDetails, whose result goes to
     * setDetailsOnScreen.
     */
    private void getAndDisplayReportDetails() {
        if (!isAdded()) {
            return;
        }
        // Marks that a load has started, which stops the onResume timer from triggering a second
        // load.
        if (!isUpdated) {
            isUpdated = true;
        }
        // With no network the retry alert's retry calls retryLoading, which comes back here, and
        // cancel navigates back.
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            displayRetryLoading();
            return;
        }
        // The loading indicator shown here is dismissed by the IPM callbacks on success, or by the
        // error branch of setDetailsOnScreen.
        mainActivity.displayLoading();
        if (!mBooleanUpdate) {
            mBooleanUpdate = true;
        }
        // Asynchronous call; the callback may arrive after the fragment leaves, hence the isAdded
        // check inside onResponse.
        mobilizeApplication.getMobilizeService().getViewDetails(Integer.parseInt(viewId)).enqueue(new Callback<ViewDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewDetailsResponse> call, @NonNull Response<ViewDetailsResponse> response) {
                if (!isAdded()) {
                    return;
                }
                // A null body (for example on an HTTP error) goes to the retry branch of
                // setDetailsOnScreen.
                setDetailsOnScreen(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ViewDetailsResponse> call, @NonNull Throwable t) {
                // Network or parse failures offer the same retry/cancel alert as being offline.
                displayRetryLoading();
            }
        });
    }

    /**
     * Posts the scroll to the top 400 ms later on the root view's queue instead of scrolling at
     * once.
     */
    public void scrollToTheTop() {
        mView.postDelayed(() -> scrollMainContainer.fullScroll(ScrollView.FOCUS_UP), 400);
    }

    /**
     * Three outcomes: data is rendered, a server error message is shown in an alert, and anything
     * else (null body or empty response) offers a retry.
     */
    private void setDetailsOnScreen(ViewDetailsResponse response) {
        if (response != null && response.getData() != null) {
            final ViewDetailsData detailsData = response.getData();
            // The location is built from the view's coordinates and also placed on the activity
            // intent, so other screens can read it.
            mLocation = new LatLng(detailsData.getView().getLat(), detailsData.getView().getLng());

            if (mainActivity != null) {
                mainActivity.getIntent().putExtra("Location", mLocation);
            }
            // 0.0/0.0 means no location has been set: the map screen opens in "New" mode and the
            // add-map hints stay visible; any other pair switches to "Old" mode, hides the hints
            // and draws the marker.
            if (mLocation.latitude == 0.0 && mLocation.longitude == 0.0) {
                mMapIntent.putExtra("Map", "New");
            } else {
                mMapIntent.putExtra("Map", "Old");
                tvAddMap.setVisibility(View.GONE);
                tvMapClick.setBackgroundColor(getColor(R.color.transparent));
                tvAddGpsInfo.setVisibility(View.GONE);
                callMapUpdate();
            }

            // The bundle must exist before displayReportDetails, which hands it to
            // ReportInfoFragment as its arguments.
            mViewBundle = new Bundle();
            mViewBundle.putParcelable("reportInfo", detailsData.getReportInfo());
            handleInteractiveTutorials(detailsData);
            //display View details
            displayReportDetails(detailsData);

            //get and display Ipm Details
            getIpmReports(0);
            // viewName is refreshed only after the fragments above are built, so they receive the
            // name held before this response.
            viewName = detailsData.getView().getName();
        } else if (response != null && response.getError() != null) {
            // Loading is dismissed here because no IPM call follows on this path.
            errorResponseAlert(response.getError().getErrorMessage());
            mainActivity.dismissLoading();
        } else {
            displayRetryLoading();
        }
    }

    /**
     * Get Ipm Reports
     *
     * @param counter number of calls
     */
    private void getIpmReports(int counter) {
        // Fetches the IPM charts for the view in the device language; on success it renders them,
        // and if any report is still processing it schedules itself again in ten seconds with
        // counter + 1.
        mobilizeApplication.getMobilizeService().getIpmChart(Integer.parseInt(viewId), Locale.getDefault().getLanguage())
                .enqueue(new Callback<BaseResponse<List<GraphIPM>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<List<GraphIPM>>> call, @NonNull Response<BaseResponse<List<GraphIPM>>> response) {
                        // Dismissed in both callbacks; this is the point where the loading started
                        // by getAndDisplayReportDetails ends.
                        mainActivity.dismissLoading();
                        // Only a successful response with a body is rendered; failures just end
                        // loading, without retrying.
                        if (response.isSuccessful() && response.body() != null && response.errorBody() == null) {
                            displayIpmReportDetails(response.body().getData());
                            // Example: if reports stay at status 1, the calls with counters 0
                            // through 6 each schedule the next one, and the call with counter 7
                            // stops the chain; the handler posts are removed in onStop.
                            if (checkIfProcessingStatusExist(response.body().getData()) && counter <= IPM_REPORTS_CALLS_MAX) {
                                handler.postDelayed(() -> getIpmReports(counter + 1), 10000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<List<GraphIPM>>> call, @NonNull Throwable t) {
                        mainActivity.dismissLoading();
                    }
                });
    }

    /**
     * Returns true as soon as any report has reportStatus equal to 1; this decides whether
     * getIpmReports keeps polling.
     */
    private boolean checkIfProcessingStatusExist(final List<GraphIPM> graphIPMS) {
        for (GraphIPM graphIPM : graphIPMS) {
            if (graphIPM.reportStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Display Alert to retry loading
     */
    private void displayRetryLoading() {
        // The alert's cancel navigates back, and retry reloads through retryLoading.
        mainActivity.displayRetryLoading(new BaseFragmentActivity.AlertCallback() {
            @Override
            public void cancel() {
                onBackPressed();
            }

            @Override
            public void retry() {
                retryLoading();
            }
        });
    }

    /**
     * Register for fire base events
     */
    private void registerForFireBaseEvents() {
        // The null check on the preferences reference prevents double registration within one
        // start cycle; the view-details listener then registers preferences on its first data.
        if (fireBasePreferences == null) {
            registerForViewDetails();
        }
    }

    /**
     * Register for preferences fire base event
     */
    private void registerForPreferences() {
        // The path comes from a string resource formatted with the user identity; each child is
        // one unit preference, handled by childEventListener.
        fireBasePreferences = mobilizeApplication.secondaryDatabase.getReference(getString(R.string.dm_fire_base_unit, mobilizeApplication.getUserIdentity()));
        fireBasePreferences.addChildEventListener(childEventListener);
    }

    /**
     * Register for View details fire base event
     */
    private void registerForViewDetails() {
        // A value listener fires once with the current data and again on every change, which is
        // what triggers the first load after onStart.
        fireBaseViewDetails = mobilizeApplication.secondaryDatabase.getReference("views/" + viewId);
        fireBaseViewDetails.addValueEventListener(valueEventListener);
    }

    /**
     * Save preferences to app shared preferences
     */
    private void savePreferences(DataSnapshot dataSnapshot) {
        // Only values Firebase returns as Long are stored (as int, under the child's key); other
        // types raise ClassCastException, which is ignored, leaving the preference unchanged.
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            try {
                long dm_unit = (long) dataSnapshot.getValue();
                AppPreferences.getInstance(mainActivity).savePreference(dataSnapshot.getKey(), (int) dm_unit);
            } catch (ClassCastException e) {
            }
        }
    }

    /**
     * Display Report Details
     */
    private void displayReportDetails(ViewDetailsData detailsData) {
        // Fills the four report slots: reports that exist come first (frost, weather, crop,
        // irrigation order) and the missing ones follow as "add report" fragments for creators or
        // null for others; any exception is logged and the screen is left as it was.
        try {
            // The async response may land after the view is gone, and then no transactions are
            // attempted.
            if (!isAdded() || isDetached() || getView() == null) {
                return;
            }
            tvCenterText.setText(detailsData.getView().getName());
            final ReportInfoFragment reportInfoFragment = new ReportInfoFragment();
            reportInfoFragment.setArguments(mViewBundle);

            // reportScreens holds the detail fragments of existing reports; givenReportFragments
            // holds one entry per missing report, a creation fragment for creators and null
            // otherwise.
            final List<Fragment> givenReportFragments = new ArrayList<>(), reportScreens = new ArrayList<>();

            final Frost frost = detailsData.getFrost();
            if (frost != null) {
                // A cached detail fragment that is still attached is updated in place instead of
                // being rebuilt, which keeps its state; a missing report clears the cache.
                if (frostDetailsFragment != null && !frostDetailsFragment.isDetached() && frostDetailsFragment.isAdded()) {
                    frostDetailsFragment.updateDetails(frost);
                } else {
                    frostDetailsFragment = FrostDetailsFragment.Companion.newInstance(viewId, viewName, frost);
                }
                reportScreens.add(frostDetailsFragment);
            } else {
                frostDetailsFragment = null;
                // Each missing report is still added (possibly null), so the four lists together
                // always give exactly four entries for the four containers.
                givenReportFragments.add(isCreator ? FrostReportFragment.newInstance(viewId) : null);
            }

            final Weather weather = detailsData.getWeather();
            if (weather != null) {
                if (weatherDetailsFragment != null && !weatherDetailsFragment.isDetached() && weatherDetailsFragment.isAdded()) {
                    weatherDetailsFragment.updateDetails(weather);
                } else {
                    weatherDetailsFragment = WeatherDetailsFragment.newInstance(viewId, viewName, weather);
                }
                reportScreens.add(weatherDetailsFragment);
            } else {
                weatherDetailsFragment = null;
                givenReportFragments.add(isCreator ? WeatherReportFragment.newInstance(viewId) : null);
            }

            final Crop crop = detailsData.getCrop();
            if (crop != null) {
                if (cropDetailsFragment != null && !cropDetailsFragment.isDetached() && cropDetailsFragment.isAdded()) {
                    cropDetailsFragment.updateDetails(isCreator, crop);
                } else {
                    cropDetailsFragment = CropDetailsFragment.Companion.newInstance(viewId, viewName, crop);
                }
                reportScreens.add(cropDetailsFragment);
            } else {
                cropDetailsFragment = null;
                givenReportFragments.add(isCreator ? CropReportFragment.newInstance(viewId) : null);
            }

            final Irrigation irrigation = detailsData.getIrrigation();
            if (irrigation != null) {
                if (irrigationDetailsScreenCheck != null && !irrigationDetailsScreenCheck.isDetached() && irrigationDetailsScreenCheck.isAdded()) {
                    irrigationDetailsScreenCheck.updateDetails(irrigation);
                } else {
                    irrigationDetailsScreenCheck = IrrigationDetailsFragment.Companion.newInstance(viewId, viewName, irrigation);
                }
                reportScreens.add(irrigationDetailsScreenCheck);
            } else {
                irrigationDetailsScreenCheck = null;
                givenReportFragments.add(isCreator ? IrrigationReportFragment.newInstance(viewId) : null);
            }

            // The same fragment manager that holds this fragment is used for the slots, which live
            // in this fragment's layout.
            final FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            // The slot containers are filled in list order, so the first fragment goes into
            // first_fragment, and so on.
            List<Integer> container = new ArrayList<>();
            container.add(R.id.first_fragment);
            container.add(R.id.second_fragment);
            container.add(R.id.third_fragment);
            container.add(R.id.fourth_fragment);

            // key indexes the next container; reportKey counts the hidden slots for non-creators.
            int key = 0, reportKey = 0;

            // Example: frost and crop present, weather and irrigation missing, creator: slots get
            // frost details, crop details, weather report, irrigation report; for a non-creator
            // the third and fourth slots are hidden.
            reportScreens.addAll(givenReportFragments);
            for (Fragment fragment : reportScreens) {
                int id = container.get(key++);
                if (isCreator) {
                    // A fragment instance can be in only one container; the remove is executed at
                    // once, so the following replace can add the same (possibly cached) instance
                    // to a different slot.
                    fragmentManager.beginTransaction().remove(fragment).commit();
                    fragmentManager.executePendingTransactions();
                    fragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
                } else {
                    // Null entries occur only for non-creators: the slot is hidden and counted.
                    if (fragment == null) {
                        mView.findViewById(id).setVisibility(View.GONE);
                        reportKey++;
                    } else {
                        mView.findViewById(id).setVisibility(View.VISIBLE);
                        fragmentManager.beginTransaction().remove(fragment).commit();
                        fragmentManager.executePendingTransactions();
                        fragmentManager.beginTransaction().replace(id, fragment).commit();
                    }
                    // All four slots hidden means the view has no reports at all, so the "no
                    // report" text is shown.
                    if (reportKey == 4) {
                        mView.findViewById(R.id.no_report_text).setVisibility(View.VISIBLE);
                    }
                }
            }
            //replace Report info fragment
            fragmentManager.beginTransaction().replace(R.id.cv_report_info, reportInfoFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Display Ipm Reports fragments
     */
    private void displayIpmReportDetails(final List<GraphIPM> graphIPMS) {
        // Syncs the IPM fragments in fifth_container with the new list: fragments whose setting id
        // left the list are removed, known ids are updated, new ids are added, and then the id
        // list is stored.
        if (!isAdded() || isDetached() || getView() == null) {
            return;
        }
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Snapshot of the IPM fragments already added, used to find the one to update for each
        // known setting id.
        final List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof IpmDetailsFragment) {
                fragments.add((IpmDetailsFragment) fragment);
            }
        }
        final List<Fragment> removeFragments = new ArrayList<>();
        final List<IpmDetailsFragment> updateFragments = new ArrayList<>();

        // A null list changes nothing: no removals, additions or button changes.
        if (graphIPMS != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                boolean remove = true;
                for (GraphIPM ipmReport : graphIPMS) {
                    // Example: previous ids [3, 5] and new list [5, 8]: the fragment for 3 is
                    // marked for removal, 5 is updated and 8 is added; ipmReportSettingIds becomes
                    // [5, 8].
                    if (fragment instanceof IpmDetailsFragment && ipmReport.ipmSettingId.equals(((IpmDetailsFragment) fragment).getSettingId())) {
                        remove = false;
                        break;
                    }
                }
                if (remove && fragment instanceof IpmDetailsFragment) {
                    removeFragments.add((IpmDetailsFragment) fragment);
                }
            }

            for (GraphIPM ipmReport : graphIPMS) {
                // A known id gets its fragment's data replaced now; the redraw runs after all
                // removals, through updateReport.
                if (ipmReportSettingIds.contains(ipmReport.ipmSettingId)) {
                    //update Ipm Report
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof IpmDetailsFragment) {
                            final IpmDetailsFragment ipmDetailsFragment = (IpmDetailsFragment) fragment;
                            if (ipmReport.ipmSettingId.equals(ipmDetailsFragment.getSettingId())) {
                                ipmDetailsFragment.setGraphIPM(ipmReport);
                                updateFragments.add(ipmDetailsFragment);
                            }
                        }
                    }
                } else {
                    //add Ipm Report
                    IpmDetailsFragment ipmDetailsFragment = IpmDetailsFragment.newInstance(ipmReport, Integer.valueOf(viewId), viewName);
                    // New reports are appended to fifth_container in list order.
                    fragmentManager.beginTransaction().add(R.id.fifth_container, ipmDetailsFragment).commitAllowingStateLoss();
                }
            }
            // Replaced only after the add/update pass, because that pass compares against the
            // previous set of ids.
            ipmReportSettingIds.clear();
            for (GraphIPM ipmReport : graphIPMS) {
                ipmReportSettingIds.add(ipmReport.ipmSettingId);
            }
            // Creators below the limit get the add-IPM fragment in the button container, with the
            // current location passed to it; at 6 or more reports the button is hidden.
            if (isCreator && graphIPMS.size() < IPM_REPORTS_LIMIT) {
                impPlusButton.setVisibility(View.VISIBLE);
                IPMReportFragment ipmReportFragment = IPMReportFragment.newInstance(viewId, mLocation);
                fragmentManager.beginTransaction().replace(R.id.fifth_container_button, ipmReportFragment).commitAllowingStateLoss();
            } else {
                impPlusButton.setVisibility(View.GONE);
            }
        }
        // Removals and updates run after the list is rebuilt, so the loops above read an unchanged
        // fragment list.
        for (Fragment fragment : removeFragments) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        for (IpmDetailsFragment updateFragment : updateFragments) {
            updateFragment.updateReport();
        }
    }

    /**
     * Opens the soil chart settings screen for a new chart of this view
     *
     * @param charts all the charts for an irrigation
     */
    @SuppressWarnings("unused")
    public void onAddChartButtonClicked(boolean allowDelete, AllSoilMoistureCharts charts) {
        // Opens chart settings for this fragment's own view with no single chart selected and
        // chart type 0.
        addFragment(SoilChartSettingsFragment.newInstance(viewId, charts, null, allowDelete, 0), true);
    }

    /**
     * Opens the soil chart settings screen for the given chart
     */
    @SuppressWarnings("unused")
    public void onReplaceChartButtonClicked(String viewId, AllSoilMoistureCharts charts, SoilMoistureChart singleChart, boolean isAddChart, int chartType) {
        // The viewId parameter shadows the field, so the caller's id is used here, not this
        // fragment's.
        addFragment(SoilChartSettingsFragment.newInstance(viewId, charts, singleChart, isAddChart, chartType), true);
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (view.getId()) {
            // Back closes any open alert first, so navigation does not leave a dialog behind.
            case R.id.back_icon:
                dismissAlert();
                onBackPressed();
                break;
            // Pops to the HomeScreenFragment entry; flag 0 keeps that entry on the stack.
            case R.id.homeButton:
                if (fragmentManager != null)
                    fragmentManager.popBackStack("HomeScreenFragment", 0);
                break;
            // Returns to home first, so the create screen is stacked on top of home instead of on
            // this report.
            case R.id.newButton:
                if (fragmentManager != null)
                    fragmentManager.popBackStack("HomeScreenFragment", 0);
                replaceFragment(new CreateViewFragment());
                break;
            case R.id.settingButton:
                // Any earlier tutorial dialog with the same tag is removed in the same transaction
                // that shows the new one.
                FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                final Fragment prev = getParentFragmentManager().findFragmentByTag(TUTORIAL_PAGER_FRAGMENT_TAG);
                if (prev != null) ft.remove(prev);
                // The account tutorial plays once: after it finishes, account settings opens; if
                // it is interrupted, the dialog is dismissed and no navigation happens.
                if (!Tutorials.isPlayed((BaseFragmentActivity) getActivity(), Tutorials.DialogId.DIALOG_SHOW_ACCOUNT)) {
                    TutorialPagerFragment tutorialPagerFragment = TutorialPagerFragment.Companion.newInstance(TutorialPagerFragment.TutorialSteps.AccountViews);
                    tutorialPagerFragment.setOnShowFinished(new TutorialPagerFragment.OnShowFinished() {
                        @Override
                        public void onShowFinished() {
                            replaceFragment(new AccountSettingsFragment());
                        }

                        @Override
                        public void onDialogInterrupted() {
                            tutorialPagerFragment.dismiss();
                        }
                    });
                    tutorialPagerFragment.show(ft, TUTORIAL_PAGER_FRAGMENT_TAG);
                } else {
                    replaceFragment(new AccountSettingsFragment());
                }
                break;
            case R.id.shareIcon:
                replaceFragment(ShareScreenFragment.newInstance(viewId, viewName));
                break;
            case R.id.editView:
                // The edit button serves two roles set in initViews: renaming for creators, and an
                // unfollow confirmation (calling onUnFollow) for others.
                if (isCreator) {
                    replaceFragment(UpdateViewNameFragment.newInstance(viewId, viewName));
                } else {
                    setAlert(this.getString(R.string.dm_sure_to_un_follow), R.string.common_general_cancel, R.string.dm_un_follow, null, this::onUnFollow);
                }
                break;
            case R.id.empty_map:
            case R.id.mapClick:
                // To check whether the location permission is allowed
                if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Explain to the user why the location is needed
                        showToast(this.getString(R.string.dm_grant_location_permission));
                        // Both branches request the same permissions; the rationale branch only
                        // adds an explanatory toast first.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
                    }
                } else {
                    showMap();
                }
                break;
            default:
                showToast(this.getString(R.string.dm_error_while_retrieving_id));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The map opens only when no result in grantResults is denied; other request codes are
        // passed to the superclass.
        boolean allGranted = true;
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                showMap();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void showMap() {
        // The current location and an "Edit" label go to the map screen, and the picked location
        // returns through onActivityResult.
        mMapIntent.putExtra("Location", mLocation);
        mMapIntent.putExtra("nextBtn", "Edit");
        startActivityForResult(mMapIntent, MAP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned location hides the add-map hints, replaces mLocation and redraws the marker;
        // a null intent changes nothing.
        if (requestCode == MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                tvAddMap.setVisibility(View.GONE);
                tvMapClick.setBackgroundColor(getColor(R.color.transparent));
                tvAddGpsInfo.setVisibility(View.GONE);
                mLocation = data.getParcelableExtra("Location");
                callMapUpdate();
            }
        } else if (requestCode == 1) {
            // Request code 1 with result 101 triggers a full reload of the report.
            if (resultCode == 101) {
                getAndDisplayReportDetails();
            }
        }
    }

    /**
     * Call for un following a View.
     */
    private void onUnFollow() {
        // Each failure path shows a retry alert whose retry calls this method again, so the
        // unfollow is re-sent only on user request.
        if (!NetworkUtil.isNetworkAvailable(mainActivity)) {
            mainActivity.displayRetryLoading(new BaseFragmentActivity.AlertCallback() {
                @Override
                public void retry() {
                    onUnFollow();
                }
            });
            return;
        }
        mobilizeApplication.getMobilizeService().unFollowView(Integer.parseInt(viewId)).enqueue(new Callback<ViewBasic>() {
            @Override
            public void onResponse(@NonNull Call<ViewBasic> call, @NonNull Response<ViewBasic> response) {
                final ViewBasic viewBasic = response.body();
                // A missing body, or a body with neither data nor error, is treated like a network
                // failure.
                if (viewBasic == null || (viewBasic.getData() == null && viewBasic.getError() == null)) {
                    mainActivity.displayRetryLoading(new BaseFragmentActivity.AlertCallback() {
                        @Override
                        public void retry() {
                            onUnFollow();
                        }
                    });
                    return;
                }
                // On success the confirmation dialog pops this screen when dismissed, because the
                // user no longer follows the view.
                if (viewBasic.getData() != null) {
                    alertDialog(getString(R.string.common_general_success), getString(R.string.dm_no_longer_following, viewName))
                            .setPositiveButton(getString(R.string.common_ok), null)
                            .setOnDismissListener(dialog -> {
                                if (getFragmentManager() != null) {
                                    getFragmentManager().popBackStack();
                                }
                            }).show();
                } else if (viewBasic.getError() != null) {
                    errorResponseAlert(viewBasic.getError().getErrorMessage());
                }
                mainActivity.dismissLoading();
            }

            @Override
            public void onFailure(@NonNull Call<ViewBasic> call, @NonNull Throwable t) {
                mainActivity.displayRetryLoading(new BaseFragmentActivity.AlertCallback() {
                    @Override
                    public void retry() {
                        onUnFollow();
                    }
                });
            }
        });
    }


    private void callMapUpdate() {
        // The map is a child fragment in this layout; getMapAsync calls back onMapReady with this
        // fragment as the callback, and nothing happens if the map is absent.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Markers from the previous map instance are cleared, so repeated updates do not stack
        // markers.
        if (mGoogleMap != null) mGoogleMap.clear();
        mGoogleMap = googleMap;
        // initialize the IconGenerator
        IconGenerator iconFactory = new IconGenerator(getContext());
        // The marker icon is built from the text_marker layout with no background bubble.
        iconFactory.setContentView(View.inflate(getContext(), R.layout.text_marker, null));
        iconFactory.setBackground(null);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Without a location, the map is only set to satellite, with no marker or camera move.
        if (mLocation != null) {
            double currentLatitude = mLocation.latitude;
            double currentLongitude = mLocation.longitude;
            LatLng latLng = new LatLng(currentLatitude, currentLongitude);

            final MarkerOptions markerOptions = new MarkerOptions().position(latLng);

            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // The camera jumps to the point first and then animates to zoom 12.9 around it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            googleMap.addMarker(markerOptions)
                    .setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM_LEVEL));
        }
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            //get previous(i,e one before this back stack)
            String fragmentToCheck = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
            // Coming from account settings, back simply pops one level; otherwise it pops to the
            // HomeScreenFragment entry.
            if (fragmentToCheck != null && fragmentToCheck.equals("AccountSettingsFragment")) {
                //if Previous back stack is settings fragment
                //go to next level of settings
                fragmentManager.popBackStackImmediate();
            } else {
                //or send him to HomeScreenFragment
                fragmentManager.popBackStackImmediate("HomeScreenFragment", 0);
                // Removes fragments listed before the first HomeScreenFragment in the manager's
                // list; commit is asynchronous, so the list read by the loop does not shrink while
                // it walks.
                for (int fragment = 0; fragment < fragmentManager.getFragments().size(); fragment++) {
                    if ((fragmentManager.getFragments().get(fragment)) instanceof HomeScreenFragment) {
                        break;
                    } else {
                        Fragment mFragment = fragmentManager.getFragments().get(fragment);
                        fragmentManager.beginTransaction().remove(mFragment).commit();
                    }
                }
            }
        }
        // Returns true on every path, including when there is no fragment manager.
        return true;
    }

    @Override
    public void retryLoading() {
        // Hook from the base class; reloads the whole report, which also restarts IPM polling from
        // counter 0.
        getAndDisplayReportDetails();
    }

    @Override
    public void cancelLoading() {
        // Hook from the base class; cancelling a load leaves the screen through the same
        // navigation as back.
        onBackPressed();
    }

    /**
     * Handles the Interactive tutorials for the creator of the view
     *
     * @param data the data received from server
     */
    private void handleInteractiveTutorials(final ViewDetailsData data) {
        if (isCreator) {
            if (mainActivity != null) {
                mainActivity.getIntent().getBooleanExtra("NewView", false);
            }
        }
    }

    /**
     * Call for update views details
     */
    public void updateViewDetails() {
        // Public entry point for other screens to reload this view's details and IPM reports.
        getAndDisplayReportDetails();
    }

}
