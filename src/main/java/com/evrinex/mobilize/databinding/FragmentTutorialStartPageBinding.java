/*
 * Binds the fragment_tutorial_start_page layout, whose root is a TutorialStartView and which has
 * no child lookups. bind rejects null, casts the root, and keeps that one object as both the value
 * of getRoot and the public tutorialStartView field.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;
import com.evrinex.tutorial.TutorialStartView;

public final class FragmentTutorialStartPageBinding implements ViewBinding {
  @NonNull
  private final TutorialStartView rootView;

  @NonNull
  public final TutorialStartView tutorialStartView;

  private FragmentTutorialStartPageBinding(@NonNull TutorialStartView rootView,
      @NonNull TutorialStartView tutorialStartView) {
    this.rootView = rootView;
    this.tutorialStartView = tutorialStartView;
  }

  @Override
  @NonNull
  public TutorialStartView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent here only shapes the root's LayoutParams; addView below attaches the root
    // if requested, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStartPageBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit test makes a null root fail at once with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TutorialStartView; any other type throws ClassCastException here,
    // before any binding exists.
    TutorialStartView tutorialStartView = (TutorialStartView) rootView;

    return new FragmentTutorialStartPageBinding((TutorialStartView) rootView, tutorialStartView);
  }
}
