/*
 * Maps SenderType to and from its enum name so Room can store it as text.
 */
package com.evrinex.messaging.repository

import androidx.room.TypeConverter
import com.evrinex.messaging.model.SenderType

class Converters {
    @TypeConverter
    fun fromSenderType(senderType: SenderType): String {
        return senderType.name
    }

    @TypeConverter
    fun toSenderType(senderType: String): SenderType {
        // valueOf throws on a name that matches no constant.
        return SenderType.valueOf(senderType)
    }
}
