/*
 * Moves a ViewPager2 to another page over a chosen duration by driving a fake drag from a
 * ValueAnimator. The animator counts pixels from zero to the full distance, and each frame passes
 * only the change since the previous frame to fakeDragBy. Its start and end callbacks open and
 * close the drag around those frames.
 */
package com.evrinex.mobilize.tutorials

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {

    // The distance is one page width per page step. With a width of 1080, going from item 1 to
    // item 3 runs 0 to 2160, and going backwards runs to a negative value.
    val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
    var previousValue = 0

    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // The delta is negated because dragging left advances the pager, so a frame going from 300
        // to 420 drags by -120.
        val currentPxToDrag = -(currentValue - previousValue).toFloat()
        fakeDragBy(currentPxToDrag)
        previousValue = currentValue
    }

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
