/*
 * Asks the system ConnectivityManager for the current default network and reports whether that
 * network is connected.
 */
package com.evrinex.mobilize.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks made before a server call.
 */
public class NetworkUtil {

    /**
     * @return true when the device has an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network this is null, which the check below reads as unavailable instead
        // of throwing.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
