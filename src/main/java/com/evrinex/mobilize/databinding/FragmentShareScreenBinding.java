/*
 * Binds the fragment_share_screen layout into twelve public final fields: eleven direct views and
 * one nested ReportTitleBarBinding for the included header. Each inflate overload creates the
 * tree, attaches it to a parent only when asked, and calls bind. bind checks the ids in a fixed
 * order and constructs the binding only when all are found. Otherwise it throws with the name of
 * the first missing id. The fields are assigned once in the private constructor and never change.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

public final class FragmentShareScreenBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout by the cast in bind and returned from getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView crossIcon;

  /**
   * Typed to EditText, so a view with id et_search of another class fails at the assignment in
   * bind.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * Nested binding for the view with id header. The same id name maps to a different binding type
   * on the settings screen.
   */
  @NonNull
  public final ReportTitleBarBinding header;

  @NonNull
  public final RecyclerView recyclerShare;

  /**
   * A ProgressBar that bind requires like every other field. Its visibility is left as the layout
   * sets it.
   */
  @NonNull
  public final ProgressBar searchWait;

  @NonNull
  public final TextView shareNoUserFound;

  /**
   * Plain View found by the camelCase id shareSep, so no subclass is required for it.
   */
  @NonNull
  public final View shareSep;

  @NonNull
  public final TextView shareSubHeading;

  @NonNull
  public final TextView tvSearchIcon;

  @NonNull
  public final TextView tvShareViewName;

  @NonNull
  public final TextView tvShareWithText;

  /**
   * Private, so a FragmentShareScreenBinding exists only after bind has found all twelve views.
   */
  private FragmentShareScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull TextView crossIcon, @NonNull EditText etSearch,
      @NonNull ReportTitleBarBinding header, @NonNull RecyclerView recyclerShare,
      @NonNull ProgressBar searchWait, @NonNull TextView shareNoUserFound, @NonNull View shareSep,
      @NonNull TextView shareSubHeading, @NonNull TextView tvSearchIcon,
      @NonNull TextView tvShareViewName, @NonNull TextView tvShareWithText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.crossIcon = crossIcon;
    this.etSearch = etSearch;
    this.header = header;
    this.recyclerShare = recyclerShare;
    this.searchWait = searchWait;
    this.shareNoUserFound = shareNoUserFound;
    this.shareSep = shareSep;
    this.shareSubHeading = shareSubHeading;
    this.tvSearchIcon = tvSearchIcon;
    this.tvShareViewName = tvShareViewName;
    this.tvShareWithText = tvShareWithText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root. Attaching to the parent
    // is done separately when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_share_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks to the throw below without creating an instance.
    missingId: {
      // id is updated before each lookup so the error always reports the lookup that failed. Here
      // btn_delete is checked first.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      TextView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The include is null-checked as a plain View before it is handed to
      // ReportTitleBarBinding.bind.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.recycler_share;
      RecyclerView recyclerShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShare == null) {
        break missingId;
      }

      id = R.id.search_wait;
      ProgressBar searchWait = ViewBindings.findChildViewById(rootView, id);
      if (searchWait == null) {
        break missingId;
      }

      id = R.id.share_no_user_found;
      TextView shareNoUserFound = ViewBindings.findChildViewById(rootView, id);
      if (shareNoUserFound == null) {
        break missingId;
      }

      // Uses the camelCase ids shareSep and shareSubHeading exactly as declared, next to
      // underscored ones.
      id = R.id.shareSep;
      View shareSep = ViewBindings.findChildViewById(rootView, id);
      if (shareSep == null) {
        break missingId;
      }

      id = R.id.shareSubHeading;
      TextView shareSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (shareSubHeading == null) {
        break missingId;
      }

      id = R.id.tv_search_icon;
      TextView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_view_name;
      TextView tvShareViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareViewName == null) {
        break missingId;
      }

      id = R.id.tv_share_with_text;
      TextView tvShareWithText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups are non-null. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentShareScreenBinding((RelativeLayout) rootView, btnDelete, crossIcon,
          etSearch, binding_header, recyclerShare, searchWait, shareNoUserFound, shareSep,
          shareSubHeading, tvSearchIcon, tvShareViewName, tvShareWithText);
    }
    // Example: if et_search is missing but btn_delete and cross_icon were found, id still equals
    // R.id.et_search, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at binding time with the missing id, so no binding with a null field is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
