/*
 * Shows a screen with three legal-document menu entries and, when one is tapped, passes that
 * document's NavigationHelper code to a navigation callback. The toolbar flag travels in the
 * arguments bundle. The two callbacks come either from newInstance or, in onCreate, from a target
 * fragment that implements them. When the flag is set, the fragment shows its own toolbar and
 * places it using the top system window inset. Otherwise it hands its title to ToolbarHelper.
 */
package com.evrinex.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.evrinex.view.requestApplyInsetsWhenAttached

class LegalDocumentsFragment : CommonFragment(), View.OnClickListener {

  companion object {
    private const val ARG_ADD_TOOLBAR = "add_toolbar"

    /**
     * The helpers are assigned directly onto the instance rather than stored in the bundle, so
     * onCreate can replace them when the target fragment implements the interfaces.
     */
    fun newInstance(
      addToolbar: Boolean, navigationHelper: NavigationHelper, toolbarHelper: ToolbarHelper
    ): LegalDocumentsFragment {
      return LegalDocumentsFragment().apply {
        arguments = bundle {
          putBoolean(ARG_ADD_TOOLBAR, addToolbar)
        }
        this.navigationHelper = navigationHelper
        this.toolbarHelper = toolbarHelper
      }
    }

    /**
     * Creates a fresh Bundle and runs the block with that bundle as receiver, so callers can write
     * put calls directly.
     */
    fun bundle(block: Bundle.() -> Unit): Bundle {
      val bundle = Bundle()
      bundle.block()
      return bundle
    }
  }

  private var addToolbar = false
  private var navigationHelper: NavigationHelper? = null
  private var toolbarHelper: ToolbarHelper? = null

  private lateinit var toolbarBack: TextView
  private lateinit var toolbarView: View
  private lateinit var toolbarTitle: TextView

  private lateinit var termsOfUseMenuItem: CommonMenuTextView
  private lateinit var privacyPolicyMenuItem: CommonMenuTextView
  private lateinit var serviceAgreementMenuItem: CommonMenuTextView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requireArguments throws when no arguments were set, so the fragment must be created with
    // arguments such as those from newInstance.
    addToolbar = requireArguments().getBoolean(ARG_ADD_TOOLBAR)

    // A target fragment that implements either interface takes precedence over the helper passed
    // to newInstance.
    if (targetFragment is NavigationHelper) navigationHelper = targetFragment as NavigationHelper
    if (targetFragment is ToolbarHelper) toolbarHelper = targetFragment as ToolbarHelper
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.legal_documents_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The lateinit view fields are only assigned in init, so none of them may be read before this
    // point.
    init(view)
  }

  override fun onStart() {
    super.onStart()
    // Requests a fresh inset pass for the view, which gives the toolbar listener installed in init
    // a chance to run.
    view?.requestApplyInsetsWhenAttached()
  }

  private fun init(view: View) {
    toolbarBack = view.findViewById(R.id.back_icon)
    toolbarView = view.findViewById(R.id.toolbar_layout)
    toolbarTitle = view.findViewById(R.id.title)
    termsOfUseMenuItem = view.findViewById(R.id.menu_item_terms_of_use)
    privacyPolicyMenuItem = view.findViewById(R.id.menu_item_privacy_policy)
    serviceAgreementMenuItem = view.findViewById(R.id.menu_item_service_agreement)

    // All three items share this fragment as their listener, and onClick tells them apart by view
    // id.
    termsOfUseMenuItem.setOnClickListener(this)
    privacyPolicyMenuItem.setOnClickListener(this)
    serviceAgreementMenuItem.setOnClickListener(this)

    if (addToolbar) {
      toolbarView.visibility = View.VISIBLE
      toolbarTitle.text = getString(R.string.common_legal_documents)
      toolbarTitle.typeface = ResourcesCompat.getFont(context!!, R.font.merriweather_regular)
      toolbarBack.typeface = ResourcesCompat.getFont(context!!, R.font.davisicons_regular)
      toolbarBack.setOnClickListener { activity?.onBackPressed() }

      ViewCompat.setOnApplyWindowInsetsListener(toolbarView) { v, insets ->
        val toolbarPadding =
          requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_padding)

        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a 72 px top inset with a 24 px toolbar_padding gives a 48 px top margin; a
        // padding larger than the inset gives a negative margin.
        layoutParams.topMargin = insets.systemWindowInsetTop - toolbarPadding

        // Returning consumed insets keeps them from reaching the toolbar's children.
        insets.consumeSystemWindowInsets()
      }
    } else {
      // Without its own toolbar, the title goes to the host through ToolbarHelper; if no helper
      // was set, the title is not passed anywhere.
      toolbarHelper?.onTitleSet(getString(R.string.common_legal_documents))
    }
  }

  override fun onClick(v: View?) {
    // A null view ends the click without any action.
    val view = v ?: return

    // Ids other than the three menu items are ignored.
    when (view.id) {
      R.id.menu_item_terms_of_use -> {
        openTermsOfUse()
      }
      R.id.menu_item_privacy_policy -> {
        openPrivacyPolicy()
      }
      R.id.menu_item_service_agreement -> {
        openServiceAgreement()
      }
    }
  }

  /**
   * Nothing happens when no navigation helper was supplied.
   */
  private fun openTermsOfUse() {
    navigationHelper?.navigate(NavigationHelper.TERMS_OF_USE)
  }

  private fun openPrivacyPolicy() {
    navigationHelper?.navigate(NavigationHelper.PRIVACY_POLICY)
  }

  private fun openServiceAgreement() {
    navigationHelper?.navigate(NavigationHelper.SERVICE_AGREEMENT)
  }
}
