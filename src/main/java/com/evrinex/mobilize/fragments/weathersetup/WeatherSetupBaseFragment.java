/*
 * Shared base for the weather setup pages: setToolBar binds the back and next buttons from a
 * page's toolbar, sets the fixed title and the next label, and must run before subclasses use
 * either button.
 */
package com.evrinex.mobilize.fragments.weathersetup;

import android.view.View;
import android.widget.TextView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;

public abstract class WeatherSetupBaseFragment extends BaseFragment{

    TextView nextButton, backButton;

    void setToolBar(View view, int id) {
        backButton = (TextView) view.findViewById(R.id.back_icon);
        nextButton = (TextView) view.findViewById(R.id.nextButton);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(R.string.dm_edit_weather);
        nextButton.setText(id);
    }
}
