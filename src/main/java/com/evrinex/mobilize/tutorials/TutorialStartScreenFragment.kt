/*
 * Shows a full-screen, title-less welcome dialog built around a TutorialStartView, filling it with
 * the app icon, welcome texts, button labels and a tutorial link. The host's welcome click
 * listener is stored through setWelcomeClickListener and handed to the view when the layout is
 * inflated.
 */
package com.evrinex.mobilize.tutorials

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrinex.mobilize.R
import com.evrinex.tutorial.TutorialStartView

class TutorialStartScreenFragment: DialogFragment() {
    private lateinit var tutorialStartView: TutorialStartView
    /**
     * This must be assigned through setWelcomeClickListener before the view is created. Otherwise
     * initComponents leaves the start view without a click listener.
     */
    lateinit var onWelcomeClickListener: TutorialStartView.OnWelcomeClickListener

    /**
     * Runs once the dialog exists, making its window background transparent and sizing the window
     * to the whole screen. Both calls are skipped when there is no dialog or window.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title. Theme 0 keeps the default dialog theme for that style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainView = inflater.inflate(R.layout.fragment_tutorial_start_page, container, false)
        initComponents(mainView)
        return mainView
    }

    private fun initComponents(mainView: View) {
        tutorialStartView = mainView.findViewById(R.id.tutorial_start_view)
        // The isInitialized check avoids the exception thrown by reading an unassigned lateinit.
        // The listener reaches the view only here, so a setWelcomeClickListener call after the
        // view is built does not attach to it.
        if (this::onWelcomeClickListener.isInitialized) {
            tutorialStartView.setWelcomeClickListener(onWelcomeClickListener)
        }
        tutorialStartView.setAppIcon(R.mipmap.appicon)
        tutorialStartView.setWelcomeTitle(R.string.dm_tutorial_welcome_text)
        tutorialStartView.setGetStartedMessage(R.string.dm_tutorial_get_started)
        tutorialStartView.setInstallGatewayButtonMessage(R.string.dm_tutorial_create_view)
        tutorialStartView.setNotNowButtonMessage(R.string.common_not_now)
        tutorialStartView.setTutorialLink(R.string.dm_tutorial_dont_have_sensors, Uri.parse("https://www.sensor-vendor.example/enviromonitor/#hardware"))
    }

    fun setWelcomeClickListener(onWelcomeClickListener: TutorialStartView.OnWelcomeClickListener) {
        this.onWelcomeClickListener = onWelcomeClickListener
    }

    companion object {
        /**
         * Takes no arguments, and the listener is not kept in a Bundle. A recreated fragment
         * therefore starts with it unassigned until it is set again.
         */
        fun newInstance(): TutorialStartScreenFragment {
            return TutorialStartScreenFragment()
        }
    }
}
