package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the SafeDK SDK's Logger (not served by any registry): writes the call to the log.
 */
public final class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
