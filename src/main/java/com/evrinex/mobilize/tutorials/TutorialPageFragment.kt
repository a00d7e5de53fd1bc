/*
 * Shows one page of a tutorial for a single TutorialSteps value. newInstance stores the step in
 * the fragment's arguments, onCreate reads it back, and onCreateView inflates the page layout and
 * fills its TutorialView with the text and image for that step. A Next listener can be given
 * through setNextClickListener and is handed to the view while the view is built. So callers
 * create the fragment with newInstance and set the listener before the fragment manager creates
 * its view.
 */
package com.evrinex.mobilize.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrinex.mobilize.R
import com.evrinex.mobilize.tutorials.TutorialPagerFragment.TutorialSteps
import com.evrinex.tutorial.TutorialView

/**
 * A logic and view controller for a single tutorial page.
 */
class TutorialPageFragment : Fragment() {
  companion object {
    private const val ARG_STEP = "arg_step"

    /**
     * The step goes into the arguments Bundle, not a constructor parameter, because Fragment
     * arguments are kept when the system recreates the fragment. TutorialSteps must therefore be
     * Serializable.
     */
    fun newInstance(tutorialStep: TutorialSteps) = TutorialPageFragment().apply {
      arguments = Bundle().apply {
        putSerializable(ARG_STEP, tutorialStep)
      }
    }
  }

  /**
   * Public so the hosting pager can set it directly. Reading it before assignment throws
   * UninitializedPropertyAccessException, so initComponents checks isInitialized first.
   */
  lateinit var onNextClickListener: TutorialView.OnNextClickListener
  private lateinit var tutorialStep: TutorialSteps
  private lateinit var tutorialView: TutorialView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requireArguments throws IllegalStateException when the fragment was built without arguments,
    // such as a bare constructor call instead of newInstance. The cast fails if the bundle has no
    // value under ARG_STEP.
    tutorialStep = requireArguments().getSerializable(ARG_STEP) as TutorialSteps
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_tutorial_page, container, false).also {
    initComponents(it)
  }

  private fun initComponents(view: View) {
    tutorialView = view.findViewById(R.id.tutorial_view)

    // onNextClickListener is lateinit, so it is passed on here only if setNextClickListener ran
    // before the view was created. A fragment the system recreates from saved state comes back
    // without a listener, so Next does nothing on it.
    if (::onNextClickListener.isInitialized) {
      tutorialView.setNextClickListener(onNextClickListener)
    }

    // Every listed step uses the same title and sets only its own subtitle, description and image.
    // Any step not listed falls to the empty else, so this code sets no text or image for it.
    when (tutorialStep) {
      TutorialSteps.Home -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.wl_station_usage_home)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_home_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_home)
      }

      TutorialSteps.Account -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.common_account)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_account_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_account)
      }

      TutorialSteps.AddView -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_add_view_cap)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_add_view_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_add_view)
      }

      TutorialSteps.AccountViews -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_tutorial_account_views)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_account_views_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_views)
      }

      TutorialSteps.AccountPreferences -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_tutorial_account_preferences)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_account_preferences_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_preferences)
      }

      TutorialSteps.AccountDevices -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_tutorial_account_devices)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_account_devices_decription)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_devices)
      }

      TutorialSteps.WarningFlags -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_tutorial_warning_flags)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_warning_flags_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_warning_flags)
      }

      TutorialSteps.WarningFlagsAlert -> {
        tutorialView.setTutorialTitle(R.string.dm_tutorial_navigating_mobilize)
        tutorialView.setTutorialSubtitle(R.string.dm_tutorial_warning_flags_alerts)
        tutorialView.setTutorialDescription(R.string.dm_tutorial_warning_flags_alerts_description)
        tutorialView.setTutorialImage(R.drawable.tutorial_image_listed_alerts)
      }

      else -> {}
    }
  }

  /**
   * Only takes effect on the view if called before onCreateView. A later call stores the listener,
   * but the current view keeps whatever it received in initComponents until the view is created
   * again.
   */
  fun setNextClickListener(onNextClickListener: TutorialView.OnNextClickListener) {
    this.onNextClickListener = onNextClickListener
  }
}
