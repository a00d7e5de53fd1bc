/*
 * Binds the fragment_complete_frost_setup layout's views to fields. inflate builds the layout and
 * calls bind on its root, which binds the layout_header title bar first and then finds the save
 * button, the two sensor input texts and the boundary view. bind constructs the object only after
 * all five lookups succeed and otherwise throws naming the missing id.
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

public final class FragmentCompleteFrostSetupBinding implements ViewBinding {
  /**
   * The root that getRoot returns, stored after the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Title bar binding created from the layout_header child before the other lookups.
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

  /**
   * Private; reached only from bind after every view has been found.
   */
  private FragmentCompleteFrostSetupBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCompleteFrostSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteFrostSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attachToRoot so the inflated root is kept; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_complete_frost_setup, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run in a fixed order; the first id that yields null ends them.
   */
  @NonNull
  public static FragmentCompleteFrostSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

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

      // Runs only after all five lookups succeeded; the root element must be a RelativeLayout.
      return new FragmentCompleteFrostSetupBinding((RelativeLayout) rootView, binding_layoutHeader,
          saveButton, sensorInput, sensorInputText, viewBoundary);
    }
    // Reached only by a break: with layout_header and saveButton present but sensor_input absent,
    // id holds R.id.sensor_input and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
