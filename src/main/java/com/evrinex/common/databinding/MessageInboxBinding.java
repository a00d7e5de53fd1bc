/*
 * Gives typed access to the RecyclerView and SearchView of the message_inbox layout. inflate
 * merges the layout's views straight into the caller's parent and then binds that parent, so the
 * binding's root is the container, not a view from the layout. bind resolves each required ID
 * under the root one after another and throws NullPointerException naming the first missing ID's
 * resource name. Any binding it returns therefore holds both views.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * MessageInboxBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/message_inbox.xml`.</p>
 */
public final class MessageInboxBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * This is the AndroidX SearchView; a view under search_view of an unrelated class makes bind
     * fail with ClassCastException instead of the NullPointerException used for a missing ID.
     */
    @NonNull public final SearchView searchView;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView      root layout view
     * @param recyclerView  id: R.id.recycler_view
     * @param searchView    id: R.id.search_view
     */
    private MessageInboxBinding(
            @NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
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
        // Since inflate binds the parent, this may be a container that also holds views from
        // outside this layout.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link MessageInboxBinding}; never {@code null}
     */
    @NonNull
    public static MessageInboxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // Passing a non-null parent without an attachToRoot flag attaches the inflated views,
        // which a merge layout needs.
        inflater.inflate(R.layout.message_inbox, parent);
        // bind then finds recycler_view and search_view among the parent's descendants.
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
     * @return a fully bound {@link MessageInboxBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static MessageInboxBinding bind(@NonNull View rootView) {
        // id holds the ID under check so the exception can report its resource name.
        int id;

        // verification of required views
          id = R.id.recycler_view; RecyclerView recyclerView =  ViewBindings.findChildViewById(rootView, id); if(recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Checks run in declaration order, and the first missing view ends bind: with both IDs
          // absent, only recycler_view appears in the message.
          id = R.id.search_view; SearchView searchView =  ViewBindings.findChildViewById(rootView, id); if(searchView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new MessageInboxBinding( rootView, recyclerView, searchView);
    }
}
