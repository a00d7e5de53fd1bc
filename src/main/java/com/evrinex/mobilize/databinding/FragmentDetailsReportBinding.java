/*
 * Binds the view tree of the fragment_details_report layout, exposing sixteen child members as
 * typed, non-null fields. Either inflate overload leads into bind, which looks up each ID in a
 * fixed order. The object is built only when every view is found; a missing ID ends in an
 * exception that names it. The header include is wrapped by SettingsHeaderBinding. The map slot is
 * held as a FragmentContainerView, so this class exposes only the container, not what is shown in
 * it.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;

/**
 * This class holds all the UI elements of the Report Detail scene.
 **/
public final class FragmentDetailsReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvReportInfo;

  @NonNull
  public final TextView editView;

  @NonNull
  public final TextView emptyMap;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final LinearLayout fifthContainerButton;

  @NonNull
  public final CardView firstFragment;

  @NonNull
  public final CardView fourthFragment;

  /**
   * Binding for the included header, made by SettingsHeaderBinding.bind rather than the
   * ReportTitleBarBinding used by the cutoff and daily rain layouts.
   */
  @NonNull
  public final SettingsHeaderBinding header;

  /**
   * Only the container view; this binding neither creates nor references the fragment hosted
   * inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView mapClick;

  @NonNull
  public final TextView noReportText;

  @NonNull
  public final View reportSep;

  @NonNull
  public final ScrollView scrollMainContainer;

  @NonNull
  public final CardView secondFragment;

  @NonNull
  public final CardView thirdFragment;

  @NonNull
  public final TextView tvAddGpsText;

  /**
   * Stores the sixteen references and the root unchanged; bind is its only caller.
   */
  private FragmentDetailsReportBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CardView cvReportInfo, @NonNull final TextView editView,
      @NonNull final TextView emptyMap, @NonNull final LinearLayout fifthContainer,
      @NonNull final LinearLayout fifthContainerButton, @NonNull final CardView firstFragment,
      @NonNull final CardView fourthFragment, @NonNull final SettingsHeaderBinding header,
      @NonNull final FragmentContainerView map, @NonNull final TextView mapClick,
      @NonNull final TextView noReportText, @NonNull final View reportSep,
      @NonNull final ScrollView scrollMainContainer, @NonNull final CardView secondFragment,
      @NonNull final CardView thirdFragment, @NonNull final TextView tvAddGpsText) {
    this.rootView = rootView;
    this.cvReportInfo = cvReportInfo;
    this.editView = editView;
    this.emptyMap = emptyMap;
    this.fifthContainer = fifthContainer;
    this.fifthContainerButton = fifthContainerButton;
    this.firstFragment = firstFragment;
    this.fourthFragment = fourthFragment;
    this.header = header;
    this.map = map;
    this.mapClick = mapClick;
    this.noReportText = noReportText;
    this.reportSep = reportSep;
    this.scrollMainContainer = scrollMainContainer;
    this.secondFragment = secondFragment;
    this.thirdFragment = thirdFragment;
    this.tvAddGpsText = tvAddGpsText;
  }

  @NonNull
  public static FragmentDetailsReportBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against parent but not attached, so the root's layout params come from parent.
    // addView then attaches it only on request, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_report, parent, false);

    if(attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static FragmentDetailsReportBinding bind(@NonNull final View rootView) {
    // Tracks the lookup in progress so that the exception after the block can report which one
    // came back null.
    int id;
    missingId:
    {
      id = R.id.cv_report_info;
      CardView cvReportInfo = ViewBindings.findChildViewById(rootView, id);

      if(cvReportInfo != null) {
        id = R.id.editView;
        TextView editView = ViewBindings.findChildViewById(rootView, id);

        if(editView != null) {
          id = R.id.empty_map;
          TextView emptyMap = ViewBindings.findChildViewById(rootView, id);

          if(emptyMap != null) {
            id = R.id.fifth_container;
            LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);

            if(fifthContainer != null) {
              id = R.id.fifth_container_button;
              LinearLayout fifthContainerButton = ViewBindings.findChildViewById(rootView, id);

              if(fifthContainerButton != null) {
                id = R.id.first_fragment;
                CardView firstFragment = ViewBindings.findChildViewById(rootView, id);

                if(firstFragment != null) {
                  id = R.id.fourth_fragment;
                  CardView fourthFragment = ViewBindings.findChildViewById(rootView, id);

                  if(fourthFragment != null) {
                    id = R.id.header;
                    // Fetched as a plain View and only then wrapped, because the header binding
                    // type is not itself a View.
                    View header = ViewBindings.findChildViewById(rootView, id);

                    if(header != null) {
                      SettingsHeaderBinding binding_header = SettingsHeaderBinding.bind(header);

                      id = R.id.map;
                      // As with every lookup here, the result takes the declared type; a view with
                      // this ID but of another class throws ClassCastException instead of yielding
                      // null.
                      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);

                      if(map != null) {
                        id = R.id.mapClick;
                        TextView mapClick = ViewBindings.findChildViewById(rootView, id);

                        if(mapClick != null) {
                          id = R.id.no_report_text;
                          TextView noReportText = ViewBindings.findChildViewById(rootView, id);

                          if(noReportText != null) {
                            id = R.id.report_sep;
                            View reportSep = ViewBindings.findChildViewById(rootView, id);

                            if(reportSep != null) {
                              id = R.id.scroll_main_container;
                              ScrollView scrollMainContainer = ViewBindings.findChildViewById(rootView, id);

                              if(scrollMainContainer != null) {
                                id = R.id.second_fragment;
                                CardView secondFragment = ViewBindings.findChildViewById(rootView, id);

                                if(secondFragment != null) {
                                  id = R.id.third_fragment;
                                  CardView thirdFragment = ViewBindings.findChildViewById(rootView, id);

                                  if(thirdFragment != null) {
                                    id = R.id.tv_add_gps_text;
                                    TextView tvAddGpsText = ViewBindings.findChildViewById(rootView, id);

                                    if(tvAddGpsText != null) {
                                      // Reached only after all sixteen lookups returned non-null;
                                      // the cast requires the root to be a RelativeLayout.
                                      return new FragmentDetailsReportBinding((RelativeLayout) rootView, cvReportInfo, editView, emptyMap, fifthContainer, fifthContainerButton, firstFragment, fourthFragment, binding_header, map, mapClick, noReportText, reportSep, scrollMainContainer, secondFragment, thirdFragment, tvAddGpsText);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // For example, with every view present except tv_add_gps_text, fifteen checks pass, id holds
    // R.id.tv_add_gps_text, and the message appends that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with a null parent and no attach, so the returned root has no parent.
   */
  @NonNull
  public static FragmentDetailsReportBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the RelativeLayout that the constructor stored.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
