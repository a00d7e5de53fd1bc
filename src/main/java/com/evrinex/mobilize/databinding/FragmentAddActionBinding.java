/*
 * Binds the fragment_add_action layout: a LinearLayout root whose eight required children are two
 * TextViews, a LinearLayout, four EditTexts (day, month, year and notes) and an included header
 * wrapped as a ReportTitleBarBinding. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the children one by one and either returns a complete binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentAddActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final EditText dayText;

  @NonNull
  public final TextView deleteActionBtn;

  /**
   * This is a nested binding for the included header, and callers go through it to reach the
   * header's own views.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final EditText monthText;

  @NonNull
  public final EditText notesText;

  @NonNull
  public final EditText yearText;

  private FragmentAddActionBinding(@NonNull LinearLayout rootView, @NonNull TextView calendarView,
      @NonNull LinearLayout dateContainer, @NonNull EditText dayText,
      @NonNull TextView deleteActionBtn, @NonNull ReportTitleBarBinding layoutHeader,
      @NonNull EditText monthText, @NonNull EditText notesText, @NonNull EditText yearText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateContainer = dateContainer;
    this.dayText = dayText;
    this.deleteActionBtn = deleteActionBtn;
    this.layoutHeader = layoutHeader;
    this.monthText = monthText;
    this.notesText = notesText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so root is always the
    // layout's own LinearLayout; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddActionBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands after this block with id set to the view just looked up.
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

      id = R.id.delete_action_btn;
      TextView deleteActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionBtn == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // The header is looked up as a plain View and wrapped by ReportTitleBarBinding.bind once
      // found, before month, notes and year are checked.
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

      id = R.id.notes_text;
      EditText notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.year_text;
      EditText yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // This is reached only when all eight views exist, and the cast requires a LinearLayout
      // root.
      return new FragmentAddActionBinding((LinearLayout) rootView, calendarView, dateContainer,
          dayText, deleteActionBtn, binding_layoutHeader, monthText, notesText, yearText);
    }
    // Example: if notes_text is missing, id holds R.id.notes_text and the message ends in that
    // id's resource name. getResourceName itself throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
