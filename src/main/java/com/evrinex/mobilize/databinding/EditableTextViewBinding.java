/*
 * Binds the editable_text_view layout, whose views are inflated straight into a parent the caller
 * supplies, and exposes a TextView and an EditText found by id. There is no parentless inflate
 * here. The root held by the binding is the parent itself, not a view of the layout.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class EditableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView editableTextViewClear;

  @NonNull
  public final EditText editableTextViewText;

  private EditableTextViewBinding(@NonNull View rootView,
      @NonNull TextView editableTextViewClear, @NonNull EditText editableTextViewText) {
    this.rootView = rootView;
    this.editableTextViewClear = editableTextViewClear;
    this.editableTextViewText = editableTextViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, and without a parent there is nothing to add the
    // layout's views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so bind runs on parent and getRoot
    // later returns that same parent.
    inflater.inflate(R.layout.editable_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EditableTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editable_text_view_clear;
      TextView editableTextViewClear = ViewBindings.findChildViewById(rootView, id);
      if (editableTextViewClear == null) {
        break missingId;
      }

      id = R.id.editable_text_view_text;
      EditText editableTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (editableTextViewText == null) {
        break missingId;
      }

      // There is no cast here, because the root is kept as a plain View.
      return new EditableTextViewBinding(rootView, editableTextViewClear, editableTextViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
