package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * This class is used to disable swipe in the view pager.
 */
public class CustomSwipeViewPager extends ViewPager {
    /**
     * This boolean variable is used to check weather the swipe is enabled or not.
     */
    private boolean isEnableSwipe = true;

    /**
     * Constructor view pager constructor.
     *
     * @param context Context object.
     * @param attrs   attribute set object.
     */
    public CustomSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor for view pager.
     *
     * @param context Context object.
     */
    public CustomSwipeViewPager(Context context) {
        super(context);
    }

    /**
     * This method is used to intercept the touch events.
     *
     * @param event motion event object.
     * @return true if the touch event intercepted else false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, the pager neither intercepts child touches nor handles its own, so drags
        // never change pages.
        return isEnableSwipe && super.onInterceptTouchEvent(event);
    }

    /**
     * This method is used to handle the touch events.
     *
     * @param event Motion event.
     * @return true if the event received else false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnableSwipe && super.onTouchEvent(event);
    }

    /**
     * This method is used to set the enable swipe flag.
     *
     * @param isEnable boolean value.
     */
    void setEnableSwipe(boolean isEnable) {
        // Package-private so only weather setup pages in this package can toggle swiping.
        isEnableSwipe = isEnable;
    }
}
