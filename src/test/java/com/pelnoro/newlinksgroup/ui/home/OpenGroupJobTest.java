/*
 * Checks what a tap on a Home row does. The view intent's link and target package depend on which
 * messenger packages the test installs, and with neither present a message dialog is shown
 * instead. AppState.adClickCount counts taps. In the last test the third tap resets it to 0, loads
 * an ad and shows the progress dialog, and the group opens only after that dialog closes. home()
 * starts the app and waits until the WhatsApp grid has bound position 2. tap() clicks the card
 * view of whichever holder type sits at the position it is given.
 */
package com.pelnoro.newlinksgroup.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.adapter.LinkListAdapter;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;

/**
 * A row's tap opens its group in Telegram, WhatsApp or WhatsApp Business, or says that
 * neither app is there; every ad_click-th tap goes to an ad first.
 */
public class OpenGroupJobTest extends AppTestBase {

    @Test
    public void aTelegramRowOpensInTelegram() {
        install("org.telegram.messenger");
        HomeFragment home = home();
        tap(home.binding.firstList, 0);

        Intent open = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://t.me/movieupdates", open.getDataString());
        assertEquals("org.telegram.messenger", open.getPackage());
    }

    @Test
    public void aWhatsAppRowOpensInWhatsAppOrElseInWhatsAppBusiness() {
        // Only the Business package is present at first, so the WhatsApp row falls back to it.
        // Once com.whatsapp is added, the next row opens in WhatsApp, so WhatsApp is chosen when
        // both are present.
        install("com.whatsapp.w4b");
        HomeFragment home = home();
        tap(home.binding.secondList, 0);
        Intent open = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals("https://chat.whatsapp.com/PhotoTips10", open.getDataString());
        assertEquals("com.whatsapp.w4b", open.getPackage());

        install("com.whatsapp");
        tap(home.binding.secondList, 1);
        open = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals("https://chat.whatsapp.com/FitnessClub09", open.getDataString());
        assertEquals("com.whatsapp", open.getPackage());
    }

    @Test
    public void withNeitherAppTheTapSaysSo() {
        // No messenger package is installed in this test, so the tap ends in the no_app message.
        HomeFragment home = home();
        tap(home.binding.secondList, 0);
        assertEquals(Phone.app().getString(R.string.no_app), dialogText());
    }

    @Test
    public void everyAdClickthTapShowsAnAdFirst() {
        install("com.whatsapp");
        HomeFragment home = home();
        tap(home.binding.secondList, 0);
        tap(home.binding.secondList, 1);
        // Two taps leave the counter at 2, below the limit of 3, and both open at once. Clearing
        // the started activities makes the null check after the third tap meaningful.
        assertEquals(2, AppState.adClickCount);
        shadowOf(Phone.app()).clearNextStartedActivities();

        // the third tap (ad_click 3) loads an ad instead of opening the group at once
        tap(home.binding.secondList, 2);
        assertEquals(0, AppState.adClickCount);
        assertNull(shadowOf(Phone.app()).getNextStartedActivity());
        AdHelper helper = ((AdListAdapter) home.binding.secondList.getAdapter()).helper;
        // Either ad type may be loaded, so the test only requires one of the two fields to be set.
        assertTrue(helper.interstitialAd != null || helper.rewardedAd != null);
        assertTrue(AdHelper.progressDialog.isShowing());

        // offline the ad cannot load: the dialog closes and the group opens all the same
        await(() -> !AdHelper.progressDialog.isShowing());
        // The group opened after the ad fails to load is the tapped third WhatsApp item.
        assertEquals(home.whatsAppItems.get(2).getLink(), shadowOf(Phone.app()).getNextStartedActivity().getDataString());
    }

    private HomeFragment home() {
        startApp();
        HomeFragment home = fragment(HomeFragment.class);
        await(() -> home.binding.secondList.findViewHolderForAdapterPosition(2) != null);
        return home;
    }

    /**
     * A holder that is not a LinkItemHolder is cast to AdItemHolder. A holder of another type
     * throws ClassCastException, and a position with no bound holder gives null and then a
     * NullPointerException on cardView.
     */
    private static void tap(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        (holder instanceof LinkListAdapter.LinkItemHolder ? ((LinkListAdapter.LinkItemHolder) holder).cardView
                : ((AdListAdapter.AdItemHolder) holder).cardView).performClick();
    }
}
