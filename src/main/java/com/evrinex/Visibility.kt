/*
 * Boolean shorthand for View visibility; INVISIBLE reads as false, and setting false always gives
 * GONE.
 */
package com.evrinex

import android.view.View

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

val setVisible: View.(Boolean) -> Unit = { visible = it }
val getVisible: View.() -> Boolean = { visible }
