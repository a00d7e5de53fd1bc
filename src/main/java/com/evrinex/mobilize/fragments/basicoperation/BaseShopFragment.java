/*
 * Shows a full-screen dialog for one sensor type, built with newInstance(SensorTypes). The sensor
 * type travels in the arguments as a Serializable, and initViews reads it back to fill in the
 * title text. The toolbar's exit and back buttons, the save button and the hardware back key all
 * run the optional OnExitButtonClick callback and then close the dialog. For the toolbar and save
 * buttons, when there is no dialog it falls back to the activity's back press instead.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrinex.mobilize.R;

public class BaseShopFragment extends DialogFragment {

    public static final String ARG_SENSOR_TYPE = "arg_sensor_type";
    /**
     * Each constant holds the string resource id of its display name; getValue returns that id for
     * use with getString.
     */
    public enum SensorTypes {
        TEMPERATURE(R.string.wl_console_temperature),
        ISS(R.string.dm_sensor_type_iss),
        SOIL_MOISTURE(R.string.wl_preferences_soil_moisture),
        PRESSURE(R.string.wl_console_pressure),
        FLOW(R.string.dm_sensor_type_flow),
        ET(R.string.dm_sensor_type_et),
        RAIN(R.string.wl_console_rain);

        private final int sensorTypeName;

        SensorTypes(int sensorTypeName) {
            this.sensorTypeName = sensorTypeName;
        }

        public int getValue() {
            return sensorTypeName;
        }
    }
    /**
     * ET is only the starting value; initViews overwrites it from the arguments.
     */
    private SensorTypes sensorType = SensorTypes.ET;

    private TextView shopButton;

    public static BaseShopFragment newInstance(SensorTypes sensorType) {
        Bundle args = new Bundle();
        BaseShopFragment fragment = new BaseShopFragment();
        args.putSerializable(ARG_SENSOR_TYPE, sensorType);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnExitButtonClick {
        void onButtonClick();
    }
    /**
     * This listener is optional, and every exit path checks it for null before calling it.
     */
    private OnExitButtonClick onButtonClickListener;

    public void setOnButtonClickListener(OnExitButtonClick clickListener) {
        this.onButtonClickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fullscreen light theme without an action bar makes the dialog fill the screen.
        // onCreateView then clears the fullscreen flag, so the status bar stays visible and can be
        // given the background colour.
        int style = STYLE_NORMAL;
        int theme = android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ipm_shop, container, false);
        // getDialog returns null when the fragment is shown embedded rather than as a dialog, and
        // then the window changes are skipped.
        if (getDialog() != null) {
            //noinspection ConstantConditions
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.davis_background));
        }
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Casts whatever is stored under ARG_SENSOR_TYPE, so the fragment must be created through
        // newInstance for the arguments to hold a SensorTypes value.
        this.sensorType = (SensorTypes) getArguments().get(ARG_SENSOR_TYPE);

        // The toolbar's next button is relabelled with the exit text, but it still goes through
        // the shared click handler.
        setToolBar(view, R.string.dm_select_sensors, R.string.common_exit);

        TextView sensorTypeName = view.findViewById(R.id.sensor_type_name);
        shopButton = view.findViewById(R.id.sensor_required_text);

        // The sensor's display name is inserted into a formatted title; for RAIN, for example, the
        // name comes from wl_console_rain.
        sensorTypeName.setText(getString(R.string.dm_ipm_sensor_title, getString(sensorType.getValue())));
        ((TextView) view.findViewById(R.id.pro_plus_title)).setText(getString(R.string.dm_ipm_pro_plus_required).replace("+", ""));
        ((TextView) view.findViewById(R.id.pro_plus_text)).setText(getString(R.string.dm_ipm_sensor_connected_pro_plus).replace("+", ""));
        
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            //noinspection ConstantConditions
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (onButtonClickListener != null)
                            onButtonClickListener.onButtonClick();
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // LinkMovementMethod makes links inside the shop text respond to taps.
        shopButton.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The back icon, next and save buttons share this handler; any other id falls through and does
     * nothing.
     */
    private final View.OnClickListener onClickListener = v -> {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_icon:
            case R.id.nextButton:
            case R.id.saveButton:
                if (onButtonClickListener != null)
                    onButtonClickListener.onButtonClick();
                // When the fragment is not shown as a dialog, the activity's back press is used
                // instead.
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else {
                    getActivity().onBackPressed();
                }
                break;
        }
    };

    private void setToolBar(View view, int title, int nextButton) {
        TextView settingsTitle = view.findViewById(R.id.title);
        settingsTitle.setText(title);

        TextView nextBtn = view.findViewById(R.id.nextButton);
        nextBtn.setText(nextButton);
        nextBtn.setOnClickListener(onClickListener);

        TextView backBtn = view.findViewById(R.id.back_icon);
        backBtn.setOnClickListener(onClickListener);

        TextView saveButton = view.findViewById(R.id.saveButton);
        // saveButton may be missing from the layout, so it is the only one null-checked; title,
        // next and back are assumed to be present.
        if (saveButton != null) { // If layout contain this
            saveButton.setOnClickListener(onClickListener);
        }
    }
}
