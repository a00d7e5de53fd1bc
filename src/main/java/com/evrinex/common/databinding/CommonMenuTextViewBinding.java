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
 * CommonMenuTextViewBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/common_menu_text_view.xml`.</p>
 */
public final class CommonMenuTextViewBinding implements ViewBinding {

    /** Root view of this binding. */
    private final View rootView;

    /**
     * Non-null because bind() throws before construction if any of these IDs is missing.
     */
    @NonNull public final TextView iconView;
    @NonNull public final View lineView;
    @NonNull public final TextView menuTextViewLabel;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater, ViewGroup)}.
     *
     * @param rootView           root layout view
     * @param iconView           id: R.id.icon_view
     * @param lineView           id: R.id.line_view
     * @param menuTextViewLabel  id: R.id.menu_text_view_label
     */
    private CommonMenuTextViewBinding(
            @NonNull View rootView, @NonNull TextView iconView, @NonNull View lineView, @NonNull TextView menuTextViewLabel
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.menuTextViewLabel = menuTextViewLabel;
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
        return rootView;
    }

    /**
     * Inflates the layout directly into the given parent and binds the parent.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          parent ViewGroup; must not be {@code null}
     * @return a fully populated {@link CommonMenuTextViewBinding}; never {@code null}
     */
    @NonNull
    public static CommonMenuTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This check is needed because the layout is merged directly into parent and the binding
        // is built on parent itself, so a null parent has no fallback.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches to parent, so repeated calls on one parent add
        // duplicate children with the same IDs and later lookups find only the first match.
        inflater.inflate(R.layout.common_menu_text_view, parent);
        // The binding root is the parent, not a new view, so getRoot() returns the caller's
        // ViewGroup.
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
     * @return a fully bound {@link CommonMenuTextViewBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static CommonMenuTextViewBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.icon_view; TextView iconView =  ViewBindings.findChildViewById(rootView, id); if(iconView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.line_view; View lineView =  ViewBindings.findChildViewById(rootView, id); if(lineView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.menu_text_view_label; TextView menuTextViewLabel =  ViewBindings.findChildViewById(rootView, id); if(menuTextViewLabel == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // No cast is applied because the root is whatever ViewGroup the caller supplied.
        return new CommonMenuTextViewBinding( rootView, iconView, lineView, menuTextViewLabel);
    }
}
