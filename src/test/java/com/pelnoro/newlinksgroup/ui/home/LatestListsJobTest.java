/*
 * Checks the two full-list screens that Home's header texts open. secondText leads to
 * HomeFragment2 with the WhatsApp groups, and firstText leads to LatestTelegramFragment with the
 * Telegram groups. Each test starts the app, taps a header and waits for the new fragment, and for
 * its adapter when rows are checked. It then asserts on the toolbar title, the list size, the link
 * a row opens, or on the offline and late-failure paths. Back goes through the activity, and the
 * looper runs until the fragment is gone before Home's title is checked.
 */
package com.pelnoro.newlinksgroup.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.adapter.LinkListAdapter;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

/**
 * Each header opens its full list over Home with its title, rows open as on Home,
 * and Back restores Home's title.
 */
public class LatestListsJobTest extends AppTestBase {

    @Test
    public void theWhatsAppHeaderOpensAllWhatsAppGroups() {
        // With WhatsApp installed, a row tap starts a view intent instead of showing the no-app
        // message, so there is a started activity to read.
        install("com.whatsapp");
        MainActivity main = startApp();
        fragment(HomeFragment.class).binding.secondText.performClick();
        // items.size() is read only after the adapter exists, so the list reply has already been
        // handled by then.
        await(() -> fragment(HomeFragment2.class) != null && fragment(HomeFragment2.class).adapter != null);
        HomeFragment2 latest = fragment(HomeFragment2.class);

        // MainActivity.binding is static, so the title is read through the class rather than the
        // activity instance.
        assertEquals(main.getString(R.string.latestWhatsGroup), MainActivity.binding.appBar.toolbar.getTitle().toString());
        assertEquals(8, latest.items.size());
        await(() -> latest.binding.whatsAppList.findViewHolderForAdapterPosition(1) != null);
        ((AdListAdapter.AdItemHolder) latest.binding.whatsAppList.findViewHolderForAdapterPosition(1)).cardView.performClick();
        Intent open = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals("https://chat.whatsapp.com/FitnessClub09", open.getDataString());

        main.onBackPressed();
        // The pop of the fragment completes on the looper, so the title is checked only after it.
        // runUntil just returns false after five seconds, and the title assert then catches a
        // screen that never closed.
        phone.runUntil(() -> fragment(HomeFragment2.class) == null, 5_000);
        assertEquals(main.getString(R.string.title_home), MainActivity.binding.appBar.toolbar.getTitle().toString());
    }

    @Test
    public void theTelegramHeaderOpensAllTelegramGroups() {
        install("org.telegram.messenger");
        MainActivity main = startApp();
        fragment(HomeFragment.class).binding.firstText.performClick();
        await(() -> fragment(LatestTelegramFragment.class) != null && fragment(LatestTelegramFragment.class).telegramAdapter != null);
        LatestTelegramFragment latest = fragment(LatestTelegramFragment.class);

        assertEquals(main.getString(R.string.latestTg), MainActivity.binding.appBar.toolbar.getTitle().toString());
        assertEquals(4, latest.telegramItems.size());
        // In the Telegram screen's binding the list view is also named whatsAppList.
        await(() -> latest.binding.whatsAppList.findViewHolderForAdapterPosition(2) != null);
        ((LinkListAdapter.LinkItemHolder) latest.binding.whatsAppList.findViewHolderForAdapterPosition(2)).cardView.performClick();
        assertEquals("https://t.me/cryptonewsdaily", shadowOf(Phone.app()).getNextStartedActivity().getDataString());

        main.onBackPressed();
        phone.runUntil(() -> fragment(LatestTelegramFragment.class) == null, 5_000);
        assertEquals(main.getString(R.string.title_home), MainActivity.binding.appBar.toolbar.getTitle().toString());
    }

    @Test
    public void offlineEachHeaderSaysSoAndLeavesNoLoadingDialog() {
        MainActivity main = startApp();
        ConnectivityManager connectivity = (ConnectivityManager) Phone.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on there is no active network, for both header taps.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The fragment still opens while offline; the message must appear in place of a loading
        // dialog.
        fragment(HomeFragment.class).binding.firstText.performClick();
        await(() -> fragment(LatestTelegramFragment.class) != null);
        assertEquals(main.getString(R.string.internet_connection), dialogText());
        assertFalse(AdHelper.progressDialog.isShowing());

        // The first message is closed and Back returns to Home, so the second header is tapped
        // from the same starting point and dialogText reads the new message.
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        await(() -> fragment(LatestTelegramFragment.class) == null);
        fragment(HomeFragment.class).binding.secondText.performClick();
        await(() -> fragment(HomeFragment2.class) != null);
        assertEquals(main.getString(R.string.internet_connection), dialogText());
        assertFalse(AdHelper.progressDialog.isShowing());
    }

    @Test
    public void aListLeftBeforeItsRequestFailsShowsNothing() throws Exception {
        MainActivity main = startApp();
        ServerSocket silent = silentServer();
        fragment(HomeFragment.class).binding.secondText.performClick();
        await(() -> fragment(HomeFragment2.class) != null);
        HomeFragment2 whatsApp = fragment(HomeFragment2.class);
        main.onBackPressed();
        await(() -> whatsApp.getActivity() == null);
        fragment(HomeFragment.class).binding.firstText.performClick();
        await(() -> fragment(LatestTelegramFragment.class) != null);
        LatestTelegramFragment telegram = fragment(LatestTelegramFragment.class);
        main.onBackPressed();
        await(() -> telegram.getActivity() == null);

        silent.close();
        await(() -> !AdHelper.progressDialog.isShowing());
        // No assertion follows. The test passes unless running the looper for another second
        // throws from a late callback.
        phone.runUntil(() -> false, 1000);
    }
}
