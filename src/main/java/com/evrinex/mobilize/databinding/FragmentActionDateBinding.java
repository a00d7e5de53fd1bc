/*
 * Binds the fragment_action_date layout: a LinearLayout root with twelve required children. These
 * are four TextViews, two LinearLayouts, three EditTexts for day, month and year, a RecyclerView,
 * a plain View, and an included header wrapped in its own ReportTitleBarBinding. inflate builds
 * the tree and passes its root to bind, which resolves the children in alphabetical id order and
 * returns only when every one was found. The first missing id aborts the whole bind with a
 * NullPointerException carrying that view's resource name, so no partly filled binding is
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentActionDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDateDescription;

  @NonNull
  public final TextView actionDateTitle;

  @NonNull
  public final RecyclerView actionsRecycler;

  @NonNull
  public final TextView addActionBtn;

  @NonNull
  public final LinearLayout additionDateContainer;

  @NonNull
  public final TextView calendarView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final EditText dayText;

  /**
   * The included layout is exposed as a nested binding, so its children are reached through it
   * rather than as fields of this class.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final View lineBelowDescription;

  @NonNull
  public final EditText monthText;

  @NonNull
  public final EditText yearText;

  private FragmentActionDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDateDescription, @NonNull TextView actionDateTitle,
      @NonNull RecyclerView actionsRecycler, @NonNull TextView addActionBtn,
      @NonNull LinearLayout additionDateContainer, @NonNull TextView calendarView,
      @NonNull LinearLayout dateContainer, @NonNull EditText dayText,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull View lineBelowDescription,
      @NonNull EditText monthText, @NonNull EditText yearText) {
    this.rootView = rootView;
    this.actionDateDescription = actionDateDescription;
    this.actionDateTitle = actionDateTitle;
    this.actionsRecycler = actionsRecycler;
    this.addActionBtn = addActionBtn;
    this.additionDateContainer = additionDateContainer;
    this.calendarView = calendarView;
    this.dateContainer = dateContainer;
    this.dayText = dayText;
    this.layoutHeader = layoutHeader;
    this.lineBelowDescription = lineBelowDescription;
    this.monthText = monthText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, and addView attaches afterwards so bind
    // works on the layout root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_action_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.action_date_description;
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // view of another type with the same id throws ClassCastException rather than breaking out.
      TextView actionDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDateDescription == null) {
        break missingId;
      }

      id = R.id.action_date_title;
      TextView actionDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionDateTitle == null) {
        break missingId;
      }

      id = R.id.actions_recycler;
      RecyclerView actionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecycler == null) {
        break missingId;
      }

      id = R.id.add_action_btn;
      TextView addActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addActionBtn == null) {
        break missingId;
      }

      id = R.id.addition_date_container;
      LinearLayout additionDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionDateContainer == null) {
        break missingId;
      }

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

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // This runs as soon as the header is found, before the remaining lookups, and it receives
      // the header view rather than this layout's root.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.line_below_description;
      View lineBelowDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowDescription == null) {
        break missingId;
      }

      id = R.id.month_text;
      EditText monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.year_text;
      EditText yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups pass. The header is stored as its binding
      // rather than as the View, and the cast requires a LinearLayout root.
      return new FragmentActionDateBinding((LinearLayout) rootView, actionDateDescription,
          actionDateTitle, actionsRecycler, addActionBtn, additionDateContainer, calendarView,
          dateContainer, dayText, binding_layoutHeader, lineBelowDescription, monthText, yearText);
    }
    // Example: if month_text is missing, the ten earlier views, including the header, have already
    // been resolved and are discarded. id then equals R.id.month_text, and the message ends in a
    // name such as package:id/month_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
