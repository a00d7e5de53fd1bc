package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

/**
 * -----------------------------------------------------------------------------
 * CheckEmailFragmentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/check_email_fragment.xml`.</p>
 */
public final class CheckEmailFragmentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final RelativeLayout rootView;

    /**
     * Fields are non-null because bind() throws before construction when any lookup fails.
     */
    @NonNull public final TextView alertMessage;
    @NonNull public final Button checkEmailButton;
    @NonNull public final TextView icon;
    @NonNull public final TextView title;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView          root layout view
     * @param alertMessage      id: R.id.alert_message
     * @param checkEmailButton  id: R.id.check_email_button
     * @param icon              id: R.id.icon
     * @param title             id: R.id.title
     */
    private CheckEmailFragmentBinding(
            @NonNull RelativeLayout rootView, @NonNull TextView alertMessage, @NonNull Button checkEmailButton, @NonNull TextView icon,
            @NonNull TextView title
    ) {
        // bind() passes two TextViews side by side, so reordering parameters here would compile
        // but swap views.
        this.rootView = rootView;
        this.alertMessage = alertMessage;
        this.checkEmailButton = checkEmailButton;
        this.icon = icon;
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new binding instance without
     * attaching it to a parent ViewGroup.
     *
     * @param inflater inflater used to inflate the layout
     * @return a fully populated {@link CheckEmailFragmentBinding}; never {@code null}
     */
    @NonNull
    public static CheckEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link CheckEmailFragmentBinding}; never {@code null}
     */
    @NonNull
    public static CheckEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so the returned view is the layout root and not the
        // parent; the parent only supplies layout params.
        View view = inflater.inflate(R.layout.check_email_fragment, parent, false);
        // With attachToParent true, parent must be non-null even though it is annotated Nullable.
        if (attachToParent) parent.addView(view);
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
     * @return a fully bound {@link CheckEmailFragmentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static CheckEmailFragmentBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.alert_message; TextView alertMessage =  ViewBindings.findChildViewById(rootView, id); if(alertMessage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.check_email_button; Button checkEmailButton =  ViewBindings.findChildViewById(rootView, id); if(checkEmailButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.icon; TextView icon =  ViewBindings.findChildViewById(rootView, id); if(icon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.title; TextView title =  ViewBindings.findChildViewById(rootView, id); if(title == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException after the child lookups succeed.
        return new CheckEmailFragmentBinding((RelativeLayout)  rootView, alertMessage, checkEmailButton, icon, title);
    }
}
