/*
 * Holds typed references to the views of the fragment_lower_threshold layout, so callers reach
 * them without repeated id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by id, wraps the included header in a
 * ReportTitleBarBinding, and hands everything to the private constructor. bind either returns an
 * instance whose fields are all set or throws, and the root must be a RelativeLayout because bind
 * casts it.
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

public final class FragmentLowerThresholdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageWindText;

  /**
   * A binding for the included header rather than a raw View, so the header's own child views are
   * reached through it.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final CounterSeekBar sblLowerThreshold;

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
   * Private so that instances come only from bind, which null-checks every argument first; the
   * constructor itself stores its arguments without checks.
   */
  private FragmentLowerThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageWindText, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagination, @NonNull CounterSeekBar sblLowerThreshold,
      @NonNull ScrollView scrollView, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.averageWindText = averageWindText;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.sblLowerThreshold = sblLowerThreshold;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLowerThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLowerThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets LayoutInflater build layout parameters from the
    // parent without attaching. Attaching is done by hand below, so root stays the layout's own
    // root view rather than parent.
    View root = inflater.inflate(R.layout.fragment_lower_threshold, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLowerThresholdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so when several views are absent
    // only the first is named. For example, if both sensor_input and view_boundary are missing,
    // the message names sensor_input.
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
      // Bound only after the null check above, so ReportTitleBarBinding.bind never receives null.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_lower_threshold;
      CounterSeekBar sblLowerThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblLowerThreshold == null) {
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

      // Reached only when all nine lookups succeed; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentLowerThresholdBinding((RelativeLayout) rootView, averageWindText,
          binding_layoutHeader, pagination, sblLowerThreshold, scrollView, sensorInput,
          sensorInputText, viewBoundary, windTextSeparator);
    }
    // Turns the numeric id into its package-qualified resource name, such as
    // com.evrinex.mobilize:id/pagination, so the message names the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
