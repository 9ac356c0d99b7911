/*
 * Checks the launch path. OpenerActivity gets the image permission through Dexter and loads the
 * config from the server into AppState.config. It then either shows an update dialog, or opens the
 * splash once and then Home, finishing itself. The error paths cover a config reply with another
 * status, an unreachable server and a refused permission; each ends in a toast and no splash. The
 * updateDialog helper puts a forced update with version 3 into the server config before launching.
 */
package com.pelnoro.newlinksgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.include.MyApplication;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Permission, then the config, then the splash once, then Home; the update dialog and the
 * config's error paths.
 */
public class StartJobTest extends AppTestBase {

    @Test
    public void launcherLoadsTheConfigThenOpensTheSplashOnceAndHome() {
        startApp();

        assertTrue(Phone.app() instanceof MyApplication);
        // These values come from the server's config reply, for example an ad click count of 3.
        assertEquals(3, AppState.config.getAdClick());
        assertEquals("3f9a1c07d2b84e65", AppState.config.getAdmobBannerAd());
        // Counting over every activity opened shows the splash opened exactly once.
        long splashes = phone.opened.stream().filter(a -> a instanceof SplashScreenActivity).count();
        assertEquals(1, splashes);
        // The opener is the first activity, and it is finishing once it has handed over.
        assertTrue(phone.opened.get(0) instanceof OpenerActivity);
        assertTrue(phone.opened.get(0).isFinishing());
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogWhoseButtonOpensTheLink() {
        AlertDialog dialog = updateDialog();
        assertEquals("Update the app to get the newest groups and fixes.", dialogText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent view = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app/update", view.getDataString());
        assertFalse(dialog.isShowing());
        // Runs the phone for 1500 ms with a condition that never holds, to show that no splash
        // follows the update dialog.
        phone.runUntil(() -> false, 1500);
        assertTrue(phone.opened.stream().noneMatch(a -> a instanceof SplashScreenActivity));
    }

    @Test
    public void anUpdateLinkThatNoAppOpensStillClosesTheDialog() {
        AlertDialog dialog = updateDialog();
        // With checkActivities on, starting an activity that nothing can handle fails, yet the
        // button must still close the dialog.
        shadowOf(Phone.app()).checkActivities(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUpdateFlagWithoutANewerVersionGoesOn() {
        server.data.getAsJsonObject("config").addProperty("app_update_status", "1");
        // An update flag without a newer version lets the launch go on; the waits inside startApp
        // serve as the checks.
        startApp();
    }

    @Test
    public void aConfigWithAnotherStatusShowsItsMessage() {
        // without its config the server cannot serve appSplash: status "0" and its reason
        server.data.remove("config");
        phone.launch();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast begins with the reason the server returned along with its status.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bad request"));
        assertTrue(phone.opened.stream().noneMatch(a -> a instanceof SplashScreenActivity));
    }

    @Test
    public void anUnreachableServerShowsFailed() {
        // With the server stopped, the config request cannot complete and the failed text is
        // shown.
        server.stop();
        Activity opener = phone.launch();
        await(() -> opener.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedPermissionAsksAgainAndLoadsNothing() {
        shadowOf(Phone.app()).denyPermissions(OpenerActivity.IMAGE_PERMISSION);
        Activity opener = phone.launch();
        // Dexter asks from its own activity, which the phone opens; the user says no
        await(() -> phone.front != opener);
        Activity dexter = phone.front;
        // The request code comes from Dexter's own activity, and the reply denies the permission
        // there.
        int request = shadowOf(dexter).getLastRequestedPermission().requestCode;
        dexter.onRequestPermissionsResult(request, new String[]{OpenerActivity.IMAGE_PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});

        await(() -> opener.getString(R.string.accept_permission).equals(ShadowToast.getTextOfLatestToast()));
        // Running for 1500 ms shows that no config is loaded after the refusal.
        phone.runUntil(() -> false, 1500);
        assertEquals(null, AppState.config);
    }

    /**
     * Launches with a newer forced version and waits for the update dialog.
     */
    private AlertDialog updateDialog() {
        server.data.getAsJsonObject("config").addProperty("app_update_status", "1");
        server.data.getAsJsonObject("config").addProperty("app_new_version", 3);
        phone.launch();
        // The dialog appears only after the config arrives, so the test waits until it is both an
        // AlertDialog and showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
