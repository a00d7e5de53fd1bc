/*
 * Binds the fragment_complete_weather_setup layout: a RelativeLayout root with a title-bar header,
 * a save button, two sensor text views and a boundary view. inflate creates the tree and bind
 * resolves every child by id. bind throws a NullPointerException naming the first missing view,
 * and the private constructor is reached only when all were found.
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

public final class FragmentCompleteWeatherSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private, since bind is the only caller and it checks every argument for null first.
   */
  private FragmentCompleteWeatherSetupBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCompleteWeatherSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteWeatherSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent instead of
    // the root that bind needs. Attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete_weather_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteWeatherSetupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Exceptions from ReportTitleBarBinding.bind are not caught and propagate unchanged.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      // The save button is found by the saveButton id, not save_button, so the layout must declare
      // it under that exact name.
      id = R.id.saveButton;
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

      return new FragmentCompleteWeatherSetupBinding((RelativeLayout) rootView, binding_layoutHeader,
          saveButton, sensorInput, sensorInputText, viewBoundary);
    }
    // Reached only by a break. id then names the first view, in lookup order, that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
