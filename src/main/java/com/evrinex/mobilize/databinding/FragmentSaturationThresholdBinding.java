/*
 * Gives typed access to the views of the fragment_saturation_threshold layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up each required child by id, wraps the included header in its own binding and then builds
 * the instance. Callers that already hold an inflated tree can call bind directly. Every field is
 * final and set once in the private constructor, so a binding never changes after it is created.
 * If any required child is absent, bind throws instead of returning a partly filled binding.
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

public final class FragmentSaturationThresholdBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to RelativeLayout, and it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested ReportTitleBarBinding rather than a raw View, so the header's inner views are
   * reached through this field.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  @NonNull
  public final TextView saturation;

  @NonNull
  public final TextView saturationThreshold;

  @NonNull
  public final TextView saturationThresholdDesc;

  /**
   * The lookup in bind is typed to CounterSeekBar, so a view with this id of another class fails
   * at the assignment instead of yielding null.
   */
  @NonNull
  public final CounterSeekBar sblSaturationThreshold;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbSaturationThreshold;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  private FragmentSaturationThresholdBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull LinearLayout pagination,
      @NonNull TextView saturation, @NonNull TextView saturationThreshold,
      @NonNull TextView saturationThresholdDesc, @NonNull CounterSeekBar sblSaturationThreshold,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat tbSaturationThreshold,
      @NonNull View viewBoundary, @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.saturation = saturation;
    this.saturationThreshold = saturationThreshold;
    this.saturationThresholdDesc = saturationThresholdDesc;
    this.sblSaturationThreshold = sblSaturationThreshold;
    this.scrollView = scrollView;
    this.tbSaturationThreshold = tbSaturationThreshold;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaturationThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller must
    // attach it and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaturationThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attachToRoot false, so the inflater uses parent only to build
    // the root's LayoutParams. Attaching, when asked, happens below, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_saturation_threshold, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaturationThresholdBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id that was not found.
    missingId: {
      // id is set before each lookup so the error names the first missing view. Lookups run in
      // this fixed order and stop at the first null.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.saturation;
      TextView saturation = ViewBindings.findChildViewById(rootView, id);
      if (saturation == null) {
        break missingId;
      }

      id = R.id.saturation_threshold;
      TextView saturationThreshold = ViewBindings.findChildViewById(rootView, id);
      if (saturationThreshold == null) {
        break missingId;
      }

      id = R.id.saturation_threshold_desc;
      TextView saturationThresholdDesc = ViewBindings.findChildViewById(rootView, id);
      if (saturationThresholdDesc == null) {
        break missingId;
      }

      id = R.id.sbl_saturation_threshold;
      CounterSeekBar sblSaturationThreshold = ViewBindings.findChildViewById(rootView, id);
      if (sblSaturationThreshold == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_saturation_threshold;
      SwitchCompat tbSaturationThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tbSaturationThreshold == null) {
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

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentSaturationThresholdBinding((RelativeLayout) rootView,
          binding_layoutHeader, pagination, saturation, saturationThreshold,
          saturationThresholdDesc, sblSaturationThreshold, scrollView, tbSaturationThreshold,
          viewBoundary, windTextSeparator);
    }
    // Example: if pagination is absent, id still equals R.id.pagination, and getResourceName
    // yields a name of the form package:id/pagination for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
