/*
 * Gives typed access to the views of the fragment_ipm_chart layout: containers, selector labels,
 * description text and a separator view. Both inflate overloads create the tree and pass its root
 * to bind. bind looks up thirteen children in a fixed order and stops at the first one that is
 * absent, throwing NullPointerException with that id's resource name. No nested bindings are
 * involved. Every field is final, and all of them are filled by the private constructor once every
 * lookup has succeeded.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentIpmChartBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container views and the views inside them are all looked up separately, starting from the
   * root, so each field stays valid however the layout nests them.
   */
  @NonNull
  public final RelativeLayout allChartsContainer;

  @NonNull
  public final TableLayout chartDescriptionContainer;

  @NonNull
  public final TextView currentStageText;

  @NonNull
  public final TextView ipmChartArrow;

  @NonNull
  public final TextView ipmPhotoIcon;

  /**
   * The selector labels are found by their own ids, not through monthSelectorContainer, so moving
   * one out of that container does not affect bind.
   */
  @NonNull
  public final TextView monthSelector;

  @NonNull
  public final RelativeLayout monthSelectorContainer;

  @NonNull
  public final TextView riskIndexText;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView threeMonthSelector;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView weekSelector;

  /**
   * Private, so instances come only from bind, which has already checked each of the thirteen
   * views for null before calling this.
   */
  private FragmentIpmChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allChartsContainer,
      @NonNull TableLayout chartDescriptionContainer, @NonNull TextView currentStageText,
      @NonNull TextView ipmChartArrow, @NonNull TextView ipmPhotoIcon,
      @NonNull TextView monthSelector, @NonNull RelativeLayout monthSelectorContainer,
      @NonNull TextView riskIndexText, @NonNull View sep, @NonNull TextView threeMonthSelector,
      @NonNull TextView titleText, @NonNull RelativeLayout topContainer,
      @NonNull TextView weekSelector) {
    this.rootView = rootView;
    this.allChartsContainer = allChartsContainer;
    this.chartDescriptionContainer = chartDescriptionContainer;
    this.currentStageText = currentStageText;
    this.ipmChartArrow = ipmChartArrow;
    this.ipmPhotoIcon = ipmPhotoIcon;
    this.monthSelector = monthSelector;
    this.monthSelectorContainer = monthSelectorContainer;
    this.riskIndexText = riskIndexText;
    this.sep = sep;
    this.threeMonthSelector = threeMonthSelector;
    this.titleText = titleText;
    this.topContainer = topContainer;
    this.weekSelector = weekSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets layout params come from
    // parent; whether to attach is decided just below.
    View root = inflater.inflate(R.layout.fragment_ipm_chart, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // single-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIpmChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before every search, so after a break it holds the id of the first view
      // that could not be found.
      id = R.id.all_charts_container;
      RelativeLayout allChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allChartsContainer == null) {
        break missingId;
      }

      id = R.id.chart_description_container;
      TableLayout chartDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.current_stage_text;
      TextView currentStageText = ViewBindings.findChildViewById(rootView, id);
      if (currentStageText == null) {
        break missingId;
      }

      id = R.id.ipm_chart_arrow;
      TextView ipmChartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ipmChartArrow == null) {
        break missingId;
      }

      // This id is written as ipmPhotoIcon in the resources, unlike the other ids, and bind must
      // use that exact name to find the view.
      id = R.id.ipmPhotoIcon;
      TextView ipmPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipmPhotoIcon == null) {
        break missingId;
      }

      id = R.id.month_selector;
      TextView monthSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthSelector == null) {
        break missingId;
      }

      id = R.id.month_selector_container;
      RelativeLayout monthSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectorContainer == null) {
        break missingId;
      }

      id = R.id.risk_index_text;
      TextView riskIndexText = ViewBindings.findChildViewById(rootView, id);
      if (riskIndexText == null) {
        break missingId;
      }

      // sep is kept as a plain View, so its found instance is stored without being narrowed to any
      // widget type.
      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.three_month_selector;
      TextView threeMonthSelector = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthSelector == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The last check; if all thirteen pass, control falls through to the constructor call,
      // otherwise the first miss jumps past it.
      id = R.id.week_selector;
      TextView weekSelector = ViewBindings.findChildViewById(rootView, id);
      if (weekSelector == null) {
        break missingId;
      }

      // A view given to bind that is not a RelativeLayout fails here with ClassCastException, even
      // though all thirteen children were found.
      return new FragmentIpmChartBinding((RelativeLayout) rootView, allChartsContainer,
          chartDescriptionContainer, currentStageText, ipmChartArrow, ipmPhotoIcon, monthSelector,
          monthSelectorContainer, riskIndexText, sep, threeMonthSelector, titleText, topContainer,
          weekSelector);
    }
    // Runs only through a break; for example, if risk_index_text is missing, the first seven
    // lookups succeed, id is left as R.id.risk_index_text, and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
