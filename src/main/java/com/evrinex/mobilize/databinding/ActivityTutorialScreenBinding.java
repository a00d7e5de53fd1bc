/*
 * Binds the activity_tutorial_screen layout: a RelativeLayout root plus an image view, a button
 * and two text views, held as public final fields. inflate creates the view tree and hands its
 * root to bind, and bind can also be given a root that was inflated elsewhere. Lookups run in a
 * fixed order and stop at the first missing id, which is reported in a NullPointerException.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ActivityTutorialScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView closeIcon;

  @NonNull
  public final TextView descriptionText;

  private ActivityTutorialScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull Button btnNext, @NonNull TextView closeIcon, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnNext = btnNext;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial_screen, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps root pointing at the
      // layout's own top view for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialScreenBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every failed lookup jumps past the return to the error path, leaving
    // id set to the view that was not found.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.close_icon;
      TextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed; the cast needs the root to be a
      // RelativeLayout.
      return new ActivityTutorialScreenBinding((RelativeLayout) rootView, backImg, btnNext,
          closeIcon, descriptionText);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
