/*
 * Defines the Room row for the messages table; every field except messageId has a default, so a
 * Message can be built from an id alone.
 */
package com.evrinex.messaging.repository

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evrinex.messaging.model.SenderType

@Entity(tableName = "messages")
data class Message(

    @PrimaryKey(autoGenerate = false)
    val messageId: Long,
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
