/*
 * Gives typed access to the messages_content_fragment layout. inflate builds the tree, bind
 * locates the toolbar and the content container under the root, and the private constructor stores
 * them. Since bind is the only way to get an instance, both fields are set whenever one exists.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

/** View binding for {@code messages_content_fragment}; root type {@link RelativeLayout}. */
public final class MessagesContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View messageToolbar;

  @NonNull
  public final RelativeLayout messagesContentContainer;

  private MessagesContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View messageToolbar, @NonNull RelativeLayout messagesContentContainer) {
    this.rootView = rootView;
    this.messageToolbar = messageToolbar;
    this.messagesContentContainer = messagesContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing toolbar is reported before the container is searched, because the block breaks at
    // the first null with id still set to that view.
    missingId: {
      id = R.id.message_toolbar;
      View messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = R.id.messages_content_container;
      RelativeLayout messagesContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContentContainer == null) {
        break missingId;
      }

      return new MessagesContentFragmentBinding((RelativeLayout) rootView, messageToolbar,
          messagesContentContainer);
    }
    // Builds the message from the entry name of the failing id; for example, a missing container
    // gives a name ending in id/messages_content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
