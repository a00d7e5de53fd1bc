/*
 * Shows a legal document in a WebView, loaded from the URL that getDocumentUrl builds from the
 * environment and document type. newInstance stores these in the argument bundle and onCreate
 * reads them back. onViewCreated then binds the views, sets fonts and the toolbar, installs a
 * WebViewClient and starts the load. isSuccess is set before each load and cleared by a failure of
 * the document itself. onPageFinished reveals the content only while the flag is still set;
 * otherwise the empty view with its refresh button is shown. The header button asks the navigation
 * helper to send the document by email.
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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.evrinex.view.requestApplyInsetsWhenAttached

class LegalDetailsFragment : CommonFragment() {

    companion object {
        private const val ARG_LEGAL_DOCUMENT = "arg_legal_document"
        private const val ARG_ADD_TOOLBAR = "arg_add_toolbar"
        private const val ARG_ENVIRONMENT = "arg_environment"

        /**
         * Environment, document type and toolbar choice go into the argument bundle so they
         * survive recreation. The two helpers are only set as fields on this instance.
         */
        fun newInstance(environment: String, addToolbar: Boolean, legalDocument: Int, toolbarHelper: ToolbarHelper, navigationHelper: NavigationHelper): LegalDetailsFragment {
            val args = bundle {
                putString(ARG_ENVIRONMENT, environment)
                putInt(ARG_LEGAL_DOCUMENT, legalDocument)
                putBoolean(ARG_ADD_TOOLBAR, addToolbar)
            }
            val instance = LegalDetailsFragment()
            instance.arguments = args
            instance.toolbarHelper = toolbarHelper
            instance.navigationHelper = navigationHelper
            return instance
        }

        /**
         * Creates a fresh Bundle and runs block with it as receiver, so the puts in newInstance
         * are calls on that bundle.
         */
        inline fun bundle(block: Bundle.() -> Unit): Bundle {
            val bundle = Bundle()
            bundle.block()
            return bundle
        }
    }

    private lateinit var toolbarView: View
    private lateinit var headerLayout: LinearLayout
    private lateinit var toolbarBack: TextView
    private lateinit var toolbarTitle: TextView
    private lateinit var contentLayout: RelativeLayout
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var emptyRefreshButton: Button
    private lateinit var emptyImage: TextView
    private lateinit var headerButton: TextView
    private lateinit var contentWebView: WebView
    var docType: Int? = null
    private var addToolbar: Boolean = false
    private var environment: String? = null
    private var toolbarHelper: ToolbarHelper? = null
    private var navigationHelper: NavigationHelper? = null
    /**
     * True from the start of each load until a main-frame error or an HTTP error for the document
     * URL. onPageFinished reads it to decide whether to reveal the content.
     */
    private var isSuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 when the argument is absent, so docType is never null after this line.
        docType = requireArguments().getInt(ARG_LEGAL_DOCUMENT)
        addToolbar = requireArguments().getBoolean(ARG_ADD_TOOLBAR)
        environment = requireArguments().getString(ARG_ENVIRONMENT)
        // A target fragment that implements either interface replaces the helper given to
        // newInstance; otherwise the field keeps that value.
        val target = getTargetFragment()
        if (target is NavigationHelper) {
            navigationHelper = target
        }
        if (target is ToolbarHelper) {
            toolbarHelper = target
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.legal_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun onStart() {
        super.onStart()
        view?.requestApplyInsetsWhenAttached()
    }

    private fun init(view: View) {
        toolbarBack = view.findViewById(R.id.back_icon)
        toolbarView = view.findViewById(R.id.toolbar_layout)
        toolbarTitle = view.findViewById(R.id.title)
        headerLayout = view.findViewById(R.id.header_layout)
        contentLayout = view.findViewById(R.id.content_layout)
        emptyLayout = view.findViewById(R.id.empty_layout)
        emptyRefreshButton = view.findViewById(R.id.empty_refresh)
        emptyImage = view.findViewById(R.id.empty_image)
        headerButton = view.findViewById(R.id.header_button)
        contentWebView = view.findViewById(R.id.content_web_view)
        // With addToolbar the fragment shows and fills its own toolbar. Otherwise it only passes
        // the title to the toolbar helper, if one is set, and leaves its own toolbar untouched.
        if (addToolbar) {
            toolbarView.visibility = View.VISIBLE
            toolbarTitle.text = getDocumentTitle(context, docType)
            toolbarTitle.typeface = ResourcesCompat.getFont(requireContext(), R.font.merriweather_regular)
            toolbarBack.typeface = ResourcesCompat.getFont(requireContext(), R.font.davisicons_regular)
            toolbarBack.setOnClickListener {
                activity?.onBackPressed()
            }
            ViewCompat.setOnApplyWindowInsetsListener(toolbarView) { v, insets ->
                val dimensionPixelSize = requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_padding)
                val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                // Pulls the toolbar up by the padding dimension. For example, a 72 px top inset
                // with 48 px padding gives a 24 px top margin. Consuming the insets stops them
                // from being passed on to the toolbar's children.
                mlp.topMargin = insets.systemWindowInsetTop - dimensionPixelSize
                insets.consumeSystemWindowInsets()
            }
        } else {
            toolbarHelper?.onTitleSet(getDocumentTitle(context, docType))
        }
        headerButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.open_sans_bold)
        emptyRefreshButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.oswald_regular)
        emptyImage.typeface = ResourcesCompat.getFont(requireContext(), R.font.davisicons_regular)
        contentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Callbacks can arrive after the fragment has lost its context, and requireContext
                // below would throw then.
                if (context == null) {
                    return
                }
                if (!isDetached && isAdded) {
                    // A page that failed still reports finished, so a false flag keeps the empty
                    // view in place. The URL check ignores any other URL that finishes loading.
                    if (isSuccess) {
                        if (url == getDocumentUrl(requireContext(), environment, docType)) {
                            hideEmptyView()
                        }
                    }
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only an error of the document itself marks the load failed and shows the empty view.
                if (request.isForMainFrame) {
                    isSuccess = false
                    showEmptyView()
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // The flag is cleared and the empty view shown only when the document itself failed,
                // so a failing image does not hide the page.
                if (!isDetached && isAdded) {
                    if (request?.url?.toString() == getDocumentUrl(requireContext(), environment, docType)) {
                        isSuccess = false
                        showEmptyView()
                    }
                }
            }
        }
        // Both the first load and the refresh button go through loadContent, so the flag is reset
        // before every request.
        loadContent()
        headerButton.setOnClickListener { sendEmail() }
        emptyRefreshButton.setOnClickListener { loadContent() }
    }

    private fun loadContent() {
        // Set before loadUrl so that an earlier failure does not stop the empty view from being
        // hidden once the reload finishes.
        isSuccess = true
        contentWebView.loadUrl(getDocumentUrl(requireContext(), environment, docType))
    }

    private fun showEmptyView() {
        headerLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        headerLayout.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
    }

    private fun sendEmail() {
        // Hands off to the host with SEND_EMAIL; nothing happens when no navigation helper is set.
        navigationHelper?.navigate(NavigationHelper.SEND_EMAIL)
    }
}
