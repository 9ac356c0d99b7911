/*
 * Runs the upload form through to publishing. The type spinner sets type, the premium radio group
 * sets premium, and a picked or preset imagePath supplies the image. A tap on the card checks the
 * fields and sends the group to the test server. The checks stop at the first failure, in the
 * order type, a link matching the type, title, premium and image, and a send the server refuses
 * leaves every field in place. The fill helper prepares all fields except premium, and select
 * waits until the spinner has copied types[position] into type.
 */
package com.pelnoro.newlinksgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.list.UserItem;
import com.pelnoro.newlinksgroup.start.Phone;
import com.pelnoro.newlinksgroup.ui.dashboard.DashboardFragment;
import com.pelnoro.newlinksgroup.ui.notifications.UploadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Publish a group from the upload screen: type, premium, image, the checks, the request.
 */
public class PublishJobTest extends AppTestBase {

    @Test
    public void aPublishedGroupClearsTheFormAndShowsInMyGroups() throws Exception {
        MainActivity main = startApp();
        loginAs("1");
        main.binding.bottomNav.setSelectedItemId(R.id.navigation_notifications);
        // The upload fragment and its binding appear only after the tab switch, so both are
        // awaited before the button is tapped.
        await(() -> fragment(UploadFragment.class) != null && fragment(UploadFragment.class).binding != null);
        fragment(UploadFragment.class).binding.startPublishButton.performClick();
        await(() -> phone.front instanceof UploadGroupsActivity);
        UploadGroupsActivity upload = (UploadGroupsActivity) phone.front;

        // Spinner position 2 gives Telegram, as the wait on type below confirms.
        upload.binding.spinnerType.setSelection(2);
        upload.binding.etTitle.setText("Chess Club");
        upload.binding.etLink.setText("https://t.me/chessclub");
        // Child 0 of rgPremium is Yes; this config accepts it, and the stored group shows premium
        // "1".
        upload.binding.rgPremium.getChildAt(0).performClick();
        upload.binding.ivUpload.performClick();
        File image = new File(Phone.app().getFilesDir(), "chess.png");
        Files.copy(Paths.get("stubs/api/uploads/group_cyan.png"), image.toPath());
        // Answering the picker with a file URI makes the form copy the chosen image.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await(() -> upload.type.equals("Telegram"));
        upload.binding.cardView.performClick();

        await(() -> "Group published".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", upload.binding.etTitle.getText().toString());
        assertEquals("", upload.binding.etLink.getText().toString());
        // After publishing, imagePath, type and premium are all reset to empty, and joining them
        // checks the three at once.
        assertEquals("", upload.imagePath + upload.type + upload.premium);
        // The server held 10 groups, so the new group is element 10 and gets id "11".
        JsonObject group = server.data.getAsJsonArray("groups").get(10).getAsJsonObject();
        assertEquals("11", group.get("id").getAsString());
        assertEquals("1", group.get("user_id").getAsString());
        assertEquals("Telegram", group.get("type").getAsString());
        assertEquals("1", group.get("premium").getAsString());

        // Finishing the form returns to Main, whose dashboard reloads and lists the new group
        // first.
        upload.finish();
        main.binding.bottomNav.setSelectedItemId(R.id.navigation_dashboard);
        await(() -> DashboardFragment.adapter != null);
        assertEquals("Chess Club", ((UserItem) DashboardFragment.items.get(0)).getTitle());
    }

    @Test
    public void theChecksRunInOrderAndSendNothing() throws Exception {
        UploadGroupsActivity upload = openForm();
        // With nothing selected, the type check fails first.
        click(upload);
        assertEquals(upload.getString(R.string.select_type), ShadowToast.getTextOfLatestToast());

        // Position 1 is WhatsApp, so a t.me link fails the WhatsApp link check.
        select(upload, 1);
        upload.binding.etLink.setText("https://t.me/x");
        click(upload);
        assertEquals(upload.getString(R.string.invalid_wa_link), ShadowToast.getTextOfLatestToast());

        // Telegram with a WhatsApp link fails the Telegram check instead.
        select(upload, 2);
        upload.binding.etLink.setText("https://chat.whatsapp.com/x");
        click(upload);
        assertEquals(upload.getString(R.string.invalid_tg_link), ShadowToast.getTextOfLatestToast());

        upload.binding.etLink.setText("https://t.me/x");
        click(upload);
        // A missing title is reported as an error on the title field, not as a toast.
        assertEquals(upload.getString(R.string.please_enter_title), upload.binding.etTitle.getError());

        upload.binding.etTitle.setText("Chess Club");
        click(upload);
        assertEquals(upload.getString(R.string.please_select_radio), ShadowToast.getTextOfLatestToast());

        upload.binding.rgPremium.getChildAt(1).performClick();
        // Child 1 (No) sets premium to "0", which passes the premium check, so the image check is
        // reached.
        assertEquals("0", upload.premium);
        click(upload);
        assertEquals(upload.getString(R.string.please_select_image), ShadowToast.getTextOfLatestToast());
        // None of the failing taps reached the server, which still holds its 10 groups.
        assertEquals(10, server.data.getAsJsonArray("groups").size());
    }

    @Test
    public void yesIsRefusedWhilePremiumGroupsAreClosed() throws Exception {
        // Setting premium_status to "1" before startApp puts the value into the config that the
        // form later reads, and Yes is then refused.
        server.data.getAsJsonObject("config").addProperty("premium_status", "1");
        startApp();
        UploadGroupsActivity upload = fill(openForm());
        upload.binding.rgPremium.getChildAt(0).performClick();

        assertEquals(upload.getString(R.string.upload_group), dialogText());
        // The refused Yes leaves premium empty, so the premium check still fails on the next tap.
        assertEquals("", upload.premium);
        click(upload);
        assertEquals(upload.getString(R.string.please_select_radio), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPublishTheServerRefusesLeavesTheForm() throws Exception {
        // The server refuses a publish from user "99", so the request is sent but fails.
        loginAs("99");
        UploadGroupsActivity upload = fill(openForm());
        upload.binding.rgPremium.getChildAt(1).performClick();
        String image = upload.imagePath;
        click(upload);
        // The progress dialog shows while the request is in flight; once it closes, the form is
        // checked for changes.
        assertTrue(AdHelper.progressDialog.isShowing());
        await(() -> !AdHelper.progressDialog.isShowing());
        assertEquals("Chess Club", upload.binding.etTitle.getText().toString());
        assertEquals("https://t.me/chessclub", upload.binding.etLink.getText().toString());
        // Joining the three fields shows they are unchanged, for example the same image path
        // followed by "Telegram0".
        assertEquals(image + "Telegram0", upload.imagePath + upload.type + upload.premium);
        assertEquals(10, server.data.getAsJsonArray("groups").size());
    }

    private UploadGroupsActivity openForm() {
        return (UploadGroupsActivity) phone.open(new Intent(Phone.app(), UploadGroupsActivity.class));
    }

    /** Everything but the premium choice. */
    private UploadGroupsActivity fill(UploadGroupsActivity upload) throws Exception {
        select(upload, 2);
        upload.binding.etTitle.setText("Chess Club");
        upload.binding.etLink.setText("https://t.me/chessclub");
        File image = new File(upload.getCacheDir(), "chess.png");
        Files.copy(Paths.get("stubs/api/uploads/group_cyan.png"), image.toPath());
        // imagePath is set straight to a copy in the cache, which skips the picker; the file
        // exists so the send can read it.
        upload.imagePath = image.getPath();
        return upload;
    }

    private void select(UploadGroupsActivity upload, int position) {
        upload.binding.spinnerType.setSelection(position);
        // The selection reaches the listener later, so the test waits until type holds that
        // position's entry.
        await(() -> upload.type.equals(upload.types[position]));
    }

    private static void click(UploadGroupsActivity upload) {
        upload.binding.cardView.performClick();
    }
}
