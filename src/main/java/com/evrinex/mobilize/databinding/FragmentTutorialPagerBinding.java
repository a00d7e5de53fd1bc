/*
 * Binds the fragment_tutorial_pager layout, a RelativeLayout root holding a Material TabLayout and
 * a ViewPager2. inflate produces the tree and delegates to bind. bind looks up the tab strip first
 * and the pager second, and throws naming whichever id is absent first. The binding only holds
 * references; it does not connect the tabs to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evrinex.mobilize.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTutorialPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTutorialPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then casts;
    // passing parent still lets the inflater turn the root's layout attributes into parent's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tutorial_pager, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when both are missing: tab_layout is tried
      // first, so it is the one named.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children exist at this point; a root other than a RelativeLayout fails here with
      // ClassCastException.
      return new FragmentTutorialPagerBinding((RelativeLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the value of the lookup that returned null, either tab_layout or view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
