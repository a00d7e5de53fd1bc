/*
 * Binds the high salinity threshold layout. Its root is a RelativeLayout holding a SwitchCompat,
 * text views, a LinearLayout, a nested RelativeLayout, a CounterSeekBar, a ScrollView, plain
 * divider views and an included title bar wrapped in a ReportTitleBarBinding. Both inflate
 * overloads pass the new root to bind. bind finds the eleven children in the order the constructor
 * takes them, and either returns a binding with every field non-null or throws an exception naming
 * the first id it could not find.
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

public final class FragmentHighSalinityThresholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id high_salinity must be a SwitchCompat; another type fails with a
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SwitchCompat highSalinity;

  @NonNull
  public final TextView highSalinityHeading;

  @NonNull
  public final TextView highSalinityHeadingDesc;

  /**
   * Holds the binding returned for the view with id layout_header rather than the raw view.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Typed LinearLayout, so the view with id pagination must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final TextView salinity;

  /**
   * The view with id sbl_high_salinity_threshold must be a CounterSeekBar for bind to succeed.
   */
  @NonNull
  public final CounterSeekBar sblHighSalinityThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final RelativeLayout weatherLayout;

  @NonNull
  public final View windTextSeparator;

  /**
   * The constructor is private, so bind is the only caller, and it passes only views it has
   * already checked for null.
   */
  private FragmentHighSalinityThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat highSalinity, @NonNull TextView highSalinityHeading,
      @NonNull TextView highSalinityHeadingDesc, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagination, @NonNull TextView salinity,
      @NonNull CounterSeekBar sblHighSalinityThreshold, @NonNull ScrollView scrollView,
      @NonNull View viewBoundary, @NonNull RelativeLayout weatherLayout,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.highSalinity = highSalinity;
    this.highSalinityHeading = highSalinityHeading;
    this.highSalinityHeadingDesc = highSalinityHeadingDesc;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.salinity = salinity;
    this.sblHighSalinityThreshold = sblHighSalinityThreshold;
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
  public static FragmentHighSalinityThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container and is not attached; the caller must add it
    // to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighSalinityThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time whatever the caller asked, so the layout's own root comes
    // back and is passed to bind; the addView below does the attaching. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_high_salinity_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSalinityThresholdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so when a lookup returns null and breaks out, the
    // throw after the block can name the exact view that was not found.
    missingId: {
      id = R.id.high_salinity;
      SwitchCompat highSalinity = ViewBindings.findChildViewById(rootView, id);
      if (highSalinity == null) {
        break missingId;
      }

      id = R.id.high_salinity_heading;
      TextView highSalinityHeading = ViewBindings.findChildViewById(rootView, id);
      if (highSalinityHeading == null) {
        break missingId;
      }

      id = R.id.high_salinity_heading_desc;
      TextView highSalinityHeadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (highSalinityHeadingDesc == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // The header is found as a plain View and passed to ReportTitleBarBinding.bind only after it
      // is known to be non-null.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Views before the header have already been found at this point; if a later lookup fails,
      // this header binding is discarded along with them.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.salinity;
      TextView salinity = ViewBindings.findChildViewById(rootView, id);
      if (salinity == null) {
        break missingId;
      }

      id = R.id.sbl_high_salinity_threshold;
      CounterSeekBar sblHighSalinityThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblHighSalinityThreshold == null) {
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
      // This is the last lookup. Reaching the return below means all eleven views were found.
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type fails here with a
      // ClassCastException, even after every lookup has passed.
      return new FragmentHighSalinityThresholdBinding((RelativeLayout) rootView, highSalinity,
          highSalinityHeading, highSalinityHeadingDesc, binding_layoutHeader, pagination, salinity,
          sblHighSalinityThreshold, scrollView, viewBoundary, weatherLayout, windTextSeparator);
    }
    // For example, if salinity is missing, the views before it were found and id holds salinity,
    // so the message ends with "package:id/salinity". Views after it in the lookup order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
