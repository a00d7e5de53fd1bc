/*
 * Binds the switch_chart layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. The parent itself becomes the binding's root, and bind
 * looks up position_1 and position_2 beneath it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class SwitchChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView position1;

  @NonNull
  public final TextView position2;

  private SwitchChartBinding(@NonNull View rootView, @NonNull TextView position1,
      @NonNull TextView position2) {
    this.rootView = rootView;
    this.position1 = position1;
    this.position2 = position2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached to it and it serves as the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the result to parent.
    inflater.inflate(R.layout.switch_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.position_1;
      TextView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position_2;
      TextView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      return new SwitchChartBinding(rootView, position1, position2);
    }
    // On a break, id names the first of position_1 or position_2 that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
