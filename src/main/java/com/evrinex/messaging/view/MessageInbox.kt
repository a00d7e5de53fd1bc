/*
 * Shows a searchable list of messages in a RecyclerView, fed by a MessageRepository that the
 * caller must assign before the view is used. Inflation wires the search box, the close button,
 * and the click and viewed callbacks. Attaching the view starts Rx subscriptions after a short
 * delay. Detaching marks messages viewed and disposes those subscriptions. The items list is
 * handed to the adapter once and is then refilled in place by the message subscription.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import com.evrinex.common.R
import com.evrinex.common.databinding.MessageInboxBinding
import com.evrinex.messaging.Navigation
import com.evrinex.messaging.repository.Message
import com.evrinex.messaging.repository.MessageRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MessageInbox @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var navigation: Navigation? = null

    private lateinit var binding: MessageInboxBinding
    /**
     * This list is refilled in place rather than reassigned, because the adapter is given this
     * list only once, in onFinishInflate.
     */
    var items: MutableList<Message> = arrayListOf()
    private val compositeDisposable = CompositeDisposable()

    /**
     * This must be set before the listeners fire or the view is attached, since the delayed task
     * and onDetachedFromWindow both use it. An unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: MessageRepository

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MessageInboxBinding.inflate(LayoutInflater.from(context), this)

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only asks the repository to search. The shown list changes only
                // through the messages() subscription.
                repository.searchMessage(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to the SearchView's default handling, so nothing
                // is searched until the query is submitted.
                return false
            }
        })

        val closeButton: ImageView = binding.searchView.findViewById(R.id.search_close_btn)
        closeButton.setOnClickListener {
            // The text is cleared without submitting, and then messages are subscribed to again.
            // The earlier subscription stays in compositeDisposable next to the new one.
            binding.searchView.setQuery("", false)
            subscribeMessages()
        }

        binding.recyclerView.addItemDecoration(ItemOffsetDecoration(context, R.dimen.item_margin_12dp))
        binding.recyclerView.adapter = MessageAdapter(items, MessageAdapter.OnClickListener { message ->
            navigation?.openContent(message)
        })

        (binding.recyclerView.adapter as MessageAdapter).onViewedListener = MessageAdapter.OnViewedListener {
            repository.setMessageViewed(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscriptions start 100 ms after attachment. The task is posted through the view and
        // runs on the main thread.
        postDelayed({
            subscribeMessages()
            subscribeNewMessagesNumber()
        }, 100)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Messages are marked viewed before disposal. clear() disposes the subscriptions but keeps
        // the container usable, so a later attach can add new ones.
        repository.markMessagesViewed()
        compositeDisposable.clear()
    }

    /**
     * Repository work runs on the computation scheduler, and results are delivered on the main
     * thread, where the list and the adapter may be changed.
     */
    private fun subscribeMessages() {
        compositeDisposable.add(
            repository.messages()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messages ->
                    if (messages.isNotEmpty()) {
                        // This is reached only for a non-empty emission. An empty one leaves the
                        // previous list on screen.
                        items.clear()
                        items.addAll(messages)
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }) { Log.e(TAG, "Subscribe Messages error: ${it.message}") })
    }

    private fun subscribeNewMessagesNumber() {
        compositeDisposable.add(
            repository.newMessagesNumber()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The count is only logged. The lambda's trailing expression is discarded.
                    Log.d(TAG, "New Messages Number: ${it.number}")
                    it.number
                }) { Log.e(TAG, "Subscribe New Messages Number error: ${it.message}") })
    }

    companion object {
        private const val TAG = "MessageInbox"
    }
}
