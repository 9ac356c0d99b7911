/*
 * Wraps Android runtime-permission checks, permission requests and the jump to the app's system
 * settings page. checkPermission asks hasSelfPermission first, then the platform's rationale flag,
 * then PreferenceHelper's per-permission first-ask record, and reports the outcome through one
 * PermissionAskListener callback. Below API 23 (Marshmallow), each check counts as granted and
 * requestAllPermissions does nothing, because permissions there are granted at install time.
 */
package com.nguyenhoanglam.imagepicker.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.safedk.android.utils.Logger;

public final class PermissionHelper {

    /**
     * Implemented by the caller of checkPermission. checkPermission never requests the permission
     * itself, so any request or settings jump is left to these methods.
     */
    public interface PermissionAskListener {
        void onShowRationale();
        void onPermissionGranted();
        void onFirstAsk();
        void onPermissionDisabled();
    }

    /**
     * Calls exactly one callback: onPermissionGranted if granted, onShowRationale if a rationale
     * should be shown, onFirstAsk on the first ask for this permission, onPermissionDisabled after that.
     */
    public static void checkPermission(Activity activity, String permission, PermissionAskListener callback) {
        if (hasSelfPermission(activity, permission)) {
            callback.onPermissionGranted();
            return;
        }
        // Reached only when the permission is missing. The platform returns true here after an
        // earlier denial that did not block further prompts.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onShowRationale();
        } else {
            // isFirstAsk stays true until markAsked stores false, so onFirstAsk fires at most once
            // per permission while the app's preferences are kept.
            if (PreferenceHelper.isFirstAsk(activity, permission)) {
                PreferenceHelper.markAsked(activity, permission);
                callback.onFirstAsk();
            } else{
                // The permission was asked about before and the platform offers no rationale, for
                // example after a permanent denial.
                callback.onPermissionDisabled();
            }
        }
    }

    /**
     * Returns true without checking below API 23. From API 23 on, it compares
     * Context.checkSelfPermission with PERMISSION_GRANTED.
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        if (isMarshmallowOrLater()) {
            int result = context.checkSelfPermission(permission);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Returns false at the first permission that is not granted. An empty array gives true, and so
     * does any array below API 23.
     */
    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        if (isMarshmallowOrLater()) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in system settings, using a "package:" URI built from the
     * app's own package name. The flags run that screen in its own task, drop it from history once
     * the user leaves, and keep it out of recents.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivitySafely(activity, intent);
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with this requestCode, where
     * hasGranted can check it. Below API 23 nothing is requested and no result arrives.
     */
    public static void requestAllPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        if (isMarshmallowOrLater()) {
            if (activity == null) {
                throw new IllegalArgumentException("Given activity is null.");
            }
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Returns true only if every entry is PERMISSION_GRANTED. An empty array also gives true.
     */
    public static boolean hasGranted(int[] grantResults) {
        for (int result : grantResults) {
            boolean verified = result == PackageManager.PERMISSION_GRANTED;
            if (!verified) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Writes a fixed debug log line, then starts the activity. If intent is null, it returns
     * without doing anything.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
