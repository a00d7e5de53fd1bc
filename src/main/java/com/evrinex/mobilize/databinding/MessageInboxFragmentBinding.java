/*
 * Wraps the message_inbox_fragment layout. inflate creates the view tree, bind finds the
 * MessageInbox list and the toolbar under its root, and the private constructor keeps them in
 * public final fields next to the root.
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

import com.evrinex.messaging.view.MessageInbox;
import com.evrinex.mobilize.R;

/** View binding for {@code message_inbox_fragment}; root type {@link RelativeLayout}. */
public final class MessageInboxFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageInbox messageList;

  /**
   * Kept as a plain View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View messageToolbar;

  private MessageInboxFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageInbox messageList, @NonNull View messageToolbar) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messageToolbar = messageToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_inbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInboxFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then still holds that view's id,
    // and the code after the block reports it by resource name in a NullPointerException.
    missingId: {
      id = R.id.message_list;
      MessageInbox messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      View messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      return new MessageInboxFragmentBinding((RelativeLayout) rootView, messageList,
          messageToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
