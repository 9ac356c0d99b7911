package com.pelnoro.newlinksgroup.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

/**
 * Opens url with an ACTION_VIEW intent, then closes the dialog it was shown from.
 */
public final class OpenLinkClickListener implements View.OnClickListener {
    public final String url;
    public final Dialog dialog;
    public final OpenerActivity activity;

    // pass the activity object
    public OpenLinkClickListener(OpenerActivity activity, String url, Dialog dialog) {
        this.url = url;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // open the link on the device
        startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The dialog is dismissed even if no app opens the link, since the call then returns
        // normally.
        dialog.dismiss();
    }

    /**
     * Logs the call and does nothing on a null intent, or when no app can open it.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
