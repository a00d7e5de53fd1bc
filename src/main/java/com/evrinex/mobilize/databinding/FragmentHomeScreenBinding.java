/*
 * Gives typed access to the views of the fragment_home_screen layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the tree and hand its root to bind. bind looks
 * up ten children in a fixed order, turns the layout_new_user child into a LayoutNewUserBinding,
 * and takes swipeRefresh from the root itself rather than from a lookup. If a required child is
 * absent, it throws NullPointerException naming that id. Every field is final and is set once
 * through the private constructor.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * The root of the tree, typed as SwipeRefreshLayout; swipeRefresh refers to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView ctvSearchCancel;

  @NonNull
  public final TextView ctvSearchCrossIcon;

  /**
   * A nested binding over the layout_new_user child, so its inner views are reached through this
   * field rather than searched for again.
   */
  @NonNull
  public final LayoutNewUserBinding layoutNewUser;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText search;

  @NonNull
  public final RelativeLayout searchBar;

  /**
   * Not found by id: bind casts the root view into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final LinearLayout urgentMessage;

  private FragmentHomeScreenBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView button,
      @NonNull TextView ctvSearchCancel, @NonNull TextView ctvSearchCrossIcon,
      @NonNull LayoutNewUserBinding layoutNewUser, @NonNull TextView message,
      @NonNull RecyclerView recyclerView, @NonNull EditText search,
      @NonNull RelativeLayout searchBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNetworkError, @NonNull LinearLayout urgentMessage) {
    this.rootView = rootView;
    this.button = button;
    this.ctvSearchCancel = ctvSearchCancel;
    this.ctvSearchCrossIcon = ctvSearchCrossIcon;
    this.layoutNewUser = layoutNewUser;
    this.message = message;
    this.recyclerView = recyclerView;
    this.search = search;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.tvNetworkError = tvNetworkError;
    this.urgentMessage = urgentMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent, if one is given; attaching
    // is handled by the check below.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    // Calling with attachToParent true and a null parent fails at addView; the one-argument
    // overload never does this, because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves in it the id of the first view that
      // was not found.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ctv_search_cancel;
      TextView ctvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (ctvSearchCancel == null) {
        break missingId;
      }

      id = R.id.ctv_search_cross_icon;
      TextView ctvSearchCrossIcon = ViewBindings.findChildViewById(rootView, id);
      if (ctvSearchCrossIcon == null) {
        break missingId;
      }

      id = R.id.layout_new_user;
      View layoutNewUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewUser == null) {
        break missingId;
      }
      // Built only once the layout_new_user view has been found, so a missing child is reported by
      // its own id before this call runs.
      LayoutNewUserBinding binding_layoutNewUser = LayoutNewUserBinding.bind(layoutNewUser);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by id; it is
      // cast instead, and no break can happen here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The checks stop at the first missing view; if tv_network_error and urgent_message were
      // both missing, only tv_network_error would be named.
      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.urgent_message;
      LinearLayout urgentMessage = ViewBindings.findChildViewById(rootView, id);
      if (urgentMessage == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once earlier for swipeRefresh, and both
      // fields end up holding the same reference.
      return new FragmentHomeScreenBinding((SwipeRefreshLayout) rootView, button, ctvSearchCancel,
          ctvSearchCrossIcon, binding_layoutNewUser, message, recyclerView, search, searchBar,
          swipeRefresh, tvNetworkError, urgentMessage);
    }
    // Reached only after a break; the id left by the failed step becomes the full resource name
    // that is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
