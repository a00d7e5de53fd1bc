package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.CommonMenuTextView;
import com.evrinex.common.R;

/**
 * -----------------------------------------------------------------------------
 * LegalDocumentsFragmentBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/legal_documents_fragment.xml`.</p>
 */
public final class LegalDocumentsFragmentBinding implements ViewBinding {

    /** Root view of this binding. */
    private final RelativeLayout rootView;

    @NonNull public final TextView backIcon;
    /**
     * These three menu items are CommonMenuTextView instances; if the layout declares another
     * class for these IDs, the lookup fails with ClassCastException.
     */
    @NonNull public final CommonMenuTextView menuItemPrivacyPolicy;
    @NonNull public final CommonMenuTextView menuItemServiceAgreement;
    @NonNull public final CommonMenuTextView menuItemTermsOfUse;
    @NonNull public final TextView title;
    @NonNull public final RelativeLayout toolbarLayout;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView                 root layout view
     * @param backIcon                 id: R.id.back_icon
     * @param menuItemPrivacyPolicy    id: R.id.menu_item_privacy_policy
     * @param menuItemServiceAgreement id: R.id.menu_item_service_agreement
     * @param menuItemTermsOfUse       id: R.id.menu_item_terms_of_use
     * @param title                    id: R.id.title
     * @param toolbarLayout            id: R.id.toolbar_layout
     */
    private LegalDocumentsFragmentBinding(
            @NonNull RelativeLayout rootView, @NonNull TextView backIcon, @NonNull CommonMenuTextView menuItemPrivacyPolicy,
            @NonNull CommonMenuTextView menuItemServiceAgreement, @NonNull CommonMenuTextView menuItemTermsOfUse, @NonNull TextView title,
            @NonNull RelativeLayout toolbarLayout
    ) {
        // The three menu items are adjacent same-typed parameters; bind() must pass them in this
        // exact order.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.menuItemPrivacyPolicy = menuItemPrivacyPolicy;
        this.menuItemServiceAgreement = menuItemServiceAgreement;
        this.menuItemTermsOfUse = menuItemTermsOfUse;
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
     * @return a fully populated {@link LegalDocumentsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static LegalDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link LegalDocumentsFragmentBinding}; never {@code null}
     */
    @NonNull
    public static LegalDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.legal_documents_fragment, parent, false);
        // When attaching, parent must be non-null despite the Nullable annotation.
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
     * @return a fully bound {@link LegalDocumentsFragmentBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static LegalDocumentsFragmentBinding bind(@NonNull View rootView) {
        int id;

        // verification of required views
          id = R.id.back_icon; TextView backIcon =  ViewBindings.findChildViewById(rootView, id); if(backIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Three lookups share the CommonMenuTextView type, so each variable's ID must match its
          // name; swapping IDs compiles but binds the wrong item.
          id = R.id.menu_item_privacy_policy; CommonMenuTextView menuItemPrivacyPolicy =  ViewBindings.findChildViewById(rootView, id); if(menuItemPrivacyPolicy == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.menu_item_service_agreement; CommonMenuTextView menuItemServiceAgreement =  ViewBindings.findChildViewById(rootView, id); if(menuItemServiceAgreement == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.menu_item_terms_of_use; CommonMenuTextView menuItemTermsOfUse =  ViewBindings.findChildViewById(rootView, id); if(menuItemTermsOfUse == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.title; TextView title =  ViewBindings.findChildViewById(rootView, id); if(title == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.toolbar_layout; RelativeLayout toolbarLayout =  ViewBindings.findChildViewById(rootView, id); if(toolbarLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast requires a RelativeLayout root; another root type fails here after the child
        // lookups pass.
        return new LegalDocumentsFragmentBinding((RelativeLayout)  rootView, backIcon, menuItemPrivacyPolicy, menuItemServiceAgreement, menuItemTermsOfUse, title, toolbarLayout);
    }
}
