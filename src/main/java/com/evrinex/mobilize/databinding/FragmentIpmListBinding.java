/*
 * Wraps the inflated fragment_ipm_list layout and exposes its child views as typed final fields,
 * so callers skip repeated id lookups. Control runs inflate, then bind, then the private
 * constructor. inflate builds the view tree, bind looks up the required ids in a fixed order, and
 * the constructor stores what bind found. The included header is kept as its own
 * ReportTitleBarBinding rather than a bare view. If any required id is absent, bind stops at the
 * first gap and throws, so a returned instance always has every field non-null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentIpmListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fifthQuestion;

  @NonNull
  public final TextView fifthReportRadioBtnBg;

  @NonNull
  public final TextView fifthTick;

  @NonNull
  public final TextView fifthTickText;

  @NonNull
  public final TextView firstQuestion;

  @NonNull
  public final TextView firstRadioBtnBg;

  @NonNull
  public final TextView firstTick;

  @NonNull
  public final TextView firstTickText;

  /**
   * Typed as plain View rather than TextView, so only View methods apply without a cast;
   * thirdDivider and viewBoundary are the same.
   */
  @NonNull
  public final View fourthDivider;

  @NonNull
  public final TextView fourthQuestion;

  @NonNull
  public final TextView fourthReportRadioBtnBg;

  @NonNull
  public final TextView fourthTick;

  @NonNull
  public final TextView fourthTickText;

  /**
   * A nested binding rather than a view: bind finds the view with id layout_header and passes it
   * to ReportTitleBarBinding.bind to resolve the header's own children.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView secondQuestion;

  @NonNull
  public final TextView secondRadioBtnBg;

  @NonNull
  public final TextView secondTick;

  @NonNull
  public final TextView secondTickText;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView thirdQuestion;

  @NonNull
  public final TextView thirdRadioBtnBg;

  @NonNull
  public final TextView thirdTick;

  @NonNull
  public final TextView thirdTickText;

  @NonNull
  public final View viewBoundary;

  /**
   * Private so instances come only from bind, which has already checked every argument. Arguments
   * follow field order, and swapping two TextView arguments would compile but wire the wrong
   * views.
   */
  private FragmentIpmListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fifthQuestion,
      @NonNull TextView fifthReportRadioBtnBg, @NonNull TextView fifthTick,
      @NonNull TextView fifthTickText, @NonNull TextView firstQuestion,
      @NonNull TextView firstRadioBtnBg, @NonNull TextView firstTick,
      @NonNull TextView firstTickText, @NonNull View fourthDivider,
      @NonNull TextView fourthQuestion, @NonNull TextView fourthReportRadioBtnBg,
      @NonNull TextView fourthTick, @NonNull TextView fourthTickText,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView secondQuestion,
      @NonNull TextView secondRadioBtnBg, @NonNull TextView secondTick,
      @NonNull TextView secondTickText, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View thirdDivider,
      @NonNull TextView thirdQuestion, @NonNull TextView thirdRadioBtnBg,
      @NonNull TextView thirdTick, @NonNull TextView thirdTickText, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.fifthQuestion = fifthQuestion;
    this.fifthReportRadioBtnBg = fifthReportRadioBtnBg;
    this.fifthTick = fifthTick;
    this.fifthTickText = fifthTickText;
    this.firstQuestion = firstQuestion;
    this.firstRadioBtnBg = firstRadioBtnBg;
    this.firstTick = firstTick;
    this.firstTickText = firstTickText;
    this.fourthDivider = fourthDivider;
    this.fourthQuestion = fourthQuestion;
    this.fourthReportRadioBtnBg = fourthReportRadioBtnBg;
    this.fourthTick = fourthTick;
    this.fourthTickText = fourthTickText;
    this.layoutHeader = layoutHeader;
    this.secondQuestion = secondQuestion;
    this.secondRadioBtnBg = secondRadioBtnBg;
    this.secondTick = secondTick;
    this.secondTickText = secondTickText;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.thirdDivider = thirdDivider;
    this.thirdQuestion = thirdQuestion;
    this.thirdRadioBtnBg = thirdRadioBtnBg;
    this.thirdTick = thirdTick;
    this.thirdTickText = thirdTickText;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it passes a null parent and false, so the root is
   * inflated detached and without parent-specific layout parameters.
   */
  @NonNull
  public static FragmentIpmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called
   * directly; when it is false, parent may be null.
   */
  @NonNull
  public static FragmentIpmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout parameters for that parent type.
    View root = inflater.inflate(R.layout.fragment_ipm_list, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's root, which bind needs
    // for its cast and lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on any tree already inflated from this layout; both inflate overloads
   * end here.
   */
  @NonNull
  public static FragmentIpmListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump to the error path with one break. Only a run
    // where every lookup succeeds reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if fifth_question is found but fifth_report_radio_btn_bg is not, id ends as
      // R.id.fifth_report_radio_btn_bg and no later id is searched.
      id = R.id.fifth_question;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // A null result is the only failure tested.
      TextView fifthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fifthQuestion == null) {
        break missingId;
      }

      id = R.id.fifth_report_radio_btn_bg;
      TextView fifthReportRadioBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (fifthReportRadioBtnBg == null) {
        break missingId;
      }

      id = R.id.fifthTick;
      TextView fifthTick = ViewBindings.findChildViewById(rootView, id);
      if (fifthTick == null) {
        break missingId;
      }

      id = R.id.fifthTickText;
      TextView fifthTickText = ViewBindings.findChildViewById(rootView, id);
      if (fifthTickText == null) {
        break missingId;
      }

      id = R.id.first_question;
      TextView firstQuestion = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestion == null) {
        break missingId;
      }

      id = R.id.first_radio_btn_bg;
      TextView firstRadioBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioBtnBg == null) {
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

      id = R.id.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.fourth_question;
      TextView fourthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fourthQuestion == null) {
        break missingId;
      }

      id = R.id.fourth_report_radio_btn_bg;
      TextView fourthReportRadioBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (fourthReportRadioBtnBg == null) {
        break missingId;
      }

      id = R.id.fourthTick;
      TextView fourthTick = ViewBindings.findChildViewById(rootView, id);
      if (fourthTick == null) {
        break missingId;
      }

      id = R.id.fourthTickText;
      TextView fourthTickText = ViewBindings.findChildViewById(rootView, id);
      if (fourthTickText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.second_question;
      TextView secondQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestion == null) {
        break missingId;
      }

      id = R.id.second_radio_btn_bg;
      TextView secondRadioBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioBtnBg == null) {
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

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.third_question;
      TextView thirdQuestion = ViewBindings.findChildViewById(rootView, id);
      if (thirdQuestion == null) {
        break missingId;
      }

      id = R.id.third_radio_btn_bg;
      TextView thirdRadioBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioBtnBg == null) {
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

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here,
      // after every lookup has succeeded.
      return new FragmentIpmListBinding((ConstraintLayout) rootView, fifthQuestion,
          fifthReportRadioBtnBg, fifthTick, fifthTickText, firstQuestion, firstRadioBtnBg, firstTick,
          firstTickText, fourthDivider, fourthQuestion, fourthReportRadioBtnBg, fourthTick,
          fourthTickText, binding_layoutHeader, secondQuestion, secondRadioBtnBg, secondTick,
          secondTickText, sensorInput, sensorInputText, thirdDivider, thirdQuestion,
          thirdRadioBtnBg, thirdTick, thirdTickText, viewBoundary);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
