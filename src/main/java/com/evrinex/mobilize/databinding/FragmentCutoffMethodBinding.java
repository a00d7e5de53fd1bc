/*
 * Gives typed, non-null access to the views of the fragment_cutoff_method layout through fifteen
 * public fields. Either inflate overload inflates the layout and hands the root to bind; bind also
 * works on its own with a root that is already inflated. bind looks up each ID in a fixed order
 * and passes the results to the private constructor. The first lookup that finds nothing stops
 * construction with an exception that names that ID. The included title bar is exposed as its own
 * ReportTitleBarBinding rather than as a raw View.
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

/**
 * This class holds all the UI elements of the Cutoff Method scene.
 **/
public final class FragmentCutoffMethodBinding implements ViewBinding {
  /**
   * Root element of the scene
   **/
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once by the private constructor, and bind calls
   * that constructor only after each lookup has returned non-null.
   */
  @NonNull
  public final TextView firstTick;

  @NonNull
  public final TextView horizontalQuestion;

  @NonNull
  public final TextView intermediateQuestion;

  /**
   * Not a View but a binding for the included title bar, built by ReportTitleBarBinding.bind from
   * the view found under layout_header.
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
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final TextView thirdTick;

  @NonNull
  public final TextView tvHorizontalText;

  @NonNull
  public final TextView tvIntermediateText;

  @NonNull
  public final TextView tvVerticalText;

  @NonNull
  public final TextView verticalQuestion;

  @NonNull
  public final View viewBoundary;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores its
   * arguments unchecked because bind has already rejected nulls.
   */
  private FragmentCutoffMethodBinding(@NonNull final RelativeLayout rootView,
                                      @NonNull final TextView firstTick, @NonNull final TextView horizontalQuestion,
                                      @NonNull final TextView intermediateQuestion, @NonNull final ReportTitleBarBinding layoutHeader,
                                      @NonNull final LinearLayout pagerContainer, @NonNull final TextView questionMark,
                                      @NonNull final TextView secondTick, @NonNull final TextView sensorInput, @NonNull final TextView sensorInputText,
                                      @NonNull final TextView thirdTick, @NonNull final TextView tvHorizontalText,
                                      @NonNull final TextView tvIntermediateText, @NonNull final TextView tvVerticalText,
                                      @NonNull final TextView verticalQuestion, @NonNull final View viewBoundary) {
    this.rootView = rootView;
    this.firstTick = firstTick;
    this.horizontalQuestion = horizontalQuestion;
    this.intermediateQuestion = intermediateQuestion;
    this.layoutHeader = layoutHeader;
    this.pagerContainer = pagerContainer;
    this.questionMark = questionMark;
    this.secondTick = secondTick;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.thirdTick = thirdTick;
    this.tvHorizontalText = tvHorizontalText;
    this.tvIntermediateText = tvIntermediateText;
    this.tvVerticalText = tvVerticalText;
    this.verticalQuestion = verticalQuestion;
    this.viewBoundary = viewBoundary;
  }

  /**
   * Inflates fragment_cutoff_method and binds the result; when attachToParent is true, parent must
   * be non-null because it receives addView.
   */
  @NonNull
  public static FragmentCutoffMethodBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, so attaching stays the explicit step below.
    View root = inflater.inflate(R.layout.fragment_cutoff_method, parent, false);

    if(attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * The root must be this layout's RelativeLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentCutoffMethodBinding bind(@NonNull final View rootView) {
    // Reassigned before each lookup, so after a failed lookup it still holds the ID that was not
    // found.
    int id;
    missingId:
    {
      // A null result here or in any later lookup skips every nested if and falls out of the
      // labeled block to the throw below.
      id = R.id.firstTick;
      TextView firstTick = ViewBindings.findChildViewById(rootView, id);

      if(firstTick != null) {
        id = R.id.horizontal_question;
        TextView horizontalQuestion = ViewBindings.findChildViewById(rootView, id);

        if(horizontalQuestion != null) {
          id = R.id.intermediate_question;
          TextView intermediateQuestion = ViewBindings.findChildViewById(rootView, id);

          if(intermediateQuestion != null) {
            id = R.id.layout_header;
            View layoutHeader = ViewBindings.findChildViewById(rootView, id);

            if(layoutHeader != null) {
              ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

              id = R.id.pager_container;
              LinearLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);

              if(pagerContainer != null) {
                id = R.id.question_mark;
                TextView questionMark = ViewBindings.findChildViewById(rootView, id);

                if(questionMark != null) {
                  id = R.id.secondTick;
                  TextView secondTick = ViewBindings.findChildViewById(rootView, id);

                  if(secondTick != null) {
                    id = R.id.sensor_input;
                    TextView sensorInput = ViewBindings.findChildViewById(rootView, id);

                    if(sensorInput != null) {
                      id = R.id.sensor_input_text;
                      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);

                      if(sensorInputText != null) {
                        id = R.id.thirdTick;
                        TextView thirdTick = ViewBindings.findChildViewById(rootView, id);

                        if(thirdTick != null) {
                          id = R.id.tv_horizontal_text;
                          TextView tvHorizontalText = ViewBindings.findChildViewById(rootView, id);

                          if(tvHorizontalText != null) {
                            id = R.id.tv_intermediate_text;
                            TextView tvIntermediateText = ViewBindings.findChildViewById(rootView, id);

                            if(tvIntermediateText != null) {
                              id = R.id.tv_vertical_text;
                              TextView tvVerticalText = ViewBindings.findChildViewById(rootView, id);

                              if(tvVerticalText != null) {
                                id = R.id.vertical_question;
                                TextView verticalQuestion = ViewBindings.findChildViewById(rootView, id);

                                if(verticalQuestion != null) {
                                  id = R.id.view_boundary;
                                  View viewBoundary = ViewBindings.findChildViewById(rootView, id);

                                  if(viewBoundary != null) {
                                    // Reached only when all fifteen lookups succeeded. The
                                    // arguments must follow the constructor's parameter order,
                                    // which the compiler checks only by type, so two swapped
                                    // TextViews would still compile.
                                    return new FragmentCutoffMethodBinding((RelativeLayout) rootView,
                                        firstTick, horizontalQuestion, intermediateQuestion,
                                        binding_layoutHeader, pagerContainer, questionMark, secondTick,
                                        sensorInput, sensorInputText, thirdTick,
                                        tvHorizontalText, tvIntermediateText, tvVerticalText,
                                        verticalQuestion, viewBoundary);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // For example, if firstTick and horizontal_question are found but intermediate_question is
    // not, id still equals R.id.intermediate_question, and getResourceName gives its
    // package:id/intermediate_question form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent and no attach, so the root's layout_ attributes are not turned into layout
   * params and the caller must place the root.
   */
  @NonNull
  public static FragmentCutoffMethodBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the RelativeLayout that bind cast and stored, narrowing ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
