/*
 * Exposes the views of the preferences_items layout: a heading, a plain View with id
 * barometric_pressure_view, and four numbered pairs of option button and option text. inflate
 * builds the tree and passes the root to bind, which resolves each of the ten children in turn and
 * throws on the first one it cannot find. The private constructor then stores them. All option
 * views are typed as TextView, so callers work with them through TextView methods.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

/** View binding for {@code preferences_items}; root type {@link RelativeLayout}. */
public final class PreferencesItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a bare View, so no widget-specific behaviour is available through this field's type.
   */
  @NonNull
  public final View barometricPressureView;

  @NonNull
  public final TextView firstRadioBtn;

  @NonNull
  public final TextView firstRadioText;

  @NonNull
  public final TextView fourthRadioBtn;

  @NonNull
  public final TextView fourthRadioText;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView secondRadioBtn;

  @NonNull
  public final TextView secondRadioText;

  @NonNull
  public final TextView thirdRadioBtn;

  @NonNull
  public final TextView thirdRadioText;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id rather than first to
   * fourth, so fourth comes before second here.
   */
  private PreferencesItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull View barometricPressureView, @NonNull TextView firstRadioBtn,
      @NonNull TextView firstRadioText, @NonNull TextView fourthRadioBtn,
      @NonNull TextView fourthRadioText, @NonNull TextView heading,
      @NonNull TextView secondRadioBtn, @NonNull TextView secondRadioText,
      @NonNull TextView thirdRadioBtn, @NonNull TextView thirdRadioText) {
    this.rootView = rootView;
    this.barometricPressureView = barometricPressureView;
    this.firstRadioBtn = firstRadioBtn;
    this.firstRadioText = firstRadioText;
    this.fourthRadioBtn = fourthRadioBtn;
    this.fourthRadioText = fourthRadioText;
    this.heading = heading;
    this.secondRadioBtn = secondRadioBtn;
    this.secondRadioText = secondRadioText;
    this.thirdRadioBtn = thirdRadioBtn;
    this.thirdRadioText = thirdRadioText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching. addView
    // then attaches only on request, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.preferences_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesItemsBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for failures: id is assigned before every lookup, so after a break it names the
    // first missing view. If fourth_radio_btn were absent, the checks for
    // barometric_pressure_view, first_radio_btn and first_radio_text would pass, id would hold
    // fourth_radio_btn's value, and heading and the rest would never be searched.
    missingId: {
      id = R.id.barometric_pressure_view;
      View barometricPressureView = ViewBindings.findChildViewById(rootView, id);
      if (barometricPressureView == null) {
        break missingId;
      }

      id = R.id.first_radio_btn;
      TextView firstRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioBtn == null) {
        break missingId;
      }

      id = R.id.first_radio_text;
      TextView firstRadioText = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioText == null) {
        break missingId;
      }

      id = R.id.fourth_radio_btn;
      TextView fourthRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioBtn == null) {
        break missingId;
      }

      id = R.id.fourth_radio_text;
      TextView fourthRadioText = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioText == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.second_radio_btn;
      TextView secondRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioBtn == null) {
        break missingId;
      }

      id = R.id.second_radio_text;
      TextView secondRadioText = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioText == null) {
        break missingId;
      }

      id = R.id.third_radio_btn;
      TextView thirdRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioBtn == null) {
        break missingId;
      }

      id = R.id.third_radio_text;
      TextView thirdRadioText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new PreferencesItemsBinding((RelativeLayout) rootView, barometricPressureView,
          firstRadioBtn, firstRadioText, fourthRadioBtn, fourthRadioText, heading, secondRadioBtn,
          secondRadioText, thirdRadioBtn, thirdRadioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
