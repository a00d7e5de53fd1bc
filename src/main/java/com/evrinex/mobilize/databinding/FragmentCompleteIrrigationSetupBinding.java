/*
 * Binds the fragment_complete_irrigation_setup layout to typed, final references for its header,
 * save button, two sensor text views and boundary view. inflate builds the tree and hands it to
 * bind, which looks up each required child by id and throws on the first one absent. Only a
 * complete set reaches the private constructor, so every field is non-null on any instance.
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

import com.evrinex.mobilize.R;

public final class FragmentCompleteIrrigationSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built from the view under layout_header, so the header's children are reached
   * through it rather than through the raw view.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View viewBoundary;

  private FragmentCompleteIrrigationSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView saveButton,
      @NonNull TextView sensorInput, @NonNull TextView sensorInputText,
      @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.saveButton = saveButton;
    this.sensorInput = sensorInput;
    this.sensorInputText = sensorInputText;
    this.viewBoundary = viewBoundary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteIrrigationSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteIrrigationSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because LayoutInflater returns the parent rather than the new root when it
    // attaches. Adding the root by hand keeps bind working on the layout's own top view. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_complete_irrigation_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteIrrigationSetupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. If
    // several views are absent, the first in this order is reported.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // An exception from ReportTitleBarBinding.bind is not caught and escapes unchanged, without
      // the missing-view message.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sensor_input;
      TextView sensorInput = ViewBindings.findChildViewById(rootView, id);
      if (sensorInput == null) {
        break missingId;
      }

      id = R.id.sensor_input_text;
      TextView sensorInputText = ViewBindings.findChildViewById(rootView, id);
      if (sensorInputText == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even with
      // every child found.
      return new FragmentCompleteIrrigationSetupBinding((RelativeLayout) rootView,
          binding_layoutHeader, saveButton, sensorInput, sensorInputText, viewBoundary);
    }
    // The message gets the full resource name, for example one ending in id/save_button when the
    // save button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
