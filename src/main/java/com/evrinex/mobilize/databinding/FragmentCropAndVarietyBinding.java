/*
 * Binds the fragment_crop_and_variety layout: a header binding, a ScrollView, genus and species
 * TextViews with EditTexts, a SwitchCompat, a LinearLayout and a RelativeLayout container, and
 * three plain Views. inflate builds the tree and hands it to bind, which resolves fourteen
 * children by id in a fixed order and throws a NullPointerException naming the first absent one.
 * The root RelativeLayout is stored twice: in the private rootView_ that getRoot returns and in
 * the public rootView field. Both refer to the same object.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentCropAndVarietyBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the same cast of the root as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView cropAndVarietyText;

  @NonNull
  public final TextView cropAndVarietyTextDesc;

  @NonNull
  public final TextView genus;

  @NonNull
  public final EditText genusText;

  @NonNull
  public final ReportTitleBarBinding layoutHeader;

  @NonNull
  public final LinearLayout pagination;

  /**
   * Not looked up by id. bind fills it with the root itself, so using it is the same as using
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView species;

  @NonNull
  public final EditText speciesText;

  /**
   * Typed as SwitchCompat, so bind throws ClassCastException if the view under toggle_crop is of
   * another class.
   */
  @NonNull
  public final SwitchCompat toggleCrop;

  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View viewSeparatorTwo;

  @NonNull
  public final View viewSeperator;

  @NonNull
  public final RelativeLayout weatherLayout;

  /**
   * Takes the root twice, as rootView_ and rootView, and bind passes the same object for both.
   */
  private FragmentCropAndVarietyBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView cropAndVarietyText, @NonNull TextView cropAndVarietyTextDesc,
      @NonNull TextView genus, @NonNull EditText genusText,
      @NonNull ReportTitleBarBinding layoutHeader, @NonNull LinearLayout pagination,
      @NonNull RelativeLayout rootView, @NonNull ScrollView scrollView, @NonNull TextView species,
      @NonNull EditText speciesText, @NonNull SwitchCompat toggleCrop,
      @NonNull View viewBoundary, @NonNull View viewSeparatorTwo, @NonNull View viewSeperator,
      @NonNull RelativeLayout weatherLayout) {
    this.rootView_ = rootView_;
    this.cropAndVarietyText = cropAndVarietyText;
    this.cropAndVarietyTextDesc = cropAndVarietyTextDesc;
    this.genus = genus;
    this.genusText = genusText;
    this.layoutHeader = layoutHeader;
    this.pagination = pagination;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.species = species;
    this.speciesText = speciesText;
    this.toggleCrop = toggleCrop;
    this.viewBoundary = viewBoundary;
    this.viewSeparatorTwo = viewSeparatorTwo;
    this.viewSeperator = viewSeperator;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCropAndVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropAndVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, because an attaching inflate returns the parent instead
    // of the root bind expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crop_and_variety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropAndVarietyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.crop_and_variety_text;
      TextView cropAndVarietyText = ViewBindings.findChildViewById(rootView, id);
      if (cropAndVarietyText == null) {
        break missingId;
      }

      id = R.id.crop_and_variety_text_desc;
      TextView cropAndVarietyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (cropAndVarietyTextDesc == null) {
        break missingId;
      }

      id = R.id.genus;
      TextView genus = ViewBindings.findChildViewById(rootView, id);
      if (genus == null) {
        break missingId;
      }

      // genusText, scrollView and speciesText use camelCase ids while the rest use snake_case.
      // Each must match the layout exactly.
      id = R.id.genusText;
      EditText genusText = ViewBindings.findChildViewById(rootView, id);
      if (genusText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Exceptions from ReportTitleBarBinding.bind are not caught here.
      ReportTitleBarBinding binding_layoutHeader = ReportTitleBarBinding.bind(layoutHeader);

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      // The root itself fills the rootView field instead of a lookup. This cast runs after the
      // first six lookups, so a root of another class throws ClassCastException here only if those
      // six succeeded. A missing earlier view is reported first.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.species;
      TextView species = ViewBindings.findChildViewById(rootView, id);
      if (species == null) {
        break missingId;
      }

      id = R.id.speciesText;
      EditText speciesText = ViewBindings.findChildViewById(rootView, id);
      if (speciesText == null) {
        break missingId;
      }

      id = R.id.toggle_crop;
      SwitchCompat toggleCrop = ViewBindings.findChildViewById(rootView, id);
      if (toggleCrop == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.view_separator_two;
      View viewSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTwo == null) {
        break missingId;
      }

      // The id is spelled view_seperator, distinct from view_separator_two, and both must exist in
      // the layout.
      id = R.id.view_seperator;
      View viewSeperator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperator == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      RelativeLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      // (RelativeLayout) rootView and rootView_ are the same object, so the private root and the
      // public rootView field cannot diverge.
      return new FragmentCropAndVarietyBinding((RelativeLayout) rootView, cropAndVarietyText,
          cropAndVarietyTextDesc, genus, genusText, binding_layoutHeader, pagination, rootView_,
          scrollView, species, speciesText, toggleCrop, viewBoundary, viewSeparatorTwo,
          viewSeperator, weatherLayout);
    }
    // id holds the failed lookup's id, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
