/*
 * Wraps the frost setup layout, whose root is a RelativeLayout holding a TabLayout and a
 * CustomViewPager, and exposes those two views as final fields. Both inflate overloads end in
 * bind, which finds each child by id and either builds the binding or throws an exception naming
 * the first id it could not find.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFrostSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentFrostSetupBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabDots,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrostSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrostSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but attach is always false;
    // attaching is done by hand below, so bind gets the inflated root and not the parent. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_frost_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrostSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. For
    // example, if tabDots is found but view_pager is not, the exception names view_pager.
    missingId: {
      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFrostSetupBinding((RelativeLayout) rootView, tabDots, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
