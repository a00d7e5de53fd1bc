/*
 * Binds the recycler_edit_adapter layout, whose root must be a RelativeLayout, to typed fields for
 * one plain view and two text views. inflate creates the view and passes it to bind, which checks
 * each child in turn and builds the instance only if all three exist.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class RecyclerEditAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View nameSep;

  @NonNull
  public final TextView radioButton;

  @NonNull
  public final TextView viewName;

  private RecyclerEditAdapterBinding(@NonNull RelativeLayout rootView, @NonNull View nameSep,
      @NonNull TextView radioButton, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.nameSep = nameSep;
    this.radioButton = radioButton;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEditAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEditAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters, and attaching is done by addView below, so a
    // null parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_edit_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEditAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order name_sep, radio_button, view_name. The first one that is absent
    // ends the block with id still set to it, and the code after the block reports that id.
    missingId: {
      id = R.id.name_sep;
      View nameSep = ViewBindings.findChildViewById(rootView, id);
      if (nameSep == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // Each lookup result is cast to its declared type on assignment. A child that has the right
      // id but is not a TextView throws ClassCastException instead of the missing-view error,
      // while nameSep accepts any View.
      TextView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      return new RecyclerEditAdapterBinding((RelativeLayout) rootView, nameSep, radioButton,
          viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
