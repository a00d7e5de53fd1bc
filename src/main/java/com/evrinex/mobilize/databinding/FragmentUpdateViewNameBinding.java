/*
 * Binds the fragment_update_view_name layout: a RelativeLayout root with several TextViews, an
 * EditText, a plain View and an included header that gets its own ReportTitleBarBinding. inflate
 * builds the tree and delegates to bind. bind checks eight ids in declaration order and throws
 * naming the first absent one. The header is bound as soon as it is found, so that nested call
 * runs before the later lookups. Fields are assigned once in the private constructor.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentUpdateViewNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView crossIcon;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final EditText etViewName;

  /**
   * Unlike the other fields, this holds a nested binding for the included layout rather than a
   * view.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvChangeView;

  /**
   * Typed as a plain View, so bind accepts any view class under view_sep.
   */
  @NonNull
  public final View viewSep;

  private FragmentUpdateViewNameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView crossIcon, @NonNull TextView deleteButton, @NonNull EditText etViewName,
      @NonNull ReportTitleBarBinding header, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView tvChangeView, @NonNull View viewSep) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.deleteButton = deleteButton;
    this.etViewName = etViewName;
    this.header = header;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.tvChangeView = tvChangeView;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateViewNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateViewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is what bind receives; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update_view_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateViewNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cross_icon;
      TextView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      // The ids mix naming styles, such as deleteButton and textView19 beside cross_icon; each
      // R.id constant must match the layout exactly as written.
      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.et_view_name;
      EditText etViewName = ViewBindings.findChildViewById(rootView, id);
      if (etViewName == null) {
        break missingId;
      }

      // header is fetched as a plain View and null-checked here before being handed to
      // ReportTitleBarBinding.bind.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This nested bind runs before textView19 and the later ids are checked, so any exception it
      // raises surfaces first, and a missing later child is found only after the header binding
      // has succeeded.
      ReportTitleBarBinding headerBinding = ReportTitleBarBinding.bind(header);

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tv_change_view;
      TextView tvChangeView = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeView == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // All eight lookups succeeded and the header is already bound; the RelativeLayout cast is
      // the last check.
      return new FragmentUpdateViewNameBinding((RelativeLayout) rootView, crossIcon, deleteButton,
          etViewName, headerBinding, textView19, textView20, tvChangeView, viewSep);
    }
    // id holds the id of the failed lookup, for example textView20 when only that view is missing,
    // because each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
