/*
 * Lists optional pager sections; reloadViewPager checks SMSS to rebuild the pages.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

/**
 * Skip Enum List
 */
public enum IrrigationSkip {
    SMSS(1);

    final int page;

    IrrigationSkip(int page) {
        this.page = page;
    }
}
