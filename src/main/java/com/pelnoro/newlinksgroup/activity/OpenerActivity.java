package com.pelnoro.newlinksgroup.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.ApiCredentials;
import com.pelnoro.newlinksgroup.include.NoOpRefreshListener;
import com.pelnoro.newlinksgroup.rest.ApiService;
import com.pelnoro.newlinksgroup.rest.RetrofitClient;

/**
 * The launcher: asks for the image permission, then loads the config (StartupPermissionListener,
 * AppSplashCallback), which opens the splash screen or the update dialog.
 */
public final class OpenerActivity extends AppCompatActivity {

    /**
     * The permission that reading the gallery's images needs on this SDK level.
     */
    public static final String IMAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    public AdHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // helper must exist before the permission check, since loadConfig uses it once the
        // listener moves on.
        helper = new AdHelper(this, NoOpRefreshListener.INSTANCE);

        // The result goes to StartupPermissionListener.
        Dexter.withContext(this)
                .withPermissions(IMAGE_PERMISSION)
                .withListener(new StartupPermissionListener(this))
                .check();
    }

    /**
     * Requests the app config; AppSplashCallback stores it and moves on.
     */
    public void loadConfig() {
        helper.showProgressDialog(this);

        JsonObject json = (JsonObject) new Gson().toJsonTree(new ApiCredentials());
        // Only the credentials and the action name are sent.
        json.addProperty("AUM", "appSplash");

        RetrofitClient.getRetrofit().create(ApiService.class)
                .getAppConfig(ApiCredentials.encodeBase64(json.toString()))
                .enqueue(new AppSplashCallback(this));
    }

    /**
     * A dialog that cannot be dismissed; its button opens the link of the new version.
     */
    public static void showUpdateDialog(OpenerActivity activity, String title, String message, String link) {
        // show() must come before getButton, which returns null until the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, null)
                .show();
        // Set after show, so this listener, which receives the dialog, takes the place of the
        // default dismiss-on-click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenLinkClickListener(activity, link, dialog));
    }
}
