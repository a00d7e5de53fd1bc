/*
 * Exposes the views of the fragment_early_warning_threshold layout as typed final fields. inflate
 * creates the tree and calls bind, which looks up eleven children under the root in a fixed order.
 * bind turns the included header into a ReportTitleBarBinding and passes everything to the private
 * constructor. It either returns an instance with every field set or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentEarlyWarningThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView earlyWarning;

  @NonNull
  public final TextView earlyWarningDesc;

  @NonNull
  public final SwitchCompat earlyWarningThreshold;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView nearWilting;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final CounterSeekBar sblEarlyWarningThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewBoundary;

  /**
   * A RelativeLayout found by id under the root; it is a separate view from rootView, even though
   * both have that type.
   */
  @NonNull
  public final RelativeLayout weatherLayout;

  @NonNull
  public final View windTextSeparator;

  private FragmentEarlyWarningThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView earlyWarning, @NonNull TextView earlyWarningDesc,
      @NonNull SwitchCompat earlyWarningThreshold, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull TextView nearWilting, @NonNull LinearLayout pagination,
      @NonNull CounterSeekBar sblEarlyWarningThreshold, @NonNull ScrollView scrollView,
      @NonNull View viewBoundary, @NonNull RelativeLayout weatherLayout,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.earlyWarning = earlyWarning;
    this.earlyWarningDesc = earlyWarningDesc;
    this.earlyWarningThreshold = earlyWarningThreshold;
    this.layoutHeader = layoutHeader;
    this.nearWilting = nearWilting;
    this.pagination = pagination;
    this.sblEarlyWarningThreshold = sblEarlyWarningThreshold;
    this.scrollView = scrollView;
    this.viewBoundary = viewBoundary;
    this.weatherLayout = weatherLayout;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyWarningThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached and without layout params derived from a parent; use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarlyWarningThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_early_warning_threshold, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflating with attachToRoot false, so root still refers to
      // the layout's own top view.
      parent.addView(root);
    }
    // bind runs on root rather than on parent, so the lookups stay inside this layout even once it
    // has been added to a larger tree.
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyWarningThresholdBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.early_warning;
      TextView earlyWarning = ViewBindings.findChildViewById(rootView, id);
      if (earlyWarning == null) {
        break missingId;
      }

      id = R.id.early_warning_desc;
      TextView earlyWarningDesc = ViewBindings.findChildViewById(rootView, id);
      if (earlyWarningDesc == null) {
        break missingId;
      }

      id = R.id.early_warning_threshold;
      // The lookup is generic, so if the view with this id is not a SwitchCompat, the assignment
      // fails with ClassCastException before the null check is reached.
      SwitchCompat earlyWarningThreshold = ViewBindings.findChildViewById(rootView, id);
      if (earlyWarningThreshold == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header's inner views are resolved by its own bind before the remaining seven lookups
      // run.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.near_wilting;
      TextView nearWilting = ViewBindings.findChildViewById(rootView, id);
      if (nearWilting == null) {
        break missingId;
      }

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_early_warning_threshold;
      CounterSeekBar sblEarlyWarningThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblEarlyWarningThreshold == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      RelativeLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; neighbouring parameters of
      // the same type, such as earlyWarning and earlyWarningDesc, would still compile if swapped.
      return new FragmentEarlyWarningThresholdBinding((RelativeLayout) rootView, earlyWarning,
          earlyWarningDesc, earlyWarningThreshold, binding_layoutHeader, nearWilting, pagination,
          sblEarlyWarningThreshold, scrollView, viewBoundary, weatherLayout, windTextSeparator);
    }
    // Lookup order decides what gets reported: if both early_warning and weather_layout are
    // absent, the first check already breaks out, so only early_warning appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
