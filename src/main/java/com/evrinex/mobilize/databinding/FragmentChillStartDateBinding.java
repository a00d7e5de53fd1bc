/*
 * Gives field access to the views of the fragment_chill_start_date layout, among them an EditText,
 * a SwitchCompat and the included title bar. The inflate overloads build the layout and hand its
 * root to bind. bind resolves ten required children from bottom_layout through view_boundary,
 * binds layout_header through ReportTitleBarBinding, and calls the private constructor only when
 * every lookup succeeded. A missing child makes bind throw, so none of the looked-up view fields
 * of a returned instance is null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentChillStartDateBinding implements ViewBinding {
  /**
   * The inflated root after bind's cast to RelativeLayout; private, with getRoot as its only
   * reader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText etChillStartDate;

  @NonNull
  public final View gddSeparator;

  @NonNull
  public final TextView gddStartDate;

  /**
   * Wrapper for the title bar included under id layout_header; its inner views come from
   * ReportTitleBarBinding, not from this class.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  /**
   * Declared as SwitchCompat, so the tb_chill_start_date element must be that widget or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchCompat tbChillStartDate;

  @NonNull
  public final TextView tvChillStartDate;

  @NonNull
  public final View viewBoundary;

  /**
   * Only bind constructs instances, after checking each view argument for null.
   */
  private FragmentChillStartDateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText etChillStartDate,
      @NonNull View gddSeparator, @NonNull TextView gddStartDate,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull SwitchCompat tbChillStartDate,
      @NonNull TextView tvChillStartDate, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.etChillStartDate = etChillStartDate;
    this.gddSeparator = gddSeparator;
    this.gddStartDate = gddStartDate;
    this.layoutHeader = layoutHeader;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.tbChillStartDate = tbChillStartDate;
    this.tvChillStartDate = tvChillStartDate;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChillStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChillStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the optional
    // attach is done by addView below so that bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_chill_start_date, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order and stop at the first absent id; a later missing view is not
   * reported while an earlier one is missing.
   */
  @NonNull
  public static FragmentChillStartDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.et_chill_start_date;
      EditText etChillStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etChillStartDate == null) {
        break missingId;
      }

      id = R.id.gdd_separator;
      View gddSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gddSeparator == null) {
        break missingId;
      }

      id = R.id.gddStartDate;
      TextView gddStartDate = ViewBindings.findChildViewById(rootView, id);
      if (gddStartDate == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before the remaining lookups run.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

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

      id = R.id.tb_chill_start_date;
      SwitchCompat tbChillStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tbChillStartDate == null) {
        break missingId;
      }

      id = R.id.tv_chill_start_date;
      TextView tvChillStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChillStartDate == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // Only reachable when all ten lookups passed; a root element that is not a RelativeLayout
      // fails the cast with ClassCastException.
      return new FragmentChillStartDateBinding((RelativeLayout) rootView, bottomLayout,
          etChillStartDate, gddSeparator, gddStartDate, binding_layoutHeader, sensorInput,
          sensorInputText, tbChillStartDate, tvChillStartDate, viewBoundary);
    }
    // Reached only by a break: with bottom_layout and et_chill_start_date present but
    // gdd_separator absent, id still holds R.id.gdd_separator and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
