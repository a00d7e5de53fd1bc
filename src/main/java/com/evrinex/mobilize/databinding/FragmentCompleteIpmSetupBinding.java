/*
 * Binds the fragment_complete_ipm_setup layout's views to fields, including a reset button
 * alongside the save button. inflate builds the layout and hands its root to bind. bind binds the
 * layout_header title bar through ReportTitleBarBinding, then finds the reset and save buttons,
 * the sensor input texts and the boundary view. It constructs the object only when all six lookups
 * succeed, otherwise it throws with the first missing id.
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

public final class FragmentCompleteIpmSetupBinding implements ViewBinding {
  /**
   * Root exposed by getRoot, stored after bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Title bar binding built from the layout_header child at the start of bind.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final TextView resetDefaultButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View viewBoundary;

  /**
   * Only bind creates instances, and only with non-null view arguments.
   */
  private FragmentCompleteIpmSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull TextView resetDefaultButton,
      @NonNull TextView saveButton, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.resetDefaultButton = resetDefaultButton;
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
  public static FragmentCompleteIpmSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteIpmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind gets the layout's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_complete_ipm_setup, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its search, and a view found with an incompatible type throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentCompleteIpmSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.reset_default_button;
      TextView resetDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (resetDefaultButton == null) {
        break missingId;
      }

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

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout fails the
      // cast.
      return new FragmentCompleteIpmSetupBinding((RelativeLayout) rootView, binding_layoutHeader,
          resetDefaultButton, saveButton, sensorInput, sensorInputText, viewBoundary);
    }
    // Only a break reaches here: if reset_default_button is absent, id still equals
    // R.id.reset_default_button and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
