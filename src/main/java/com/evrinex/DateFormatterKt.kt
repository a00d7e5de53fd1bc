/*
 * Top-level shortcuts that pair DateFormatter with each pattern, exposed to Java as the class
 * DateFormatterKt.
 */
@file:JvmName("DateFormatterKt")

package com.evrinex

fun getDayMonthYearHourMinute(time: Long?): String {
    // Null, zero and negative times all give an empty string.
    if (time != null && time > 0) {
        return DateFormatter.format(DateFormatter.MM_DD_YY_H_MM, time)
    }
    return ""
}

fun getDayMonthYear(time: Long): String {
    return DateFormatter.format(DateFormatter.MM_DD_YY, time)
}

fun getHourMinute(time: Long): String {
    return DateFormatter.format(DateFormatter.H_MM, time)
}
