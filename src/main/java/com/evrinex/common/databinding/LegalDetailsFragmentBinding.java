package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

/**
 * -----------------------------------------------------------------------------
 * LegalDetailsFragmentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/legal_details_fragment.xml`.</p>
 */
public final class LegalDetailsFragmentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final RelativeLayout rootView;

    @NonNull public final TextView backIcon;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final WebView contentWebView;
    @NonNull public final TextView emptyDetails;
    @NonNull public final TextView emptyImage;
    @NonNull public final RelativeLayout emptyLayout;
    @NonNull public final Button emptyRefresh;
    @NonNull public final TextView emptyTitle;
    @NonNull public final TextView headerButton;
    /**
     * Here headerLayout is a LinearLayout, unlike the RelativeLayout of the same ID in other
     * bindings; a layout using a different class for this ID fails with ClassCastException.
     */
    @NonNull public final LinearLayout headerLayout;
    @NonNull public final TextView title;
    @NonNull public final RelativeLayout toolbarLayout;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView       root layout view
     * @param backIcon       id: R.id.back_icon
     * @param contentLayout  id: R.id.content_layout
     * @param contentWebView id: R.id.content_web_view
     * @param emptyDetails   id: R.id.empty_details
     * @param emptyImage     id: R.id.empty_image
     * @param emptyLayout    id: R.id.empty_layout
     * @param emptyRefresh   id: R.id.empty_refresh
     * @param emptyTitle     id: R.id.empty_title
     * @param headerButton   id: R.id.header_button
     * @param headerLayout   id: R.id.header_layout
     * @param title          id: R.id.title
     * @param toolbarLayout  id: R.id.toolbar_layout
     */
    private LegalDetailsFragmentBinding(
            @NonNull RelativeLayout rootView, @NonNull TextView backIcon, @NonNull RelativeLayout contentLayout, @NonNull WebView contentWebView,
            @NonNull TextView emptyDetails, @NonNull TextView emptyImage, @NonNull RelativeLayout emptyLayout, @NonNull Button emptyRefresh,
            @NonNull TextView emptyTitle, @NonNull TextView headerButton, @NonNull LinearLayout headerLayout, @NonNull TextView title,
            @NonNull RelativeLayout toolbarLayout
    ) {
        // Several adjacent parameters share types, so bind() must keep argument order matched to
        // this order or views are swapped silently.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.contentWebView = contentWebView;
        this.emptyDetails = emptyDetails;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.emptyRefresh = emptyRefresh;
        this.emptyTitle = emptyTitle;
        this.headerButton = headerButton;
        this.headerLayout = headerLayout;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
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
     * @return a fully populated {@link LegalDetailsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static LegalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link LegalDetailsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static LegalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is the layout root; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.legal_details_fragment, parent, false);
        // A null parent with attachToParent true throws NullPointerException here despite the
        // Nullable annotation.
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
     * @return a fully bound {@link LegalDetailsFragmentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static LegalDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.back_icon; TextView backIcon =  ViewBindings.findChildViewById(rootView, id); if(backIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.content_layout; RelativeLayout contentLayout =  ViewBindings.findChildViewById(rootView, id); if(contentLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.content_web_view; WebView contentWebView =  ViewBindings.findChildViewById(rootView, id); if(contentWebView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_details; TextView emptyDetails =  ViewBindings.findChildViewById(rootView, id); if(emptyDetails == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_image; TextView emptyImage =  ViewBindings.findChildViewById(rootView, id); if(emptyImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_layout; RelativeLayout emptyLayout =  ViewBindings.findChildViewById(rootView, id); if(emptyLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_refresh; Button emptyRefresh =  ViewBindings.findChildViewById(rootView, id); if(emptyRefresh == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_title; TextView emptyTitle =  ViewBindings.findChildViewById(rootView, id); if(emptyTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_button; TextView headerButton =  ViewBindings.findChildViewById(rootView, id); if(headerButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_layout; LinearLayout headerLayout =  ViewBindings.findChildViewById(rootView, id); if(headerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.title; TextView title =  ViewBindings.findChildViewById(rootView, id); if(title == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.toolbar_layout; RelativeLayout toolbarLayout =  ViewBindings.findChildViewById(rootView, id); if(toolbarLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast requires a RelativeLayout root; any other root type throws ClassCastException
        // only after all child lookups succeed.
        return new LegalDetailsFragmentBinding((RelativeLayout)  rootView, backIcon, contentLayout, contentWebView, emptyDetails, emptyImage, emptyLayout, emptyRefresh, emptyTitle, headerButton, headerLayout, title, toolbarLayout);
    }
}
