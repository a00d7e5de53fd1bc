/*
 * Gives typed references to the four views of the message_content layout, which inflate adds into
 * a caller's ViewGroup before binding that ViewGroup. bind checks error_view, message_item_view,
 * progress and web_view in that order and throws on the first one missing. Only then does the
 * private constructor store them. The binding's root is the caller's ViewGroup, not a view from
 * the layout.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;
import com.evrinex.messaging.view.MessageItemView;

import java.util.Objects;

/**
 * -----------------------------------------------------------------------------
 * MessageContentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/message_content.xml`.</p>
 */
public final class MessageContentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final TextView errorView;
    /**
     * Typed by its own class from the messaging package; a view of any other class under
     * message_item_view fails the cast in bind.
     */
    @NonNull public final MessageItemView messageItemView;
    @NonNull public final ProgressBar progress;
    /**
     * Must be a WebView or a subclass of it.
     */
    @NonNull public final WebView webView;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView         root layout view
     * @param errorView        id: R.id.error_view
     * @param messageItemView  id: R.id.message_item_view
     * @param progress         id: R.id.progress
     * @param webView          id: R.id.web_view
     */
    private MessageContentBinding(
            @NonNull View rootView, @NonNull TextView errorView, @NonNull MessageItemView messageItemView, @NonNull ProgressBar progress,
            @NonNull WebView webView
    ) {
        // Only stores references; bind has already checked all four.
        this.rootView = rootView;
        this.errorView = errorView;
        this.messageItemView = messageItemView;
        this.progress = progress;
        this.webView = webView;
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
        // Returns the parent given to inflate, or the view given to bind.
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link MessageContentBinding}; never {@code null}
     */
    @NonNull
    public static MessageContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is a <merge>: its views become children of parent, and parent is the root
        // the binding is built on, so there is no fallback for a null parent.
        Objects.requireNonNull(parent, "parent");
        // Attaches the layout's views to parent; the parent returned by inflate is not needed.
        inflater.inflate(R.layout.message_content, parent);
        // Searches every child of parent, including ones it already had, and takes the first match
        // in child order, so inflating twice into one parent leaves the binding on the first set
        // of views.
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
     * @return a fully bound {@link MessageContentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static MessageContentBinding bind(@NonNull View rootView) {
        // Holds the current id so a missing view's resource name goes into the exception message.
        int id;

        // verification of required views
          id = R.id.error_view; TextView errorView =  ViewBindings.findChildViewById(rootView, id); if(errorView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // With error_view present but message_item_view absent, bind throws here and never looks
          // up progress or web_view.
          id = R.id.message_item_view; MessageItemView messageItemView =  ViewBindings.findChildViewById(rootView, id); if(messageItemView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.progress; ProgressBar progress =  ViewBindings.findChildViewById(rootView, id); if(progress == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // After this check all four locals are non-null, as the @NonNull fields promise.
          id = R.id.web_view; WebView webView =  ViewBindings.findChildViewById(rootView, id); if(webView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new MessageContentBinding( rootView, errorView, messageItemView, progress, webView);
    }
}
