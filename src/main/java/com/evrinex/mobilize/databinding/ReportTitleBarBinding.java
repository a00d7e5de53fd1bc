/*
 * Binds the report_title_bar layout, which has a back icon, a next button and a title text inside
 * a RelativeLayout root. inflate creates the tree detached, adds it to a parent when asked, and
 * passes it to bind. bind looks up three views by ID and throws on the first one that is missing.
 * topHeading is not looked up at all: it is the root itself.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class ReportTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topHeading;

  /**
   * Receives the root twice, once as rootView and once as topHeading, so the two fields hold the
   * same object.
   */
  private ReportTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView backIcon,
      @NonNull TextView nextButton, @NonNull TextView title,
      @NonNull RelativeLayout topHeading) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.nextButton = nextButton;
    this.title = title;
    this.topHeading = topHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached in a separate step below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.report_title_bar, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If back_icon is found and nextButton is not, id is R.id.nextButton at the break, so title is
    // never searched and the message names nextButton.
    missingId: {
      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // topHeading needs no lookup because the root fills it, which also means getRoot() and
      // topHeading return the same view.
      RelativeLayout topHeading = (RelativeLayout) rootView;

      // This cast and the one above both require the root to be a RelativeLayout.
      return new ReportTitleBarBinding((RelativeLayout) rootView, backIcon, nextButton, title,
          topHeading);
    }
    // Builds the error text from the ID that failed; nothing is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
