/*
 * Exposes the views of the fragment_edit_view_settings layout as typed final fields. inflate
 * builds the tree and passes its root to bind, which resolves eight children in order, wraps the
 * one named header in a ReportTitleBarBinding and stores them through the private constructor. Any
 * absent id ends in a NullPointerException naming that id.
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

public final class FragmentEditViewSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView deleteViewText;

  @NonNull
  public final TextView editSettingView;

  @NonNull
  public final TextView editSettings;

  /**
   * Holds the nested binding for the included title bar, not the raw View found under R.id.header.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final TextView selectSetting;

  @NonNull
  public final TextView selectSettingDelete;

  @NonNull
  public final View sep;

  private FragmentEditViewSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteButton, @NonNull TextView deleteViewText,
      @NonNull TextView editSettingView, @NonNull TextView editSettings,
      @NonNull ReportTitleBarBinding header, @NonNull TextView selectSetting,
      @NonNull TextView selectSettingDelete, @NonNull View sep) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteViewText = deleteViewText;
    this.editSettingView = editSettingView;
    this.editSettings = editSettings;
    this.header = header;
    this.selectSetting = selectSetting;
    this.selectSettingDelete = selectSettingDelete;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_view_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditViewSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in 'id'.
    int id;
    missingId: {
      // The ids keep the layout's own spelling, which mixes camelCase and snake_case; renaming one
      // in the layout requires the matching R.id change here.
      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_view_text;
      TextView deleteViewText = ViewBindings.findChildViewById(rootView, id);
      if (deleteViewText == null) {
        break missingId;
      }

      id = R.id.editSettingView;
      TextView editSettingView = ViewBindings.findChildViewById(rootView, id);
      if (editSettingView == null) {
        break missingId;
      }

      id = R.id.editSettings;
      TextView editSettings = ViewBindings.findChildViewById(rootView, id);
      if (editSettings == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only binding_header is kept for the field; the raw header View is not stored.
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.selectSetting;
      TextView selectSetting = ViewBindings.findChildViewById(rootView, id);
      if (selectSetting == null) {
        break missingId;
      }

      id = R.id.selectSettingDelete;
      TextView selectSettingDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingDelete == null) {
        break missingId;
      }

      id = R.id.sep;
      // sep is held as a plain View, so a widget of any type under that id passes the lookup.
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned non-null; the cast still requires the root to
      // be a RelativeLayout.
      return new FragmentEditViewSettingsBinding((RelativeLayout) rootView, deleteButton,
          deleteViewText, editSettingView, editSettings, binding_header, selectSetting,
          selectSettingDelete, sep);
    }
    // Runs only after a break. For example, if deleteButton is absent, the very first check breaks
    // with id still holding R.id.deleteButton, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
