/*
 * Binds the fragment_average_wind_alert layout: a RelativeLayout root with nine required children.
 * They are a CounterSeekBar, a SwitchCompat, a ScrollView, three TextViews, two plain Views and an
 * included header wrapped as a ReportTitleBarBinding. The inflate overloads create the tree and
 * pass its root to bind, which checks the children in a fixed order and builds the binding only
 * when all are present. A missing child stops bind at once with a NullPointerException naming it,
 * so every field of a returned instance is set.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.widget.CounterSeekBar;

public final class FragmentAverageWindAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averagewindtext;

  @NonNull
  public final ReportTitleBarBinding header;

  /**
   * Because this field is typed as CounterSeekBar, the view with id sbl_average_wind_alert must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CounterSeekBar sblAverageWindAlert;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat tbAvgAlert;

  @NonNull
  public final TextView tenMinAvg;

  @NonNull
  public final TextView tenMinAvgDesc;

  /**
   * viewBoundary and windTextSeparator are held as plain View, so any view type with these ids is
   * accepted.
   */
  @NonNull
  public final View viewBoundary;

  @NonNull
  public final View windTextSeparator;

  private FragmentAverageWindAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averagewindtext, @NonNull ReportTitleBarBinding header,
      @NonNull CounterSeekBar sblAverageWindAlert, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat tbAvgAlert, @NonNull TextView tenMinAvg,
      @NonNull TextView tenMinAvgDesc, @NonNull View viewBoundary,
      @NonNull View windTextSeparator) {
    this.rootView = rootView;
    this.averagewindtext = averagewindtext;
    this.header = header;
    this.sblAverageWindAlert = sblAverageWindAlert;
    this.scrollView = scrollView;
    this.tbAvgAlert = tbAvgAlert;
    this.tenMinAvg = tenMinAvg;
    this.tenMinAvgDesc = tenMinAvgDesc;
    this.viewBoundary = viewBoundary;
    this.windTextSeparator = windTextSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAverageWindAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAverageWindAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and addView attaches below so bind still sees this layout's
    // root. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_average_wind_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAverageWindAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.averagewindtext;
      TextView averagewindtext = ViewBindings.findChildViewById(rootView, id);
      if (averagewindtext == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View and wrapped right after the null check, before the
      // seek bar and the later views are looked up.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ReportTitleBarBinding binding_header = ReportTitleBarBinding.bind(header);

      id = R.id.sbl_average_wind_alert;
      CounterSeekBar sblAverageWindAlert = ViewBindings.findChildViewById(rootView, id);
      if (sblAverageWindAlert == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_avg_alert;
      SwitchCompat tbAvgAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbAvgAlert == null) {
        break missingId;
      }

      id = R.id.ten_min_avg;
      TextView tenMinAvg = ViewBindings.findChildViewById(rootView, id);
      if (tenMinAvg == null) {
        break missingId;
      }

      id = R.id.ten_min_avg_desc;
      TextView tenMinAvgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tenMinAvgDesc == null) {
        break missingId;
      }

      id = R.id.view_boundary;
      View viewBoundary = ViewBindings.findChildViewById(rootView, id);
      if (viewBoundary == null) {
        break missingId;
      }

      id = R.id.wind_text_separator;
      View windTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (windTextSeparator == null) {
        break missingId;
      }

      // All nine lookups passed, and the cast requires a RelativeLayout root.
      return new FragmentAverageWindAlertBinding((RelativeLayout) rootView, averagewindtext,
          binding_header, sblAverageWindAlert, scrollView, tbAvgAlert, tenMinAvg, tenMinAvgDesc,
          viewBoundary, windTextSeparator);
    }
    // Example: with ten_min_avg_desc absent, the first six views have already been found, id holds
    // R.id.ten_min_avg_desc, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
