/*
 * Base for crop-setup pager pages, holding the pager and the toolbar's back and next buttons;
 * subclasses must call setToolBar with their inflated view before using either button, and assign
 * viewPager themselves.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public abstract class CropSetupBaseFragment extends BaseFragment {
    ViewPager viewPager;
    TextView backButton, nextButton;

    void setToolBar(View view, int nextText) {
        backButton = view.findViewById(R.id.back_icon);
        TextView titleToolbar = view.findViewById(R.id.title);
        nextButton = view.findViewById(R.id.nextButton);
        titleToolbar.setText(R.string.dm_edit_crop);
        nextButton.setText(nextText);
    }
}
