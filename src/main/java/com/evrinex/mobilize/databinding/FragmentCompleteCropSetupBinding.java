/*
 * Binds the fragment_complete_crop_setup layout's views to fields. inflate produces the layout and
 * passes its root to bind, which first binds the layout_header title bar through
 * ReportTitleBarBinding and then resolves the pager container, the save button, the sensor input
 * texts and the boundary view. An instance exists only when all six lookups succeeded; otherwise
 * bind throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentCompleteCropSetupBinding implements ViewBinding {
  /**
   * Root stored after bind's RelativeLayout cast and handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Title bar binding made from the layout_header child, the first view bind resolves.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView sensorInput;

  @NonNull
  public final TextView sensorInputText;

  @NonNull
  public final View viewBoundary;

  /**
   * Only bind calls this, with arguments already checked for null.
   */
  private FragmentCompleteCropSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull LinearLayout pagerContainer,
      @NonNull TextView saveButton, @NonNull TextView sensorInput,
      @NonNull TextView sensorInputText, @NonNull View viewBoundary) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.pagerContainer = pagerContainer;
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
  public static FragmentCompleteCropSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteCropSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_complete_crop_setup, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run in the written order, and a found view of the wrong type throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentCompleteCropSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pager_container;
      LinearLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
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

      // Reached only when all six views were found; a non-RelativeLayout root fails this cast.
      return new FragmentCompleteCropSetupBinding((RelativeLayout) rootView, binding_layoutHeader,
          pagerContainer, saveButton, sensorInput, sensorInputText, viewBoundary);
    }
    // After a break, id names the failed search: if layout_header and pager_container exist but
    // saveButton does not, the message ends with saveButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
