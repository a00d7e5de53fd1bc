/*
 * Defers requestApplyInsets through a one-time attach listener when the view is not attached yet.
 */
package com.evrinex.view

import android.view.View

/**
 * Asks for window insets to be dispatched again. A view that is not attached yet would drop the
 * request, so it is made once the view is attached.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener is removed before the request, so it runs once and later
                // re-attachments do not request again.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
