/*
 * Holds the title, Next and back views and the pager shared by the frost setup pages. setToolBar
 * looks these views up in the page's layout and must run in onCreateView before a subclass
 * attaches listeners to nextButton or backIcon; subclasses assign viewPager themselves.
 */
package com.evrinex.mobilize.fragments.frostsetup;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public abstract class FrostSetupBaseFragment extends BaseFragment {
    private TextView title;
    ViewPager viewPager;
    TextView nextButton;
    TextView backIcon;

    void setToolBar(View rootView, int titleValue, int nextButtonValue) {
        title = rootView.findViewById(R.id.title);
        nextButton = rootView.findViewById(R.id.nextButton);
        backIcon = rootView.findViewById(R.id.back_icon);
        title.setText(titleValue);
        nextButton.setText(nextButtonValue);
    }
}
