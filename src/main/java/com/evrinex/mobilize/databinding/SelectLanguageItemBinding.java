/*
 * Holds the three text views of select_language_item: an icon, a selected-state icon and a label,
 * all under a RelativeLayout root. inflate creates the layout detached, adds it to a parent only
 * when asked, and hands the root to bind. bind looks each view up by ID in order and throws a
 * NullPointerException naming the first one absent, so every returned binding has all fields set.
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

public final class SelectLanguageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView selectLanguageItemIcon;

  @NonNull
  public final TextView selectLanguageItemIconSelected;

  @NonNull
  public final TextView selectLanguageItemLabel;

  /**
   * Private; bind is the only caller, and only after all three lookups succeed.
   */
  private SelectLanguageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectLanguageItemIcon,
      @NonNull TextView selectLanguageItemIconSelected, @NonNull TextView selectLanguageItemLabel) {
    this.rootView = rootView;
    this.selectLanguageItemIcon = selectLanguageItemIcon;
    this.selectLanguageItemIconSelected = selectLanguageItemIconSelected;
    this.selectLanguageItemLabel = selectLanguageItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching, if requested, is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // With select_language_item_icon found and select_language_item_icon_selected missing, id is
    // R.id.select_language_item_icon_selected when the block is left, so the label is never looked
    // up.
    missingId: {
      id = R.id.select_language_item_icon;
      TextView selectLanguageItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageItemIcon == null) {
        break missingId;
      }

      id = R.id.select_language_item_icon_selected;
      TextView selectLanguageItemIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageItemIconSelected == null) {
        break missingId;
      }

      id = R.id.select_language_item_label;
      TextView selectLanguageItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageItemLabel == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other class throws ClassCastException at this cast.
      return new SelectLanguageItemBinding((RelativeLayout) rootView, selectLanguageItemIcon,
          selectLanguageItemIconSelected, selectLanguageItemLabel);
    }
    // Only reached after a break; the message carries the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
