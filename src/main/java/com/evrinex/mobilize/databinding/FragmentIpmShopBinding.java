/*
 * Gives typed access to the views of the fragment_ipm_shop layout: a title bar binding and five
 * text views. A caller either lets inflate build the layout, which then hands the root to bind, or
 * passes an existing root to bind directly. bind looks each child up by id in a fixed order, fails
 * on the first one absent, and only then builds the object, so a returned instance never holds a
 * null field. getRoot gives back the LinearLayout root for display.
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

public final class FragmentIpmShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView proPlusText;

  @NonNull
  public final TextView proPlusTitle;

  @NonNull
  public final TextView sensorRequiredText;

  @NonNull
  public final TextView sensorRequiredTitle;

  @NonNull
  public final TextView sensorTypeName;

  private FragmentIpmShopBinding(@NonNull LinearLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView proPlusText,
      @NonNull TextView proPlusTitle, @NonNull TextView sensorRequiredText,
      @NonNull TextView sensorRequiredTitle, @NonNull TextView sensorTypeName) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.proPlusText = proPlusText;
    this.proPlusTitle = proPlusTitle;
    this.sensorRequiredText = sensorRequiredText;
    this.sensorRequiredTitle = sensorRequiredTitle;
    this.sensorTypeName = sensorTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies LayoutParams, and attaching
    // happens through addView, so bind receives the layout's own root rather than the parent.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ipm_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmShopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pro_plus_text;
      // The view type is inferred from the assignment, so a view under this id that is not a
      // TextView throws ClassCastException rather than giving null.
      TextView proPlusText = ViewBindings.findChildViewById(rootView, id);
      if (proPlusText == null) {
        break missingId;
      }

      id = R.id.pro_plus_title;
      TextView proPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (proPlusTitle == null) {
        break missingId;
      }

      id = R.id.sensor_required_text;
      TextView sensorRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (sensorRequiredText == null) {
        break missingId;
      }

      id = R.id.sensor_required_title;
      TextView sensorRequiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorRequiredTitle == null) {
        break missingId;
      }

      id = R.id.sensor_type_name;
      TextView sensorTypeName = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeName == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new FragmentIpmShopBinding((LinearLayout) rootView, binding_layoutHeader, proPlusText,
          proPlusTitle, sensorRequiredText, sensorRequiredTitle, sensorTypeName);
    }
    // getResourceName returns the package:type/entry form, so a missing pro_plus_text yields a
    // message ending in id/pro_plus_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
