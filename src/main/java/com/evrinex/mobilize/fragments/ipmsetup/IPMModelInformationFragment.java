/*
 * Shows a dialog with details for one IPM model, fetched by model id from the Mobilize service in
 * the device language. newInstance stores the id, and onCreate reads it back along with the
 * application object. onViewCreated binds the views before it sends the request, so they exist
 * when the asynchronous reply fills them. Each text field shows "-" when the reply leaves it null,
 * and the image is loaded with Glide only when an image location is present. The close button
 * dismisses the dialog.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.ModelInformationIPM;
import com.evrinex.mobilize.services.MobilizeApplication;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPMModelInformationFragment extends DialogFragment {

    public static final String TAG = "IPMModelInformationFragment";
    private static final String ARG_IPM_MODEL_INFORMATION = "ModelInformation";

    /**
     * Boxed so the check before the request can test for null, which happens only when there were
     * no arguments; getInt returns 0 for a missing key, so a bundle without it yields id 0.
     */
    private Integer ipmModelId;
    private MobilizeApplication mobilizeApplication;


    private TextView modelCloseButton;
    private TextView modelTitle;
    private TextView modelSubtitle;
    private TextView modelDetails;
    private TextView modelImageDescription;
    private ImageView modelImage;


    /**
     * putInt takes a primitive, so a null modelId throws NullPointerException when it is unboxed
     * here.
     */
    public static IPMModelInformationFragment newInstance(Integer modelId) {

        Bundle args = new Bundle();
        args.putInt(ARG_IPM_MODEL_INFORMATION, modelId);
        IPMModelInformationFragment fragment = new IPMModelInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ipmModelId = getArguments().getInt(ARG_IPM_MODEL_INFORMATION);
        }

        if (getActivity() != null) {
            // The application context is cast to MobilizeApplication, so this throws
            // ClassCastException if the app runs under another Application class.
            mobilizeApplication = (MobilizeApplication) getActivity().getApplicationContext();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ipm_model_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modelCloseButton = view.findViewById(R.id.model_close);
        modelTitle = view.findViewById(R.id.model_title);
        modelSubtitle = view.findViewById(R.id.model_subtitle);
        modelImageDescription = view.findViewById(R.id.model_image_description);
        modelDetails = view.findViewById(R.id.model_details);
        modelImage = view.findViewById(R.id.model_image);
        initClickListeners();
        requestIpmModelInformation();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog in DialogTheme replaces the default one; its content still comes from
        // onCreateView.
        return new Dialog(requireContext(), R.style.DialogTheme);
    }

    private void initClickListeners() {
        modelCloseButton.setOnClickListener(view -> dismiss());
    }

    private void initUIWithData(ModelInformationIPM modelInformationIPM) {

        // A null model returns before any view is touched, so the layout's own text stays.
        if (modelInformationIPM == null) return;

        modelTitle.setText(modelInformationIPM.getsTranslatedCommonName() != null
                ? modelInformationIPM.getsTranslatedCommonName() : "-");

        modelSubtitle.setText(modelInformationIPM.getsLatinName() != null
                ? modelInformationIPM.getsLatinName() : "-");

        // The credit goes into a translated template, so a missing credit still shows the template
        // with "-" in its place.
        modelImageDescription.setText(getString(R.string.dm_ipm_model_image_credit,
                modelInformationIPM.getsTranslatedImgCredit() != null
                        ? modelInformationIPM.getsTranslatedImgCredit() : "-"));

        modelDetails.setText(modelInformationIPM.getsTranslatedTextDescript() != null
                ? modelInformationIPM.getsTranslatedTextDescript() : "-");


        // Without an image location the ImageView keeps whatever the layout gives it.
        if (modelInformationIPM.getsImageLocation() != null) {
            Glide.with(requireContext())
                    .load(modelInformationIPM.getsImageLocation())
                    .into(modelImage);
        }
    }

    private void requestIpmModelInformation() {

        // Without the application object or an id, no request is sent and the dialog keeps its
        // layout defaults.
        if (mobilizeApplication == null || ipmModelId == null) return;

        mobilizeApplication.getMobilizeService()
                .getIpmModelInfoData(ipmModelId, Locale.getDefault().getLanguage())
                .enqueue(new Callback<BaseResponse<ModelInformationIPM>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<ModelInformationIPM>> call,
                                           @NonNull Response<BaseResponse<ModelInformationIPM>> response) {
                        // A missing body or data leaves the dialog showing its layout defaults. A
                        // failed call, or a reply after the dialog was closed, is ignored the same
                        // way.
                        if (isAdded() && response.body() != null && response.body().getData() != null) {
                            initUIWithData(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<ModelInformationIPM>> call, @NonNull Throwable t) {
                    }
                });
    }

}
