/*
 * Gives typed access to the fragment_ipm_details layout, whose root is a CardView. Its children
 * include text views, two ThreeDotView indicators, frame layouts, a PercentRelativeLayout, a
 * RecyclerView, plain views and a nested LayoutSensorDeletedBinding. As with the other bindings,
 * inflate builds the tree and calls bind, or bind is called on an existing root. bind resolves
 * each child by id in a fixed order, stops at the first one missing and throws a
 * NullPointerException naming it. The object is built only after every lookup succeeds, so none of
 * its fields is ever null.
 */
package com.evrinex.mobilize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.customfonts.ThreeDotView;

public final class FragmentIpmDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * ThreeDotView is the app's own view class. findChildViewById is generic, so if a view with this
   * id has another class, the assignment in bind throws ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final ThreeDotView dotsIpmRisk;

  @NonNull
  public final ThreeDotView dotsIpmStage;

  @NonNull
  public final RelativeLayout editSettingsContainer;

  @NonNull
  public final TextView editSettingsIcon;

  @NonNull
  public final TextView insectMessageBody;

  @NonNull
  public final RelativeLayout insectMessageContainer;

  @NonNull
  public final TextView insectMessageText;

  @NonNull
  public final TextView ipmActionDataIcon;

  @NonNull
  public final FrameLayout ipmChartFragment;

  @NonNull
  public final TextView ipmDropDown;

  @NonNull
  public final TextView ipmHeading;

  @NonNull
  public final TextView ipmHeadingGraph;

  @NonNull
  public final TextView ipmHeadingSettings;

  @NonNull
  public final TextView ipmNameText;

  @NonNull
  public final TextView ipmPhotoIcon;

  @NonNull
  public final TextView ipmRisk;

  @NonNull
  public final TextView ipmRiskText;

  @NonNull
  public final FrameLayout ipmStaleSensorInfo;

  @NonNull
  public final View lineView;

  @NonNull
  public final PercentRelativeLayout prlIpm;

  /**
   * Only the view is held; bind sets no adapter or layout manager, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView recyclerIpmDetails;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlIpmRiskText;

  @NonNull
  public final RelativeLayout rlStageText;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TextView staleSensorIcon;

  @NonNull
  public final LayoutSensorDeletedBinding tvSensorDeleted;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewEnd;

  private FragmentIpmDetailsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ThreeDotView dotsIpmRisk, @NonNull ThreeDotView dotsIpmStage,
      @NonNull RelativeLayout editSettingsContainer, @NonNull TextView editSettingsIcon,
      @NonNull TextView insectMessageBody, @NonNull RelativeLayout insectMessageContainer,
      @NonNull TextView insectMessageText, @NonNull TextView ipmActionDataIcon,
      @NonNull FrameLayout ipmChartFragment, @NonNull TextView ipmDropDown,
      @NonNull TextView ipmHeading, @NonNull TextView ipmHeadingGraph,
      @NonNull TextView ipmHeadingSettings, @NonNull TextView ipmNameText,
      @NonNull TextView ipmPhotoIcon, @NonNull TextView ipmRisk, @NonNull TextView ipmRiskText,
      @NonNull FrameLayout ipmStaleSensorInfo, @NonNull View lineView,
      @NonNull PercentRelativeLayout prlIpm, @NonNull RecyclerView recyclerIpmDetails,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlIpmRiskText,
      @NonNull RelativeLayout rlStageText, @NonNull View sep, @NonNull TextView stage,
      @NonNull TextView stageText, @NonNull TextView staleSensorIcon,
      @NonNull LayoutSensorDeletedBinding tvSensorDeleted, @NonNull View view0, @NonNull View view1,
      @NonNull View viewEnd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dotsIpmRisk = dotsIpmRisk;
    this.dotsIpmStage = dotsIpmStage;
    this.editSettingsContainer = editSettingsContainer;
    this.editSettingsIcon = editSettingsIcon;
    this.insectMessageBody = insectMessageBody;
    this.insectMessageContainer = insectMessageContainer;
    this.insectMessageText = insectMessageText;
    this.ipmActionDataIcon = ipmActionDataIcon;
    this.ipmChartFragment = ipmChartFragment;
    this.ipmDropDown = ipmDropDown;
    this.ipmHeading = ipmHeading;
    this.ipmHeadingGraph = ipmHeadingGraph;
    this.ipmHeadingSettings = ipmHeadingSettings;
    this.ipmNameText = ipmNameText;
    this.ipmPhotoIcon = ipmPhotoIcon;
    this.ipmRisk = ipmRisk;
    this.ipmRiskText = ipmRiskText;
    this.ipmStaleSensorInfo = ipmStaleSensorInfo;
    this.lineView = lineView;
    this.prlIpm = prlIpm;
    this.recyclerIpmDetails = recyclerIpmDetails;
    this.rlHeader = rlHeader;
    this.rlIpmRiskText = rlIpmRiskText;
    this.rlStageText = rlStageText;
    this.sep = sep;
    this.stage = stage;
    this.stageText = stageText;
    this.staleSensorIcon = staleSensorIcon;
    this.tvSensorDeleted = tvSensorDeleted;
    this.view0 = view0;
    this.view1 = view1;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the card itself. Attaching
    // then happens by hand below.
    View root = inflater.inflate(R.layout.fragment_ipm_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpmDetailsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Every failed lookup breaks out of this block with id left at the failing id. Code after the
    // block turns that id into the exception message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.dots_ipm_risk;
      ThreeDotView dotsIpmRisk = ViewBindings.findChildViewById(rootView, id);
      if (dotsIpmRisk == null) {
        break missingId;
      }

      id = R.id.dots_ipm_stage;
      ThreeDotView dotsIpmStage = ViewBindings.findChildViewById(rootView, id);
      if (dotsIpmStage == null) {
        break missingId;
      }

      id = R.id.edit_settings_container;
      RelativeLayout editSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsContainer == null) {
        break missingId;
      }

      id = R.id.edit_settings_icon;
      TextView editSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsIcon == null) {
        break missingId;
      }

      id = R.id.insect_message_body;
      TextView insectMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (insectMessageBody == null) {
        break missingId;
      }

      id = R.id.insect_message_container;
      RelativeLayout insectMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (insectMessageContainer == null) {
        break missingId;
      }

      id = R.id.insect_message_text;
      TextView insectMessageText = ViewBindings.findChildViewById(rootView, id);
      if (insectMessageText == null) {
        break missingId;
      }

      id = R.id.ipm_action_data_icon;
      TextView ipmActionDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipmActionDataIcon == null) {
        break missingId;
      }

      id = R.id.ipm_chart_fragment;
      FrameLayout ipmChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (ipmChartFragment == null) {
        break missingId;
      }

      // The R.id names follow the ids as declared in the layout, which here mix camelCase and
      // snake_case, while every field is camelCase. Renaming an id in the layout changes the
      // constant this line uses.
      id = R.id.ipmDropDown;
      TextView ipmDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ipmDropDown == null) {
        break missingId;
      }

      id = R.id.ipmHeading;
      TextView ipmHeading = ViewBindings.findChildViewById(rootView, id);
      if (ipmHeading == null) {
        break missingId;
      }

      id = R.id.ipm_heading_graph;
      TextView ipmHeadingGraph = ViewBindings.findChildViewById(rootView, id);
      if (ipmHeadingGraph == null) {
        break missingId;
      }

      id = R.id.ipmHeadingSettings;
      TextView ipmHeadingSettings = ViewBindings.findChildViewById(rootView, id);
      if (ipmHeadingSettings == null) {
        break missingId;
      }

      id = R.id.ipmNameText;
      TextView ipmNameText = ViewBindings.findChildViewById(rootView, id);
      if (ipmNameText == null) {
        break missingId;
      }

      id = R.id.ipmPhotoIcon;
      TextView ipmPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipmPhotoIcon == null) {
        break missingId;
      }

      id = R.id.ipmRisk;
      TextView ipmRisk = ViewBindings.findChildViewById(rootView, id);
      if (ipmRisk == null) {
        break missingId;
      }

      id = R.id.ipmRiskText;
      TextView ipmRiskText = ViewBindings.findChildViewById(rootView, id);
      if (ipmRiskText == null) {
        break missingId;
      }

      id = R.id.ipm_stale_sensor_info;
      FrameLayout ipmStaleSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (ipmStaleSensorInfo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.prl_ipm;
      PercentRelativeLayout prlIpm = ViewBindings.findChildViewById(rootView, id);
      if (prlIpm == null) {
        break missingId;
      }

      id = R.id.recycler_ipm_details;
      RecyclerView recyclerIpmDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIpmDetails == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_ipm_risk_text;
      RelativeLayout rlIpmRiskText = ViewBindings.findChildViewById(rootView, id);
      if (rlIpmRiskText == null) {
        break missingId;
      }

      id = R.id.rl_stage_text;
      RelativeLayout rlStageText = ViewBindings.findChildViewById(rootView, id);
      if (rlStageText == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.stage;
      TextView stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.stageText;
      TextView stageText = ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.stale_sensor_icon;
      TextView staleSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (staleSensorIcon == null) {
        break missingId;
      }

      id = R.id.tv_sensor_deleted;
      View tvSensorDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorDeleted == null) {
        break missingId;
      }
      // The found view is wrapped by LayoutSensorDeletedBinding.bind, and the binding, not the raw
      // view, is passed to the constructor.
      LayoutSensorDeletedBinding binding_tvSensorDeleted = LayoutSensorDeletedBinding.bind(tvSensorDeleted);

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cardView. Both casts yield
      // the same object that was already checked at the top.
      return new FragmentIpmDetailsBinding((CardView) rootView, cardView, dotsIpmRisk, dotsIpmStage,
          editSettingsContainer, editSettingsIcon, insectMessageBody, insectMessageContainer,
          insectMessageText, ipmActionDataIcon, ipmChartFragment, ipmDropDown, ipmHeading,
          ipmHeadingGraph, ipmHeadingSettings, ipmNameText, ipmPhotoIcon, ipmRisk, ipmRiskText,
          ipmStaleSensorInfo, lineView, prlIpm, recyclerIpmDetails, rlHeader, rlIpmRiskText,
          rlStageText, sep, stage, stageText, staleSensorIcon, binding_tvSensorDeleted, view0,
          view1, viewEnd);
    }
    // getResourceName yields "package:id/name". Lookups run in a fixed order, so if both sep and
    // view0 are absent, only sep is named, for example "...:id/sep", because its check comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
