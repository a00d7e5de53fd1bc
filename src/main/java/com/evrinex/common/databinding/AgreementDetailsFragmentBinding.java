package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * AgreementDetailsFragmentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/agreement_details_fragment.xml`.</p>
 */
public final class AgreementDetailsFragmentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final RelativeLayout rootView;

    /**
     * Every field below is final and non-null because bind() throws before construction if any
     * lookup fails, so callers never need null checks on these views.
     */
    @NonNull public final Button agreementAgree;
    @NonNull public final Button agreementDisagree;
    @NonNull public final TextView backIcon;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final WebView contentWebView;
    @NonNull public final TextView emptyDetails;
    @NonNull public final TextView emptyImage;
    @NonNull public final RelativeLayout emptyLayout;
    @NonNull public final Button emptyRefresh;
    @NonNull public final TextView emptyTitle;
    @NonNull public final TextView headerButton;
    @NonNull public final TextView headerDetails;
    @NonNull public final RelativeLayout headerLayout;
    @NonNull public final TextView headerTitle;
    @NonNull public final TextView title;
    @NonNull public final RelativeLayout toolbarLayout;
    /**
     * Declared as plain View so the layout may use any view class for this ID.
     */
    @NonNull public final View verticalView;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView           root layout view
     * @param agreementAgree     id: R.id.agreement_agree
     * @param agreementDisagree  id: R.id.agreement_disagree
     * @param backIcon           id: R.id.back_icon
     * @param contentLayout      id: R.id.content_layout
     * @param contentWebView     id: R.id.content_web_view
     * @param emptyDetails       id: R.id.empty_details
     * @param emptyImage         id: R.id.empty_image
     * @param emptyLayout        id: R.id.empty_layout
     * @param emptyRefresh       id: R.id.empty_refresh
     * @param emptyTitle         id: R.id.empty_title
     * @param headerButton       id: R.id.header_button
     * @param headerDetails      id: R.id.header_details
     * @param headerLayout       id: R.id.header_layout
     * @param headerTitle        id: R.id.header_title
     * @param title              id: R.id.title
     * @param toolbarLayout      id: R.id.toolbar_layout
     * @param verticalView       id: R.id.vertical_view
     */
    private AgreementDetailsFragmentBinding(
            @NonNull RelativeLayout rootView, @NonNull Button agreementAgree, @NonNull Button agreementDisagree, @NonNull TextView backIcon,
            @NonNull RelativeLayout contentLayout, @NonNull WebView contentWebView, @NonNull TextView emptyDetails, @NonNull TextView emptyImage,
            @NonNull RelativeLayout emptyLayout, @NonNull Button emptyRefresh, @NonNull TextView emptyTitle, @NonNull TextView headerButton,
            @NonNull TextView headerDetails, @NonNull RelativeLayout headerLayout, @NonNull TextView headerTitle, @NonNull TextView title,
            @NonNull RelativeLayout toolbarLayout, @NonNull View verticalView
    ) {
        // Assignment order mirrors the constructor parameter order; bind() must pass arguments in
        // exactly this order because several adjacent parameters share a type and a swap would
        // compile silently.
        this.rootView = rootView;
        this.agreementAgree = agreementAgree;
        this.agreementDisagree = agreementDisagree;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.contentWebView = contentWebView;
        this.emptyDetails = emptyDetails;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.emptyRefresh = emptyRefresh;
        this.emptyTitle = emptyTitle;
        this.headerButton = headerButton;
        this.headerDetails = headerDetails;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
        this.verticalView = verticalView;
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
        // The same RelativeLayout instance passed to the constructor is returned on every call.
        return rootView;
    }

    /**
     * Inflates the layout and returns a new binding instance without
     * attaching it to a parent ViewGroup.
     *
     * @param inflater inflater used to inflate the layout
     * @return a fully populated {@link AgreementDetailsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static AgreementDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means root layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link AgreementDetailsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static AgreementDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToParent false so the returned view is the layout
        // root, not the parent; the parent is still passed so its layout params are applied.
        View view = inflater.inflate(R.layout.agreement_details_fragment, parent, false);
        // When attaching, parent must be non-null despite the Nullable annotation; a null parent
        // with attachToParent true throws NullPointerException here.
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
     * @return a fully bound {@link AgreementDetailsFragmentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static AgreementDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.agreement_agree; Button agreementAgree =  ViewBindings.findChildViewById(rootView, id); if(agreementAgree == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.agreement_disagree; Button agreementDisagree =  ViewBindings.findChildViewById(rootView, id); if(agreementDisagree == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.back_icon; TextView backIcon =  ViewBindings.findChildViewById(rootView, id); if(backIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.content_layout; RelativeLayout contentLayout =  ViewBindings.findChildViewById(rootView, id); if(contentLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.content_web_view; WebView contentWebView =  ViewBindings.findChildViewById(rootView, id); if(contentWebView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_details; TextView emptyDetails =  ViewBindings.findChildViewById(rootView, id); if(emptyDetails == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_image; TextView emptyImage =  ViewBindings.findChildViewById(rootView, id); if(emptyImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_layout; RelativeLayout emptyLayout =  ViewBindings.findChildViewById(rootView, id); if(emptyLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_refresh; Button emptyRefresh =  ViewBindings.findChildViewById(rootView, id); if(emptyRefresh == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.empty_title; TextView emptyTitle =  ViewBindings.findChildViewById(rootView, id); if(emptyTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_button; TextView headerButton =  ViewBindings.findChildViewById(rootView, id); if(headerButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_details; TextView headerDetails =  ViewBindings.findChildViewById(rootView, id); if(headerDetails == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_layout; RelativeLayout headerLayout =  ViewBindings.findChildViewById(rootView, id); if(headerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.header_title; TextView headerTitle =  ViewBindings.findChildViewById(rootView, id); if(headerTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.title; TextView title =  ViewBindings.findChildViewById(rootView, id); if(title == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.toolbar_layout; RelativeLayout toolbarLayout =  ViewBindings.findChildViewById(rootView, id); if(toolbarLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // This lookup is typed as plain View, so any widget type with this ID satisfies it.
          id = R.id.vertical_view; View verticalView =  ViewBindings.findChildViewById(rootView, id); if(verticalView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast assumes the layout root is a RelativeLayout; binding any other root type fails
        // here with ClassCastException after all child lookups have already passed.
        return new AgreementDetailsFragmentBinding((RelativeLayout)  rootView, agreementAgree, agreementDisagree, backIcon, contentLayout, contentWebView, emptyDetails, emptyImage, emptyLayout, emptyRefresh, emptyTitle, headerButton, headerDetails, headerLayout, headerTitle, title, toolbarLayout, verticalView);
    }
}
