/*
 * Binds the recycler_home_screen_items layout to typed fields: a SwipeLayout root with a detail
 * section, notification and name texts, a warning count, and six numbered pairs of warning text
 * views. Callers either use an inflate method, which passes the new view to bind, or call bind
 * directly on an existing view. bind performs twenty-one child lookups in a fixed order and builds
 * the instance only when every one succeeds, so no field is null afterwards. The root itself
 * serves as both getRoot() and the swipe field.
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

import com.daimajia.swipe.SwipeLayout;
import com.evrinex.mobilize.R;

public final class RecyclerHomeScreenItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView arrow1;

  @NonNull
  public final RelativeLayout bottomWrapper1;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView firstNotificationText;

  @NonNull
  public final TextView secondNotificationText;

  /**
   * Same object as rootView and getRoot(). It is set from the root by a cast, not from a child
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView usersName;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextView warningCount;

  @NonNull
  public final TextView warningFive;

  @NonNull
  public final TextView warningFiveText;

  @NonNull
  public final TextView warningFour;

  @NonNull
  public final TextView warningFourText;

  @NonNull
  public final TextView warningOne;

  @NonNull
  public final TextView warningOneText;

  @NonNull
  public final TextView warningSix;

  @NonNull
  public final TextView warningSixText;

  @NonNull
  public final TextView warningThree;

  @NonNull
  public final TextView warningThreeText;

  @NonNull
  public final TextView warningTwo;

  @NonNull
  public final TextView warningTwoText;

  /**
   * Private, so only bind builds instances, and it passes only views it has checked. rootView and
   * swipe receive the same reference.
   */
  private RecyclerHomeScreenItemsBinding(@NonNull SwipeLayout rootView, @NonNull TextView arrow1,
      @NonNull RelativeLayout bottomWrapper1, @NonNull RelativeLayout detailLayout,
      @NonNull TextView firstNotificationText, @NonNull TextView secondNotificationText,
      @NonNull SwipeLayout swipe, @NonNull TextView usersName, @NonNull TextView viewName,
      @NonNull TextView warning, @NonNull TextView warningCount, @NonNull TextView warningFive,
      @NonNull TextView warningFiveText, @NonNull TextView warningFour,
      @NonNull TextView warningFourText, @NonNull TextView warningOne,
      @NonNull TextView warningOneText, @NonNull TextView warningSix,
      @NonNull TextView warningSixText, @NonNull TextView warningThree,
      @NonNull TextView warningThreeText, @NonNull TextView warningTwo,
      @NonNull TextView warningTwoText) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.bottomWrapper1 = bottomWrapper1;
    this.detailLayout = detailLayout;
    this.firstNotificationText = firstNotificationText;
    this.secondNotificationText = secondNotificationText;
    this.swipe = swipe;
    this.usersName = usersName;
    this.viewName = viewName;
    this.warning = warning;
    this.warningCount = warningCount;
    this.warningFive = warningFive;
    this.warningFiveText = warningFiveText;
    this.warningFour = warningFour;
    this.warningFourText = warningFourText;
    this.warningOne = warningOne;
    this.warningOneText = warningOneText;
    this.warningSix = warningSix;
    this.warningSixText = warningSixText;
    this.warningThree = warningThree;
    this.warningThreeText = warningThreeText;
    this.warningTwo = warningTwo;
    this.warningTwoText = warningTwoText;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHomeScreenItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the row gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHomeScreenItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row itself rather than the
    // parent, which is what bind must receive. Any parent still supplies layout parameters, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_home_screen_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHomeScreenItemsBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order written, and the first null breaks out with id still set to
    // it. Any layout change that drops one of the twenty-one children fails here. For example,
    // removing warningSixText yields a message naming that id even if the other twenty are
    // present.
    missingId: {
      id = R.id.arrow1;
      TextView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper1;
      RelativeLayout bottomWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper1 == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.firstNotificationText;
      TextView firstNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (firstNotificationText == null) {
        break missingId;
      }

      id = R.id.secondNotificationText;
      TextView secondNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (secondNotificationText == null) {
        break missingId;
      }

      // This is the root, so it is taken by a cast rather than a lookup and can never be reported
      // missing. A root that is not a SwipeLayout fails this cast with ClassCastException before
      // the remaining children are checked.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.users_name;
      TextView usersName = ViewBindings.findChildViewById(rootView, id);
      if (usersName == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warning_count;
      TextView warningCount = ViewBindings.findChildViewById(rootView, id);
      if (warningCount == null) {
        break missingId;
      }

      // The numbered warning views come in pairs, each with a separate Text view, and both halves
      // of every pair are required.
      id = R.id.warningFive;
      TextView warningFive = ViewBindings.findChildViewById(rootView, id);
      if (warningFive == null) {
        break missingId;
      }

      id = R.id.warningFiveText;
      TextView warningFiveText = ViewBindings.findChildViewById(rootView, id);
      if (warningFiveText == null) {
        break missingId;
      }

      id = R.id.warningFour;
      TextView warningFour = ViewBindings.findChildViewById(rootView, id);
      if (warningFour == null) {
        break missingId;
      }

      id = R.id.warningFourText;
      TextView warningFourText = ViewBindings.findChildViewById(rootView, id);
      if (warningFourText == null) {
        break missingId;
      }

      id = R.id.warningOne;
      TextView warningOne = ViewBindings.findChildViewById(rootView, id);
      if (warningOne == null) {
        break missingId;
      }

      id = R.id.warningOneText;
      TextView warningOneText = ViewBindings.findChildViewById(rootView, id);
      if (warningOneText == null) {
        break missingId;
      }

      id = R.id.warningSix;
      TextView warningSix = ViewBindings.findChildViewById(rootView, id);
      if (warningSix == null) {
        break missingId;
      }

      id = R.id.warningSixText;
      TextView warningSixText = ViewBindings.findChildViewById(rootView, id);
      if (warningSixText == null) {
        break missingId;
      }

      id = R.id.warningThree;
      TextView warningThree = ViewBindings.findChildViewById(rootView, id);
      if (warningThree == null) {
        break missingId;
      }

      id = R.id.warningThreeText;
      TextView warningThreeText = ViewBindings.findChildViewById(rootView, id);
      if (warningThreeText == null) {
        break missingId;
      }

      id = R.id.warningTwo;
      TextView warningTwo = ViewBindings.findChildViewById(rootView, id);
      if (warningTwo == null) {
        break missingId;
      }

      id = R.id.warningTwoText;
      TextView warningTwoText = ViewBindings.findChildViewById(rootView, id);
      if (warningTwoText == null) {
        break missingId;
      }

      // This cast repeats the one already made for swipe on the same object, so it cannot fail
      // once that one has succeeded.
      return new RecyclerHomeScreenItemsBinding((SwipeLayout) rootView, arrow1, bottomWrapper1,
          detailLayout, firstNotificationText, secondNotificationText, swipe, usersName, viewName,
          warning, warningCount, warningFive, warningFiveText, warningFour, warningFourText,
          warningOne, warningOneText, warningSix, warningSixText, warningThree, warningThreeText,
          warningTwo, warningTwoText);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
