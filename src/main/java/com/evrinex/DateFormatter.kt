/*
 * Formats epoch-millisecond timestamps with one of three patterns in the default locale, creating
 * a new SimpleDateFormat on each call.
 */
package com.evrinex

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatter {
    companion object {
        const val H_MM = "h:mm a"
        const val MM_DD_YY = "MM/dd/yy"
        const val MM_DD_YY_H_MM = "MM/dd/yy, h:mm a"

        fun format(pattern: String, time: Long): String {
            return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
        }
    }
}
