/*
 * Gives typed access to the tutorial_view layout: a next button, a title, a subtitle, a
 * description and an image. inflate adds the layout's merged children to the caller's non-null
 * parent and binds that parent, so getRoot() returns the container. bind checks next_button,
 * tutorial_description, tutorial_image, tutorial_subtitle and tutorial_title in that order and
 * throws NullPointerException naming the first one it cannot find. No binding is ever built with a
 * view missing.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * TutorialViewBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/tutorial_view.xml`.</p>
 */
public final class TutorialViewBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final Button nextButton;
    /**
     * The text fields accept any TextView subclass; a view of an unrelated class under these IDs
     * makes bind throw ClassCastException.
     */
    @NonNull public final TextView tutorialDescription;
    /**
     * tutorialImage must be an ImageView or a subclass for the cast in bind to succeed.
     */
    @NonNull public final ImageView tutorialImage;
    @NonNull public final TextView tutorialSubtitle;
    @NonNull public final TextView tutorialTitle;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView             root layout view
     * @param nextButton           id: R.id.next_button
     * @param tutorialDescription  id: R.id.tutorial_description
     * @param tutorialImage        id: R.id.tutorial_image
     * @param tutorialSubtitle     id: R.id.tutorial_subtitle
     * @param tutorialTitle        id: R.id.tutorial_title
     */
    private TutorialViewBinding(
            @NonNull View rootView, @NonNull Button nextButton, @NonNull TextView tutorialDescription, @NonNull ImageView tutorialImage,
            @NonNull TextView tutorialSubtitle, @NonNull TextView tutorialTitle
    ) {
        // The constructor does no validation, because bind guarantees every argument is non-null
        // before calling it.
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.tutorialDescription = tutorialDescription;
        this.tutorialImage = tutorialImage;
        this.tutorialSubtitle = tutorialSubtitle;
        this.tutorialTitle = tutorialTitle;
    }

    /**
     * Returns the root view of the bound layout.
     *
     * <p>This value is constant for the lifetime of the binding instance.</p>
     *
     * @return the root {@link View}; never {@code null}
     */
    @Override
    @NonNull
    public View getRoot() {
        // After inflate this is the caller's parent, which can hold other children besides these
        // five views.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link TutorialViewBinding}; never {@code null}
     */
    @NonNull
    public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // Attaches to parent because a non-null root is given without an attachToRoot flag; a
        // merge layout cannot be inflated otherwise.
        inflater.inflate(R.layout.tutorial_view, parent);
        // bind then searches the parent's descendants for the five IDs.
        return bind(parent);
    }

    /**
     * Binds an existing view hierarchy to this binding.
     *
     * <p>
     * This method performs strict view resolution and fails fast if any
     * required view is missing. Partial binding is not permitted.
     * </p>
     *
     * @param rootView root view containing all required child views
     * @return a fully bound {@link TutorialViewBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static TutorialViewBinding bind(@NonNull View rootView) {
        // Kept outside the lookups so each throw can report the ID that was being checked.
        int id;

        // verification of required views
          id = R.id.next_button; Button nextButton =  ViewBindings.findChildViewById(rootView, id); if(nextButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // With next_button found and tutorial_description and tutorial_title both missing, only
          // tutorial_description is named, since bind stops at the first failure.
          id = R.id.tutorial_description; TextView tutorialDescription =  ViewBindings.findChildViewById(rootView, id); if(tutorialDescription == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.tutorial_image; ImageView tutorialImage =  ViewBindings.findChildViewById(rootView, id); if(tutorialImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.tutorial_subtitle; TextView tutorialSubtitle =  ViewBindings.findChildViewById(rootView, id); if(tutorialSubtitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Checked last, so a missing title is reported only when the other four views were
          // found.
          id = R.id.tutorial_title; TextView tutorialTitle =  ViewBindings.findChildViewById(rootView, id); if(tutorialTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new TutorialViewBinding( rootView, nextButton, tutorialDescription, tutorialImage, tutorialSubtitle, tutorialTitle);
    }
}
