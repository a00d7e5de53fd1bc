/*
 * Shows a full-screen tutorial dialog that cannot be swiped, with pages chosen by the
 * TutorialSteps value passed to newInstance. The step is read from the arguments in onCreateView.
 * The pager adapter keeps a fixed copy of it to decide the page count and which
 * TutorialPageFragment sits at each position, and initStepUI moves the pager to the page for the
 * current step. Every page's next button calls onNextButtonClicked, which either advances the
 * mutable step and the pager together or, on a closing step, records completion and dismisses the
 * dialog. The back key cancels the dialog and reports the interruption to the optional
 * OnShowFinished listener.
 */
package com.evrinex.mobilize.tutorials

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TutorialPagerFragment: DialogFragment() {
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * Current step. It starts as the argument value and only onNextButtonClicked moves it forward,
     * so it must be set in onCreateView before initComponents reads it.
     */
    private lateinit var step: TutorialSteps
    /**
     * Optional callback that stays null until setOnShowFinished is called; until then, completion
     * and interruption go unreported.
     */
    private var listener: OnShowFinished? = null
    /**
     * Three flows share this enum: Home, Account, AddView; AccountViews, AccountPreferences,
     * AccountDevices; and WarningFlags, WarningFlagsAlert. Each value serves both as a starting
     * argument and as a page content key.
     */
    enum class TutorialSteps {
        Home,
        Account,
        AddView,
        AccountViews,
        AccountPreferences,
        AccountDevices,
        WarningFlags,
        WarningFlagsAlert
    }

    companion object {
        private const val ARG_TUTORIAL_STEPS = "arg_tutorial_steps"
        /**
         * The step travels in the arguments Bundle so a recreated fragment still has it.
         * onCreateView casts it back, so a fragment made without these arguments throws at
         * requireArguments or at the non-null cast.
         */
        fun newInstance(tutorialSteps: TutorialSteps): TutorialPagerFragment {
            val fragment = TutorialPagerFragment()
            val args = Bundle().apply {
                putSerializable(ARG_TUTORIAL_STEPS, tutorialSteps)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_tutorial_pager, container, false)
        step = requireArguments().getSerializable(ARG_TUTORIAL_STEPS) as TutorialSteps
        initComponents(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's default background so only the layout draws, and stretches the
        // window to fill the screen. The safe calls skip this when the fragment has no dialog or
        // window.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun initComponents(mainView: View) {
        // Returning true consumes the back key after cancelling the dialog and telling the
        // listener the tutorial was interrupted. Any other key returns false and keeps its normal
        // handling.
        dialog?.setOnKeyListener { dialog: DialogInterface?, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.cancel()
                listener?.onDialogInterrupted()
                true
            } else
                false
        }
        // Instantiate a ViewPager2 and a PagerAdapter.
        viewPager = mainView.findViewById(R.id.view_pager)
        tabLayout = mainView.findViewById(R.id.tab_layout)
        // Swiping is off, so the page changes only through initStepUI, which keeps the visible
        // page in line with step.
        viewPager.isUserInputEnabled = false
        // The adapter captures step as it is now. Later changes to step alter neither the page
        // count nor the page contents.
        viewPager.adapter = ScreenSlidePagerAdapter(requireActivity(), step)
        // The empty tab configuration gives tabs no text or icon, so they only mark one entry per
        // page.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        // Moves to the starting page. For example, an Account start opens on page 1 of the three
        // Home-flow pages.
        initStepUI(step)
    }



    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity, val step: TutorialSteps) : FragmentStateAdapter(fa) {
        /**
         * Starting at the first or second step of a three-step flow gives all three pages.
         * Starting at AccountDevices, WarningFlagsAlert or AddView gives one page, and
         * WarningFlags gives two.
         */
        override fun getItemCount(): Int {
            return when (step) {
                TutorialSteps.AccountDevices, TutorialSteps.WarningFlagsAlert, TutorialSteps.AddView -> 1
                TutorialSteps.WarningFlags -> 2
                else -> 3
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when {
                // Single-page cases ignore position and show the content of the first step of
                // their flow: AddView shows Home, AccountDevices shows AccountViews, and
                // WarningFlagsAlert shows WarningFlags.
                step == TutorialSteps.AddView -> TutorialPageFragment.newInstance(TutorialSteps.Home).apply {
                    // Every page sends its next button to onNextButtonClicked, which acts on the
                    // fragment's current step rather than on this page's position.
                    this.setNextClickListener {
                        this@TutorialPagerFragment.onNextButtonClicked()
                    }
                }
                step == TutorialSteps.AccountDevices -> TutorialPageFragment.newInstance(TutorialSteps.AccountViews).apply {
                    this.setNextClickListener {
                        this@TutorialPagerFragment.onNextButtonClicked()
                    }
                }
                step == TutorialSteps.WarningFlagsAlert -> TutorialPageFragment.newInstance(TutorialSteps.WarningFlags).apply {
                    this.setNextClickListener {
                        this@TutorialPagerFragment.onNextButtonClicked()
                    }
                }
                // Positions 0 to 2 hold Home, Account and AddView in step order, matching the
                // indexes initStepUI uses for those steps.
                step == TutorialSteps.Home || step == TutorialSteps.Account -> {
                    when (position) {
                        0 -> TutorialPageFragment.newInstance(TutorialSteps.Home)
                        1 -> TutorialPageFragment.newInstance(TutorialSteps.Account)
                        else -> TutorialPageFragment.newInstance(TutorialSteps.AddView)
                    }.apply {
                        this.setNextClickListener {
                            this@TutorialPagerFragment.onNextButtonClicked()
                        }
                    }
                }
                step == TutorialSteps.WarningFlags -> {
                    when (position) {
                        0 -> TutorialPageFragment.newInstance(TutorialSteps.WarningFlags)
                        else -> TutorialPageFragment.newInstance(TutorialSteps.WarningFlagsAlert)
                    }.apply {
                        this.setNextClickListener {
                            this@TutorialPagerFragment.onNextButtonClicked()
                        }
                    }
                }
                else -> {
                    // Reached only for AccountViews and AccountPreferences starts, because every
                    // other step is matched above.
                    when (position) {
                        0 -> TutorialPageFragment.newInstance(TutorialSteps.AccountViews)
                        1 -> TutorialPageFragment.newInstance(TutorialSteps.AccountPreferences)
                        else -> TutorialPageFragment.newInstance(TutorialSteps.AccountDevices)
                    }.apply {
                        this.setNextClickListener {
                            this@TutorialPagerFragment.onNextButtonClicked()
                        }
                    }
                }
            }
        }
    }


    /**
     * Maps each step to its index within its own flow (0, 1 or 2) and moves the pager there. The
     * index is the same whichever step the adapter was built with.
     */
    private fun initStepUI(currentStep: TutorialSteps) {
        when (currentStep) {
            TutorialSteps.Home -> {
                viewPager.setCurrentItem(0, 300)
            }
            TutorialSteps.Account -> {
                viewPager.setCurrentItem(1, 300)
            }
            TutorialSteps.AddView -> {
                viewPager.setCurrentItem(2, 300)
            }
            TutorialSteps.AccountViews -> {
                viewPager.setCurrentItem(0, 300)
            }
            TutorialSteps.AccountPreferences -> {
                viewPager.setCurrentItem(1, 300)
            }
            TutorialSteps.AccountDevices -> {
                viewPager.setCurrentItem(2, 300)
            }
            TutorialSteps.WarningFlags -> {
                viewPager.setCurrentItem(0, 300)
            }
            TutorialSteps.WarningFlagsAlert -> {
                viewPager.setCurrentItem(1, 300)
            }
        }
    }

    fun setOnShowFinished(listener: OnShowFinished) {
        this.listener = listener
    }

    /**
     * Shows the next page before updating step. Traced from a Home start: Home moves to page 1 and
     * becomes Account, Account moves to page 2 and becomes AddView, and AddView records
     * completion, notifies the listener and dismisses.
     */
    private fun onNextButtonClicked() {
        when (step) {
            TutorialSteps.Home -> {
                initStepUI(TutorialSteps.Account)
                step = TutorialSteps.Account
            }
            TutorialSteps.Account -> {
                initStepUI(TutorialSteps.AddView)
                step = TutorialSteps.AddView
            }
            TutorialSteps.AddView -> {
                // The host must be a BaseFragmentActivity. The cast throws for any other host and
                // when activity is null after detaching.
                Tutorials.setPlayFinished(activity as BaseFragmentActivity, Tutorials.DialogId.DIALOG_ADD_VIEW)
                listener?.onShowFinished()
                dialog?.dismiss()
            }
            TutorialSteps.AccountViews -> {
                initStepUI(TutorialSteps.AccountPreferences)
                step = TutorialSteps.AccountPreferences
            }
            TutorialSteps.AccountPreferences -> {
                initStepUI(TutorialSteps.AccountDevices)
                step = TutorialSteps.AccountDevices
            }
            TutorialSteps.AccountDevices -> {
                Tutorials.setPlayFinished(activity as BaseFragmentActivity, Tutorials.DialogId.DIALOG_SHOW_ACCOUNT)
                listener?.onShowFinished()
                dialog?.dismiss()
            }
            TutorialSteps.WarningFlags -> {
                initStepUI(TutorialSteps.WarningFlagsAlert)
                step = TutorialSteps.WarningFlagsAlert
            }
            TutorialSteps.WarningFlagsAlert -> {
                Tutorials.setPlayFinished(activity as BaseFragmentActivity, Tutorials.DialogId.DIALOG_SHOW_WARNING)
                dialog?.dismiss()
            }
        }
    }
    
    /**
     * Host callbacks: onShowFinished follows a completed AddView or AccountDevices step, and
     * onDialogInterrupted follows the back key closing the dialog.
     */
    interface OnShowFinished {
        fun onShowFinished()
        fun onDialogInterrupted()
    }
}
