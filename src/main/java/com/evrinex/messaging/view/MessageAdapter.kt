/*
 * A RecyclerView adapter that shows a fixed list of messages, one MessageItemView per row. Binding
 * a row fills the view from the message, sets the click callback and reports unread messages to an
 * optional viewed listener.
 */
package com.evrinex.messaging.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.common.databinding.MessageItemViewBinding
import com.evrinex.messaging.repository.Message

class MessageAdapter(
        private var items: List<Message>,
        val onClickListener: OnClickListener
) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    fun interface OnClickListener {
        fun onItemClicked(position: Int)
    }

    fun interface OnViewedListener {
        fun onItemViewed(position: Long)
    }

    var onViewedListener: OnViewedListener? = null

    /**
     * The row view is built in code, not inflated, so the holder binds onto it directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(MessageItemView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = items[position]
        (holder.binding.root as MessageItemView).update(message)
        holder.binding.root.setOnClickListener {
            // Despite the parameter name, the listener gets the message id converted to Int, not
            // the adapter position.
            onClickListener.onItemClicked(message.messageId.toInt())
        }
        // This runs on every bind. An unread message scrolled back into view reports again until
        // the list is replaced with one where isViewed is true.
        if (!message.isViewed) {
            onViewedListener?.onItemViewed(message.messageId)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val binding: MessageItemViewBinding = MessageItemViewBinding.bind(itemView)

        override fun onClick(v: View) {
            onClickListener.onItemClicked(bindingAdapterPosition)
        }
    }
}
