/*
 * Attaches a Material badge to a view inside a frame layout and styles it as a small counter that
 * shows only for positive numbers.
 */
package com.evrinex.messaging.view

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.evrinex.common.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

fun setupBadge(badge: BadgeDrawable, resources: Resources, number: Int, view: View, frameLayout: FrameLayout) = with(badge) {
    BadgeUtils.attachBadgeDrawable(this, view, frameLayout)
    this.badgeGravity = BadgeDrawable.TOP_END
    this.backgroundColor = ResourcesCompat.getColor(resources, R.color.davisgreen, null)
    this.badgeTextColor = ResourcesCompat.getColor(resources, android.R.color.white, null)
    // With a two-character limit, Material renders counts above 9 as "9+".
    this.maxCharacterCount = 2
    this.number = number
    // Zero or negative counts hide the badge instead of showing an empty one.
    this.isVisible = number > 0
    this.verticalOffset = 48
    this.horizontalOffset = 72
}
