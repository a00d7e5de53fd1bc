/*
 * Shows a full-screen, transparent-background dialog that steps through three tutorial pages, each
 * an image with a description, and tells the host activity when it closes. The steps depend on
 * lifecycle order: onAttach keeps the activity, onCreate drops the title, onCreateView inflates
 * the root, and onActivityCreated styles the window, wires the views from that root and shows the
 * first image. Each tap on the next button advances a counter that swaps the text and image and
 * dismisses on the third tap. onDismiss then calls finishedShortTutorial if the activity
 * implements the listener.
 */
package com.evrinex.mobilize.tutorials;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.evrinex.mobilize.R;

import java.util.Objects;

public class ShortTutorialScreenFragment extends DialogFragment {

    /**
     * Root view from onCreateView; initViews looks up every child from it, so it must exist before
     * onActivityCreated runs.
     */
    private View mView;
    private Button btnNext;
    /**
     * Number of taps, starting at 0 in each new instance: 1 shows page two, 2 shows page three, 3
     * dismisses.
     */
    private int mCounter;
    private ImageView mImageView;
    private TextView mDescriptionText;

    /**
     * Activity kept from onAttach so onDismiss has a reference to test against the listener
     * interface.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity  = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_tutorial_screen, container, false);

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // requireNonNull fails at once if the fragment has no dialog, before its window is
        // touched.
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = dialog.getWindow();
        // A transparent background with a match-parent layout lets the tutorial layout fill the
        // whole screen.
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);

        window.setBackgroundDrawable(drawable);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();

        // Only the first page's image is set here; the click listener sets the later ones.
        mImageView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.tutorial_one));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full-screen size again on each start; when there is no dialog, the null
        // check skips this.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void initViews() {
        mDescriptionText = mView.findViewById(R.id.description_text);

        mImageView = mView.findViewById(R.id.back_img);

        btnNext = mView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(mOnClickListener);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Trace: first tap gives 1 and page two, second tap gives 2 and page three, third tap
            // gives 3 and falls to dismiss.
            mCounter++;

            if (mCounter == 1) {
                mDescriptionText.setText(R.string.dm_onboarding_second);
                mImageView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.tutorial_two));
            } else if (mCounter == 2){
                mDescriptionText.setText(R.string.dm_onboarding_third);
                mImageView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.tutorial_three));
            } else {
                dismiss();
            }
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // The callback runs only when the host activity implements
        // ShortTutorialFragmentDialogListener; otherwise dismissal is silent.
        if(mActivity instanceof ShortTutorialFragmentDialogListener){
            try {
                ((ShortTutorialFragmentDialogListener) mActivity).finishedShortTutorial();
            } catch (ClassCastException ce)
            {
                ce.printStackTrace();
            }
        }
    }
}
