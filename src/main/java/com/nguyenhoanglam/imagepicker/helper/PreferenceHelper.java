/*
 * Records in the private "ImagePicker" preferences, keyed by permission name, whether each
 * permission has been asked for. PermissionHelper.checkPermission reads this through isFirstAsk
 * and sets it through markAsked.
 */
package com.nguyenhoanglam.imagepicker.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * following isFirstAsk already returns false.
     */
    public static void markAsked(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(permission, false).apply();
    }

    /**
     * True until markAsked has been called for this permission.
     */
    public static boolean isFirstAsk(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE);
        return prefs.getBoolean(permission, true);
    }
}
