/*
 * Binds the recycler_meta_items layout, a LinearLayout root holding one text view, to a typed
 * field. inflate creates the view and passes it to bind. If tv_item_name is absent, bind throws a
 * NullPointerException naming that id, so tvItemName is never null on a returned instance.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class RecyclerMetaItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemName;

  private RecyclerMetaItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMetaItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMetaItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true but a null parent, addView throws, so callers that attach must pass
    // a parent.
    View root = inflater.inflate(R.layout.recycler_meta_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMetaItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new RecyclerMetaItemsBinding((LinearLayout) rootView, tvItemName);
    }
    // Reached only when tv_item_name is missing, since it is the single lookup, and id still holds
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
