/*
 * Binds the message_menu_text_view layout: a label TextView, a plain View under line_view and a
 * MessageBadge under status. inflate merges the layout into the caller's non-null parent and binds
 * that parent, which becomes the root. bind resolves label, line_view and status in that order and
 * throws NullPointerException naming the first ID it cannot find, so a constructed binding never
 * lacks a view.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;
import com.evrinex.messaging.view.MessageBadge;

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * MessageMenuTextViewBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/message_menu_text_view.xml`.</p>
 */
public final class MessageMenuTextViewBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final TextView label;
    /**
     * Typed as View, so any view class under line_view is accepted.
     */
    @NonNull public final View lineView;
    /**
     * Declared as MessageBadge; a view under status of another class fails bind with
     * ClassCastException.
     */
    @NonNull public final MessageBadge status;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView  root layout view
     * @param label     id: R.id.label
     * @param lineView  id: R.id.line_view
     * @param status    id: R.id.status
     */
    private MessageMenuTextViewBinding(
            @NonNull View rootView, @NonNull TextView label, @NonNull View lineView, @NonNull MessageBadge status
    ) {
        // Only bind reaches this constructor, after every view was found.
        this.rootView = rootView;
        this.label = label;
        this.lineView = lineView;
        this.status = status;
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
        // The parent passed to inflate, which may contain children beyond this layout.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link MessageMenuTextViewBinding}; never {@code null}
     */
    @NonNull
    public static MessageMenuTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // A non-null parent with no attachToRoot flag attaches, which the merge root of this
        // layout needs.
        inflater.inflate(R.layout.message_menu_text_view, parent);
        // Binding the parent lets bind find the merged children among its descendants.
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
     * @return a fully bound {@link MessageMenuTextViewBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static MessageMenuTextViewBinding bind(@NonNull View rootView) {
        // Holds the ID being checked so the exception message can name it.
        int id;

        // verification of required views
          id = R.id.label; TextView label =  ViewBindings.findChildViewById(rootView, id); if(label == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Evaluated only after label was found; missing views are reported one at a time.
          id = R.id.line_view; View lineView =  ViewBindings.findChildViewById(rootView, id); if(lineView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // The status ID also names a TextView in message_item_view; here it must resolve to a
          // MessageBadge.
          id = R.id.status; MessageBadge status =  ViewBindings.findChildViewById(rootView, id); if(status == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new MessageMenuTextViewBinding( rootView, label, lineView, status);
    }
}
