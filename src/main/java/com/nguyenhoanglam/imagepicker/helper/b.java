package com.nguyenhoanglam.imagepicker.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores per permission, in the "ImagePicker" preferences, whether it has been asked yet.
 */
public final class b {
    public static void a(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(permission, false).apply();
    }

    /**
     * True until a has been called for this permission.
     */
    public static boolean b(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE);
        return prefs.getBoolean(permission, true);
    }
}
