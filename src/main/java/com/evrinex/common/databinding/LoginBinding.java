/*
 * Gives typed, final references to the login layout's views, each resolved once by resource id.
 * inflate builds the view tree and passes it to bind. bind looks up every id below the root, fails
 * on the first one it cannot find, and only then does the private constructor store the
 * references. The root must be a LinearLayout for the final cast in bind. Nothing is shared
 * between instances, and nothing changes after construction.
 */
package com.evrinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.common.R;

/**
 * -----------------------------------------------------------------------------
 * LoginBinding
 * -----------------------------------------------------------------------------
 *
 * <p>Provides type-safe access to views defined in
 * `res/layout/login.xml`.</p>
 */
public final class LoginBinding implements ViewBinding {

    /** Root view of this binding. */
    private final LinearLayout rootView;

    /**
     * Non-null because bind() throws before construction when any of these IDs is missing.
     */
    @NonNull public final RelativeLayout blueBackground;
    /**
     * Each field's declared class is the class bind casts the found view to; a view of another
     * class under the same id fails bind with a ClassCastException instead of the
     * NullPointerException.
     */
    @NonNull public final TextView credential;
    @NonNull public final TextView crossIcon;
    @NonNull public final EditText etUsername;
    @NonNull public final ImageView imageView;
    /**
     * Declared as a plain View, so any view class under log_image passes bind.
     */
    @NonNull public final View logImage;
    @NonNull public final TextView login;
    @NonNull public final CheckBox newslatterCheckbox;
    @NonNull public final TextView next;
    @NonNull public final TextView nextArrow;
    @NonNull public final ProgressBar progress;
    /**
     * Also a plain View, with no class requirement on sign_image.
     */
    @NonNull public final View signImage;
    @NonNull public final TextView signUp;
    @NonNull public final TextView tvMobilize;
    @NonNull public final TextView versionNumber;

    /**
     * Binding instances are only created through {@link #bind(View)} or
     * {@link #inflate(LayoutInflater)}.
     *
     * @param rootView            root layout view
     * @param blueBackground      id: R.id.blue_background
     * @param credential          id: R.id.credential
     * @param crossIcon           id: R.id.cross_icon
     * @param etUsername          id: R.id.et_username
     * @param imageView           id: R.id.image_view
     * @param logImage            id: R.id.log_image
     * @param login               id: R.id.login
     * @param newslatterCheckbox  id: R.id.newslatter_checkbox
     * @param next                id: R.id.next
     * @param nextArrow           id: R.id.next_arrow
     * @param progress            id: R.id.progress
     * @param signImage           id: R.id.sign_image
     * @param signUp              id: R.id.sign_up
     * @param tvMobilize          id: R.id.tv_mobilize
     * @param versionNumber       id: R.id.version_number
     */
    private LoginBinding(
            @NonNull LinearLayout rootView, @NonNull RelativeLayout blueBackground, @NonNull TextView credential, @NonNull TextView crossIcon,
            @NonNull EditText etUsername, @NonNull ImageView imageView, @NonNull View logImage, @NonNull TextView login,
            @NonNull CheckBox newslatterCheckbox, @NonNull TextView next, @NonNull TextView nextArrow, @NonNull ProgressBar progress,
            @NonNull View signImage, @NonNull TextView signUp, @NonNull TextView tvMobilize, @NonNull TextView versionNumber
    ) {
        // Only stores references; bind, the sole caller, has already checked every one of them.
        this.rootView = rootView;
        this.blueBackground = blueBackground;
        this.credential = credential;
        this.crossIcon = crossIcon;
        this.etUsername = etUsername;
        this.imageView = imageView;
        this.logImage = logImage;
        this.login = login;
        this.newslatterCheckbox = newslatterCheckbox;
        this.next = next;
        this.nextArrow = nextArrow;
        this.progress = progress;
        this.signImage = signImage;
        this.signUp = signUp;
        this.tvMobilize = tvMobilize;
        // Field names follow the resource ids, so newslatter_checkbox becomes newslatterCheckbox
        // and keeps its spelling.
        this.versionNumber = versionNumber;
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
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to LinearLayout, the class that bind cast the
        // root to.
        return rootView;
    }

    /**
     * Inflates the layout and returns a new binding instance without
     * attaching it to a parent ViewGroup.
     *
     * @param inflater inflater used to inflate the layout
     * @return a fully populated {@link LoginBinding}; never {@code null}
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout params for, so the root's
        // layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     *
     * @param inflater        inflater used to inflate the layout
     * @param parent          optional parent ViewGroup; required when attaching
     * @param attachToParent  whether the view should be attached to parent
     * @return a fully populated {@link LoginBinding}; never {@code null}
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.login, parent, false);
        // When attachToParent is true and parent is null, this throws NullPointerException before
        // any binding exists.
        if (attachToParent) parent.addView(view);
        // Binds the inflated layout root rather than the parent, so getRoot is the LinearLayout
        // whether or not it was attached.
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
     * @return a fully bound {@link LoginBinding}
     * @throws NullPointerException when any required view ID is missing
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error message can name it through getResourceName,
        // which gives the full resource name instead of the number.
        int id;

        // verification of required views
          id = R.id.blue_background; RelativeLayout blueBackground =  ViewBindings.findChildViewById(rootView, id); if(blueBackground == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Lookups run in field order, and the first missing id ends bind: with both credential
          // and next absent, the message names credential only.
          id = R.id.credential; TextView credential =  ViewBindings.findChildViewById(rootView, id); if(credential == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // findChildViewById searches only the root's children and their subtrees, so an id
          // carried by the root itself is never found, and a root that is not a ViewGroup fails
          // the very first check.
          id = R.id.cross_icon; TextView crossIcon =  ViewBindings.findChildViewById(rootView, id); if(crossIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.et_username; EditText etUsername =  ViewBindings.findChildViewById(rootView, id); if(etUsername == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.image_view; ImageView imageView =  ViewBindings.findChildViewById(rootView, id); if(imageView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.log_image; View logImage =  ViewBindings.findChildViewById(rootView, id); if(logImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.login; TextView login =  ViewBindings.findChildViewById(rootView, id); if(login == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.newslatter_checkbox; CheckBox newslatterCheckbox =  ViewBindings.findChildViewById(rootView, id); if(newslatterCheckbox == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.next; TextView next =  ViewBindings.findChildViewById(rootView, id); if(next == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.next_arrow; TextView nextArrow =  ViewBindings.findChildViewById(rootView, id); if(nextArrow == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.progress; ProgressBar progress =  ViewBindings.findChildViewById(rootView, id); if(progress == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.sign_image; View signImage =  ViewBindings.findChildViewById(rootView, id); if(signImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.sign_up; TextView signUp =  ViewBindings.findChildViewById(rootView, id); if(signUp == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          id = R.id.tv_mobilize; TextView tvMobilize =  ViewBindings.findChildViewById(rootView, id); if(tvMobilize == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          // Once this last check passes, every local is non-null, which is what the @NonNull
          // fields promise.
          id = R.id.version_number; TextView versionNumber =  ViewBindings.findChildViewById(rootView, id); if(versionNumber == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast requires the layout root to be a LinearLayout.
        return new LoginBinding((LinearLayout)  rootView, blueBackground, credential, crossIcon, etUsername, imageView, logImage, login, newslatterCheckbox, next, nextArrow, progress, signImage, signUp, tvMobilize, versionNumber);
    }
}
