/*
 * Lets callers set up a badge through a companion function that forwards the badge, resources,
 * count, counter TextView and FrameLayout unchanged to the messaging module's setupBadge.
 */
package com.evrinex.mobilize.fragments.settingscreen.messages

import android.content.res.Resources
import android.widget.FrameLayout
import android.widget.TextView
import com.evrinex.messaging.view.setupBadge
import com.google.android.material.badge.BadgeDrawable

class BadgeWrapper {
    companion object {
        fun badge(
            badge: BadgeDrawable,
            resources: Resources,
            number: Int,
            newMessagesNumber: TextView,
            frameLayout: FrameLayout
        ) {
            setupBadge(badge, resources, number, newMessagesNumber, frameLayout)
        }
    }
}
