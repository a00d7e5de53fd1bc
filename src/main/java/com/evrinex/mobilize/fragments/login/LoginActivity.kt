/*
 * Hosts the login and sign-up screens as pages of one ViewPager2 that the user cannot swipe, so
 * each page moves on by calling back into the activity through FlowNavigator and NavigationHelper.
 * The activity resets the shared loginFlowDTO and loginArguments on creation and fills the pager
 * with the three login pages. setFlow swaps the page list between the two flows through a DiffUtil
 * pass. The adapter reads the activity's flowType to decide which fragment a position builds, so
 * flowType must change before the new items are dispatched. A policy email request runs on RestApi
 * and is disposed in onStop.
 */
package com.evrinex.mobilize.fragments.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.evrinex.CommonApplication.Companion.loginArguments
import com.evrinex.CommonApplication.Companion.loginFlowDTO
import com.evrinex.api.RestApi
import com.evrinex.api.validAndTrue
import com.evrinex.common.DialogBuilder
import com.evrinex.common.LegalDetailsFragment
import com.evrinex.common.NavigationHelper
import com.evrinex.common.TermsOfUseFragment
import com.evrinex.common.ToolbarHelper
import com.evrinex.common.getDocumentKey
import com.evrinex.common.databinding.LoginActivityBinding
import com.evrinex.login.FlowNavigator
import com.evrinex.login.LoginForgetCredentialFragment
import com.evrinex.login.LoginPasswordFragment
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.SignUpConfirmPasswordFragment
import com.evrinex.login.SignUpFirstNameFragment
import com.evrinex.login.SignUpLastNameFragment
import com.evrinex.login.SignUpPasswordFragment
import com.evrinex.login.SignUpProfileUploadFragment
import com.evrinex.login.SignUpUsernameFragment
import com.evrinex.login.domain.FlowType
import com.evrinex.login.domain.LoginArguments
import com.evrinex.login.domain.LoginFlowDTO
import com.evrinex.login.domain.PagerDiffUtil
import com.evrinex.login.domain.PagerItem
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.R
import com.evrinex.mobilize.gallery.LibraryActivity
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.tutorials.Tutorials
import com.evrinex.mobilize.tutorials.setCurrentItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the single navigator for every login and sign-up page, turning their callbacks into
 * pager moves, flow switches and the final hand-off to the main screen.
 */
class LoginActivity : FragmentActivity(), NavigationHelper, FlowNavigator {

    private lateinit var binding: LoginActivityBinding
    @Inject lateinit var restApi: RestApi
    /**
     * Holds the policy email request so that onStop can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts as Login to match the three pages that initViews loads; setFlow is the only place
     * that changes it.
     */
    private var flowType: FlowType = FlowType.Login

    /**
     * Builds the pages of whichever flow is current, reading flowType and loginArguments from the
     * enclosing activity.
     */
    private inner class LoginViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        private val items = ArrayList<PagerItem>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            return retrieveFragment(position)
        }

        // Pages are keyed by what they show, not by position, so that a page of the other flow at
        // the same position is neither reused nor restored from its saved state; the user-name
        // page that both flows share keeps one key and is updated in place below.
        override fun getItemId(position: Int): Long =
            (if (items[position] == PagerItem.SIGNUP_EMAIL) PagerItem.LOGIN_USER_NAME else items[position]).index.toLong()

        /**
         * Required alongside the getItemId override so the adapter keeps a fragment only while
         * some current position still maps to its id; this is a linear scan of at most ten items.
         */
        override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

        /**
         * A bind with payloads re-uses the fragment already attached under FragmentStateAdapter's
         * "f" plus item id tag. When that fragment is the shared user-name page, it is switched to
         * the new flow in place rather than being rebuilt.
         */
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                val fragment = supportFragmentManager.findFragmentByTag("f" + holder.itemId)
                if (fragment != null && fragment is LoginUserNameFragment) {
                    fragment.update(flowType)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            } else super.onBindViewHolder(holder, position, payloads)
        }

        /**
         * Chooses by position and flowType, not by the PagerItem stored at that position. In the
         * login flow any position other than 0 or 1 gives the forget-credential page.
         */
        private fun retrieveFragment(position: Int): Fragment {
            return if (flowType == FlowType.Login) {
                when (position) {
                    PagerItem.LOGIN_USER_NAME.index -> LoginUserNameFragment()
                    PagerItem.LOGIN_PASSWORD.index -> LoginPasswordFragment()
                    else -> LoginForgetCredentialFragment()
                }
            } else { // SignUp
                // sign-up page indices start after the three login pages
                when (position + 3) {
                    // The user-name page gets login_flow set to false so that it serves as the
                    // sign-up email step.
                    PagerItem.SIGNUP_EMAIL.index -> {
                        val fragment = LoginUserNameFragment()
                        val bundle = Bundle()
                        bundle.putBoolean(KEY_LOGIN_FLOW, false)
                        fragment.arguments = bundle
                        fragment
                    }
                    PagerItem.SIGNUP_FIRST_NAME.index -> SignUpFirstNameFragment()
                    PagerItem.SIGNUP_LAST_NAME.index -> SignUpLastNameFragment()
                    PagerItem.SIGNUP_USER_NAME.index -> SignUpUsernameFragment()
                    PagerItem.SIGNUP_PASSWORD.index -> SignUpPasswordFragment()
                    PagerItem.SIGNUP_CONFIRM_PASSWORD.index -> SignUpConfirmPasswordFragment()
                    PagerItem.SIGNUP_TERMS.index -> TermsOfUseFragment.newInstance(true)
                    PagerItem.SIGNUP_PROFILE.index -> SignUpProfileUploadFragment()
                    // A level of 20 asks whether to email document 12; any other level returns to
                    // position 6, the terms page of the sign-up list. The page at
                    // SIGNUP_LEGAL_DETAILS does the same for document 13.
                    PagerItem.SIGNUP_LEGAL_DOC.index -> LegalDetailsFragment.newInstance(loginArguments.environment, true, 12, ToolbarHelper { }) { level ->
                        if (level == 20) sendEmailDialog(12)
                        else this@LoginActivity.setPage(6)
                    }
                    PagerItem.SIGNUP_LEGAL_DETAILS.index -> LegalDetailsFragment.newInstance(loginArguments.environment, true, 13, ToolbarHelper { }) { level ->
                        if (level == 20) sendEmailDialog(13)
                        else this@LoginActivity.setPage(6)
                    }
                    else -> SignUpFirstNameFragment()
                }
            }
        }

        /**
         * The diff is taken between the old and new lists before items is replaced, and the
         * updates are dispatched only after the replacement, so that the adapter's notifications
         * see the new count.
         */
        fun setItems(newItems: List<PagerItem>) {
            val diff = DiffUtil.calculateDiff(PagerDiffUtil(items, newItems))
            items.clear()
            items.addAll(newItems)
            diff.dispatchUpdatesTo(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before any page can reach restApi through sendEmail.
        MobilizeApplication.getAppComponent(this).inject(this)

        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    /**
     * Gives each launch a fresh flow DTO and takes the arguments from the intent, falling back to
     * defaults. The fields set below overwrite whatever the intent carried, except environment,
     * which takes the intent's value when that extra is present and "Live" when it is absent.
     */
    private fun initData() {
        loginFlowDTO = LoginFlowDTO()
        loginArguments = intent.getParcelableExtra<LoginArguments>("intent_arguments_login") ?: LoginArguments()
        loginArguments.applicationId = "com.evrinex.mobilize"
        loginArguments.environment = "Live"
        loginArguments.environment = intent.getStringExtra("intent_environment") ?: "Live"
        loginArguments.isTestLogEnabled = false
        loginArguments.baseUrl = "https://api.weather-service.example/"
        loginArguments.versionNumber = "1.1.3 (339)"
        loginArguments.appIcon = R.mipmap.appicon
    }

    private fun initViews() {
        // Swiping is off, so pages change only through the navigation methods below.
        binding.loginViewPager.isUserInputEnabled = false
        binding.loginViewPager.adapter = LoginViewPagerAdapter(this@LoginActivity)
        val items = mutableListOf(
            PagerItem.LOGIN_USER_NAME,
            PagerItem.LOGIN_PASSWORD,
            PagerItem.LOGIN_FORGET_CREDENTIAL
        )
        (binding.loginViewPager.adapter as LoginViewPagerAdapter).setItems(items)
    }

    /**
     * Clearing disposes any policy request still running, so its result dialog is not shown after
     * the activity stops.
     */
    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    private fun sendEmailDialog(docType: Int) {
        AlertDialog.Builder(this@LoginActivity)
            .setMessage(R.string.common_terms_send_question)
            .setPositiveButton(R.string.wl_menu_send) { _, _ ->
                sendEmail(docType)
            }
            .setNegativeButton(R.string.common_general_cancel, null)
            .show()
    }

    /**
     * Sends the selected document to the user's email in the device language. The progress bar is
     * shown on subscribe and hidden after the request ends. The success dialog needs both a valid
     * true response and a live activity; a false response and a request error both lead to the
     * error dialog.
     */
    private fun sendEmail(docType: Int) {
        restApi.sendPolicy(
            loginFlowDTO.userEmail,
            loginFlowDTO.userName,
            getDocumentKey(this@LoginActivity, docType),
            Locale.getDefault().language
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doAfterTerminate { hideProgress() }
            .subscribe({ it ->
                if (it.validAndTrue() && !this@LoginActivity.isDestroyed) {
                    DialogBuilder.showEmailSentDialog(this@LoginActivity, docType, loginFlowDTO.userEmail, null)
                } else {
                    DialogBuilder.showEmailSendingErrorDialog(this@LoginActivity, null)
                }
            }, {
                DialogBuilder.showEmailSendingErrorDialog(this@LoginActivity, null)
            })
            .let(compositeDisposable::add)
    }

    /**
     * In the login flow, position 0 hands back to the default handling, and the forget-credential
     * page returns to the user-name page when credential is 1 and to the password page otherwise.
     * In sign-up, position 0 switches back to login, and the last-name page with an empty first
     * name jumps two pages back to the email step. Either legal page returns to terms at 6.
     */
    override fun onBackPressed() {
        if (flowType == FlowType.Login) {
            val position = binding.loginViewPager.currentItem
            when (position) {
                0 -> super.onBackPressed()
                2 -> {
                    if (loginFlowDTO.credential == 1) {
                        binding.loginViewPager.setCurrentItem(0, SCROLL_DURATION_MS)
                    } else {
                        binding.loginViewPager.setCurrentItem(1, SCROLL_DURATION_MS)
                    }
                }
                else -> previousPage()
            }
        } else {
            if (binding.loginViewPager.currentItem == 0) setFlow(FlowType.Login)
            else if (binding.loginViewPager.currentItem == 2 && loginFlowDTO.firstName.isEmpty()) binding.loginViewPager.setCurrentItem(binding.loginViewPager.currentItem - 2)
            else if (binding.loginViewPager.currentItem == 8 || binding.loginViewPager.currentItem == 9) {
                binding.loginViewPager.setCurrentItem(6, SCROLL_DURATION_MS)
            } else previousPage()
        }
    }

    /**
     * Maps page codes to sign-up positions: 11 goes to profile at 7, 12 to the legal document at 8
     * and 13 to legal details at 9. Any other code is ignored.
     */
    override fun navigate(index: Int) {
        when(index) {
            11 -> {
                binding.loginViewPager.setCurrentItem(7, SCROLL_DURATION_MS)
            }
            12 -> {
                binding.loginViewPager.setCurrentItem(8, SCROLL_DURATION_MS)
            }
            13 -> {
                binding.loginViewPager.setCurrentItem(9, SCROLL_DURATION_MS)
            }
        }
    }

    override fun setPage(page: Int) {
        binding.loginViewPager.setCurrentItem(page, SCROLL_DURATION_MS)
    }

    /**
     * Moves forward by step pages, so with step 2 a page at position 3 goes to 5. No bound is
     * checked here.
     */
    override fun nextPage(step: Int) {
        binding.loginViewPager.setCurrentItem(binding.loginViewPager.currentItem + step, SCROLL_DURATION_MS)
    }

    /**
     * From the first sign-up page, going back means going back to the login flow instead of moving
     * to position -1.
     */
    override fun previousPage() {
        if (flowType == FlowType.SignUp) {
            if (binding.loginViewPager.currentItem == 0) {
                setFlow(FlowType.Login)
                return
            }
        }
        binding.loginViewPager.setCurrentItem(binding.loginViewPager.currentItem - 1, SCROLL_DURATION_MS)
    }

    /**
     * Calling this with the current flow does nothing, so the entered data survives. A real switch
     * discards the DTO, and flowType is set before setItems so that the pages created for the new
     * list are built for the new flow.
     */
    override fun setFlow(flowType: FlowType) {
        if (this.flowType != flowType) {
            loginFlowDTO = LoginFlowDTO()
            this.flowType = flowType
            val items = mutableListOf<PagerItem>()
            if(flowType == FlowType.Login) {
                items.add(PagerItem.LOGIN_USER_NAME)
                items.add(PagerItem.LOGIN_PASSWORD)
                items.add(PagerItem.LOGIN_FORGET_CREDENTIAL)
            } else {
                items.add(PagerItem.SIGNUP_EMAIL)
                items.add(PagerItem.SIGNUP_FIRST_NAME)
                items.add(PagerItem.SIGNUP_LAST_NAME)
                items.add(PagerItem.SIGNUP_USER_NAME)
                items.add(PagerItem.SIGNUP_PASSWORD)
                items.add(PagerItem.SIGNUP_CONFIRM_PASSWORD)
                items.add(PagerItem.SIGNUP_TERMS)
                items.add(PagerItem.SIGNUP_PROFILE)
                items.add(PagerItem.SIGNUP_LEGAL_DOC)
                items.add(PagerItem.SIGNUP_LEGAL_DETAILS)
            }
            (binding.loginViewPager.adapter as LoginViewPagerAdapter).setItems(items)
        }
    }

    /**
     * Started from the fragment, not the activity, so that the gallery result goes back to that
     * fragment's onActivityResult with code 102.
     */
    override fun openGallery(fragment: Fragment) {
        val intent = Intent(this@LoginActivity, LibraryActivity::class.java)
        fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    override fun loggedIn() {
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Clears the tutorial preference so that a new account sees the tutorials again before the
     * main screen opens.
     */
    override fun signedUp() {
        Tutorials.clearTutorialPreference(this)
        finish()
        // The main screen is started with the "NewUser" extra.
        startActivity(Intent(this@LoginActivity, MainActivity::class.java)
                .putExtra("NewUser", true))
    }

    override fun logError(error: String) {
        MobilizeApplication.getInstance().loggingService.logError(error)
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    private companion object {
        /**
         * A false value marks the shared user-name page as the sign-up email step.
         */
        private const val KEY_LOGIN_FLOW = "login_flow"
        private const val REQUEST_CODE_GALLERY = 102
        private const val SCROLL_DURATION_MS = 300L
    }
}
