package com.evrinex.api.dto

import com.evrinex.messaging.model.SenderType

/**
 * A user message as the message endpoints send it. Field names and types are those of the stored
 * Message entity, so one maps onto the other field by field; absent fields keep the entity's
 * defaults.
 */
data class MessageDTO(
    val messageId: Long = 0,
    val dateOpened: Long = 0,
    val subject: String = "",
    val content: String = "",
    val isNew: Boolean = false,
    val isViewed: Boolean = true,
    val sender: SenderType = SenderType.TECH,
    val messagePriority: String = "NORMAL",
    val userId: Int = 0,
    val dateGenerated: Long = 0,
    val dateViewed: Long = 0,
    val messageType: String = "USER_MESSAGE",
    val forWLApp: Int = 0,
    val forWLAppBoolean: Boolean = false,
    val messageTypeAsString: String = ""
)
