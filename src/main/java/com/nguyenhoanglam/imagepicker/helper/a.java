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

/**
 * Runtime permission helpers. Below API 23 every permission counts as granted.
 */
public final class a {

    public interface a_2 {
        void a();
        void b();
        void c();
        void d();
    }

    /**
     * Calls exactly one callback: b if granted, a if a rationale should be shown, c on the first
     * ask for this permission, d after that.
     */
    public static void a(Activity activity, String permission, a_2 callback) {
        if (c(activity, permission)) {
            callback.b();
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.a();
        } else {
            // b.b stays true until b.a stores false, so c fires at most once per permission while
            // the app's preferences are kept.
            if (b.b(activity, permission)) {
                b.a(activity, permission);
                callback.c();
            } else{
                callback.d();
            }
        }
    }

    public static boolean c(Context context, String permission) {
        if (g()) {
            int result = context.checkSelfPermission(permission);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Stops at the first missing permission; an empty array returns true.
     */
    public static boolean d(Context context, String[] permissions) {
        if (g()) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens this app's system settings page; NO_HISTORY and EXCLUDE_FROM_RECENTS keep it out of
     * the back stack and recents.
     */
    public static void e(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    /**
     * Below API 23 nothing is requested and the null check is skipped.
     */
    public static void f(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        if (g()) {
            if (activity == null) {
                throw new IllegalArgumentException("Given activity is null.");
            }
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * An empty array counts as all granted.
     */
    public static boolean b(int[] grantResults) {
        for (int result : grantResults) {
            boolean verified = result == PackageManager.PERMISSION_GRANTED;
            if (!verified) {
                return false;
            }
        }
        return true;
    }

    public static boolean g() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Logs the call, ignores a null intent, otherwise starts it.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
