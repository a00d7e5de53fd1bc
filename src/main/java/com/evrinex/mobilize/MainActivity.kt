/*
 * Hosts the app's screens in the R.id.screenFragment container, starting with HomeScreenFragment,
 * and keeps a count badge on the settings button in step with the message repository. onCreate
 * injects dependencies, creates the badge and its views, and checks for an app update. Each
 * onStart then configures the repository and subscribes to its new-messages stream. Both
 * subscriptions go into one CompositeDisposable that is cleared in onDestroy. Back presses go to
 * the visible BaseFragment first, then pop the back stack or finish.
 */
package com.evrinex.mobilize

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrinex.api.AppVersion
import com.evrinex.common.AppVersionUtils
import com.evrinex.common.DialogBuilder
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.messaging.view.setupBadge
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment
import com.evrinex.mobilize.listeners.ReportSetupListener
import com.evrinex.mobilize.network.validData
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.tutorials.NotificationsViewTutorialListener
import com.evrinex.mobilize.tutorials.ShortTutorialFragmentDialogListener
import com.evrinex.versioning.AppVersionChecker
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MainActivity : BaseFragmentActivity(), ShortTutorialFragmentDialogListener,
    NotificationsViewTutorialListener, ReportSetupListener {

    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * Created once in onCreate and reused; updateBadge attaches it to badgeButton or detaches it
     * from there.
     */
    private lateinit var badge: BadgeDrawable
    private lateinit var badgeButton: TextView
    private lateinit var badgeLayout: FrameLayout

    /**
     * Filled by the inject call in onCreate, which runs before onStart reads it in
     * loadNewMessagesCounter.
     */
    @Inject
    lateinit var messageRepository: MessageRepository
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobilizeApplication.getAppComponent(this).inject(this)
        badge = BadgeDrawable.create(this)
        badgeButton = findViewById(R.id.settingButton)
        badgeLayout = findViewById(R.id.child_fragment_container)

        // After recreation the fragment manager restores the current fragment and back stack
        // itself, so adding HomeScreenFragment again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(HomeScreenFragment())
        }
        checkLatestVersion()
    }

    override fun onStart() {
        super.onStart()
        loadNewMessagesCounter()
    }

    /**
     * The user id, header and secondary Firebase database are set on the repository before its
     * stream is requested. The count is observed on the main thread because updateBadge changes
     * views.
     */
    private fun loadNewMessagesCounter() {
        val userId = LoginPreferences.getUserId(this)
        val header = MobilizeApplication.createHeader()
        messageRepository.initialize(userId, "https://www.weather-portal.example/", header)
        val firebase = MobilizeApplication.getInstance().secondaryDatabase
        messageRepository.setFirebase(firebase)
        compositeDisposable.add(
            messageRepository.newMessagesNumber()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { counter -> updateBadge(counter.number) },
                    { Log.e(TAG, "Subscribe Messages error: ${it.message}") }
                )
        )
    }

    /**
     * A positive count goes to setupBadge, so 3 unread messages pass 3. Zero or a negative count
     * removes the badge from badgeButton.
     */
    private fun updateBadge(number: Int) {
        if (number > 0) {
            setupBadge(badge, resources, number, badgeButton, badgeLayout)
        } else {
            BadgeUtils.detachBadgeDrawable(badge, badgeButton)
        }
    }

    /**
     * Each screen goes on the back stack under its class's simple name. The first
     * HomeScreenFragment therefore leaves a stack count of 1, which onBackPressed treats as the
     * last screen.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.screenFragment, fragment)
        transaction.addToBackStack(fragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * A true result from the fragment means it handled the press. Otherwise, from Home to Details
     * the count is 2, so back pops to Home. At count 1 the activity finishes and the application
     * repository is cleared.
     */
    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed start")
        val baseFragment =
            supportFragmentManager.findFragmentById(R.id.screenFragment) as BaseFragment

        if (baseFragment.onBackPressed()) {
            Log.i(TAG, "onBackPressed baseFragment return")
            return
        }

        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            MobilizeApplication.getInstance().repository.clear()
            Log.i(TAG, "onBackPressed clear")
        } else {
            supportFragmentManager.popBackStack()
            Log.i(TAG, "onBackPressed popBackStack")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions stops late results from reaching this destroyed activity's
        // views or dialogs.
        compositeDisposable.clear()
    }

    // A missing user type counts as a creator
    fun isCreator() =
        (intent.getStringExtra("UserType") ?: "creator")
            .equals("Follower", true).not()

    override fun openFirstView() {
        (supportFragmentManager.findFragmentById(R.id.screenFragment) as HomeScreenFragment?)?.openFirstView()
    }

    /**
     * The safe cast makes this do nothing when the current screen is not a HomeScreenFragment.
     */
    override fun closeFirstView() {
        (supportFragmentManager.findFragmentById(R.id.screenFragment) as? HomeScreenFragment)?.closeFirstView()
    }

    override fun finishedShortTutorial() {
        (supportFragmentManager.findFragmentById(R.id.screenFragment) as HomeScreenFragment?)?.finishedShortTutorial()
    }

    /**
     * popBackStackImmediate applies each pop at once, so the next findFragmentById sees the new
     * top screen. Popping stops at the first DetailsReportFragment, whose details are then
     * refreshed.
     */
    override fun reportCreated() {
        while (supportFragmentManager.findFragmentById(R.id.screenFragment) !is DetailsReportFragment) {
            supportFragmentManager.popBackStackImmediate()
        }
        val fragment =
            supportFragmentManager.findFragmentById(R.id.screenFragment) as DetailsReportFragment?
        fragment?.updateViewDetails()
    }

    /**
     * The update dialog gets the returned AppVersion only when the response passes validData. Any
     * stream error shows the error dialog instead. Results come back on the main thread because
     * both branches show dialogs.
     */
    private fun checkLatestVersion() {
        val currentVersion = AppVersionUtils.getVersionName(this)
        val appType = getString(R.string.dm_mobilize)
        compositeDisposable.add(
            MobilizeApplication.getInstance().mobilizeService.checkForAppUpdate("dm", currentVersion)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.validData()) {
                            AppVersionChecker.showUpdateAppDialog(
                                this, it.data as AppVersion, currentVersion, appType
                            )
                        }
                    },
                    { DialogBuilder.showEmailSendingErrorDialog(this, null) }
                )
        )
    }
}
