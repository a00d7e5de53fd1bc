/*
 * Two static helpers with no shared state: correctStrings normalises server text, and the
 * permission pair works together in a permission result handler. There, getNeverAskPermissions
 * picks out permissions refused for good, and displaySettingsSnackbar points the user to the
 * settings page where they can be granted.
 */
package com.evrinex.mobilize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks on server text and on permission results.
 */
public class ValidationUtils {

    /**
     * Server text ready for display: null becomes "", other text loses surrounding blanks.
     */
    public static String correctStrings(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Shows the message in a long Snackbar whose action opens this app's page in the system
     * settings, where a permission refused for good can still be granted.
     */
    public static void displaySettingsSnackbar(View view, int messageResId, final Activity activity) {
        Snackbar.make(view, messageResId, Snackbar.LENGTH_LONG)
                .setAction(R.string.dm_settings, v -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }

    /**
     * @return the refused permissions for which the system will not ask again (no rationale
     * is to be shown any more).
     */
    public static List<String> getNeverAskPermissions(Activity activity, String[] permissions, int[] grantResults) {
        List<String> neverAsk = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A refused permission for which the system no longer offers a rationale counts as
            // never-ask: CAMERA denied with no rationale is listed, while a granted LOCATION is
            // not. Empty arrays give an empty list, and grantResults must be at least as long as
            // permissions.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                neverAsk.add(permissions[i]);
            }
        }
        return neverAsk;
    }
}
