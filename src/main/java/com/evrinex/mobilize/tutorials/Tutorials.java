/*
 * Records in app preferences whether each tutorial has been shown, as boolean flags that read
 * false until set. Dialog tutorials use keys built from a fixed prefix plus the enum constant's
 * name. Other tutorials use a caller-given string as the key. clearTutorialPreference removes the
 * four dialog flags and the short-tutorial flag so they play again.
 */
package com.evrinex.mobilize.tutorials;

import android.content.Context;

import com.evrinex.mobilize.util.AppPreferences;

public class Tutorials {
    public static final String DIALOG_ID = "DialogId";

    public static final String SHORT_TUTORIALS = "ShowShortTutorials";
    private static final String INTERACTIVE_TUTORIALS = "InteractiveTutorials";

    /**
     * Keys use the constant's name, not its number, so DIALOG_FIRST_VIEW maps to
     * "InteractiveTutorialsDIALOG_FIRST_VIEW".
     */
    public enum DialogId {

        DIALOG_ADD_VIEW(0),
        DIALOG_FIRST_VIEW(3),
        DIALOG_SHOW_ACCOUNT(16),
        DIALOG_SHOW_WARNING(17);

        final int dialogId;

        DialogId(int dialogId) {
            this.dialogId = dialogId;
        }

        public int getDialogId() {
            return dialogId;
        }
    }

    public enum Action {
        NEXT(1),
        OK(2);

        final int action;

        Action(int action) {
            this.action = action;
        }
    }

    public static boolean isPlayed(Context context, DialogId dialog) {
        String key = INTERACTIVE_TUTORIALS + dialog;
        return AppPreferences.getInstance(context).getPreference(key, false);
    }

    public static void setPlayFinished(Context context, DialogId dialog) {
        String key = INTERACTIVE_TUTORIALS + dialog;
        AppPreferences.getInstance(context).savePreference(key, true);
    }

    /**
     * The raw string is the key, with no prefix, so SHORT_TUTORIALS is stored as
     * "ShowShortTutorials".
     */
    public static boolean isPlayed(Context context, String type) {
        return AppPreferences.getInstance(context).getPreference(type, false);
    }

    public static void setPlayFinished(Context context, String type) {
        AppPreferences.getInstance(context).savePreference(type, true);
    }

    public static void clearTutorialPreference(Context context){
        // The array lists the four constants by hand; a new constant's flag is cleared only if it
        // is added here.
        DialogId[] dialogIds = {
                DialogId.DIALOG_ADD_VIEW,
                DialogId.DIALOG_FIRST_VIEW,
                DialogId.DIALOG_SHOW_ACCOUNT,
                DialogId.DIALOG_SHOW_WARNING};

        for (DialogId dialogId: dialogIds) {
            String key = INTERACTIVE_TUTORIALS + dialogId;
            AppPreferences.getInstance(context).clear(key);
        }

        // Only SHORT_TUTORIALS is cleared among string keys; any other key passed to the string
        // overloads stays set.
        AppPreferences.getInstance(context).clear(SHORT_TUTORIALS);
    }
}
