package com.evrinex.messaging.model

/**
 * Number of stored messages the user has not viewed yet.
 */
class NewMessagesCounter(val number: Int)
