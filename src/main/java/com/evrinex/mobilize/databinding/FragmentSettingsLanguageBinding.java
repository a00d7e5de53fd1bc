/*
 * Binds the fragment_settings_language layout, whose root is a LinearLayout, into four final view
 * fields. inflate builds the tree and passes it to bind, which finds each child by id in a fixed
 * order and then constructs the binding. A missing child stops bind with an exception naming its
 * id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentSettingsLanguageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the other screens; bind's cast
   * enforces it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final RecyclerView settingsLanguageList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topHeading;

  private FragmentSettingsLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backIcon, @NonNull RecyclerView settingsLanguageList,
      @NonNull TextView title, @NonNull RelativeLayout topHeading) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.settingsLanguageList = settingsLanguageList;
    this.title = title;
    this.topHeading = topHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and leaves attaching to the next lines, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw, with id left at the id of the first view not found.
    missingId: {
      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.settings_language_list;
      RecyclerView settingsLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Uses the camelCase id topHeading as declared, unlike the underscored ids checked before
      // it.
      id = R.id.topHeading;
      RelativeLayout topHeading = ViewBindings.findChildViewById(rootView, id);
      if (topHeading == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast fails after all four lookups
      // have passed.
      return new FragmentSettingsLanguageBinding((LinearLayout) rootView, backIcon,
          settingsLanguageList, title, topHeading);
    }
    // Example: if title is missing, id still holds R.id.title, and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
