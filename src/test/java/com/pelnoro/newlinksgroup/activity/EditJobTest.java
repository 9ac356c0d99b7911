/*
 * Drives the edit screen against the test server: each test logs in, opens EditGroupsActivity for
 * one group id and checks that the form is filled from that group. A tap on the card sends the
 * form, and the changes then appear in server.data. The open helper sets AppState.editGroupId
 * before it starts the activity, then waits until both the type and the group response have
 * arrived. The group helper indexes the server's groups array by id minus one, so it relies on the
 * ids sitting in order from 1.
 */
package com.pelnoro.newlinksgroup.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.UserItemAdapter;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.start.Phone;
import com.pelnoro.newlinksgroup.ui.dashboard.DashboardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Edit one of the user's groups: it loads into the form, the premium rule, the edit is sent.
 */
public class EditJobTest extends AppTestBase {

    @Test
    public void editFromMyGroupsLoadsTheGroupAndSendsTheNewTitle() {
        MainActivity main = startApp();
        loginAs("1");
        main.binding.bottomNav.setSelectedItemId(R.id.navigation_dashboard);
        // The row holder exists only once the list has loaded and been laid out, so position 0
        // cannot be read straight after switching tabs.
        await(() -> DashboardFragment.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((UserItemAdapter.UserItemHolder) DashboardFragment.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).editText.performClick();
        await(() -> phone.front instanceof EditGroupsActivity);
        EditGroupsActivity edit = (EditGroupsActivity) phone.front;

        // user 1's newest group: 9, Fitness Club, WhatsApp, not premium
        await(() -> edit.type.equals("WhatsApp"));
        assertEquals("Fitness Club", edit.binding.etTitle.getText().toString());
        assertEquals("https://chat.whatsapp.com/FitnessClub09", edit.binding.etLink.getText().toString());
        // For this WhatsApp group the type spinner stands at position 1, so the spinner agrees
        // with the loaded type.
        assertEquals(1, edit.binding.spinnerType.getSelectedItemPosition());
        assertTrue(edit.binding.rbNo.isChecked());
        // The loaded premium is the string "0" or "1"; a free group gives "0".
        assertEquals("0", edit.premium);

        edit.binding.etTitle.setText("Fitness Club Pune");
        edit.binding.cardView.performClick();
        // The toast is the sign that the server has answered, so the stored fields are read only
        // after it.
        await(() -> "Group updated".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject group = group("9");
        assertEquals("Fitness Club Pune", group.get("title").getAsString());
        // No new image was picked, so the group keeps the image path it had before.
        assertEquals("uploads/group_green.png", group.get("image").getAsString());
    }

    @Test
    public void yesIsAcceptedOnlyForAGroupAlreadyPremium() {
        loginAs("1");
        // Group 3 is not premium, so tapping Yes shows the upload_group dialog and leaves premium
        // empty rather than "0".
        EditGroupsActivity plain = open("3");
        plain.binding.rbYes.performClick();
        assertEquals(plain.getString(R.string.upload_group), dialogText());
        assertEquals("", plain.premium);

        // Group 5 is marked premium in the server's data before the screen opens, so it loads as
        // premium with Yes checked and its type at spinner position 2.
        group("5").addProperty("premium", "1");
        EditGroupsActivity premium = open("5");
        assertTrue(premium.binding.rbYes.isChecked());
        assertEquals(2, premium.binding.spinnerType.getSelectedItemPosition());
        assertEquals("1", premium.premium);
        // Once a group has loaded as premium, the two radio buttons switch premium freely between
        // "0" and "1".
        premium.binding.rbNo.performClick();
        assertEquals("0", premium.premium);
        premium.binding.rbYes.performClick();
        assertEquals("1", premium.premium);
    }

    @Test
    public void aNewImagePickedOnTheEditScreenReplacesTheGroupsImage() throws Exception {
        loginAs("1");
        EditGroupsActivity edit = open("1");
        File image = new File(edit.getFilesDir(), "new.png");
        // The bytes are written into the app's files directory so that the picker can be answered
        // with a plain file URI.
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/api/uploads/slide_red.png"));
        Files.write(image.toPath(), bytes);
        edit.binding.ivUpload.performClick();
        // The reply must carry the intent returned by getNextStartedActivityForResult, so that
        // receiveResult matches the request the tap started.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        edit.binding.cardView.performClick();

        await(() -> "Group updated".equals(ShadowToast.getTextOfLatestToast()));
        String stored = group("1").get("image").getAsString();
        // The stored path is fetched over HTTP from the server's base URL and compared byte for
        // byte, which shows the upload replaced the image.
        try (InputStream in = new URL(server.baseUrl() + stored).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    private EditGroupsActivity open(String id) {
        AppState.editGroupId = id;
        EditGroupsActivity edit = (EditGroupsActivity) phone.open(new Intent(Phone.app(), EditGroupsActivity.class));
        // Both the type and the response must be set, so callers get a form that has fully loaded.
        await(() -> !edit.type.isEmpty() && edit.groupResponse != null);
        return edit;
    }

    private JsonObject group(String id) {
        // Ids start at 1 and the array at 0, so for example id "9" reads element 8.
        return server.data.getAsJsonArray("groups").get(Integer.parseInt(id) - 1).getAsJsonObject();
    }
}
