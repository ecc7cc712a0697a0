/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * kind it is; both public methods share one lookup.
 */
package com.ls.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network connection.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", "other" or "none". */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but not connected counts as "none", the same as no network.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other type, such as ethernet, gives "other".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
