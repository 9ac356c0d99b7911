/*
 * Checks the Upload tab. Its web view must load the server config's how_upload text, or
 * how_upload_off once live_app is set to "0". Its publish button must open UploadGroupsActivity
 * for a user logged in through loginAs. Otherwise the button shows the please_login toast and
 * brings LoginActivity to the front. openUploadTab starts the app, switches tab and waits until
 * the fragment has its binding.
 */
package com.pelnoro.newlinksgroup.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.LoginActivity;
import com.pelnoro.newlinksgroup.activity.UploadGroupsActivity;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Upload tab shows how to publish, or that publishing is off, and its button opens
 * publishing for a logged-in user.
 */
public class UploadTabJobTest extends AppTestBase {

    @Test
    public void aLiveAppShowsHowToUploadAndTheButtonOpensPublishing() {
        loginAs("1");
        UploadFragment tab = openUploadTab();

        // Containment is checked rather than equality, because the loaded HTML may hold more than
        // the configured text.
        assertTrue(html(tab).contains(server.data.getAsJsonObject("config").get("how_upload").getAsString()));
        tab.binding.startPublishButton.performClick();
        // peekNextStartedActivity leaves the intent queued rather than taking it.
        assertEquals(UploadGroupsActivity.class.getName(),
                shadowOf(Phone.app()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppNotLiveShowsThatUploadIsOff() {
        server.data.getAsJsonObject("config").addProperty("live_app", "0");
        UploadFragment tab = openUploadTab();

        assertTrue(html(tab).contains(server.data.getAsJsonObject("config").get("how_upload_off").getAsString()));
    }

    @Test
    public void theButtonAsksALoggedOutUserToLogIn() {
        UploadFragment tab = openUploadTab();
        tab.binding.startPublishButton.performClick();

        // The toast is read only after LoginActivity has come to the front.
        await(() -> phone.front instanceof LoginActivity);
        assertEquals(tab.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    private UploadFragment openUploadTab() {
        startApp().showTab(R.id.navigation_notifications);
        await(() -> fragment(UploadFragment.class) != null && fragment(UploadFragment.class).binding != null);
        return fragment(UploadFragment.class);
    }

    private static String html(UploadFragment tab) {
        // Reads the data of the last loadDataWithBaseURL call recorded by Robolectric's WebView
        // shadow. Content loaded any other way is not seen here.
        return shadowOf(tab.binding.webView).getLastLoadDataWithBaseURL().data;
    }
}
