/*
 * Gives typed access to the views of the fragment_ipm_threshold layout under a RelativeLayout
 * root: a title bar binding, a CounterSeekBar, a ScrollView, two text views and one plain View.
 * inflate builds the layout and passes its root to bind; bind can also be called on a root
 * inflated elsewhere. Each lookup must succeed before the private constructor runs, so an instance
 * exists only when all six children are found.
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

public final class FragmentIpmThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private FragmentIpmThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull CounterSeekBar sblFrostThreshold,
      @NonNull ScrollView scrollView, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.sblFrostThreshold = sblFrostThreshold;
    this.scrollView = scrollView;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams at inflation,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ipm_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmThresholdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header found above is wrapped by ReportTitleBarBinding.bind, and the field keeps that
      // binding rather than the raw view.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.sbl_frost_threshold;
      // The target type is inferred from the variable, so a view under this id that is not a
      // CounterSeekBar throws ClassCastException instead of returning null.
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
      // This view is held as a plain View, so any view class under this id is accepted.
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      return new FragmentIpmThresholdBinding((RelativeLayout) rootView, binding_layoutHeader,
          sblFrostThreshold, scrollView, sensorInput, sensorInputText, viewBoundary);
    }
    // Lookups stop at the first absent view, so if both scrollView and view_boundary are missing,
    // the message names only scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
