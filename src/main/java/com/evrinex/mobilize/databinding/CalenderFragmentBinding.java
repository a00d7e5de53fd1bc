/*
 * Binds the calender_fragment layout, a LinearLayout root with one CalendarView child. The inflate
 * overloads create the view tree and forward its root to bind. bind requires that single child and
 * throws a NullPointerException naming calender_view when it is absent.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class CalenderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calenderView;

  private CalenderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calenderView) {
    this.rootView = rootView;
    this.calenderView = calenderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; it is attached below when asked, and must
    // then be non-null.
    View root = inflater.inflate(R.layout.calender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break here always means calender_view is missing, and the
      // error names it.
      id = R.id.calender_view;
      CalendarView calenderView = ViewBindings.findChildViewById(rootView, id);
      if (calenderView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new CalenderFragmentBinding((LinearLayout) rootView, calenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
