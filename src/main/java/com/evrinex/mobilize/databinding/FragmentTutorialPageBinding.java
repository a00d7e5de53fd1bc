/*
 * Binds the fragment_tutorial_page layout, whose root is itself a TutorialView and which has no
 * child lookups. bind checks for null, casts the root once, and stores the same object in both the
 * private root and the public field. getRoot and tutorialView therefore return one instance.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.mobilize.R;
import com.evrinex.tutorial.TutorialView;

public final class FragmentTutorialPageBinding implements ViewBinding {
  @NonNull
  private final TutorialView rootView;

  @NonNull
  public final TutorialView tutorialView;

  private FragmentTutorialPageBinding(@NonNull TutorialView rootView,
      @NonNull TutorialView tutorialView) {
    this.rootView = rootView;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public TutorialView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageBinding bind(@NonNull View rootView) {
    // The check runs despite the @NonNull annotation because that annotation is not enforced at
    // run time; a null root fails here with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made: the layout root must be a TutorialView, or this cast throws
    // ClassCastException.
    TutorialView tutorialView = (TutorialView) rootView;

    return new FragmentTutorialPageBinding((TutorialView) rootView, tutorialView);
  }
}
