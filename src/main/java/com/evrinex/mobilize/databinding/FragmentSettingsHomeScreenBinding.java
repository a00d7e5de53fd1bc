/*
 * Binds the fragment_settings_home_screen layout into twenty public final fields, two of which are
 * nested bindings for included layouts. inflate creates the tree without attaching it through the
 * inflater, optionally adds it to the parent, and then calls bind. bind walks a fixed list of ids
 * and stops at the first child it cannot find. On success, bind passes every reference to the
 * private constructor. Any missing id ends in an exception that names that id, so callers never
 * see a half-bound screen.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.messaging.view.MessageBadge;
import com.evrinex.mobilize.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSettingsHomeScreenBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; bind's cast enforces that the layout root has that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found below the root by id. Since the root is cast to RelativeLayout, the drawer is a
   * descendant and not the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView following;

  /**
   * Nested SettingsHeaderBinding built from the view with id header, so the header's children are
   * reached through it rather than by new lookups.
   */
  @NonNull
  public final SettingsHeaderBinding header;

  @NonNull
  public final TextView log;

  @NonNull
  public final TextView messages;

  @NonNull
  public final RelativeLayout messagesContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView noFollowerText;

  @NonNull
  public final TextView password;

  /**
   * The first of three separate RecyclerView fields with distinct ids. bind checks them in the
   * order common, devices, preferences.
   */
  @NonNull
  public final RecyclerView recyclerViewCommon;

  @NonNull
  public final RecyclerView recyclerViewDevices;

  @NonNull
  public final RecyclerView recyclerViewPreferences;

  @NonNull
  public final TextView serverStatus;

  /**
   * Nested SettingTopLayoutBinding. Unlike header, this field's name differs from its id
   * settings_top_layout only by casing.
   */
  @NonNull
  public final SettingTopLayoutBinding settingsTopLayout;

  @NonNull
  public final TextView sharing;

  /**
   * A LinearLayout with id sharinglayout, separate from the sharing TextView. bind requires both
   * to be present.
   */
  @NonNull
  public final LinearLayout sharinglayout;

  /**
   * Typed to MessageBadge from the messaging package, so the view with id status must be of that
   * class or the assignment in bind fails.
   */
  @NonNull
  public final MessageBadge status;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView versionNumber;

  /**
   * Private, so instances come only from bind, after every one of the twenty lookups has returned
   * a non-null view.
   */
  private FragmentSettingsHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView following,
      @NonNull SettingsHeaderBinding header, @NonNull TextView log, @NonNull TextView messages,
      @NonNull RelativeLayout messagesContainer, @NonNull NavigationView navView,
      @NonNull TextView noFollowerText, @NonNull TextView password,
      @NonNull RecyclerView recyclerViewCommon, @NonNull RecyclerView recyclerViewDevices,
      @NonNull RecyclerView recyclerViewPreferences, @NonNull TextView serverStatus,
      @NonNull SettingTopLayoutBinding settingsTopLayout, @NonNull TextView sharing,
      @NonNull LinearLayout sharinglayout, @NonNull MessageBadge status,
      @NonNull TabLayout tabLayout, @NonNull TextView termsAndConditions,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.following = following;
    this.header = header;
    this.log = log;
    this.messages = messages;
    this.messagesContainer = messagesContainer;
    this.navView = navView;
    this.noFollowerText = noFollowerText;
    this.password = password;
    this.recyclerViewCommon = recyclerViewCommon;
    this.recyclerViewDevices = recyclerViewDevices;
    this.recyclerViewPreferences = recyclerViewPreferences;
    this.serverStatus = serverStatus;
    this.settingsTopLayout = settingsTopLayout;
    this.sharing = sharing;
    this.sharinglayout = sharinglayout;
    this.status = status;
    this.tabLayout = tabLayout;
    this.termsAndConditions = termsAndConditions;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The returned root has no container layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given. Otherwise the inflater would return the
    // parent, and bind would search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings_home_screen, parent, false);
    // With attachToParent true and a null parent, addView would be called on null, so this flag
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each break skips the constructor call and lands on the throw, with id naming
    // the view that failed.
    missingId: {
      // Checked first, so a layout missing both the drawer and later views reports drawer_layout.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      // The included header is looked up as a plain View and only then bound, so the null check
      // covers the include itself.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding of the header happens in the middle of the sequence, before the remaining ids from
      // log onward are checked.
      SettingsHeaderBinding binding_header = SettingsHeaderBinding.bind(header);

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.messages_container;
      RelativeLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.no_follower_text;
      TextView noFollowerText = ViewBindings.findChildViewById(rootView, id);
      if (noFollowerText == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.recycler_view_common;
      RecyclerView recyclerViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommon == null) {
        break missingId;
      }

      id = R.id.recycler_view_devices;
      RecyclerView recyclerViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevices == null) {
        break missingId;
      }

      id = R.id.recycler_view_preferences;
      RecyclerView recyclerViewPreferences = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreferences == null) {
        break missingId;
      }

      id = R.id.server_status;
      TextView serverStatus = ViewBindings.findChildViewById(rootView, id);
      if (serverStatus == null) {
        break missingId;
      }

      // Second include. Like header, it is null-checked as a plain View before
      // SettingTopLayoutBinding.bind is given it.
      id = R.id.settings_top_layout;
      View settingsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopLayout == null) {
        break missingId;
      }
      SettingTopLayoutBinding binding_settingsTopLayout = SettingTopLayoutBinding.bind(settingsTopLayout);

      id = R.id.sharing;
      TextView sharing = ViewBindings.findChildViewById(rootView, id);
      if (sharing == null) {
        break missingId;
      }

      id = R.id.sharinglayout;
      LinearLayout sharinglayout = ViewBindings.findChildViewById(rootView, id);
      if (sharinglayout == null) {
        break missingId;
      }

      id = R.id.status;
      MessageBadge status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Passes the two nested bindings, not their raw views, in the positions the constructor
      // expects for header and settingsTopLayout.
      return new FragmentSettingsHomeScreenBinding((RelativeLayout) rootView, drawerLayout,
          following, binding_header, log, messages, messagesContainer, navView, noFollowerText,
          password, recyclerViewCommon, recyclerViewDevices, recyclerViewPreferences, serverStatus,
          binding_settingsTopLayout, sharing, sharinglayout, status, tabLayout, termsAndConditions,
          versionNumber);
    }
    // Example: if version_number is absent while every earlier id was found, id still equals
    // R.id.version_number, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name replaces the null field a caller would
    // otherwise hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
