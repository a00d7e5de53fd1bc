/*
 * Binds the fragment_create_view layout: an EditText etViewName, seven TextViews and a plain View
 * viewBack under a RelativeLayout root. inflate builds the tree and hands it to bind, which
 * resolves the nine children by id and throws a NullPointerException naming the first absent one.
 * Otherwise bind builds an instance whose public fields are all final and non-null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentCreateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView crossIcon;

  /**
   * Typed as EditText, so the view under et_view_name must be one. A view of another class makes
   * bind throw ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final EditText etViewName;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView nextIcon;

  @NonNull
  public final TextView tvNext;

  /**
   * Declared as a plain View, so any widget class under view_back is accepted.
   */
  @NonNull
  public final View viewBack;

  @NonNull
  public final TextView viewName;

  /**
   * Private, so instances come only from bind once all nine lookups succeed.
   */
  private FragmentCreateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView crossIcon, @NonNull EditText etViewName,
      @NonNull TextView home, @NonNull TextView nextButton, @NonNull TextView nextIcon,
      @NonNull TextView tvNext, @NonNull View viewBack, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.crossIcon = crossIcon;
    this.etViewName = etViewName;
    this.home = home;
    this.nextButton = nextButton;
    this.nextIcon = nextIcon;
    this.tvNext = tvNext;
    this.viewBack = viewBack;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since it would then return the parent rather than the
    // root. bind needs the root, so attaching is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Ids here mix cases, with cancelButton, nextButton and viewName beside cross_icon and
      // tv_next. Each must match the layout's id exactly.
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      TextView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.et_view_name;
      EditText etViewName = ViewBindings.findChildViewById(rootView, id);
      if (etViewName == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_icon;
      TextView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout, and any other root class throws ClassCastException
      // here after all children were found.
      return new FragmentCreateViewBinding((RelativeLayout) rootView, cancelButton, crossIcon,
          etViewName, home, nextButton, nextIcon, tvNext, viewBack, viewName);
    }
    // id still holds the lookup that failed, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
