/*
 * Shows the signed-in user's list of views, read from the application's secondary Firebase
 * database, in a searchable and sorted list, and runs the first-use tutorials before loading.
 * onViewCreated either starts the tutorial chain or calls authenticateUser; authenticateUser
 * reuses a matching Firebase user or gets a custom token over Retrofit and signs in, and
 * getUserData then counts the views, listens to unit preferences and listens to the view list.
 * Each listed view id gets its own value listener in getViewDetails, which fills mMapViews and
 * schedules a delayed refilter through UpdateViewsHandler. mapFilteredViews is a TreeMap whose
 * comparator reads values from mMapViews, so it is always rebuilt by clearing and refilling in
 * filterViews rather than edited in place. Loading ends once viewsCount reaches
 * totalNomberOfViews, and a count of zero shows the new-user layout instead of the list.
 */
package com.evrinex.mobilize.fragments.homescreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.messaging.model.UrgentMessage
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.homescreen.RecyclerHomeAdapter
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.FragmentHomeScreenBinding
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity
import com.evrinex.mobilize.pojo.UserView
import com.evrinex.mobilize.pojo.loginscreen.FireBaseToken
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.tutorials.TutorialPagerFragment
import com.evrinex.mobilize.tutorials.TutorialPagerFragment.TutorialSteps
import com.evrinex.mobilize.tutorials.TutorialStartScreenFragment
import com.evrinex.mobilize.tutorials.ShortTutorialScreenFragment
import com.evrinex.mobilize.tutorials.Tutorials
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.CreatorMap
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.mobilize.util.Util
import com.evrinex.setVisible
import com.evrinex.tutorial.TutorialStartView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TreeMap
import javax.inject.Inject
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A fragment representing the Home Screen
 */
class HomeScreenFragment : BaseFragment() {

    /**
     * Host activity, cast in onAttach; used for the shared footer buttons, the loading and retry
     * dialogs, tutorial flags and the intent extras read by other screens.
     */
    private var baseActivity: BaseFragmentActivity? = null
    /**
     * Compliance area owned by the activity, hidden whenever the user turns out to have no views.
     */
    private var rlCompliance: RelativeLayout? = null
    private lateinit var binding: FragmentHomeScreenBinding // View Binding
    private var recyclerHomeAdapter: RecyclerHomeAdapter? = null
    /**
     * Every view loaded so far, keyed by view id and never filtered; it is the source for
     * filterViews and the value lookup for MyComparator.
     */
    private val mMapViews: MutableMap<Int, UserView> = mutableMapOf()
    /**
     * Same map instance handed to the adapter, so refilling it changes what the list shows;
     * ordering comes from MyComparator looking up each key in mMapViews at insertion time.
     */
    private val mapFilteredViews: MutableMap<Int, UserView> = TreeMap(MyComparator())
    /**
     * Set to mMapViews.size after each readable view arrives and compared with totalNomberOfViews
     * to tell when loading is complete.
     */
    private var viewsCount: Int = 0
    /**
     * Expected number of views: set from the child count in countChild and lowered by one for each
     * view record that cannot be read; zero shows the new-user layout.
     */
    private var totalNomberOfViews: Int = 0
    /**
     * Root view cached across onCreateView calls so returning to this fragment reuses the inflated
     * layout.
     */
    private var mView: View? = null
    private var mobilizeApplication: MobilizeApplication? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * One value listener per view id on views/<id>, kept so getViewDetails can detach the previous
     * listener before attaching a new one.
     */
    private val viewListeners: MutableMap<Int, ValueEventListener> = mutableMapOf()

    @Inject
    lateinit var messageRepository: MessageRepository

    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment; it performs the delayed refilter scheduled in getViewDetails.
     */
    private val handler = UpdateViewsHandler(this)

    /*
      OnRefresh authenticates the user again and reloads the Views
     */
    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // The spinner stops at once and swipe is disabled so a second pull cannot start another
        // authentication; cancelLoading is what re-enables it. isLoadingViews is set so the next
        // full count dismisses loading again.
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
        isLoadingViews = true
        authenticateUser()
    }

    /** Static class to handle the Views update in the List */
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of the fragment; it is only
         * incremented, bounding sign-in retries in authWithCustomToken to three.
         */
        private var counter: Int = 0
        private const val TAG = "HomeScreenFragment"
        /**
         * Request code matched in onActivityResult to resume loading after that screen returns
         * RESULT_OK.
         */
        private const val NO_VIEW_TUTORIAL = 500
        private const val NEW_TUTORIALS_FRAGMENT_TAG = "NewTutorialsFragment"
        private const val TUTORIALS_FRAGMENT_TAG = "TutorialsFragment"
        private const val TUTORIAL_PAGER_FRAGMENT_TAG = "TutorialPagerFragment"
        /**
         * Holds a strong reference to the fragment. Clearing the update tag back to 0 lets the
         * next arriving view schedule another refresh, and refiltering with the current search
         * text rebuilds mapFilteredViews so the TreeMap order matches the latest mMapViews values.
         */
        class UpdateViewsHandler(private val homeScreenFragment: HomeScreenFragment) : Handler() {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                homeScreenFragment.recyclerHomeAdapter?.setUpdateTag(0)
                homeScreenFragment.filterViews(homeScreenFragment.binding.search.text.toString())
            }
        }
    }

    /**
     * Toggles the expanded notification row of a view: with positionClicked at -1 a click on
     * position 3 stores 3, and any later click resets it to -1; only the clicked row is redrawn.
     */
    private val mOnNotificationNoClick: RecyclerHomeAdapter.OnNotificationNoClick =
        object : RecyclerHomeAdapter.OnNotificationNoClick {
            /**
             * @param notificationsClicked : the position that was clicked
             * @param userView : the View shown at that position
             */
            override fun onClick(
                notificationsClicked: Int,
                userView: UserView
            ) {
                if (userView.positionClicked != -1) {
                    userView.positionClicked = -1
                } else {
                    userView.positionClicked = notificationsClicked
                }
                recyclerHomeAdapter?.notifyItemChanged(notificationsClicked)
            }
        }

    /**
     * True from onAttach until every expected view is loaded; authenticateUser is only called from
     * onViewCreated, onShowDialogFinished and onActivityResult while it is true.
     */
    private var isLoadingViews: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobilizeApplication = MobilizeApplication.getInstance()
        // The nullable cast leaves a null activity as null but throws if the host is any other
        // activity type.
        baseActivity = activity as BaseFragmentActivity?
        isLoadingViews = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated calls initViews, because
        // initUrgentMessaging uses messageRepository.
        MobilizeApplication.getAppComponent(requireContext()).inject(this)
        // Marks the host intent with SCREEN set to creator.
        baseActivity?.intent?.putExtra("SCREEN", "creator")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates; later calls take the cached view out of the given
        // container so it can be attached again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_screen, container, false)
        } else container?.removeView(mView)
        mView?.setVisible(true)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is rebuilt on every view creation, even when the root view is the cached one.
        binding = FragmentHomeScreenBinding.bind(view) // Bind the view with the Binding
        initViews()
        // Tutorials run in a fixed order: the short tutorial, then the no-view tutorial, whose
        // callbacks lead through createProfileTutorial and onShowDialogFinished to
        // authenticateUser. Only when both are already played does loading start straight away,
        // and only while views are still loading.
        if (!Tutorials.isPlayed(baseActivity, "ShowShortTutorials")) {
            playShortTutorials()
        } else if (!Tutorials.isPlayed(baseActivity, Tutorials.DialogId.DIALOG_ADD_VIEW)) {
            playNoViewTutorial()
        } else if (isLoadingViews) {
            authenticateUser()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the current filtered map so changes made while paused appear in the list.
        recyclerHomeAdapter?.updateAdapter((mapFilteredViews))
    }

    override fun onDestroyView() {
        // clear disposes the urgent-message subscription so it cannot update a destroyed binding,
        // while leaving the composite reusable for the next initUrgentMessaging.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Initialize and start the short Tutorial flow
     */
    private fun playShortTutorials() {
        // Tutorials
        val fragmentManager = parentFragmentManager
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(TUTORIALS_FRAGMENT_TAG)
        // An older dialog with the same tag is removed in the same transaction that shows the new
        // one, so two copies never stack.
        if (prev != null) ft.remove(prev)
        val tutorialsFragment = ShortTutorialScreenFragment()

        tutorialsFragment.show(ft, TUTORIALS_FRAGMENT_TAG)
        // Flagged as played as soon as it is shown, not when the user finishes it.
        Tutorials.setPlayFinished(baseActivity, "ShowShortTutorials")
    }

    /**
     * Open the first Item on the Views List
     */
    fun openFirstView() {
        // Adapter helper that opens the first row; the tutorial screens call this and
        // closeFirstView to demonstrate a row.
        recyclerHomeAdapter?.openFirstItem()
    }

    /**
     * Close the first opened Item on the Views Lists
     */
    fun closeFirstView() {
        recyclerHomeAdapter?.closeFirstItem()
    }

    /**
     * Finished the ShortTutorial callback from [ShortTutorialScreenFragment]
     */
    fun finishedShortTutorial() {
        // Continues the tutorial chain with the no-view tutorial once the short one ends.
        playNoViewTutorial()
    }

    /**
     * Initialize and setup the View components for the Home Fragment
     */
    private fun initViews() {
        // Count restarts on each view creation, while mMapViews keeps the views loaded earlier.
        viewsCount = 0
        // The non-null cast requires a host activity with a compliance_layout view; without either
        // it throws.
        rlCompliance = baseActivity?.findViewById<View>(R.id.compliance_layout) as RelativeLayout

        binding.ctvSearchCancel.setOnClickListener(mOnClickListener)
        binding.ctvSearchCrossIcon.setOnClickListener(mOnClickListener)
        binding.search.addTextChangedListener(mTextWatcher)
        binding.swipeRefresh.setOnRefreshListener(mOnRefreshListener)
        // Footer buttons belong to the activity layout, so their listeners are set again every
        // time this view is created.
        baseActivity?.findViewById<View>(R.id.homeButton)?.setOnClickListener(mOnClickListener)
        baseActivity?.findViewById<View>(R.id.settingButton)?.setOnClickListener(mOnClickListener)
        baseActivity?.findViewById<View>(R.id.newButton)?.setOnClickListener(mOnClickListener)
        mView?.findViewById<View>(R.id.add)?.setOnClickListener(mOnClickListener)
        baseActivity?.findViewById<View>(R.id.ctv_search_cancel)?.setVisible(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        // Any scroll state change, including the start of a drag, drops the keyboard while the
        // search box has focus.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hide keyboard when the user is scrolling
                if (binding.search.isFocused) hideKeyboard(binding.search)
            }
        })

        // Update the footer text color for the Home Screen
        setFooterTextColor(0)
        // Disable pull to refresh
        binding.swipeRefresh.isEnabled = false
        // Check if any search has been made before
        setSearchLayout()
        // Set up the Views adapter
        initializeAdapter()
        // Subscribes to urgent messages here so the subscription follows the view lifecycle,
        // matching the clear in onDestroyView.
        initUrgentMessaging()
        val strFilter = getString(binding.search)
        // Fills the list straight away from views already in mMapViews, using any search text left
        // in the box.
        filterViews(strFilter)
    }

    /**
     * Every edit, including clearing the box, triggers a full refilter.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Filter the data when the TextWatcher does an update
            filterViews(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Before navigating, the row's user type and owner id are placed in the activity intent as
     * extras; the details screen gets the view id as a string and the view name.
     */
    private val onViewClickListener: RecyclerHomeAdapter.OnViewClickListener =
        object : RecyclerHomeAdapter.OnViewClickListener {
            override fun onClick(position: Int, viewId: Int, viewName: String?, userType: String?, ownerId: String?) {
                hideKeyboard(binding.search)
                baseActivity?.intent?.putExtra("UserType", userType)
                baseActivity?.intent?.putExtra("owner", ownerId)
                replaceFragment(DetailsReportFragment.newInstance(viewId.toString(), viewName), "DetailsReportFragment")
            }
        }

    /**
     * With an empty filter the search box and its cross icon are hidden; otherwise the text is set
     * again with the cursor at its end and the keyboard is shown.
     */
    private fun setSearchLayout() {
        val strFilter = getString(binding.search)
        if (strFilter.isEmpty()) {
            binding.search.setVisible(false)
            binding.ctvSearchCrossIcon.setVisible(false)
        } else {
            val string = getString(binding.search)
            binding.search.setText(string)
            binding.search.setVisible(true)
            binding.ctvSearchCrossIcon.setVisible(true)
            binding.search.setSelection(string.length)
            showKeyboard()
        }
    }

    private fun initializeAdapter() {
        // The adapter receives 75% of the screen width, rounded: on a 1080 px wide display that is
        // 810.0.
        val displayMetrics = DisplayMetrics()
        baseActivity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        recyclerHomeAdapter = RecyclerHomeAdapter(
            mapFilteredViews,
            onViewClickListener,
            mOnNotificationNoClick,
            (screenWidth * 0.75).roundToInt().toDouble()
        )
        binding.recyclerView.adapter = recyclerHomeAdapter
    }

    /**
     * Filter Views from the result of seach, filter by View Name and Creator Name
     */
    private fun filterViews(strFilter: String) {
        // An empty filter copies every view; each insert goes through MyComparator, so the TreeMap
        // comes out sorted either way.
        if (strFilter.isEmpty()) {
            mapFilteredViews.clear()
            mapFilteredViews.putAll(mMapViews)
        } else {
            mapFilteredViews.clear()
            for (entry in mMapViews) {
                val uv = entry.value
                val cn = uv.cn
                val vn = uv.vn
                // Case-insensitive substring match in the default locale on the view name vn or
                // the creator name cn; a null name never matches. For example "lab" matches a vn
                // of "Main Lab".
                if (vn != null && vn.uppercase(Locale.getDefault()).contains(strFilter.uppercase(Locale.getDefault())) || (cn != null && cn.uppercase(Locale.getDefault()).contains(strFilter.uppercase(Locale.getDefault())))) {
                    mapFilteredViews[entry.key] = entry.value
                }
            }
        }
        recyclerHomeAdapter?.updateAdapter(mapFilteredViews)
    }

    /**
     * Creates a Tutorial Dialog when there is not views added
     */
    private fun playNoViewTutorial() {
        // Tutorials
        val fragmentManager = parentFragmentManager
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(NEW_TUTORIALS_FRAGMENT_TAG)
        if (prev != null) ft.remove(prev)
        // "Install" dismisses the dialog and opens view creation; "Not now" dismisses it and moves
        // on to the profile tutorial.
        val tutorialsFragment = TutorialStartScreenFragment()
        tutorialsFragment.setWelcomeClickListener(object : TutorialStartView.OnWelcomeClickListener {
            override fun onInstallClick() {
                tutorialsFragment.dismiss()
                replaceFragment(CreateViewFragment())
            }

            override fun onNotNowClick() {
                tutorialsFragment.dismiss()
                createProfileTutorial()
            }
        })
        // The transaction is prepared now, but the dialog is only shown once the fragment is
        // resumed, so showing it never happens while the fragment is stopped.
        lifecycleScope.launchWhenResumed {
            tutorialsFragment.show(ft, NEW_TUTORIALS_FRAGMENT_TAG)
        }
    }

    /**
     * Instantiate the profile tutorial
     */
    fun createProfileTutorial() {
        // Both the normal end and an interruption lead to onShowDialogFinished, so loading
        // continues either way. This dialog uses the child fragment manager, unlike the other
        // tutorials.
        val tutorialPagerFragment = TutorialPagerFragment.newInstance(TutorialSteps.Home)
        tutorialPagerFragment.setOnShowFinished(object : TutorialPagerFragment.OnShowFinished {
            override fun onShowFinished() {
                onShowDialogFinished()
            }

            override fun onDialogInterrupted() {
                onShowDialogFinished()
            }
        })
        lifecycleScope.launchWhenResumed {
            tutorialPagerFragment.show(childFragmentManager, TUTORIAL_PAGER_FRAGMENT_TAG)
        }
    }

    /**
     * Show No Views when the View Dialog is stopped
     */
    private fun onShowDialogFinished() {
        // With no views counted yet the new-user layout replaces the compliance area; loading then
        // starts if it has not finished.
        if (totalNomberOfViews == 0) {
            rlCompliance?.setVisible(false)
            binding.layoutNewUser.layoutNewUser.setVisible(true)
        }
        if (isLoadingViews) {
            authenticateUser()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NO_VIEW_TUTORIAL) {
            if (resultCode == Activity.RESULT_OK && isLoadingViews) {
                authenticateUser()
            }
        }
    }

    /**
     * Count the total Number of Views available for the user
     */
    private fun countChild() {
        // Stops early when detached, since the string resource and fragment manager below need an
        // attached fragment.
        if (!isAdded) return
        val fireBaseInstance = MobilizeApplication.getInstance().secondaryDatabase
        // Path comes from a format string resource filled with the user identity.
        val viewsReference = fireBaseInstance.getReference(getString(R.string.dm_fire_base_views, mobilizeApplication?.userIdentity))
        // Single read of the user's views node: only the number of children is used. Zero shows
        // the new-user layout; exactly one, with the warning tutorial not yet played, shows that
        // tutorial.
        viewsReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Log.v(TAG, "Count Total: " + dataSnapshot.childrenCount)
                totalNomberOfViews = dataSnapshot.childrenCount.toInt()
                if (totalNomberOfViews == 0) {
                    rlCompliance?.setVisible(false)
                    binding.layoutNewUser.layoutNewUser.setVisible(true)
                }
                if (totalNomberOfViews == 1 && (!Tutorials.isPlayed(baseActivity, Tutorials.DialogId.DIALOG_SHOW_WARNING))) {
                    // Tutorials
                    val fragmentManager = parentFragmentManager
                    val ft = fragmentManager.beginTransaction()
                    val prev = fragmentManager.findFragmentByTag(TUTORIAL_PAGER_FRAGMENT_TAG)
                    if (prev != null) ft.remove(prev)
                    val tutorialPagerFragment = TutorialPagerFragment.newInstance(TutorialSteps.WarningFlags)
                    tutorialPagerFragment.show(ft, TUTORIAL_PAGER_FRAGMENT_TAG)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Register for Unit based Preferences
     */
    private fun registerForPreferences() {
        val fireBaseInstance: FirebaseDatabase = MobilizeApplication.getInstance().secondaryDatabase
        // Each added or changed unit entry is stored through storePreferences and the whole list
        // is redrawn; removals and moves are ignored.
        val ref = fireBaseInstance.getReference(getString(R.string.dm_fire_base_unit, mobilizeApplication?.userIdentity))
        ref.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Log.v(TAG, "onChildAdded users/" + mobilizeApplication?.userIdentity + "/units")
                storePreferences(dataSnapshot)
                recyclerHomeAdapter?.notifyDataSetChanged()
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Log.v(TAG, "onChildChanged users/" + mobilizeApplication?.userIdentity + "/units")
                storePreferences(dataSnapshot)
                recyclerHomeAdapter?.notifyDataSetChanged()
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * This method will get the User Views from the Firebase Database
     */
    private fun getUserViews() {
        // Each child of the user's views node is a view id whose value is the user type for that
        // view.
        val fireBaseInstance = MobilizeApplication.getInstance().secondaryDatabase
        val viewsReference = fireBaseInstance.getReference(getString(R.string.dm_fire_base_views, mobilizeApplication?.userIdentity))
        viewsReference.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Log.v(TAG, "UserId/views, Key:" + dataSnapshot.key + " Values:" + dataSnapshot.value)
                // While the count is still zero (the count read has not returned, or found
                // nothing) the count is read again, so the first added view can still raise
                // totalNomberOfViews.
                if (totalNomberOfViews == 0) {
                    countChild()
                }
                getViewDetails(dataSnapshot)
                // Any added view hides the new-user layout.
                binding.layoutNewUser.layoutNewUser.setVisible(false)
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                // A changed child refetches details, which swaps in a fresh listener and user type
                // for that id.
                getViewDetails(dataSnapshot)
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                removeViewDetails(dataSnapshot)
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    private fun initUrgentMessaging() {
        // The repository gets the database before subscribing; work runs on the computation
        // scheduler and results arrive on the main thread, and errors are only logged.
        val fireBaseInstance = MobilizeApplication.getInstance().secondaryDatabase
        (messageRepository.setFirebase(fireBaseInstance))
        compositeDisposable.add(messageRepository.urgentMessage()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ urgentMessage: UrgentMessage ->
                    urgentMessageViewUpdate(urgentMessage)
                }) { throwable: Throwable -> Log.e(TAG, "Subscribe Urgent Messages error: " + throwable.message) })
    }

    /**
     * Check with the current logged user and date of the message to show or hide
     * the Urgent Message View
     *
     * @param urgentMessage The urgent message object
     */
    private fun urgentMessageViewUpdate(urgentMessage: UrgentMessage) {
        // The banner shows only for a message with a subject that targetingUser accepts for the
        // current user id; any other message hides it.
        if (urgentMessage.subject != null && urgentMessage.targetingUser(messageRepository.getUserId())) {
            val viewBinding = binding.urgentMessage
            viewBinding.setVisible(true)
            viewBinding.findViewById<TextView>(R.id.message).text = urgentMessage.subject
            val readMore = viewBinding.findViewById<TextView>(R.id.button)
            readMore.setText(R.string.common_messaging_message_read_more)
            readMore.setOnClickListener { urgentMessageRedirection(urgentMessage) }
        } else {
            binding.urgentMessage.setVisible(false)
        }
    }

    private fun urgentMessageRedirection(urgentMessage: UrgentMessage) {
        // System messages open their URL through an ACTION_VIEW intent; other messages open
        // MessagesActivity on the message id, which must be non-null.
        if (urgentMessage.systemMessage) {
            startActivity(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(urgentMessage.url)
            ))
        } else {
            val intent = Intent(requireContext(), MessagesActivity::class.java).apply {
                putExtra("arg_screen_message_id", urgentMessage.id!!)
            }
            startActivity(intent)
        }
    }

    /**
     * Remove View Details from the Map of Views, it is calleed when the user deletes a View from the profile
     *
     * @param dataSnapshot : The View that needs to be removed
     */
    private fun removeViewDetails(dataSnapshot: DataSnapshot) {
        // The key must be a decimal integer string; a null or non-numeric key throws here.
        val viewId = dataSnapshot.key!!.toInt()
        if (recyclerHomeAdapter != null) {
            mMapViews.remove(viewId)
            mapFilteredViews.remove(viewId)
            val isEmpty = mMapViews.isEmpty()
            // With no views left the new-user layout is shown; otherwise the list is rebuilt with
            // the current search text so the remaining order stays consistent.
            if (isEmpty) {
                rlCompliance?.setVisible(false)
                binding.layoutNewUser.layoutNewUser.setVisible(true)
            } else {
                // Filter the data if there is any filter selected
                val strFilter = getString(binding.search)
                filterViews(strFilter)
            }
        }
        if (mMapViews.isEmpty()) {
            // An empty map triggers a recount, which resets totalNomberOfViews and may show the
            // new-user layout or the warning tutorial.
            countChild()
        }
    }

    /**
     * Get the View Details for a View Id that was returned on the search, if the View is already
     * on the map, it is fetched and refreshed
     *
     * @param dataSnapshot : The View that needs an update of the details
     */
    private fun getViewDetails(dataSnapshot: DataSnapshot) {
        // Ignored once the fragment has no host activity.
        if (baseActivity == null) return
        val viewId = dataSnapshot.key!!.toInt()
        // The value on the user's views node is kept as the view's user type.
        val userType = dataSnapshot.value.toString()
        val fireBaseInstance: FirebaseDatabase = MobilizeApplication.getInstance().secondaryDatabase
        // View details live in a shared views/<id> node, separate from the user's own list.
        val viewsReference = fireBaseInstance.getReference("views/$viewId")
        // An earlier listener for the same id is removed before a new one is registered.
        viewListeners.remove(viewId)?.let { viewsReference.removeEventListener(it) }
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Snapshots arriving after the fragment has detached are dropped.
                context ?: return
                Log.v(TAG, "onDataChange of views/$viewId : $dataSnapshot")
                var userView: UserView? = null
                try {
                    // A record that fails to deserialize is logged and handled like a missing one.
                    userView = dataSnapshot.getValue(UserView::class.java)
                } catch (e: Exception) {
                    mobilizeApplication?.loggingService?.logError(e.message)
                }
                if (userView == null) {
                    // An unreadable view lowers the expected total so loading can still finish:
                    // with 5 children and one bad record, loading ends once 4 views are in
                    // mMapViews.
                    totalNomberOfViews = totalNomberOfViews - 1
                } else {
                    // Keep the creator of Views created by other users
                    if (LoginPreferences.getUserName(requireContext()).equals(userView.cn).not()) {
                        CreatorMap.sCreator[viewId.toString()] = userView.cn
                    }
                    // Add the View Type with the View
                    userView.userType = userType
                    // The inner snapshot's key is the same view id, so a re-read replaces the
                    // earlier entry.
                    mMapViews[dataSnapshot.key!!.toInt()] = userView
                    // Counts each view once, however often it is read.
                    viewsCount = mMapViews.size
                    // The first update schedules a refilter 1500 ms later and sets tag 1; further
                    // updates within that window only change mMapViews, and UpdateViewsHandler
                    // resets the tag. For example, 20 views arriving within 1.5 s cause one
                    // refilter.
                    if (recyclerHomeAdapter != null && recyclerHomeAdapter!!.getUpdateTag() == 0) {
                        recyclerHomeAdapter?.setUpdateTag(1)
                        handler.sendMessageDelayed(Message.obtain(), 1500)
                    }
                }
                // A total of zero shows the new-user layout; otherwise, once loading and every
                // expected view is in, the network error and loading dialog are hidden and
                // dismissLoading refilters at once instead of waiting for the handler.
                if (totalNomberOfViews == 0) {
                    rlCompliance?.setVisible(false)
                    binding.layoutNewUser.layoutNewUser.setVisible(true)
                } else if (isLoadingViews && viewsCount == totalNomberOfViews) {
                    if (baseActivity != null) {
                        isLoadingViews = false
                        val noConnectionAvailableView: View? = mView?.findViewById(R.id.tv_network_error)
                        noConnectionAvailableView?.setVisible(false)
                        baseActivity?.dismissLoading()
                    }
                    dismissLoading()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        // Stored before attaching so a later call for the same id can find and remove it.
        viewListeners[viewId] = listener
        viewsReference.addValueEventListener(listener)
    }

    /**
     * Dismiss the Loading Screen
     */
    private fun dismissLoading() {
        // Ends loading only when all expected views are in, then refilters so the full sorted list
        // is shown without waiting for the handler.
        if (viewsCount == totalNomberOfViews && baseActivity != null) {
            isLoadingViews = false
            val noConnectionAvailableView: View? = mView?.findViewById(R.id.tv_network_error)
            noConnectionAvailableView?.setVisible(false)
            baseActivity?.dismissLoading()
            filterViews(binding.search.text.toString())
        }
    }

    /**
     * Custom comparator for sorting TreeMap by value <UserView>
     */
    private inner class MyComparator : Comparator<Int> {
        /**
         * Keys whose views are missing from mMapViews go last, ordered by id. Views with a
         * notification list come before views without one. Between two lists, the one with more
         * nonzero s values comes first: 3 against 1 gives 1.compareTo(3), a negative result. With
         * equal counts the larger first s comes first: [2] against [5] gives 5.compareTo(2), so
         * the right view leads. Otherwise the names decide, then the ids.
         */
        override fun compare(left: Int, right: Int): Int {
            val leftView: UserView? = mMapViews[left]
            val rightView: UserView? = mMapViews[right]
            if (leftView == null && rightView == null) {
                return left - right
            }
            if (rightView == null) {
                return -1
            }
            if (leftView == null) {
                return 1
            }
            val leftLNS = ArrayList<Int>()
            val rightLNS = ArrayList<Int>()
            val lNotifications = leftView.listNotifications()
            val rNotifications = rightView.listNotifications()
            if (lNotifications == null && rNotifications == null) {
                return compareString(leftView.vn, rightView.vn, left, right)
            }
            if (rNotifications == null) {
                return -1
            }
            if (lNotifications == null) {
                return 1
            }
            for (n in lNotifications) {
                if (n != null && n.s != 0) leftLNS.add(n.s)
            }
            for (n in rNotifications) {
                if (n != null && n.s != 0) rightLNS.add(n.s)
            }
            return if (leftLNS.size == rightLNS.size) {
                if (leftLNS.size > 0 && (leftLNS[0] != rightLNS[0])) rightLNS[0].compareTo(leftLNS[0]) else compareString(
                    leftView.vn,
                    rightView.vn,
                    left,
                    right
                )
            } else rightLNS.size.compareTo(leftLNS.size)
        }
    }

    /**
     * Compare two nullable strings ignoring case, falling back to the keys when they are equal
     */
    private fun compareString(left: String?, right: String?, lLeft: Int, lRight: Int): Int {
        // Null names sort last; names equal ignoring case fall back to the key difference, so two
        // distinct ids never compare as equal and the TreeMap never merges them. For example
        // "alpha" as id 7 against "Alpha" as id 3 gives 4, putting id 3 first.
        if (left == null && right == null) {
            return lLeft - lRight
        }
        if (right == null) {
            return -1
        }
        if (left == null) {
            return 1
        }
        return if (left.compareTo(right, ignoreCase = true) == 0) lLeft - lRight else left.compareTo(right, ignoreCase = true)
    }

    private fun storePreferences(dataSnapshot: DataSnapshot) {
        val value = dataSnapshot.value
        // Firebase returns whole numbers as Long, which toInt narrows to Int; Int and String
        // values are saved as they are, and any other type, such as Boolean or a nested map, is
        // skipped.
        if (value is Long) {
            AppPreferences.getInstance(baseActivity)
                .savePreference(dataSnapshot.key, value.toInt())
        } else if (value is Int) {
            AppPreferences.getInstance(baseActivity).savePreference(dataSnapshot.key, value)
        } else if (value is String) {
            AppPreferences.getInstance(baseActivity).savePreference(dataSnapshot.key, value)
        }
    }

    // region Authenticate User
    private fun generateFireBaseToken() {
        mobilizeApplication?.mobilizeService?.getFireBaseToken()
                ?.enqueue(object : Callback<FireBaseToken?> {
                    override fun onResponse(call: Call<FireBaseToken?>, response: Response<FireBaseToken?>) {
                        val fb: FireBaseToken? = response.body()
                        // A missing body or an error field shows the data-not-available alert and
                        // ends loading; otherwise the custom token from the response is used to
                        // sign in.
                        if (fb == null || fb.error != null) {
                            setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null)
                            baseActivity?.dismissLoading()
                        } else {
                            authWithCustomToken(fb.data.customToken)
                        }
                    }

                    override fun onFailure(call: Call<FireBaseToken?>, t: Throwable) {
                        // Network or conversion failures go to errorResponseAlert.
                        errorResponseAlert(t)
                    }
                })
    }

    private fun authenticateUser() {
        // The loading dialog is shown only when a network is available.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            baseActivity?.displayLoading()
        } else {
            baseActivity?.dismissLoading()
        }
        val uid = LoginPreferences.getUserId(requireContext()).toString()
        val user = FirebaseAuth
                .getInstance(mobilizeApplication!!.secondaryDatabase.app)
                .currentUser
        // A Firebase user already signed in with the stored user id skips token exchange; any
        // other user, or none, needs a new custom token.
        if (user != null && user.uid == uid) {
            getUserData()
        } else {
            if (!NetworkUtil.isNetworkAvailable(baseActivity)) {
                // Offline without a matching user, a retry dialog is shown and the method returns
                // before the log flush below; retry calls authenticateUser again and cancel shows
                // the network error.
                baseActivity?.displayRetryLoading(object : BaseFragmentActivity.AlertCallback() {
                    override fun retry() {
                        retryLoading()
                    }

                    override fun cancel() {
                        cancelLoading()
                    }
                })
                return
            } else generateFireBaseToken()
        }
        // Send the pending logs
        MobilizeApplication.getInstance().loggingService.sendNext()
        Log.v(TAG, "AUTH TIMESTAMP:" + System.currentTimeMillis())
    }

    private fun authWithCustomToken(token: String?) {
        // A missing application or token ends in the auth failed alert
        try {
            // The completion listener is tied to the activity, so it is dropped when the activity
            // stops.
            FirebaseAuth
                    .getInstance(mobilizeApplication!!.secondaryDatabase.app)
                    .signInWithCustomToken(token!!)
                    .addOnCompleteListener(requireActivity(), OnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.v(TAG, "onAuthenticated: " + task.result)

                            // Checks if Google Service Exists on the Device
                            getUserData()
                        } else if (counter < 3) {
                            counter++
                            generateFireBaseToken()
                        } else {
                            setAlert(
                                getString(R.string.dm_user_auth_failed),
                                R.string.empty,
                                R.string.common_ok,
                                null,
                                null
                            )
                            baseActivity?.dismissLoading()
                        }
                    })
        } catch (e: NullPointerException) {
            setAlert(
                getString(R.string.dm_user_auth_failed),
                R.string.empty,
                R.string.common_ok,
                null,
                null
            )
            baseActivity?.dismissLoading()
        }
    }

    // endregion

    private fun getUserData() {
        // Nothing loads without Play services: the count, the preference listener and the views
        // listener are all skipped.
        if (Util.checkPlayServicesAvailable(activity)) {
            countChild()
            registerForPreferences()
            getUserViews()
        }
    }

    /**
     * Retry auth/loading
     */
    override fun retryLoading() {
        // Called from the retry dialog; it repeats the whole authentication path.
        authenticateUser()
    }

    /**
     * Cancel Loading, there is no network available
     */
    override fun cancelLoading() {
        // Shows the network error and enables pull-to-refresh, which lets the user start
        // authentication again by swiping.
        val noConnectionView: View? = mView?.findViewById(R.id.tv_network_error)
        noConnectionView?.setVisible(true)
        binding.swipeRefresh.isEnabled = true
    }

    /**
     * One listener serves both the fragment's own views and the activity's footer buttons, telling
     * them apart by id.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.newButton -> {
                // Footer colour indexes as used here: 0 in initViews on this screen, 1 for
                // settings and 2 for view creation.
                setFooterTextColor(2)
                replaceFragment(CreateViewFragment())
            }
            // Already on this screen, so the home button only logs.
            R.id.homeButton -> {
                Log.v(TAG, "Selected HomeScreen Fragment")
            }
            R.id.settingButton -> {
                // Tutorials
                val fragmentManager = parentFragmentManager
                val ft = fragmentManager.beginTransaction()
                val prev = fragmentManager.findFragmentByTag(TUTORIAL_PAGER_FRAGMENT_TAG)
                if (prev != null) ft.remove(prev)
                // With the account tutorial already played settings open directly; otherwise the
                // tutorial runs first and settings open only when it finishes, while an
                // interruption just closes it and stays here.
                if (Tutorials.isPlayed(baseActivity, Tutorials.DialogId.DIALOG_SHOW_ACCOUNT)) {
                    setFooterTextColor(1)
                    replaceFragment(AccountSettingsFragment())
                } else {
                    val tutorialPagerFragment2 = TutorialPagerFragment.newInstance(TutorialSteps.AccountViews)
                    tutorialPagerFragment2.setOnShowFinished(object : TutorialPagerFragment.OnShowFinished {
                        override fun onShowFinished() {
                            setFooterTextColor(1)
                            replaceFragment(AccountSettingsFragment())
                        }

                        override fun onDialogInterrupted() {
                            tutorialPagerFragment2.dismiss()
                        }
                    })
                    tutorialPagerFragment2.show(ft, TUTORIAL_PAGER_FRAGMENT_TAG)
                }
            }
            R.id.add -> replaceFragment(CreateViewFragment())
            // Opens the search box, focuses it and shows the keyboard.
            R.id.ctv_search_cancel -> {
                binding.search.setVisible(true)
                binding.ctvSearchCrossIcon.setVisible(true)
                binding.search.requestFocus()
                showKeyboard()
            }
            R.id.ctv_search_cross_icon -> {
                val text = binding.search.text
                // A non-empty box is cleared, and the TextWatcher then refilters to the full list;
                // pressing again on an empty box hides the cross icon and the keyboard.
                if (text.isNotEmpty()) {
                    binding.search.setText("")
                } else {
                    binding.search.setVisible(true)
                    binding.ctvSearchCrossIcon.setVisible(false)
                    hideKeyboard(binding.search)
                }
            }
        }
    }
}
