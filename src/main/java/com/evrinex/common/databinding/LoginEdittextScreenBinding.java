/*
 * Gives typed, final references to the views of the login_edittext_screen layout, which inflate
 * adds straight into a caller's ViewGroup. inflate attaches the layout's views to that parent and
 * binds the parent itself. bind checks each id below it in field order and throws on the first one
 * missing, and the private constructor then stores the results. Because the root is the caller's
 * ViewGroup, the binding's root belongs to the caller and may hold views of its own.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * LoginEdittextScreenBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/login_edittext_screen.xml`.</p>
 */
public final class LoginEdittextScreenBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final TextView alertMessage;
    /**
     * As with the lookups in bind, each field's declared class must match the view found under its
     * id, or bind fails with a ClassCastException.
     */
    @NonNull public final TextView backButton;
    @NonNull public final TextView crossIcon;
    /**
     * This is the only EditText; a plain TextView under edit_text fails the cast in bind.
     */
    @NonNull public final EditText editText;
    /**
     * header must itself be a RelativeLayout, not merely contain one.
     */
    @NonNull public final RelativeLayout header;
    @NonNull public final TextView icon;
    @NonNull public final TextView nextButton;
    @NonNull public final TextView nextButtonIcon;
    @NonNull public final ProgressBar progress;
    @NonNull public final TextView question;
    @NonNull public final TextView skipButton;
    @NonNull public final TextView title;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView        root layout view
     * @param alertMessage    id: R.id.alert_message
     * @param backButton      id: R.id.back_button
     * @param crossIcon       id: R.id.cross_icon
     * @param editText        id: R.id.edit_text
     * @param header          id: R.id.header
     * @param icon            id: R.id.icon
     * @param nextButton      id: R.id.next_button
     * @param nextButtonIcon  id: R.id.next_button_icon
     * @param progress        id: R.id.progress
     * @param question        id: R.id.question
     * @param skipButton      id: R.id.skip_button
     * @param title           id: R.id.title
     */
    private LoginEdittextScreenBinding(
            @NonNull View rootView, @NonNull TextView alertMessage, @NonNull TextView backButton, @NonNull TextView crossIcon,
            @NonNull EditText editText, @NonNull RelativeLayout header, @NonNull TextView icon, @NonNull TextView nextButton,
            @NonNull TextView nextButtonIcon, @NonNull ProgressBar progress, @NonNull TextView question, @NonNull TextView skipButton,
            @NonNull TextView title
    ) {
        // Only stores references; bind has already checked them all.
        this.rootView = rootView;
        this.alertMessage = alertMessage;
        this.backButton = backButton;
        this.crossIcon = crossIcon;
        this.editText = editText;
        this.header = header;
        this.icon = icon;
        this.nextButton = nextButton;
        this.nextButtonIcon = nextButtonIcon;
        this.progress = progress;
        this.question = question;
        this.skipButton = skipButton;
        this.title = title;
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
        // Returns the parent passed to inflate, or the view passed to bind, not a view from the
        // layout file.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link LoginEdittextScreenBinding}; never {@code null}
     */
    @NonNull
    public static LoginEdittextScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to the non-null parent, so the layout's views are
        // added to it; the return value, the parent itself, is not needed.
        inflater.inflate(R.layout.login_edittext_screen, parent);
        // bind searches all of parent's children, including any it already had, and takes the
        // first match in child order. An earlier child with a reused id, or a second inflate into
        // the same parent, leaves the binding pointing at the older view.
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
     * @return a fully bound {@link LoginEdittextScreenBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static LoginEdittextScreenBinding bind(@NonNull View rootView) {
        // Kept in a local so the failing lookup's resource name goes into the message.
        int id;

        // verification of required views
          id = R.id.alert_message; TextView alertMessage =  ViewBindings.findChildViewById(rootView, id); if(alertMessage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Lookups stop at the first missing id: with alert_message present but back_button
          // absent, bind throws here and checks nothing later.
          id = R.id.back_button; TextView backButton =  ViewBindings.findChildViewById(rootView, id); if(backButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.cross_icon; TextView crossIcon =  ViewBindings.findChildViewById(rootView, id); if(crossIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.edit_text; EditText editText =  ViewBindings.findChildViewById(rootView, id); if(editText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // If header is found but is not a RelativeLayout, the cast in the assignment throws
          // before the later ids are looked up.
          id = R.id.header; RelativeLayout header =  ViewBindings.findChildViewById(rootView, id); if(header == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.icon; TextView icon =  ViewBindings.findChildViewById(rootView, id); if(icon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.next_button; TextView nextButton =  ViewBindings.findChildViewById(rootView, id); if(nextButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.next_button_icon; TextView nextButtonIcon =  ViewBindings.findChildViewById(rootView, id); if(nextButtonIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.progress; ProgressBar progress =  ViewBindings.findChildViewById(rootView, id); if(progress == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // question, skipButton and title are plain TextViews, so any TextView subclass such as a
          // Button passes.
          id = R.id.question; TextView question =  ViewBindings.findChildViewById(rootView, id); if(question == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.skip_button; TextView skipButton =  ViewBindings.findChildViewById(rootView, id); if(skipButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Passing this last check means all twelve views were found.
          id = R.id.title; TextView title =  ViewBindings.findChildViewById(rootView, id); if(title == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new LoginEdittextScreenBinding( rootView, alertMessage, backButton, crossIcon, editText, header, icon, nextButton, nextButtonIcon, progress, question, skipButton, title);
    }
}
