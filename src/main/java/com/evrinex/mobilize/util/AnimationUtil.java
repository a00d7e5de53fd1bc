/*
 * Animates a view's layout height between zero and its natural height by resetting
 * LayoutParams.height on every frame and requesting layout. expand measures first and then grows
 * the view; collapse reads the last measured height and then shrinks and hides it. Both take one
 * millisecond per dp of height and need the view to have LayoutParams.
 */
package com.evrinex.mobilize.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animations that open and close a view in place.
 */
public class AnimationUtil {

    /**
     * Makes the view visible and grows it from zero to its wrap-content height, at one
     * millisecond per dp.
     */
    public static void expand(final View view) {
        // The parent must be a View, because it is cast, and its current width fixes the width the
        // view is measured at. The unspecified height lets the view report its full wrap-content
        // height.
        int parentWidth = ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Height is zeroed before the view is made visible, so the growth starts from nothing.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets WRAP_CONTENT rather than the pixel target, so the view can
                // later resize with its content.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Height in px divided by density gives dp, which is used as milliseconds: 300 px at
        // density 3 gives 100 ms.
        animation.setDuration((long) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view from its current height to zero and then hides it (GONE).
     */
    public static void collapse(final View view) {
        // The height is read once, so the view must already have been measured; an unmeasured view
        // gives 0 and a zero-length animation.
        final int initialHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The final frame hides the view instead of setting its height to 0.
                    // LayoutParams.height keeps the previous frame's value, which expand later
                    // overwrites.
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }
}
