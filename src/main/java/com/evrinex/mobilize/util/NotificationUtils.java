/*
 * Turns icon text that is stored as an HTML character reference into the glyph that can be
 * displayed.
 */
package com.evrinex.mobilize.util;

import androidx.core.text.HtmlCompat;

/**
 * Text for the warning icons of the home list.
 */
public class NotificationUtils {

    /**
     * A notification's icon text ("i" in Firebase) is the icon-font glyph as an HTML character
     * reference, e.g. "&amp;#xe900;"; this returns the glyph itself for the icon TextView.
     */
    public static CharSequence getNotificationTypeIcon(String icon) {
        // Legacy mode parses the string as HTML, so the character reference becomes a single
        // character.
        return HtmlCompat.fromHtml(icon, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
