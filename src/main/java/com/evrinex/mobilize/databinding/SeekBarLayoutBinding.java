/*
 * Binds the seek_bar_layout views differently from a self-contained layout: inflate adds the
 * layout's content straight into the caller's parent and then binds that parent, so the root is
 * the caller's container. bind finds a seek bar, an edit text, minus and plus texts and a unit
 * text by ID, and throws on the first one missing. Because nothing is cast, bind accepts any view
 * that contains those IDs.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

import java.util.Objects;

public final class SeekBarLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given, usually the caller's parent;
   * no layout class is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final EditText seekbarEdit;

  @NonNull
  public final TextView seekbarMinus;

  @NonNull
  public final TextView seekbarPlus;

  @NonNull
  public final TextView seekbarUnit;

  private SeekBarLayoutBinding(@NonNull View rootView, @NonNull AppCompatSeekBar seekBar,
      @NonNull EditText seekbarEdit, @NonNull TextView seekbarMinus, @NonNull TextView seekbarPlus,
      @NonNull TextView seekbarUnit) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekbarEdit = seekbarEdit;
    this.seekbarMinus = seekbarMinus;
    this.seekbarPlus = seekbarPlus;
    this.seekbarUnit = seekbarUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because this layout's content must be placed inside
   * one.
   */
  @NonNull
  public static SeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent if null is passed despite
    // the annotation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the return value is not
    // needed; lookups start from parent.
    inflater.inflate(R.layout.seek_bar_layout, parent);
    // IDs are searched across the whole parent, so the first matching view under it is the one
    // bound.
    return bind(parent);
  }

  @NonNull
  public static SeekBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // For example, if seek_bar and seekbar_edit are found but seekbar_minus is absent, id is
    // R.id.seekbar_minus at the break and the last two lookups are skipped.
    missingId: {
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_edit;
      EditText seekbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEdit == null) {
        break missingId;
      }

      id = R.id.seekbar_minus;
      TextView seekbarMinus = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMinus == null) {
        break missingId;
      }

      id = R.id.seekbar_plus;
      TextView seekbarPlus = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlus == null) {
        break missingId;
      }

      id = R.id.seekbar_unit;
      TextView seekbarUnit = ViewBindings.findChildViewById(rootView, id);
      if (seekbarUnit == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type works as the root as long as the five
      // IDs resolve.
      return new SeekBarLayoutBinding(rootView, seekBar, seekbarEdit, seekbarMinus, seekbarPlus,
          seekbarUnit);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
