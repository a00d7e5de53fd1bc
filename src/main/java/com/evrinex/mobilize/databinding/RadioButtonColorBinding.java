/*
 * Holds the views of the radio_button_color layout: a TextView with id color_rectangle, a label
 * TextView and a RelativeLayout container, all under a LinearLayout root. inflate produces the
 * tree, bind resolves the three children by id and throws on the first missing one, and the
 * private constructor keeps them in public final fields.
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

/** View binding for {@code radio_button_color}; root type {@link LinearLayout}. */
public final class RadioButtonColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorRectangle;

  @NonNull
  public final TextView radioColorText;

  @NonNull
  public final RelativeLayout radioContainer;

  private RadioButtonColorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colorRectangle, @NonNull TextView radioColorText,
      @NonNull RelativeLayout radioContainer) {
    this.rootView = rootView;
    this.colorRectangle = colorRectangle;
    this.radioColorText = radioColorText;
    this.radioContainer = radioContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_button_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is color_rectangle, radio_color_text, radio_container. A break leaves id at the
    // first of these that was not found; for example, it is radio_container when only the first
    // two exist.
    missingId: {
      id = R.id.color_rectangle;
      TextView colorRectangle = ViewBindings.findChildViewById(rootView, id);
      if (colorRectangle == null) {
        break missingId;
      }

      id = R.id.radio_color_text;
      TextView radioColorText = ViewBindings.findChildViewById(rootView, id);
      if (radioColorText == null) {
        break missingId;
      }

      id = R.id.radio_container;
      RelativeLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RadioButtonColorBinding((LinearLayout) rootView, colorRectangle, radioColorText,
          radioContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
