/*
 * Hosts the legal documents screens. A list fragment is the base screen, and picking a document
 * replaces it with a details fragment pushed on the back stack. Callbacks from both fragments
 * rewrite the shared title view. In the details screen, action 20 opens a confirm dialog, and Send
 * calls sendPolicy with the saved e-mail, the user name, the document key and the default locale's
 * language. The result shows a sent or error dialog. Both the back icon and system back pop the
 * fragment stack first and close the activity only when it is empty.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evrinex.common.DialogBuilder
import com.evrinex.common.LegalDetailsFragment
import com.evrinex.common.LegalDocumentsFragment
import com.evrinex.common.getDocumentKey
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.TermsAndConditionsBinding
import com.evrinex.mobilize.network.validAndTrue
import com.evrinex.mobilize.services.MobilizeApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class TermsAndConditionsActivity : BaseFragmentActivity() {
  private val compositeDisposable = CompositeDisposable()
  private lateinit var binding: TermsAndConditionsBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The content must be set before initViews, because it looks views up with findViewById.
    binding = TermsAndConditionsBinding.inflate(layoutInflater).also { binding ->
      setContentView(binding.root)
    }

    initViews()
  }

  private fun initViews() {
    val backIcon: TextView = findViewById(R.id.back_icon)
    val titleTextView: TextView = findViewById(R.id.title)
    titleTextView.text = getString(R.string.common_legal_documents)
    titleTextView.typeface = Typeface.createFromAsset(assets, "fonts/merriweather.regular.ttf")
    backIcon.typeface = Typeface.createFromAsset(assets, "fonts/davisicons.ttf")
    // With the details screen open, the pop returns to the list. On the list the pop returns
    // false, and onBackPressed tries once more and then closes the activity.
    backIcon.setOnClickListener { view -> if (view.id == R.id.back_icon && !supportFragmentManager.popBackStackImmediate()) onBackPressed() }
    // The list is put in without a back stack entry so it stays as the base screen (it replaces a
    // list restored after recreation, which has lost its helpers); each details
    // screen replaces it and is added to the back stack so back returns to the list.
    supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, LegalDocumentsFragment.newInstance(false,
      { documentId ->
        supportFragmentManager.beginTransaction()
          .replace(
            R.id.fragment_layout,
            LegalDetailsFragment.newInstance(
              "Live",
              false,
              documentId,
              { title -> titleTextView.text = title },
              { documentType ->
                // 20 is the "send by e-mail" action
                if (documentType == 20) {
                  // The shown document's id becomes the docType that sendEmail later turns into a
                  // document key.
                  sendEmailDialog(documentId)
                }
              }
            ),
            "LegalDetailsFragment"
          ).addToBackStack(null).commit()
      },
      { title -> titleTextView.text = title }
    ),
      "LegalDocumentsFragment"
    ).commit()
  }

  /**
   * A pop that succeeds keeps the activity open. Only an empty back stack reaches the default
   * close.
   */
  override fun onBackPressed() {
    if (!supportFragmentManager.popBackStackImmediate()) {
      super.onBackPressed()
    }
  }

  /**
   * Clearing before super disposes any pending send, so its result dialogs never open on a
   * destroyed activity.
   */
  override fun onDestroy() {
    compositeDisposable.clear()
    super.onDestroy()
  }

  /**
   * The send starts only from the positive button. Cancel has no listener and just dismisses.
   */
  private fun sendEmailDialog(docType: Int) {
    val alert = AlertDialog.Builder(this)
    alert.setMessage(R.string.common_terms_send_question)
    alert.setPositiveButton(R.string.common_menu_send) { _, _ -> sendEmail(docType) }
    alert.setNegativeButton(R.string.common_general_cancel, null)
    alert.show()
  }

  private fun sendEmail(docType: Int) {
    // E-mail and name are read when Send is pressed, not when the screen opened.
    val email = LoginPreferences.getEmail(this)
    val name = LoginPreferences.getUserName(this)

    // doOnTerminate runs before the result callbacks, so the progress dialog is gone before a
    // result dialog appears.
    compositeDisposable.add(
      MobilizeApplication.getInstance().mobilizeService.sendPolicy(
        email,
        name,
        getDocumentKey(this, docType),
        Locale.getDefault().language
    ).observeOn(AndroidSchedulers.mainThread())
    .doOnSubscribe { displayProgressDialog(getString(R.string.wl_general_progress_please_wait)) }
    .doOnTerminate { dismissProgressDialog() }
    .subscribe({ response ->
      if (response.validAndTrue() && !isDestroyed) {
        // The sent dialog shows only for a valid and true response while the activity is alive.
        DialogBuilder.showEmailSentDialog(this, docType, email, null)
      } else {
        // This branch covers both a response that is not valid and true and an activity already
        // destroyed.
        DialogBuilder.showEmailSendingErrorDialog(this, null)
      }
    }) {
      // Errors from the request itself show the same error dialog.
      DialogBuilder.showEmailSendingErrorDialog(this, null)
    })
  }
}
