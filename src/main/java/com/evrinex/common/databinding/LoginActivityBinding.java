package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrinex.common.R;

/**
 * -----------------------------------------------------------------------------
 * LoginActivityBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/login_activity.xml`.</p>
 */
public final class LoginActivityBinding implements ViewBinding {

    /** Root view of this binding. */
    private final RelativeLayout rootView;

    /**
     * Non-null because bind() throws before construction when either view is missing.
     */
    @NonNull public final ViewPager2 loginViewPager;
    @NonNull public final ProgressBar progress;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView        root layout view
     * @param loginViewPager  id: R.id.login_view_pager
     * @param progress        id: R.id.progress
     */
    private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 loginViewPager, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.loginViewPager = loginViewPager;
        this.progress = progress;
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
     * @return a fully populated {@link LoginActivityBinding}; never {@code null}
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link LoginActivityBinding}; never {@code null}
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.login_activity, parent, false);
        // With attachToParent true, a null parent throws NullPointerException here.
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
     * @return a fully bound {@link LoginActivityBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.login_view_pager; ViewPager2 loginViewPager =  ViewBindings.findChildViewById(rootView, id); if(loginViewPager == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.progress; ProgressBar progress =  ViewBindings.findChildViewById(rootView, id); if(progress == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast requires a RelativeLayout root; another root type throws ClassCastException
        // after both lookups succeed.
        return new LoginActivityBinding((RelativeLayout)  rootView, loginViewPager, progress);
    }
}
