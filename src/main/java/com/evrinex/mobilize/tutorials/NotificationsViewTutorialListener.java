/*
 * Declares two no-argument callbacks, one to open and one to close a first view.
 */
package com.evrinex.mobilize.tutorials;

public interface NotificationsViewTutorialListener {
    void openFirstView();

    void closeFirstView();
}
