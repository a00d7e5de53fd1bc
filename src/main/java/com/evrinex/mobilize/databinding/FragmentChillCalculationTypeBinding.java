/*
 * Gives typed field access to the views of the fragment_chill_calculation_type layout. Both
 * inflate overloads build the layout and pass its root to bind. bind resolves fifteen required
 * children in a fixed order, wraps the layout_header child in a ReportTitleBarBinding, and only
 * then calls the private constructor. A missing child makes bind throw rather than return a partly
 * filled object, so no looked-up view field of a returned instance is null. getRoot returns the
 * same root the children were found under.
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

public final class FragmentChillCalculationTypeBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind and reachable only through getRoot, so
   * callers get exactly the view the child lookups searched.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chillingHourQuestion;

  @NonNull
  public final TextView chillingPortionQuestion;

  @NonNull
  public final TextView chillingUnitQuestion;

  @NonNull
  public final TextView firstTick;

  @NonNull
  public final TextView firstTickText;

  /**
   * Nested binding for the included title bar, built by ReportTitleBarBinding.bind from the view
   * with id layout_header; the title bar's own children are reached through it, not through fields
   * here.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TextView questionMark;

  @NonNull
  public final TextView secondTick;

  @NonNull
  public final TextView secondTickText;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final TextView thirdTick;

  @NonNull
  public final TextView thirdTickText;

  @NonNull
  public final View viewBoundary;

  /**
   * Private, so bind is its only caller and every argument has already passed its null check.
   */
  private FragmentChillCalculationTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chillingHourQuestion, @NonNull TextView chillingPortionQuestion,
      @NonNull TextView chillingUnitQuestion, @NonNull TextView firstTick,
      @NonNull TextView firstTickText, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull LinearLayout pagerContainer, @NonNull TextView questionMark,
      @NonNull TextView secondTick, @NonNull TextView secondTickText, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull TextView thirdTick,
      @NonNull TextView thirdTickText, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.chillingHourQuestion = chillingHourQuestion;
    this.chillingPortionQuestion = chillingPortionQuestion;
    this.chillingUnitQuestion = chillingUnitQuestion;
    this.firstTick = firstTick;
    this.firstTickText = firstTickText;
    this.layoutHeader = layoutHeader;
    this.pagerContainer = pagerContainer;
    this.questionMark = questionMark;
    this.secondTick = secondTick;
    this.secondTickText = secondTickText;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.thirdTick = thirdTick;
    this.thirdTickText = thirdTickText;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentChillCalculationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChillCalculationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; a given parent still lets
    // the inflater build layout params for the root, and the attach happens separately below,
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_chill_calculation_type, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a NullPointerException
    // before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a failed search leaves it pointing at the missing
   * view; a view found with an incompatible type throws ClassCastException at its assignment
   * instead of reaching the missing-view message.
   */
  @NonNull
  public static FragmentChillCalculationTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chilling_hour_question;
      TextView chillingHourQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chillingHourQuestion == null) {
        break missingId;
      }

      id = R.id.chilling_portion_question;
      TextView chillingPortionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chillingPortionQuestion == null) {
        break missingId;
      }

      id = R.id.chilling_unit_question;
      TextView chillingUnitQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chillingUnitQuestion == null) {
        break missingId;
      }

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

      id = R.id.layout_header;
      // Kept as a plain View because it is only handed to ReportTitleBarBinding.bind, which
      // resolves the title bar's inner views.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pager_container;
      LinearLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.question_mark;
      TextView questionMark = ViewBindings.findChildViewById(rootView, id);
      if (questionMark == null) {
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

      id = R.id.thirdTick;
      TextView thirdTick = ViewBindings.findChildViewById(rootView, id);
      if (thirdTick == null) {
        break missingId;
      }

      id = R.id.thirdTickText;
      TextView thirdTickText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTickText == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast needs the layout's root element
      // to be a RelativeLayout, else ClassCastException.
      return new FragmentChillCalculationTypeBinding((RelativeLayout) rootView,
          chillingHourQuestion, chillingPortionQuestion, chillingUnitQuestion, firstTick,
          firstTickText, binding_layoutHeader, pagerContainer, questionMark, secondTick,
          secondTickText, sensorInput, sensorInputText, thirdTick, thirdTickText, viewBoundary);
    }
    // Runs only after a break: if the first five views exist but layout_header is absent, id
    // equals R.id.layout_header and getResourceName turns it into the full package:type/entry name
    // that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
