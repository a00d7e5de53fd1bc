/*
 * Binds the fragment_crop_calculation_type layout: a header binding, a pager_container
 * LinearLayout, a boundary View and eight TextViews. The TextViews are the firstTick and
 * secondTick pairs with their texts, two question texts and the sensor input pair. inflate builds
 * the tree and passes it to bind, which finds each of the eleven children by id and throws a
 * NullPointerException naming the first absent one. Otherwise bind passes them all to the private
 * constructor, so every public field is final and non-null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentCropCalculationTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTick;

  @NonNull
  public final TextView firstTickText;

  @NonNull
  public final TextView integrationQuestion;

  /**
   * Wraps the view under layout_header in its own binding. Reach the header's children through it
   * rather than by id.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  /**
   * Typed as LinearLayout, so a view of another class under pager_container makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TextView secondTick;

  @NonNull
  public final TextView secondTickText;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final TextView singleSineQuestion;

  @NonNull
  public final View viewBoundary;

  /**
   * Private, and only bind calls it, once all eleven lookups have succeeded.
   */
  private FragmentCropCalculationTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstTick, @NonNull TextView firstTickText,
      @NonNull TextView integrationQuestion, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagerContainer, @NonNull TextView secondTick,
      @NonNull TextView secondTickText, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull TextView singleSineQuestion,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.firstTick = firstTick;
    this.firstTickText = firstTickText;
    this.integrationQuestion = integrationQuestion;
    this.layoutHeader = layoutHeader;
    this.pagerContainer = pagerContainer;
    this.secondTick = secondTick;
    this.secondTickText = secondTickText;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.singleSineQuestion = singleSineQuestion;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropCalculationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropCalculationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach because it would then return the parent, not the root
    // that bind needs. addView attaches afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_crop_calculation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropCalculationTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing view's id. With
    // firstTick and firstTickText both absent, firstTick is the one reported.
    missingId: {
      // firstTick, firstTickText, secondTick and secondTickText are camelCase ids and the rest are
      // snake_case. The layout must use these exact names.
      id = R.id.firstTick;
      TextView firstTick = ViewBindings.findChildViewById(rootView, id);
      if (firstTick == null) {
        break missingId;
      }

      id = R.id.firstTickText;
      TextView firstTickText = ViewBindings.findChildViewById(rootView, id);
      if (firstTickText == null) {
        break missingId;
      }

      id = R.id.integration_question;
      TextView integrationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (integrationQuestion == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Any exception from ReportTitleBarBinding.bind escapes unchanged and is not turned into the
      // missing-view message.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pager_container;
      LinearLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.secondTick;
      TextView secondTick = ViewBindings.findChildViewById(rootView, id);
      if (secondTick == null) {
        break missingId;
      }

      id = R.id.secondTickText;
      TextView secondTickText = ViewBindings.findChildViewById(rootView, id);
      if (secondTickText == null) {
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

      id = R.id.single_sine_question;
      TextView singleSineQuestion = ViewBindings.findChildViewById(rootView, id);
      if (singleSineQuestion == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Another class throws ClassCastException even
      // though every child was found.
      return new FragmentCropCalculationTypeBinding((RelativeLayout) rootView, firstTick,
          firstTickText, integrationQuestion, binding_layoutHeader, pagerContainer, secondTick,
          secondTickText, sensorInput, sensorInputText, singleSineQuestion, viewBoundary);
    }
    // The message carries the full resource name, for example one ending in
    // id/single_sine_question if that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
