/*
 * One flag gates touch handling. When pagingEnabled is false, both touch hooks return false before
 * the base pager sees the event, so a drag is neither intercepted nor turned into a page move.
 */
package com.evrinex.mobilize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evrinex.mobilize.fragments.weathersetup.CustomSwipeViewPager;

/**
 * The setup wizards' pager. Swiping between pages works only while paging is enabled; the
 * wizards turn it off until the current page is filled in. Moving pages from code still works.
 */
public class CustomViewPager extends CustomSwipeViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: with paging off, super is never called, so the base pager gets no touch
        // events at all.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Starts true, so a new pager swipes until setPagingEnabled(false) is called.
     */
    public boolean getPagingEnabled() {
        return pagingEnabled;
    }
}
