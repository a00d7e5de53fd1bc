/*
 * Wraps the message_content_fragment layout, whose root element is a MessageContent view, in a
 * typed binding. The three-argument inflate inflates the layout without attaching it, adds it to
 * the parent only when asked, and hands the new view to bind. bind does no ID lookups: it only
 * casts the root. A returned binding therefore has getRoot() and messageContent pointing at one
 * MessageContent, and its only failure is a root of another class.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.common.R;
import com.evrinex.messaging.view.MessageContent;

/**
 * -----------------------------------------------------------------------------
 * MessageContentFragmentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/message_content_fragment.xml`.</p>
 */
public final class MessageContentFragmentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final MessageContent rootView;

    /**
     * The root and this field are the same view.
     */
    @NonNull public final MessageContent messageContent;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView        root layout view
     * @param messageContent  id: R.id.message_content
     */
    private MessageContentFragmentBinding(
            @NonNull MessageContent rootView, @NonNull MessageContent messageContent
    ) {
        // When built by bind, both parameters are the same object, so the two fields cannot drift
        // apart.
        this.rootView = rootView;
        this.messageContent = messageContent;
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
    public MessageContent getRoot() {
        // The return type is narrowed from View to MessageContent, so callers reach the custom
        // view without a cast.
        return rootView;
    }

    /**
     * Inflates the layout and returns a new binding instance without
     * attaching it to a parent ViewGroup.
     *
     * @param inflater inflater used to inflate the layout
     * @return a fully populated {@link MessageContentFragmentBinding}; never {@code null}
     */
    @NonNull
    public static MessageContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are taken from a container, and the view comes back
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link MessageContentFragmentBinding}; never {@code null}
     */
    @NonNull
    public static MessageContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.message_content_fragment, parent, false);
        // With attachToParent true, a null parent throws NullPointerException here, after
        // inflation has already run.
        if (attachToParent) parent.addView(view);
        // The view passed on is the inflated MessageContent itself, so the cast in bind succeeds.
        return bind(view);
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
     * @return a fully bound {@link MessageContentFragmentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static MessageContentFragmentBinding bind(@NonNull View rootView) {
        // The layout root is itself the MessageContent; a root of another type throws
        // ClassCastException here.
        MessageContent messageContent = (MessageContent) rootView;

        // Casting rootView again and passing messageContent yields two references to one view.
        return new MessageContentFragmentBinding((MessageContent)  rootView, messageContent);
    }
}
