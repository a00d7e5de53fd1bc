/*
 * Binding for the recycler_device_item layout. inflate builds the tree, bind looks up the name and
 * rb_device_selection TextViews under the RelativeLayout root, and the private constructor stores
 * them. Callers read the public final fields instead of repeating view lookups.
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

/** View binding for {@code recycler_device_item}; root type {@link RelativeLayout}. */
public final class RecyclerDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Held as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView rbDeviceSelection;

  private RecyclerDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView rbDeviceSelection) {
    this.rootView = rootView;
    this.name = name;
    this.rbDeviceSelection = rbDeviceSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. Attaching through addView happens only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if name is missing the second lookup never runs and the
    // exception names the name entry.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rb_device_selection;
      TextView rbDeviceSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceSelection == null) {
        break missingId;
      }

      return new RecyclerDeviceItemBinding((RelativeLayout) rootView, name, rbDeviceSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
