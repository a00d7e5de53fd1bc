/*
 * Binds the tutorial_start_view layout: an app icon, two text views, two buttons and a tutorial
 * link. inflate merges the layout's children into the caller's parent and binds that parent, so
 * the root is the caller's container rather than a view of the layout. bind resolves the six IDs
 * in a fixed order and throws NullPointerException with the resource name of the first one
 * missing. A binding it returns therefore always has all six views.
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
 * TutorialStartViewBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/tutorial_start_view.xml`.</p>
 */
public final class TutorialStartViewBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final ImageView appIcon;
    /**
     * TextView fields accept Button and other TextView subclasses, since the lookup result is only
     * cast to the declared type.
     */
    @NonNull public final TextView getStartedText;
    /**
     * Typed as android.widget.Button; a view with this ID of another class fails bind with
     * ClassCastException.
     */
    @NonNull public final Button installGatewayButton;
    @NonNull public final Button notNowButton;
    /**
     * tutorialLink is a plain TextView; the binding attaches no click handling to it.
     */
    @NonNull public final TextView tutorialLink;
    @NonNull public final TextView welcomeText;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView              root layout view
     * @param appIcon               id: R.id.app_icon
     * @param getStartedText        id: R.id.get_started_text
     * @param installGatewayButton  id: R.id.install_gateway_button
     * @param notNowButton          id: R.id.not_now_button
     * @param tutorialLink          id: R.id.tutorial_link
     * @param welcomeText           id: R.id.welcome_text
     */
    private TutorialStartViewBinding(
            @NonNull View rootView, @NonNull ImageView appIcon, @NonNull TextView getStartedText, @NonNull Button installGatewayButton,
            @NonNull Button notNowButton, @NonNull TextView tutorialLink, @NonNull TextView welcomeText
    ) {
        // Reached only through bind, after all six lookups succeeded.
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.getStartedText = getStartedText;
        this.installGatewayButton = installGatewayButton;
        this.notNowButton = notNowButton;
        this.tutorialLink = tutorialLink;
        this.welcomeText = welcomeText;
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
        // Returns the view bind received, which after inflate is the caller's parent.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link TutorialStartViewBinding}; never {@code null}
     */
    @NonNull
    public static TutorialStartViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // Inflating with a non-null parent and no flag attaches the merged views, so they exist
        // under parent when bind runs.
        inflater.inflate(R.layout.tutorial_start_view, parent);
        // The parent, not a view of the layout, becomes the binding's root.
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
     * @return a fully bound {@link TutorialStartViewBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static TutorialStartViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so a failure can report the ID that was missing.
        int id;

        // verification of required views
          id = R.id.app_icon; ImageView appIcon =  ViewBindings.findChildViewById(rootView, id); if(appIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Each line runs only when the lookups above it succeeded.
          id = R.id.get_started_text; TextView getStartedText =  ViewBindings.findChildViewById(rootView, id); if(getStartedText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // getResourceName turns the numeric ID into a readable name, which is appended to a
          // fixed prefix in the message.
          id = R.id.install_gateway_button; Button installGatewayButton =  ViewBindings.findChildViewById(rootView, id); if(installGatewayButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // With both not_now_button and tutorial_link missing, the exception names
          // not_now_button, the first in order.
          id = R.id.not_now_button; Button notNowButton =  ViewBindings.findChildViewById(rootView, id); if(notNowButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.tutorial_link; TextView tutorialLink =  ViewBindings.findChildViewById(rootView, id); if(tutorialLink == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // welcome_text is checked last, so its absence is reported only when the other five are
          // present.
          id = R.id.welcome_text; TextView welcomeText =  ViewBindings.findChildViewById(rootView, id); if(welcomeText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new TutorialStartViewBinding( rootView, appIcon, getStartedText, installGatewayButton, notNowButton, tutorialLink, welcomeText);
    }
}
