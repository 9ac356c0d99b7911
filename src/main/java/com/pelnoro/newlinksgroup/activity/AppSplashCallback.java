/*
 * Handles the app config reply for the opener screen. The parsed body is stored in the shared
 * AppState.config, then one of three things happens: an update dialog is shown, the splash screen
 * opens after a one-second delay, or the server message appears as a toast. Network failures and
 * any exception while reading the reply end in a generic failure toast.
 */
package com.pelnoro.newlinksgroup.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.response.AppConfigResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppSplashCallback implements Callback<AppConfigResponse> {

    public final OpenerActivity activity;

    // pass the activity object
    public AppSplashCallback(OpenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Call<AppConfigResponse> call, @NonNull Throwable t) {
        Log.e("appSplash_fail", t.toString());
        activity.helper.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onResponse(@NonNull Call<AppConfigResponse> call, @NonNull Response<AppConfigResponse> response) {
        try {
            // The body is stored before the null check, so a missing body leaves AppState.config
            // null and requireNonNull throws into the catch below.
            AppState.config = response.body();
            Objects.requireNonNull(AppState.config);
            // Only status "1" counts as success; any other status shows the server's message
            // instead of moving on.
            if (AppState.config.getStatus().equals("1")) {
                // check if force update
                if (AppState.config.getAppUpdateStatus().equals("1") && AppState.config.getAppNewVersion() > 2) {
                    // show a dialog
                    OpenerActivity.showUpdateDialog(
                            activity,
                            AppState.config.getUpdateTitle(),
                            AppState.config.getAppUpdateDesc(),
                            AppState.config.getAppRedirectUrl()
                    );
                } else {
                    // The splash screen is started one second later on a Handler, and the opener
                    // is finished afterwards so Back does not return to it.
                    new Handler().postDelayed(() -> {
                        activity.startActivity(new Intent(activity, SplashScreenActivity.class));

                        // show transition animation
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        activity.finish();
                    }, 1000);
                }
            } else {
                // show error
                activity.helper.showToast(AppState.config.getMessage());
            }
        } catch (Exception e) {
            // Any exception ends here with a failure toast, for example a null body or a null
            // status string hit by equals; the loader is still dismissed below.
            Log.d("appSplash_exception", e.toString());
            activity.helper.showToast(activity.getString(R.string.failed));
        }
        // hide the loader
        activity.helper.dismissProgressDialog(activity);
    }
}
