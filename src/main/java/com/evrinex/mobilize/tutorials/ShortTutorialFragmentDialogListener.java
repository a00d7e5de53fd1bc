/*
 * Callback that ShortTutorialScreenFragment calls on its host activity once the dialog is
 * dismissed.
 */
package com.evrinex.mobilize.tutorials;

public interface ShortTutorialFragmentDialogListener {
    void finishedShortTutorial();
}
