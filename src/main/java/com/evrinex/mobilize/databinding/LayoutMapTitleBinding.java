/*
 * Binds the map title bar layout, whose RelativeLayout root holds three TextViews: back icon, save
 * button and title. inflate builds the tree from R.layout.layout_map_title and calls bind. bind
 * finds the three children in order and throws with the first missing id's name.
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

public final class LayoutMapTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  private LayoutMapTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView backIcon,
      @NonNull TextView saveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_title, parent, false);
    // Attaching happens after inflating so the returned binding still wraps the layout's own root.
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three lookups leaves id on that view. back_icon is checked first and
    // title last, so only the earliest missing one is reported.
    missingId: {
      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new LayoutMapTitleBinding((RelativeLayout) rootView, backIcon, saveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
