/*
 * Binds the fragment_disable_share layout: a TextView, a RecyclerView, a separator View and two
 * included layouts. Each included layout is wrapped in its own binding,
 * LayoutSettingDisableViewBinding for header and SettingsHeaderBinding for titleBar. inflate
 * passes the inflated root to bind, which looks up five IDs in order and constructs the object
 * only if all exist; otherwise it throws with the missing ID's name.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentDisableShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView disableButton;

  /**
   * Holds the LayoutSettingDisableViewBinding for the view under R.id.header; the
   * SettingsHeaderBinding is in titleBar.
   */
  @NonNull
  public final LayoutSettingDisableViewBinding header;

  @NonNull
  public final RecyclerView recyclerSharedView;

  @NonNull
  public final View sep;

  @NonNull
  public final SettingsHeaderBinding titleBar;

  private FragmentDisableShareBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView disableButton,
      @NonNull final LayoutSettingDisableViewBinding header,
      @NonNull final RecyclerView recyclerSharedView, @NonNull final View sep,
      @NonNull final SettingsHeaderBinding titleBar) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.header = header;
    this.recyclerSharedView = recyclerSharedView;
    this.sep = sep;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentDisableShareBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with parent for layout params but not attached; addView attaches only when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_disable_share, parent, false);

    if(attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static FragmentDisableShareBinding bind(@NonNull final View rootView) {
    // Set before each lookup, so after a null result it names the view that was missing.
    int id;
    missingId:
    {
      id = R.id.disable_button;
      TextView disableButton = ViewBindings.findChildViewById(rootView, id);

      if(disableButton != null) {
        id = R.id.header;
        View header = ViewBindings.findChildViewById(rootView, id);

        if(header != null) {
          // Wrapped at once, before recycler_shared_view is checked; if a later lookup fails, this
          // binding goes out of scope unused.
          LayoutSettingDisableViewBinding binding_header = LayoutSettingDisableViewBinding.bind(header);

          id = R.id.recycler_shared_view;
          RecyclerView recyclerSharedView = ViewBindings.findChildViewById(rootView, id);

          if(recyclerSharedView != null) {
            id = R.id.sep;
            View sep = ViewBindings.findChildViewById(rootView, id);

            if(sep != null) {
              id = R.id.title_bar;
              View titleBar = ViewBindings.findChildViewById(rootView, id);

              if(titleBar != null) {
                SettingsHeaderBinding binding_titleBar = SettingsHeaderBinding.bind(titleBar);

                // Built only after all five lookups succeed; the cast requires a RelativeLayout
                // root.
                return new FragmentDisableShareBinding((RelativeLayout) rootView, disableButton, binding_header, recyclerSharedView, sep, binding_titleBar);
              }
            }
          }
        }
      }
    }

    // For example, if only title_bar is missing, id still equals R.id.title_bar and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDisableShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
