/*
 * Wraps the inflated fragment_ipm_select_crop layout, whose root is a LinearLayout, with a message
 * TextView, a RecyclerView and the included header. bind finds each child by id and wraps the
 * header in a ReportTitleBarBinding. If any lookup returns null, it throws a NullPointerException
 * naming that id.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentIpmSelectCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final RecyclerView cropVariantsRecycler;

  /**
   * A nested binding built from the view with id layout_header, so header children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  private FragmentIpmSelectCropBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentMessage, @NonNull RecyclerView cropVariantsRecycler,
      @NonNull ReportTitleBarBinding layoutHeader) {
    this.rootView = rootView;
    this.contentMessage = contentMessage;
    this.cropVariantsRecycler = cropVariantsRecycler;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmSelectCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmSelectCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching, if requested, happens by hand so bind
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.fragment_ipm_select_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmSelectCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_message;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.crop_variants_recycler;
      RecyclerView cropVariantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cropVariantsRecycler == null) {
        break missingId;
      }

      // layout_header is checked last, so its absence is reported only when content_message and
      // crop_variants_recycler were both found.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Header children are resolved by ReportTitleBarBinding.bind before the root cast below
      // runs.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      // The root must be a LinearLayout; any other class throws ClassCastException here after all
      // lookups pass.
      return new FragmentIpmSelectCropBinding((LinearLayout) rootView, contentMessage,
          cropVariantsRecycler, binding_layoutHeader);
    }
    // Converts the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
