/*
 * Gives typed access to the fragment_ipm_date layout's views: three EditText fields, a row
 * container, text labels, two plain views and an included header. Callers either call inflate,
 * which builds the view tree and passes it to bind, or call bind on a root they already have. bind
 * looks up every child by id and fails with a NullPointerException naming the first id it cannot
 * find. Only when all lookups succeed does it run the private constructor, so a returned object
 * always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentIpmDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calendarView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final EditText dayText;

  @NonNull
  public final View gddSeparator;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final EditText monthText;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final EditText yearText;

  private FragmentIpmDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calendarView, @NonNull LinearLayout dateContainer,
      @NonNull EditText dayText, @NonNull View gddSeparator,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull EditText monthText,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText,
      @NonNull View viewBoundary, @NonNull EditText yearText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateContainer = dateContainer;
    this.dayText = dayText;
    this.gddSeparator = gddSeparator;
    this.layoutHeader = layoutHeader;
    this.monthText = monthText;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.viewBoundary = viewBoundary;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below so that the returned view is the layout's own root and not the parent, which
    // inflate would return with attachToRoot set to true.
    View root = inflater.inflate(R.layout.fragment_ipm_date, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmDateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Each lookup runs in turn, and a null result breaks out of the block with id still holding
    // the failed id. So only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.calendar_view;
      TextView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.day_text;
      EditText dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.gdd_separator;
      View gddSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gddSeparator == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // The view is found as a plain View and then wrapped by ReportTitleBarBinding.bind; the
      // layoutHeader field stores that wrapped binding.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.month_text;
      EditText monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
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

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.year_text;
      EditText yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentIpmDateBinding((RelativeLayout) rootView, calendarView, dateContainer,
          dayText, gddSeparator, binding_layoutHeader, monthText, sensorInput, sensorInputText,
          viewBoundary, yearText);
    }
    // getResourceName gives the full "package:type/name" form. For example, if day_text is absent,
    // the message ends in ":id/day_text" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
