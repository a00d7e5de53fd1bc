/*
 * Exposes the four TextViews of the message_item_view layout (date_time, sender, status, subject)
 * as typed fields. inflate adds the layout's views directly to the supplied parent and binds that
 * parent, so getRoot() returns the caller's container. bind looks the four IDs up in a fixed
 * order, stops at the first one not found and throws NullPointerException with its resource name.
 * A binding that exists therefore always has all four views.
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

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * MessageItemViewBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/message_item_view.xml`.</p>
 */
public final class MessageItemViewBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final TextView dateTime;
    /**
     * Any TextView subclass under these IDs passes bind; a view of another class makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull public final TextView sender;
    @NonNull public final TextView status;
    @NonNull public final TextView subject;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView  root layout view
     * @param dateTime  id: R.id.date_time
     * @param sender    id: R.id.sender
     * @param status    id: R.id.status
     * @param subject   id: R.id.subject
     */
    private MessageItemViewBinding(
            @NonNull View rootView, @NonNull TextView dateTime, @NonNull TextView sender, @NonNull TextView status,
            @NonNull TextView subject
    ) {
        // The private constructor does no checks of its own and relies on bind having already
        // rejected missing views.
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.sender = sender;
        this.status = status;
        this.subject = subject;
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
        // Returns the parent given to inflate, or whatever view bind was called with.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link MessageItemViewBinding}; never {@code null}
     */
    @NonNull
    public static MessageItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to the non-null parent, so the merged children are in
        // place before bind searches them.
        inflater.inflate(R.layout.message_item_view, parent);
        // bind searches the parent's descendants for the four IDs.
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
     * @return a fully bound {@link MessageItemViewBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static MessageItemViewBinding bind(@NonNull View rootView) {
        // Reused across the checks so the throw can name whichever ID failed.
        int id;

        // verification of required views
          id = R.id.date_time; TextView dateTime =  ViewBindings.findChildViewById(rootView, id); if(dateTime == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Reached only when date_time was found; each check assumes the ones above it passed.
          id = R.id.sender; TextView sender =  ViewBindings.findChildViewById(rootView, id); if(sender == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // status is a TextView here, while message_menu_text_view binds the same ID to a
          // MessageBadge.
          id = R.id.status; TextView status =  ViewBindings.findChildViewById(rootView, id); if(status == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // If status and subject are both missing, the message names status only, since the
          // lookups stop at the first failure.
          id = R.id.subject; TextView subject =  ViewBindings.findChildViewById(rootView, id); if(subject == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new MessageItemViewBinding( rootView, dateTime, sender, status, subject);
    }
}
