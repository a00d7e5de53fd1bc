/*
 * Shows one IPM model report as a card with a coloured header, risk and stage readouts, an
 * expandable key/value list and an optional chart shown in a child fragment. The report arrives
 * through the arguments Bundle into graphIPM in onCreate, and onCreateView calls initViews, which
 * calls checkReportStatus to choose the UI from graphIPM.reportStatus. While the status is 1 a
 * delayed mRunnable on mHandler puts hyphens in place; status 2 cancels it and fills the list
 * through initDataView. Outside callers refresh the card by calling setGraphIPM and then
 * updateReport, because updateReport only rereads the field. Clicks are routed to other fragments,
 * a dialog, or IpmViewPagerActivity.
 */
package com.evrinex.mobilize.detailscreens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.ValidationUtils;
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterIpmDetails;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.customfonts.ThreeDotView;
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment;
import com.evrinex.mobilize.fragments.graph.IpmChartFragment;
import com.evrinex.mobilize.fragments.ipmsetup.IPMModelInformationFragment;
import com.evrinex.mobilize.fragments.ipmsetup.IpmViewPagerActivity;
import com.evrinex.mobilize.pojo.ipmreport.GraphIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.StringUtil;
import com.evrinex.mobilize.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every tappable view; each one is registered with this in
 * initViews and handled in onClick.
 */
public class IpmDetailsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "IpmDetailsFragment";

    /**
     * newInstance and onCreate share these Bundle keys, and setGraphIPM rewrites ARG_GRAPH_IPM so
     * a recreated fragment restores the latest report.
     */
    private static final String ARG_GRAPH_IPM = "arg_graph_ipm";

    private static final String ARG_VIEW_ID = "arg_view_id";

    private static final String ARG_VIEW_NAME = "arg_view_name";

    /**
     * Stays null when no arguments were supplied, in which case checkReportStatus logs and leaves
     * the card unfilled.
     */
    private GraphIPM graphIPM;

    private Integer viewId;

    private String viewName;

    private TextView tvDownArrow, tvEditReport, ipmRiskLevel, ipmStageText, ipmNameText;
    private TextView tvChartIcon, ipmPhotoIcon, ipmHeading, ipmStageLabel;
    private TextView insectMessageText, insectMessageBody;
    private ThreeDotView ipmRiskDots, ipmStageDots;
    private View view, lineView, insectMessageContainer, insectMessageBtn;
    private TextView tvActionIcon, tvStaleSensorIcon;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlDeletedSensor;

    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true the first time status 1 is seen and never reset in this class, so the one-minute
     * timeout is posted at most once per instance.
     */
    private boolean isAnimationOn = false;

    /**
     * Set by showChart and cleared by hideChart; the chart-icon click reads it to decide whether
     * to hide or show.
     */
    private boolean mShowingChart;

    /**
     * Stays null until the first chart tap, and after that the same instance is hidden, shown and
     * updated.
     */
    private IpmChartFragment ipmChartFragment;
    private MobilizeApplication mobilizeApplication;
    /**
     * Copied from MainActivity in initViews; it decides whether the edit and action icons, the
     * deleted-sensor click and the insect message body are available.
     */
    private boolean isCreator;

    /**
     * viewId is stored with putInt, so it is unboxed and must not be null.
     */
    public static IpmDetailsFragment newInstance(GraphIPM graphIPM, Integer viewId, String viewName) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GRAPH_IPM, graphIPM);
        args.putInt(ARG_VIEW_ID, viewId);
        args.putString(ARG_VIEW_NAME, viewName);
        IpmDetailsFragment fragment = new IpmDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all three fields stay null, and getInt returns 0 when its key is
        // missing.
        if (getArguments() != null) {
            graphIPM = getArguments().getParcelable(ARG_GRAPH_IPM);
            viewId = getArguments().getInt(ARG_VIEW_ID);
            viewName = getArguments().getString(ARG_VIEW_NAME);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application singleton is passed to RecyclerAdapterIpmDetails in initDataView.
        mobilizeApplication = MobilizeApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because checkReportStatus and setThreeDotLoading look up
        // further child views by id later on.
        view = inflater.inflate(R.layout.fragment_ipm_details, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_ipm_details);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);

        tvDownArrow = view.findViewById(R.id.ipmDropDown);

        tvChartIcon = view.findViewById(R.id.ipm_heading_graph);
        tvActionIcon = view.findViewById(R.id.ipm_action_data_icon);
        ipmNameText = view.findViewById(R.id.ipmNameText);
        ipmPhotoIcon = view.findViewById(R.id.ipmPhotoIcon);
        rlDeletedSensor = view.findViewById(R.id.tv_sensor_deleted);
        tvStaleSensorIcon = view.findViewById(R.id.stale_sensor_icon);
        ipmHeading = view.findViewById(R.id.ipmHeading);
        tvEditReport = view.findViewById(R.id.ipmHeadingSettings);

        insectMessageText = view.findViewById(R.id.insect_message_text);
        insectMessageBody = view.findViewById(R.id.insect_message_body);
        insectMessageBtn = view.findViewById(R.id.edit_settings_container);
        insectMessageContainer = view.findViewById(R.id.insect_message_container);
        insectMessageBtn.setOnClickListener(this);
        lineView = view.findViewById(R.id.view0);

        ipmRiskLevel = view.findViewById(R.id.ipmRiskText);
        ipmStageText = view.findViewById(R.id.stageText);
        ipmRiskDots = view.findViewById(R.id.dots_ipm_risk);
        ipmStageDots = view.findViewById(R.id.dots_ipm_stage);
        ipmStageLabel = view.findViewById(R.id.stage);

        // This id is the same view held in tvEditReport; it is looked up again here only to
        // register the listener.
        view.findViewById(R.id.ipmHeadingSettings).setOnClickListener(this);
        tvActionIcon.setOnClickListener(this);
        tvChartIcon.setOnClickListener(this);
        tvDownArrow.setOnClickListener(this);
        ipmPhotoIcon.setOnClickListener(this);

        // The cast assumes the host is MainActivity and throws ClassCastException for any other
        // host.
        MainActivity activity = (MainActivity) getActivity();
        isCreator = activity.isCreator();
        // The deleted-sensor row gets a click listener only for creators, so for other users it
        // stays inert.
        if (!isCreator) {
            tvEditReport.setVisibility(View.GONE);
            tvActionIcon.setVisibility(View.GONE);
        } else {
            tvActionIcon.setVisibility(View.VISIBLE);
            rlDeletedSensor.setOnClickListener(this);
        }

        // Must run after every lookup above, because it writes to those views straight away.
        checkReportStatus(graphIPM);
    }

    /**
     * true shows the text readouts and removes the dots; false shows the dots and makes the text
     * INVISIBLE so that it still keeps its layout space.
     */
    private void hideDots(boolean isHide) {
        ipmRiskDots.setVisibility(isHide ? View.GONE : View.VISIBLE);
        ipmStageDots.setVisibility(isHide ? View.GONE : View.VISIBLE);
        ipmRiskLevel.setVisibility(isHide ? View.VISIBLE : View.INVISIBLE);
        ipmStageText.setVisibility(isHide ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Redraws from the current field and pushes the same data to the chart if one has been
     * created.
     */
    public void updateReport() {
        checkReportStatus(graphIPM);
        if (ipmChartFragment != null)
            ipmChartFragment.update(graphIPM);
    }

    public Integer getSettingId() {
        return graphIPM.ipmSettingId;
    }

    /**
     * Only stores the data; the card changes when updateReport is called.
     */
    public void setGraphIPM(GraphIPM graphIPM) {
        this.graphIPM = graphIPM;

        Bundle args = getArguments();
        if (args != null) {
            args.putParcelable(ARG_GRAPH_IPM, graphIPM);
        }
    }

    /**
     * The insect-message section is decided first for every status, and then the status is
     * dispatched: null shows the stale icon and returns; 1 sets the name and starts the timeout; 3
     * shows the deleted row, removes the dots, greys the header and shows hyphens; 4 shows the
     * stale icon and hyphens; 2 cancels the timeout and fills the data. Any other value, for
     * example 5, hides both rows and shows hyphens.
     */
    private void checkReportStatus(GraphIPM graphIPM) {
        if (graphIPM == null) {
            Log.e(TAG, "GraphIPM is null. Can not inflate IPM report UI");
            return;
        }

        // The message needs both the flag and non-null text; otherwise the whole section and its
        // divider are removed.
        if (graphIPM.isLastInsectStage && graphIPM.lastInsectStageMsg != null) {
            insectMessageText.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            // Non-creators see only the heading and not the message text or the edit button.
            if (isCreator) {
                insectMessageBody.setVisibility(View.VISIBLE);
                insectMessageBody.setText(graphIPM.lastInsectStageMsg);
                insectMessageBtn.setVisibility(View.VISIBLE);
            } else {
                insectMessageBody.setVisibility(View.GONE);
                insectMessageBtn.setVisibility(View.GONE);
            }
        } else {
            insectMessageText.setVisibility(View.GONE);
            insectMessageBody.setVisibility(View.GONE);
            insectMessageBtn.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // A boxed Integer, so it is checked for null before the comparisons below unbox it.
        Integer reportStatus = graphIPM.reportStatus;
        if (reportStatus == null) {
            tvStaleSensorIcon.setVisibility(View.VISIBLE);
            return;
        }
        if (reportStatus == 1) {
            if (graphIPM.modelName != null)
                ipmNameText.setText(ValidationUtils.correctStrings(graphIPM.modelName));
            // Prevents repeated updates while the status is still 1 from posting the timeout
            // again.
            if (!isAnimationOn) {
                isAnimationOn = true;
                show3DotAnimationFor10Sec();
            }
            return;
        }
        // Runs for every status other than null and 1, so a change of status also clears the row
        // that the previous status showed.
        rlDeletedSensor.setVisibility(reportStatus == 3 ? View.VISIBLE : View.GONE);
        tvStaleSensorIcon.setVisibility(reportStatus == 4 ? View.VISIBLE : View.GONE);
        if (reportStatus == 3) {
            hideDots(true);
            // Without a click handler, non-creators get the arrow hidden and a grey, non-button
            // look.
            if(!isCreator) {
                view.findViewById(R.id.tv_sensor_arrow).setVisibility(View.GONE);
                rlDeletedSensor.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_shape));
                ((TextView) view.findViewById(R.id.sensor_deleted)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
                ((TextView) view.findViewById(R.id.sensor_text)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            }
            // Colour 0 also switches the header text to dark grey inside setHeaderColor.
            setHeaderColor(0);
        }
        if (reportStatus == 4) {
            hideDots(true);
        }

        if (reportStatus == 2) {
            // Removes any pending timeout so that it cannot later overwrite the real values with
            // hyphens.
            mHandler.removeCallbacks(mRunnable);
            hideDots(true);
            initDataView(graphIPM);
        } else
            setHyphen();
    }

    /**
     * Removes both dot views for any status except 1, which leaves them untouched.
     */
    private void setThreeDotLoading(int status) {
        if (status == 1) {
            return;
        } else {
            view.findViewById(R.id.dots_ipm_risk).setVisibility(View.GONE);
            view.findViewById(R.id.dots_ipm_stage).setVisibility(View.GONE);
        }
    }

    // Shows the loading dots, then falls back to hyphens after one minute.
    private void show3DotAnimationFor10Sec() {
        hideDots(false);
        // 60000 ms is 60 seconds. If status 2 data arrives first, this callback is removed and
        // does not overwrite the values with hyphens.
        mHandler.postDelayed(mRunnable, 60000);
    }

    /**
     * Timeout action: it shows hyphens and switches from the dots to the text readouts.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setHyphen();
            hideDots(true);
        }
    };

    /**
     * The hyphen placeholders are shown at 26sp.
     */
    private void setHyphen() {
        ipmRiskLevel.setText("- -");
        ipmStageText.setText("- -");
        ipmRiskLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
        ipmStageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
    }

    /**
     * Builds keys and values as two lists in the same order, so entry i of each forms one row. A
     * disease model gives risk index, an optional next stage and data quality (2 or 3 rows); any
     * other model gives GDD, temperature, an optional next stage and data quality (3 or 4 rows).
     * For example, a gdd of 123.6 becomes "124".
     */
    private void initDataView(GraphIPM graphIPM) {
        ipmRiskLevel.setText(ValidationUtils.correctStrings(graphIPM.currentRiskLevel));
        if (graphIPM != null && graphIPM.currentRiskLevelColor != null)
            ipmRiskLevel.setTextColor(Util.getColor(getActivity(), graphIPM.currentRiskLevelColor));
        // INVISIBLE rather than GONE keeps the stage label's space when there is no current stage.
        if (graphIPM.currentStage != null)
            ipmStageLabel.setVisibility(View.VISIBLE);
        else ipmStageLabel.setVisibility(View.INVISIBLE);
        ipmStageText.setText(ValidationUtils.correctStrings(graphIPM.currentStage));
        ipmNameText.setText(ValidationUtils.correctStrings(graphIPM.modelName));

        List<String> keys = new ArrayList<>();

        // TextUtils.equals is null-safe, so a null or any other modelType takes the
        // GDD/temperature branch.
        if (TextUtils.equals(graphIPM.modelType, "disease")) {
            keys.add(getString(R.string.dm_descr_risk_index));
        } else {
            keys.add(getString(R.string.dm_gdd));
            keys.add(getString(R.string.dm_temperature));
        }

        if (graphIPM.nextStage != null)
            keys.add(getString(R.string.dm_descr_next_stage));
        keys.add(getString(R.string.dm_descr_data_quality));

        List<String> values = new ArrayList<>();

        // Must take the same branch as the keys above, or labels and values fall out of line.
        if (TextUtils.equals(graphIPM.modelType, "disease")) {
            values.add(String.valueOf(Math.round(graphIPM.currentRiskIndex)));
        } else {
            values.add(graphIPM.gdd != null ? String.valueOf(Math.round(graphIPM.gdd)) : "--");
            values.add(graphIPM.temperatureF != null ? getConvertedTemperature(graphIPM.temperatureF) : "--");
        }

        if (graphIPM.nextStage != null)
            values.add(graphIPM.nextStage);
        values.add(graphIPM.dataQuality);

        // The data-quality label and dataQualityDetailsId are passed so the adapter can single out
        // that row.
        RecyclerAdapterIpmDetails recyclerAdapterIpmDetails = new RecyclerAdapterIpmDetails(keys, values, getString(R.string.dm_descr_data_quality), mobilizeApplication, graphIPM.dataQualityDetailsId);
        mRecyclerView.setAdapter(recyclerAdapterIpmDetails);

        // With no headerColor, 0 is used, which gives a grey-text header.
        if (graphIPM != null && graphIPM.headerColor != null)
            setHeaderColor(graphIPM.headerColor);
        else setHeaderColor(0);
    }


    /**
     * The input is Fahrenheit. Preference "temp" set to 2 converts to Celsius, and any other
     * value, including the default 1, keeps Fahrenheit. Preference "dec" set to 1 (the default)
     * formats with 0 decimals, and any other value with 1 decimal. For example, 68°F with temp=2
     * becomes (68−32)×5/9 = 20 before formatting, then gets " °C" appended.
     */
    private String getConvertedTemperature(Double currentTemperature) {
        if (AppPreferences.getInstance(getActivity()).getPreference("temp", 1) == 2) {
            float temperatureInC = (float) ((currentTemperature - 32.0) * (5f / 9));
            if (AppPreferences.getInstance(getActivity()).getPreference("dec", 1) == 1) {
                return StringUtil.decimalFormat(temperatureInC, 0) + " \u00B0C";
            } else {
                return StringUtil.decimalFormat(temperatureInC, 1) + " \u00B0C";
            }
        } else {
            if (AppPreferences.getInstance(getActivity()).getPreference("dec", 1) == 1) {
                return StringUtil.decimalFormat(currentTemperature, 0) + " \u00B0F";
            } else {
                return StringUtil.decimalFormat(currentTemperature, 1) + " \u00B0F";
            }
        }
    }

    /**
     * The id is resolved through Util.getColor for every header background. Ids 0 and 1 give dark
     * grey text and a dark arrow; any other id gives white text and an arrow in the header colour
     * itself.
     */
    private void setHeaderColor(int colorID) {
        ipmHeading.setBackgroundColor(Util.getColor(getActivity(), colorID));
        tvStaleSensorIcon.setBackgroundColor(Util.getColor(getActivity(), colorID));
        tvChartIcon.setBackgroundColor(Util.getColor(getActivity(), colorID));
        tvEditReport.setBackgroundColor(Util.getColor(getActivity(), colorID));
        tvActionIcon.setBackgroundColor(Util.getColor(getActivity(), colorID));
        if ((colorID == 0 || colorID == 1)) {
            tvStaleSensorIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvChartIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvEditReport.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvActionIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            ipmHeading.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_color));
            tvDownArrow.setTextColor(ContextCompat.getColor(getActivity(), R.color.next_icon_dark));
        } else {
            tvStaleSensorIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvChartIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvEditReport.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvActionIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ipmHeading.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvDownArrow.setTextColor(Util.getColor(getActivity(), colorID));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending timeout so that it does not run while the fragment is stopped.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ipm_action_data_icon: {
                // All three of graphIPM, ipmSettingId and modelId are required; otherwise a toast
                // is shown.
                if (graphIPM != null && graphIPM.ipmSettingId != null && graphIPM.modelId != null)
                    replaceFragment(IpmActionDateFragment.newInstance(graphIPM.ipmSettingId, graphIPM.modelId, IpmActionDateFragment.ActionStatus.EDIT, null), "EditActionDateDetails");
                else
                    showToast(getString(R.string.dm_error_data_absent));
                break;
            }

            case R.id.ipmHeadingSettings:
                if (graphIPM != null && graphIPM.ipmSettingId != null && graphIPM.modelId != null)
                    replaceFragment(EditViewSettingsFragment.newInstance(String.valueOf(viewId), String.valueOf(graphIPM.ipmSettingId), graphIPM.modelId, viewName, getString(R.string.dm_ipm_title)), "EditScreenIpm");
                else
                    showToast(getString(R.string.dm_error_data_absent));
                break;

            // Opens the same settings screen as the header edit icon; this case is reachable only
            // for creators.
            case R.id.tv_sensor_deleted:
                if (graphIPM != null && graphIPM.ipmSettingId != null && graphIPM.modelId != null)
                    replaceFragment(EditViewSettingsFragment.newInstance(String.valueOf(viewId), String.valueOf(graphIPM.ipmSettingId), graphIPM.modelId, viewName, getString(R.string.dm_ipm_title)), "EditScreenIpm");
                else
                    showToast(getString(R.string.dm_error_data_absent));
                break;

            case R.id.ipmDropDown:
                // The list's current visibility decides the toggle direction.
                showDetailList(isDetailsListVisible() ? View.GONE : View.VISIBLE);
                break;

            case R.id.ipm_heading_graph: {
                // chart is hidden or not loaded
                if (ipmChartFragment == null) {
                    // The first tap creates the chart and shows it without checking for data;
                    // later taps check the chart's arguments first.
                    ipmChartFragment = IpmChartFragment.newInstance(graphIPM);
                    showChart();
                    break;

                } else {
                    // Reads the boolean under "IPMChart" from the chart's arguments, which
                    // defaults to false when the key is absent.
                    boolean chartValuesPresent = ipmChartFragment.getArguments().getBoolean("IPMChart", false);
                    // chart is visible. Now hide it!
                    if (mShowingChart) {
                        hideChart();
                        // chart is not visible. now decide to show or notify!

                    } else {
                        if (chartValuesPresent) {
                            showChart();
                        } else {
                            errorResponseAlert(getString(R.string.dm_no_chart_data));
                        }
                    }
                    break;
                }
            }

            case R.id.edit_settings_container:
                if (graphIPM != null && graphIPM.ipmSettingId != null && graphIPM.modelId != null) {
                    Intent intent = new Intent(getActivity(), IpmViewPagerActivity.class);
                    // viewId is sent twice, as an Integer under "ViewID" and as a String under
                    // "viewId", and the request code is 1.
                    intent.putExtra("ViewID", viewId);
                    intent.putExtra("IpmEditMode", true);
                    intent.putExtra("ipmSettingId", graphIPM.ipmSettingId);
                    intent.putExtra("modelId", graphIPM.modelId);
                    intent.putExtra("viewId", String.valueOf(viewId));
                    startActivityForResult(intent, 1);
                } else
                    showToast(getString(R.string.dm_error_data_absent));
                break;

            case R.id.ipmPhotoIcon:
                // graphIPM is dereferenced here without a null check.
                IPMModelInformationFragment ipmModelInformationFragment = IPMModelInformationFragment.newInstance(graphIPM.modelId);
                // Using the child manager ties the dialog's lifetime to this fragment.
                ipmModelInformationFragment.show(getChildFragmentManager(), IPMModelInformationFragment.TAG);
                break;
        }
    }

    /**
     * Hides the chart rather than removing it, so the instance and its view remain for the next
     * showChart; the detail list also stays collapsed.
     */
    public void hideChart() {
        tvChartIcon.setText(R.string.edit_details);
        getChildFragmentManager().beginTransaction().hide(ipmChartFragment).commit();
        mShowingChart = false;
        showDetailList(View.GONE);
    }

    /**
     * replace attaches the chart on first use, when it has no view yet; after that, show reveals
     * the hidden instance. Both paths collapse the list so the chart and the list are never open
     * together.
     */
    private void showChart() {
        tvChartIcon.setText(R.string.list_details);
        if (ipmChartFragment.getView() == null)
            getChildFragmentManager().beginTransaction().replace(R.id.ipm_chart_fragment, ipmChartFragment).commit();
        else getChildFragmentManager().beginTransaction().show(ipmChartFragment).commit();
        mShowingChart = true;
        showDetailList(View.GONE);
    }

    /**
     * The message container and divider open and close with the list, and the arrow turns 180°
     * while the list is open.
     */
    private void showDetailList(int visibility) {
        insectMessageContainer.setVisibility(visibility);
        lineView.setVisibility(visibility);
        mRecyclerView.setVisibility(visibility);
        tvDownArrow.setRotation(visibility == View.VISIBLE ? 180f : 0f);
    }

    private boolean isDetailsListVisible() {
        return mRecyclerView.getVisibility() == View.VISIBLE;
    }

}
