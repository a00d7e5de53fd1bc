/*
 * Binds the fragment_stale_sensor_list layout, whose only required child is a RecyclerView under a
 * RelativeLayout root. inflate creates the tree and delegates to bind. bind looks up the list by
 * id and either returns a binding holding both views or throws and names the id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentStaleSensorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one child this binding exposes; it stays non-null for the life of the binding.
   */
  @NonNull
  public final RecyclerView rvStaleSensor;

  private FragmentStaleSensorListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvStaleSensor) {
    this.rootView = rootView;
    this.rvStaleSensor = rvStaleSensor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaleSensorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaleSensorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stale_sensor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaleSensorListBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_stale_sensor;
      RecyclerView rvStaleSensor = ViewBindings.findChildViewById(rootView, id);
      if (rvStaleSensor == null) {
        break missingId;
      }

      return new FragmentStaleSensorListBinding((RelativeLayout) rootView, rvStaleSensor);
    }
    // id can only be rv_stale_sensor here, since it is the only lookup, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
