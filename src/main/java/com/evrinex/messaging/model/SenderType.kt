/*
 * Declares the four kinds of sender a message may name.
 */
package com.evrinex.messaging.model

/**
 * Who sent a message. Room stores the constant's name (Converters), so the names must not change.
 */
enum class SenderType {
    MARKETING,
    PRODUCT,
    TECH,
    CSR
}
