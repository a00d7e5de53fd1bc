/*
 * Inflates the dot layout into itself once, then ties the animation to the window. Attaching
 * starts one endless fade per child of threeDotContainer, each with a staggered start offset.
 * Detaching clears them, so reattaching starts fresh animations.
 */
package com.evrinex.mobilize.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrinex.mobilize.databinding.ViewThreeDotBinding;

/**
 * Loading indicator shown where a value is still on its way: the dots of view_three_dot fade in
 * and out one after another while the view is attached.
 */
public class ThreeDotView extends FrameLayout {

    private static final long FADE_DURATION_MS = 600;

    private final ViewThreeDotBinding binding;

    /**
     * Only the XML-inflation constructor exists, so the view is created from layouts.
     */
    public ThreeDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewThreeDotBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LinearLayout dots = binding.threeDotContainer;
        for (int i = 0; i < dots.getChildCount(); i++) {
            Animation fade = new AlphaAnimation(1f, 0.2f);
            fade.setDuration(FADE_DURATION_MS);
            // Each dot starts a third of a fade later than the one before it.
            fade.setStartOffset(i * FADE_DURATION_MS / 3);
            // REVERSE with INFINITE repeats makes each dot fade out and back in until its
            // animation is cleared.
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            dots.getChildAt(i).startAnimation(fade);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LinearLayout dots = binding.threeDotContainer;
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
