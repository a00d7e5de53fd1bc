/*
 * Base for setup pages that holds the toolbar buttons and the pager they navigate; setToolBar must
 * run before subclasses use backButton or nextButton, which stay null until then.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public abstract class IrrigationSetupBaseFragment extends BaseFragment {

    TextView backButton;
    TextView nextButton;
    private TextView title;

    ViewPager viewPager;

    void setToolBar(View view, int res) {
        backButton = view.findViewById(R.id.back_icon);
        title = view.findViewById(R.id.title);
        nextButton = view.findViewById(R.id.nextButton);

        title.setText(R.string.dm_edit_irrigation);
        nextButton.setText(res);
    }
}
