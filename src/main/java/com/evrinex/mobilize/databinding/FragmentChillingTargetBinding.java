/*
 * Exposes the views of the fragment_chilling_target layout as fields, including a ScrollView, a
 * CounterSeekBar and the included title bar. inflate builds the layout and passes the root to
 * bind, which resolves nine required children in a fixed order and binds layout_header through
 * ReportTitleBarBinding. The private constructor runs only after every lookup found its view;
 * otherwise bind throws with the first missing id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentChillingTargetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageWindText;

  /**
   * Nested title bar binding created from the layout_header child during bind.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  /**
   * Typed as CounterSeekBar, so the sbl_chilling_target element must be that widget or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CounterSeekBar sblChillingTarget;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  /**
   * Private; bind calls it only once every view argument is known to be non-null.
   */
  private FragmentChillingTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageWindText, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagination, @NonNull CounterSeekBar sblChillingTarget,
      @NonNull ScrollView scrollView, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.averageWindText = averageWindText;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.sblChillingTarget = sblChillingTarget;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached.
   */
  @NonNull
  public static FragmentChillingTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChillingTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout's own root, which bind
    // needs; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_chilling_target, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id whose search comes back null; views after it are not searched.
   */
  @NonNull
  public static FragmentChillingTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.average_wind_text;
      TextView averageWindText = ViewBindings.findChildViewById(rootView, id);
      if (averageWindText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Built right after its view is found, before the remaining seven lookups.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_chilling_target;
      CounterSeekBar sblChillingTarget = ViewBindings.findChildViewById(rootView, id);
      if (sblChillingTarget == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sensor_input;
      TextView sensorInput = ViewBindings.findChildViewById(rootView, id);
      if (sensorInput == null) {
        break missingId;
      }

      id = R.id.sensor_input_text;
      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);
      if (sensorInputText == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // Reached after nine successful lookups; the root must be a RelativeLayout for this cast.
      return new FragmentChillingTargetBinding((RelativeLayout) rootView, averageWindText,
          binding_layoutHeader, pagination, sblChillingTarget, scrollView, sensorInput,
          sensorInputText, viewBoundary, windTextSeparator);
    }
    // Only a break leads here, so id names the missing view: with average_wind_text present and
    // layout_header absent, the message ends with layout_header's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
