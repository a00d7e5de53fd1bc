/*
 * Shows the IPM setup page about model defaults, using the ViewPager it is inflated into to move
 * between pages. Next moves one page forward. Back rebuilds the pager's adapter, moves one page
 * back and turns swiping off. Any broadcast handled here turns swiping back on. The toolbar setup
 * and ipmActivity come from IpmBaseFragment.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.Util;

public class IPMCustomizeDefaultsFragment extends IpmBaseFragment {

    public static IPMCustomizeDefaultsFragment newInstance() {

        Bundle args = new Bundle();
        IPMCustomizeDefaultsFragment fragment = new IPMCustomizeDefaultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is cast to ViewPager, so this fragment must sit directly in a pager; any
        // other parent throws ClassCastException here.
        viewPager = (ViewPager) container;
        return inflater.inflate(R.layout.fragment_ipm_customize_defaults, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView message = view.findViewById(R.id.customize_model_message);
        // The bold bounds 1 and 9 are fixed offsets into the translated text, so a translation
        // with different wording bolds a different stretch.
        message.setText(Util.setBoldSpan(getString(R.string.dm_ipm_customize_model_defaults_details), 1, 9));
        setToolBar(view, R.string.dm_ipm_title, R.string.common_button_next);
    }

    void setToolBar(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(R.string.dm_ipm_title);
    }

    private void openAdvancedSettings() {

        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @Override
    protected void broadcastDataReceived(Context context, Intent intent) {
        setPagingEnabled(true);
    }

    @Override
    protected void backButtonPressed() {
        if(viewPager != null){
            // The position is read before the adapter is rebuilt, so the move back is relative to
            // the page shown when Back was pressed; from page 0 the target is -1, which ViewPager
            // clamps to the first page.
            final int currentItemPosition = viewPager.getCurrentItem();
            ipmActivity.reInitViewPagerAdapter(false);
            viewPager.setCurrentItem(currentItemPosition - 1, true);
            setPagingEnabled(false);
        }
    }

    @Override
    protected void nextButtonPressed() {
        openAdvancedSettings();
    }

    private void setPagingEnabled(boolean enabled){
        ipmActivity.setPagingEnabled(enabled);
    }
}
