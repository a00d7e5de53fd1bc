/*
 * Reads and writes Message rows. Plain lookups return their result directly, while loadAll and
 * loadMessage return Flowables that Room re-emits when the table changes, and the default methods
 * combine the queries into an upsert and a full table swap.
 */
package com.evrinex.messaging.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface MessageDao {
    @Query("SELECT * FROM messages WHERE messageId = :messageId LIMIT 1")
    fun hasMessage(messageId: Long): Message?

    @Query("SELECT * FROM messages ORDER BY messageId")
    fun loadAll(): Flowable<List<Message>>

    @Query("SELECT * FROM messages WHERE messageId = :messageId ORDER BY messageId")
    fun loadMessage(messageId: Int): Flowable<Message>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: Message): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<Message>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMessage(message: Message): Int

    /**
     * Looks up the id first and updates the existing row, otherwise inserts, so either path leaves
     * the given message stored.
     */
    fun insertOrUpdateMessage(message: Message) {
        val record = hasMessage(message.messageId)
        if (record != null && record.messageId == message.messageId) {
            updateMessage(message)
        } else insertMessage(message)
    }

    @Query("DELETE FROM messages WHERE messageId = :messageId")
    fun deleteMessage(messageId: Long)

    @Query("DELETE FROM messages")
    fun deleteAll()

    // Replaces all stored messages with the given list
    fun updateMessages(messages: List<Message>) {
        // Deleting first drops every id missing from the new list; an empty list leaves the table
        // empty.
        deleteAll()
        insertMessages(messages)
    }
}
