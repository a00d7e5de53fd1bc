/*
 * Implementers receive the message id and choose how its content is shown.
 */
package com.evrinex.messaging

/**
 * Opens the content of one message; MessageInbox calls it with the id of the tapped message.
 */
interface Navigation {
    fun openContent(messageId: Int)
}
