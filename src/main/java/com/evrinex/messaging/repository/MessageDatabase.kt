/*
 * Room database whose one table holds Message rows, with Converters registered so SenderType
 * columns are stored as text.
 */
package com.evrinex.messaging.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [Message::class], version = 1, exportSchema = false)
@TypeConverters(
    Converters::class)
abstract class MessageDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao
}
