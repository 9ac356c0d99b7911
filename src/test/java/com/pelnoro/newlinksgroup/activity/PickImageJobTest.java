/*
 * Exercises image picking on the upload form. A tap on the image view checks the image permission,
 * then asks for it, or opens the app's settings once it can no longer be asked, or starts an
 * ACTION_GET_CONTENT picker for images. The picked URI is copied into the cache directory,
 * imagePath points at the copy, and the image view then shows it. Each test sets the permission
 * state on the application shadow before opening a fresh UploadGroupsActivity.
 */
package com.pelnoro.newlinksgroup.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Pick the group's image: the permission helper's branches, the picker, the copied file.
 */
public class PickImageJobTest extends AppTestBase {

    /**
     * This is the same constant the opener screen asks for, so the tests deny or grant exactly the
     * permission the form checks.
     */
    private static final String PERMISSION = OpenerActivity.IMAGE_PERMISSION;

    @Test
    public void thePickedImageIsCopiedIntoTheAppAndShown() throws Exception {
        UploadGroupsActivity upload = open();
        upload.binding.ivUpload.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The request code is GroupFormActivity's own, which lets its result handler recognise the
        // reply.
        assertEquals(GroupFormActivity.REQUEST_IMAGE, picker.requestCode);

        byte[] bytes = Files.readAllBytes(Paths.get("stubs/api/uploads/group_green.png"));
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver shadow serves these bytes as the content behind the URI, so the activity's
        // copy can read them.
        shadowOf(Phone.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // The old drawable is kept so the wait can tell when the loaded image has replaced it.
        Drawable before = upload.binding.ivUpload.getDrawable();
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));

        File copy = new File(upload.imagePath);
        // The copy lands directly in the cache directory and holds the same bytes as the picked
        // content.
        assertEquals(upload.getCacheDir(), copy.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // The image appears asynchronously, so the test waits for a new, non-null drawable.
        await(() -> upload.binding.ivUpload.getDrawable() != null && upload.binding.ivUpload.getDrawable() != before);
    }

    @Test
    public void aMissingPermissionIsAskedForThenTheSettingsOpen() {
        shadowOf(Phone.app()).denyPermissions(PERMISSION);
        UploadGroupsActivity upload = open();

        // first ask
        upload.binding.ivUpload.performClick();
        // The first tap, with the permission denied and no rationale flag, requests it with
        // REQUEST_PERMISSION.
        ShadowActivity.PermissionsRequest first = shadowOf(upload).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERMISSION}, first.requestedPermissions);
        assertEquals(GroupFormActivity.REQUEST_PERMISSION, first.requestCode);

        // the user said no once: the rationale asks again
        shadowOf(Phone.app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        upload.binding.ivUpload.performClick();
        // With the rationale flag set, the tap makes a new request object, so the permission is
        // asked for again.
        assertNotSame(first, shadowOf(upload).getLastRequestedPermission());

        // refused for good: only the app's settings can grant it
        shadowOf(Phone.app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, false);
        // The last request is captured before the tap, so assertSame can show that the third tap
        // asked for nothing.
        ShadowActivity.PermissionsRequest second = shadowOf(upload).getLastRequestedPermission();
        upload.binding.ivUpload.performClick();
        assertSame(second, shadowOf(upload).getLastRequestedPermission());
        Intent settings = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's details, addressed by "package:" followed by the
        // package name.
        assertEquals("package:" + Phone.app().getPackageName(), settings.getDataString());
    }

    @Test
    public void onlyAGrantedRequestStartsThePicker() {
        shadowOf(Phone.app()).denyPermissions(PERMISSION);
        UploadGroupsActivity upload = open();
        upload.binding.ivUpload.performClick();
        int request = shadowOf(upload).getLastRequestedPermission().requestCode;
        // This drains the activity started for the system's dialog, so the null check below can
        // only see a picker.
        shadowOf(upload).getNextStartedActivityForResult(); // the system's permission dialog

        // Both replies use the same request code; the denied one starts nothing, and only the
        // granted one starts the picker.
        upload.onRequestPermissionsResult(request, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
        upload.onRequestPermissionsResult(request, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(upload).getNextStartedActivityForResult().intent.getAction());
    }

    private UploadGroupsActivity open() {
        return (UploadGroupsActivity) phone.open(new Intent(Phone.app(), UploadGroupsActivity.class));
    }
}
