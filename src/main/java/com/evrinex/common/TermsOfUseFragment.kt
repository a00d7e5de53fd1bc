/*
 * Loads the terms of use into a WebView from a URL built from the login environment, and switches
 * between the document and an error panel as loads succeed or fail. loadContent raises the
 * isSuccess flag before each load, and the WebViewClient's error callbacks lower it and show the
 * error panel. onPageFinished brings the document back only while the flag still stands, and the
 * refresh button reruns loadContent. The helpers are picked up in onCreate, so init, which runs
 * from onViewCreated, already sees them.
 */
package com.evrinex.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.evrinex.CommonApplication
import com.evrinex.common.databinding.AgreementDetailsFragmentBinding
import com.evrinex.view.requestApplyInsetsWhenAttached

/**
 * Sign-up page that shows the terms of use and asks the user to agree; agreeing moves the host on
 * to the profile upload page, and the links open the terms of use and privacy policy pages.
 */
class TermsOfUseFragment : CommonFragment() {

    /**
     * The toolbar flag travels in the arguments bundle, so onCreate reads it back when the system
     * recreates the fragment.
     */
    companion object {
        private const val ARG_ADD_TOOLBAR = "arg_add_toolbar"

        fun newInstance(addToolbar: Boolean): Fragment {
            val instance = TermsOfUseFragment()
            instance.arguments = Bundle().apply {
                putBoolean(ARG_ADD_TOOLBAR, addToolbar)
            }
            return instance
        }
    }

    /**
     * Set in onCreateView; init and the load helpers run only after that, from onViewCreated and
     * later clicks.
     */
    private lateinit var binding: AgreementDetailsFragmentBinding
    private var addToolbar: Boolean = false
    private var navigationHelper: NavigationHelper? = null
    private var toolbarHelper: ToolbarHelper? = null
    /**
     * True from the start of each load until an error for the document arrives; onPageFinished
     * reveals the document only while it holds, so a load that fails yet still finishes keeps the
     * error panel up.
     */
    private var isSuccess: Boolean = false
    private val docType = NavigationHelper.TERMS_OF_USE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was built without
        // newInstance's bundle.
        addToolbar = requireArguments().getBoolean(ARG_ADD_TOOLBAR)
        // newInstance takes no helpers, so they come from the target fragment or, failing that,
        // from the hosting activity.
        navigationHelper = (targetFragment as? NavigationHelper) ?: (activity as? NavigationHelper)
        // Either helper may stay null; every use below goes through ?., so the matching buttons
        // then do nothing.
        toolbarHelper = (targetFragment as? ToolbarHelper) ?: (activity as? ToolbarHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AgreementDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        view?.requestApplyInsetsWhenAttached()
    }

    private fun init() {
        with(binding) {
            if (addToolbar) {
                toolbarLayout.visibility = View.VISIBLE
                title.text = getDocumentTitle(context, docType)
                title.typeface = ResourcesCompat.getFont(requireContext(), R.font.merriweather_regular)
                backIcon.typeface = ResourcesCompat.getFont(requireContext(), R.font.davisicons_regular)
                backIcon.setOnClickListener {
                    activity?.onBackPressed()
                }
                // Sets the toolbar's top margin to the top inset minus toolbar_padding: a 72 px
                // inset with a 24 px padding gives 48 px, and an inset smaller than the padding
                // gives a negative margin. Returning consumed insets keeps them from reaching the
                // toolbar's children.
                ViewCompat.setOnApplyWindowInsetsListener(toolbarLayout) { v, insets ->
                    val dimensionPixelSize = requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_padding)
                    val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.topMargin = insets.systemWindowInsetTop - dimensionPixelSize
                    insets.consumeSystemWindowInsets()
                }
            } else {
                // Without its own toolbar, the page hands its title to the host's ToolbarHelper,
                // if one was found.
                toolbarHelper?.onTitleSet(getDocumentTitle(context, docType))
            }

            // The header links open the full documents on their own pages.
            headerButton.text = getDocumentTitle(context, NavigationHelper.TERMS_OF_USE)
            headerButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.open_sans_bold)
            headerButton.setOnClickListener { navigationHelper?.navigate(NavigationHelper.TERMS_OF_USE) }
            headerDetails.text = getDocumentTitle(context, NavigationHelper.PRIVACY_POLICY)
            headerDetails.setOnClickListener { navigationHelper?.navigate(NavigationHelper.PRIVACY_POLICY) }

            emptyRefresh.typeface = ResourcesCompat.getFont(requireContext(), R.font.oswald_regular)
            emptyImage.typeface = ResourcesCompat.getFont(requireContext(), R.font.davisicons_regular)
            agreementAgree.typeface = ResourcesCompat.getFont(requireContext(), R.font.oswald_regular)
            agreementDisagree.typeface = ResourcesCompat.getFont(requireContext(), R.font.oswald_regular)

            contentWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Callbacks can arrive after the fragment has lost its context; documentUrl's
                    // requireContext would then throw, so the method returns here first.
                    if (context == null) {
                        return
                    }
                    // The attachment checks come before documentUrl() so it runs only while a
                    // context exists; comparing with the document URL keeps a finished load of any
                    // other URL from revealing the page.
                    if (!isDetached && isAdded && isSuccess && url == documentUrl()) {
                        hideEmptyView()
                    }
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // Only failures of the page itself count; a failing image or script leaves the
                    // document shown.
                    if (request.isForMainFrame) {
                        isSuccess = false
                        showEmptyView()
                    }
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // HTTP errors count only for the exact document URL, so a failing subresource
                    // or a response for a redirected URL is ignored; the attachment checks again
                    // guard documentUrl().
                    if (!isDetached && isAdded && request?.url?.toString() == documentUrl()) {
                        isSuccess = false
                        showEmptyView()
                    }
                }
            }

            // Agreeing moves the sign-up on to the profile upload page; disagreeing leaves the
            // page the way the back key does.
            agreementAgree.setOnClickListener { navigationHelper?.navigate(NavigationHelper.PROFILE_UPLOAD_INDEX) }
            agreementDisagree.setOnClickListener { activity?.onBackPressed() }
            emptyRefresh.setOnClickListener { loadContent() }
        }
        // Runs after the client and listeners are set, so the first load's callbacks reach them.
        loadContent()
    }

    /**
     * Rebuilt on every call from the current environment; requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    private fun documentUrl(): String =
        getDocumentUrl(requireContext(), CommonApplication.loginArguments.environment, docType)

    private fun loadContent() {
        // Raised before loadUrl so the callbacks of this load start from true and any earlier
        // failure is forgotten.
        isSuccess = true
        binding.contentWebView.loadUrl(documentUrl())
    }

    private fun showEmptyView() {
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
    }
}
