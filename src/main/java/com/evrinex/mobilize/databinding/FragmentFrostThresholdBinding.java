/*
 * Binds the frost threshold screen. Its root is a RelativeLayout holding text views, a ScrollView,
 * two plain divider views, a CounterSeekBar and an included title bar, which is wrapped in its own
 * ReportTitleBarBinding. Callers either use an inflate overload or pass an already inflated view
 * to bind. All three paths end in bind, which finds the eight children in a fixed order and calls
 * the private constructor only after every lookup succeeds, so each field of a returned binding is
 * non-null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentFrostThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averagewindtext;

  /**
   * Holds the binding object built for the view with id layout_header, not that view itself.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final CounterSeekBar sblFrostThreshold;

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
   * The constructor is private, so bind is the only place an instance is made, and it passes only
   * non-null views.
   */
  private FragmentFrostThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averagewindtext, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull CounterSeekBar sblFrostThreshold, @NonNull ScrollView scrollView,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.averagewindtext = averagewindtext;
    this.layoutHeader = layoutHeader;
    this.sblFrostThreshold = sblFrostThreshold;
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

  @NonNull
  public static FragmentFrostThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrostThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the caller asked; addView below does the attaching so that
    // bind always gets the root of this layout.
    View root = inflater.inflate(R.layout.fragment_frost_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrostThresholdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw. A full
    // pass returns from inside the block, so the lines after it run only when a view is missing.
    missingId: {
      id = R.id.averagewindtext;
      TextView averagewindtext = ViewBindings.findChildViewById(rootView, id);
      if (averagewindtext == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // The view is looked up as a plain View and passed to ReportTitleBarBinding.bind only after
      // the null check, so that call is never given null.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.sbl_frost_threshold;
      CounterSeekBar sblFrostThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblFrostThreshold == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; a root of another type fails
      // here with a ClassCastException, even though every lookup succeeded.
      return new FragmentFrostThresholdBinding((RelativeLayout) rootView, averagewindtext,
          binding_layoutHeader, sblFrostThreshold, scrollView, sensorInput, sensorInputText,
          viewBoundary, windTextSeparator);
    }
    // getResourceName returns a "package:type/entry" string, so a missing sensor_input gives
    // "Missing required view with ID: package:id/sensor_input". If several views are absent, only
    // the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
