package com.pelnoro.newlinksgroup.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.pelnoro.newlinksgroup.R;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Permission result for the opener screen. Only full approval moves on to the config and the
 * splash screen.
 */
public final class StartupPermissionListener implements MultiplePermissionsListener {
    public final OpenerActivity activity;

    public StartupPermissionListener(OpenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(@NonNull MultiplePermissionsReport report) {
        // check if all permission granted
        if (report.areAllPermissionsGranted()) {
            // no issue, load the config; AppSplashCallback then shows the splash screen
            activity.loadConfig();
        } else {
            // ask for manual permission
            Toast.makeText(activity, activity.getString(R.string.accept_permission), Toast.LENGTH_SHORT).show();
        }

        // check if any permission denied permanently
        if (report.isAnyPermissionPermanentlyDenied()) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(activity, i);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        context.startActivity(intent);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the system dialog is allowed to continue at once.
        token.continuePermissionRequest();
    }
}
