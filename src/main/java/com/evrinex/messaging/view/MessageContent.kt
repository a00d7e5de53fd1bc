/*
 * Shows one message: a header item filled from the repository and a web view that loads the
 * message body with an auth header. The view must be inflated from XML, because the binding is
 * created only in onFinishInflate. On attach it waits 100 ms and then loads the message for
 * messageId. The repository call runs off the main thread and hands its result back on the main
 * thread, then starts the web load. The web client switches between progress, content and error
 * views. On detach, subscriptions are cleared and the repository's message details are dropped, so
 * repository must be set before the view is attached.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.evrinex.common.databinding.MessageContentBinding
import com.evrinex.messaging.Navigation
import com.evrinex.messaging.repository.Message
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MessageContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "MessageContent"
    }

    /**
     * Must be assigned before attach; both the delayed load and onDetachedFromWindow use it.
     */
    lateinit var repository: MessageRepository

    private lateinit var binding: MessageContentBinding
    /**
     * The id is read when the delayed load runs, not when the load is posted, so a value set
     * within those 100 ms still applies.
     */
    var messageId: Int = 0
    var navigation: Navigation? = null
    var items: List<Message> = arrayListOf()
    private val compositeDisposable = CompositeDisposable()
    private var isSuccess = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MessageContentBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed({ loadMessage(messageId) }, 100)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // re-attach can load again.
        compositeDisposable.clear()
        repository.clearMessageDetails()
    }

    /**
     * On error the failure is only logged. The web view is not loaded, and the progress and error
     * views are left unchanged.
     */
    private fun loadMessage(messageId: Int) {
        compositeDisposable.add(
            repository.message(messageId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { message ->
                        binding.messageItemView.update(message)
                        // The web load uses the message's own Long id from the result, not the Int
                        // field.
                        loadWebViewData(message.messageId)
                    },
                    { e -> Log.e(TAG, "Subscribe Messages error: ${e.message}") })
        )
    }

    private fun loadWebViewData(messageId: Long) {
        // This resets the flag for each load, so an earlier failure does not keep a new page
        // hidden.
        isSuccess = true
        showProgress()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                context ?: return
                hideProgress()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Errors for images, scripts and other subresources are ignored; only the main
                // page can switch to the error view.
                if (!request.isForMainFrame) return
                // This flag is reset at the start of each load, so after an error hideProgress keeps
                // the web view hidden only until the next load on this instance.
                isSuccess = false
                showErrorView()
            }
        }
        val header = HashMap<String, String>()
        // The token from the repository is sent as-is as the Authorization value.
        header["Authorization"] = repository.authToken
        // Example: for message 42, the URL is baseWebUrl followed by
        // "userMessages/mobileMessageView/42".
        binding.webView.loadUrl("${repository.baseWebUrl}userMessages/mobileMessageView/$messageId", header)
    }

    /**
     * The web view's visibility is not changed here, so a page already shown stays visible while
     * the next one loads.
     */
    private fun showProgress() {
        binding.progress.setVisible(true)
        binding.errorView.setVisible(false)
    }

    private fun hideProgress() {
        binding.progress.setVisible(false)
        // onPageFinished can still fire after a main-frame error; this check keeps the error view
        // in place instead of showing the failed page.
        if (isSuccess) {
            binding.webView.setVisible(true)
        }
    }

    private fun showErrorView() {
        binding.progress.setVisible(false)
        binding.errorView.setVisible(true)
        binding.webView.setVisible(false)
    }
}
