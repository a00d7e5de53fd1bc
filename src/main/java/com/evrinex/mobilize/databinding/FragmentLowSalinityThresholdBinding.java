/*
 * Binds the fragment_low_salinity_threshold layout under a RelativeLayout root: a title bar held
 * as a nested ReportTitleBarBinding, a SwitchCompat, three text views, a CounterSeekBar, a
 * ScrollView, two plain Views and two containers. inflate creates the tree detached, attaches it
 * by hand when asked, and passes the root to bind. bind looks up the eleven IDs in order and wraps
 * layout_header before moving on. It throws a NullPointerException naming the first ID that
 * resolves to nothing, so a returned instance has every field set.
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

/**
 * All fields are final and set once by the private constructor. bind calls that constructor only
 * after every lookup has returned non-null.
 */
public final class FragmentLowSalinityThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under layout_header in its own ReportTitleBarBinding. The header's inner
   * views are reached through that binding rather than by searching this tree.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final SwitchCompat lowSalinity;

  @NonNull
  public final TextView lowSalinityHeading;

  @NonNull
  public final TextView lowSalinityHeadingDesc;

  @NonNull
  public final TextView lowSalinityText;

  @NonNull
  public final LinearLayout pagination;

  /**
   * Typed as CounterSeekBar, so the view under sbl_low_salinity_threshold must be that class or a
   * subclass. Any other class throws ClassCastException in bind rather than the missing-view
   * error.
   */
  @NonNull
  public final CounterSeekBar sblLowSalinityThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final RelativeLayout weatherLayout;

  @NonNull
  public final View windTextSeparator;

  private FragmentLowSalinityThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull SwitchCompat lowSalinity,
      @NonNull TextView lowSalinityHeading, @NonNull TextView lowSalinityHeadingDesc,
      @NonNull TextView lowSalinityText, @NonNull LinearLayout pagination,
      @NonNull CounterSeekBar sblLowSalinityThreshold, @NonNull ScrollView scrollView,
      @NonNull View viewBoundary, @NonNull RelativeLayout weatherLayout,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.lowSalinity = lowSalinity;
    this.lowSalinityHeading = lowSalinityHeading;
    this.lowSalinityHeadingDesc = lowSalinityHeadingDesc;
    this.lowSalinityText = lowSalinityText;
    this.pagination = pagination;
    this.sblLowSalinityThreshold = sblLowSalinityThreshold;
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
  public static FragmentLowSalinityThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLowSalinityThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while the call
    // still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_low_salinity_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLowSalinityThresholdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Runs before the other lookups, so the header subtree is bound even when a later ID turns
      // out missing and the whole call then throws.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.low_salinity;
      SwitchCompat lowSalinity = ViewBindings.findChildViewById(rootView, id);
      if (lowSalinity == null) {
        break missingId;
      }

      id = R.id.low_salinity_heading;
      TextView lowSalinityHeading = ViewBindings.findChildViewById(rootView, id);
      if (lowSalinityHeading == null) {
        break missingId;
      }

      id = R.id.low_salinity_heading_desc;
      TextView lowSalinityHeadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (lowSalinityHeadingDesc == null) {
        break missingId;
      }

      id = R.id.low_salinity_text;
      TextView lowSalinityText = ViewBindings.findChildViewById(rootView, id);
      if (lowSalinityText == null) {
        break missingId;
      }

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.sbl_low_salinity_threshold;
      CounterSeekBar sblLowSalinityThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblLowSalinityThreshold == null) {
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
      // weather_layout is found as a RelativeLayout separate from the root. The root itself is
      // only cast, never looked up.
      RelativeLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // The cast of rootView assumes a RelativeLayout root. Other root types fail here, after all
      // eleven lookups have passed.
      return new FragmentLowSalinityThresholdBinding((RelativeLayout) rootView, binding_layoutHeader,
          lowSalinity, lowSalinityHeading, lowSalinityHeadingDesc, lowSalinityText, pagination,
          sblLowSalinityThreshold, scrollView, viewBoundary, weatherLayout, windTextSeparator);
    }
    // Example: if low_salinity_text is missing, the first four lookups pass and id is
    // R.id.low_salinity_text at the break. The message reads "Missing required view with ID: "
    // followed by a name ending in id/low_salinity_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
