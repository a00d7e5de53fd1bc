/*
 * Binds the growing degree start date layout. Its root is a RelativeLayout with twelve children:
 * text views, an EditText, a SwitchCompat, layout containers, plain divider views and an included
 * title bar wrapped in a ReportTitleBarBinding. Both inflate overloads hand the new root to bind.
 * bind resolves every child by id, in the order the fields are passed to the constructor, and
 * either returns a binding whose fields are all non-null or throws an exception naming the first
 * missing id.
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

public final class FragmentGrowingDegreeStartDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed EditText, so the view with id calendarEntry must be an EditText or a subclass; any other
   * type fails with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText calendarEntry;

  @NonNull
  public final TextView gdd;

  @NonNull
  public final TextView gddDesc;

  @NonNull
  public final View gddSeparator;

  @NonNull
  public final TextView gddStartDate;

  /**
   * Holds the binding returned for the view with id layout_header, not that view.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView textViewOpenSanSemiBold;

  /**
   * The view with id toggle_gdd must be a SwitchCompat for bind to succeed.
   */
  @NonNull
  public final SwitchCompat toggleGdd;

  @NonNull
  public final TextView tvGddCalender;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final RelativeLayout weatherLayout;

  /**
   * The constructor is private, so bind is the only way an instance is made, after it has
   * confirmed that every view exists.
   */
  private FragmentGrowingDegreeStartDateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText calendarEntry, @NonNull TextView gdd,
      @NonNull TextView gddDesc, @NonNull View gddSeparator, @NonNull TextView gddStartDate,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView textViewOpenSanSemiBold,
      @NonNull SwitchCompat toggleGdd, @NonNull TextView tvGddCalender, @NonNull View viewBoundary,
      @NonNull RelativeLayout weatherLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.calendarEntry = calendarEntry;
    this.gdd = gdd;
    this.gddDesc = gddDesc;
    this.gddSeparator = gddSeparator;
    this.gddStartDate = gddStartDate;
    this.layoutHeader = layoutHeader;
    this.textViewOpenSanSemiBold = textViewOpenSanSemiBold;
    this.toggleGdd = toggleGdd;
    this.tvGddCalender = tvGddCalender;
    this.viewBoundary = viewBoundary;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowingDegreeStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowingDegreeStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation use its layout params; attach stays false so that addView
    // below does any attaching and bind gets this layout's root.
    View root = inflater.inflate(R.layout.fragment_growing_degree_start_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowingDegreeStartDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: the break skips the rest of the
    // lookups and the return, and lands on the throw after the block.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.calendarEntry;
      EditText calendarEntry = ViewBindings.findChildViewById(rootView, id);
      if (calendarEntry == null) {
        break missingId;
      }

      id = R.id.gdd;
      TextView gdd = ViewBindings.findChildViewById(rootView, id);
      if (gdd == null) {
        break missingId;
      }

      id = R.id.gdd_desc;
      TextView gddDesc = ViewBindings.findChildViewById(rootView, id);
      if (gddDesc == null) {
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
      // The header is looked up as a plain View and passed to ReportTitleBarBinding.bind only
      // after the null check.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.textViewOpenSanSemiBold;
      TextView textViewOpenSanSemiBold = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenSanSemiBold == null) {
        break missingId;
      }

      id = R.id.toggle_gdd;
      SwitchCompat toggleGdd = ViewBindings.findChildViewById(rootView, id);
      if (toggleGdd == null) {
        break missingId;
      }

      id = R.id.tv_gdd_calender;
      TextView tvGddCalender = ViewBindings.findChildViewById(rootView, id);
      if (tvGddCalender == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      // This is the last lookup. If it passes, every field is non-null and the return below runs.
      RelativeLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type fails here with a
      // ClassCastException, after all lookups have passed.
      return new FragmentGrowingDegreeStartDateBinding((RelativeLayout) rootView, bottomLayout,
          calendarEntry, gdd, gddDesc, gddSeparator, gddStartDate, binding_layoutHeader,
          textViewOpenSanSemiBold, toggleGdd, tvGddCalender, viewBoundary, weatherLayout);
    }
    // For example, if the first six views and the header are found but textViewOpenSanSemiBold is
    // missing, the message ends with "package:id/textViewOpenSanSemiBold". Views later in the
    // lookup order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
