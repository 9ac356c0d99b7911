/*
 * Drives the Home tab under Robolectric against a test server whose data the tests can edit
 * through server.data. Each test either starts the app as it is, or first edits that data and then
 * launches. It then waits until the fragment, its adapters or its dialogs reach the state it
 * asserts. The assertions read HomeFragment's package-visible fields (binding, item lists,
 * adapters, slider pager and runnable, onRetry) as well as the views. Dialog messages are read
 * from Robolectric's record of shown dialogs.
 */
package com.pelnoro.newlinksgroup.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Home's slider and its two grids, and the messages for an empty list, an error status and
 * no network.
 */
public class HomeJobTest extends AppTestBase {

    /**
     * Checks how the first Telegram rows and the first WhatsApp row are bound, rebinds holders to
     * test the premium badge, then steps the slider and taps each slide.
     */
    @Test
    public void homeShowsTheSliderAndBothGridsWithBadgeOwnerAndFlag() {
        startApp();
        HomeFragment home = fragment(HomeFragment.class);

        // the newest groups of each type, with the native-ad row the server puts among them
        assertEquals(4, home.telegramItems.size());
        assertEquals(7, home.whatsAppItems.size());
        // Holders exist only once the grid has laid out its rows. Until then the lookups below
        // return null, and the first field access on them would throw NullPointerException.
        await(() -> home.binding.firstList.findViewHolderForAdapterPosition(1) != null);
        LinkListAdapter.LinkItemHolder premium = (LinkListAdapter.LinkItemHolder) home.binding.firstList.findViewHolderForAdapterPosition(0);
        LinkListAdapter.LinkItemHolder plain = (LinkListAdapter.LinkItemHolder) home.binding.firstList.findViewHolderForAdapterPosition(1);
        assertEquals("Movie Updates", premium.titleText.getText().toString());
        assertEquals("By: Ben Carter", premium.userText.getText().toString());
        assertEquals(View.VISIBLE, premium.premiumImage.getVisibility());
        assertEquals(View.GONE, plain.premiumImage.getVisibility());
        assertNotNull(plain.flagImage.getDrawable());
        // a holder recycled from a free row to a premium one shows the badge again, in both grids
        home.telegramAdapter.onBindViewHolder(plain, 0);
        // Position 0 is the premium row checked above. Rebinding the free row's holder there shows
        // that a bind sets the badge to visible as well as to gone.
        assertEquals(View.VISIBLE, plain.premiumImage.getVisibility());
        AdListAdapter.AdItemHolder free = (AdListAdapter.AdItemHolder) home.binding.secondList.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, free.premiumImage.getVisibility());
        // The first WhatsApp group whose premium field is "1" is looked up, not taken at a fixed
        // index, so the check does not depend on the row order of the reply. get() throws if there
        // is no such group.
        home.whatsAppAdapter.onBindViewHolder(free, home.whatsAppItems.indexOf(home.whatsAppItems.stream()
                .filter(g -> "1".equals(g.getPremium())).findFirst().get()));
        assertEquals(View.VISIBLE, free.premiumImage.getVisibility());

        // the slider pages by itself, back to the first after the last
        assertEquals(3, home.sliderPager.getAdapter().getCount());
        // smoothScroll false makes the jump immediate, so getCurrentItem reflects each step
        // without waiting for an animation.
        home.sliderPager.setCurrentItem(1, false);
        // The runnable is run directly, not by its timer. From page 1 of 3, one run gives page 2
        // and the next wraps to page 0.
        home.sliderRunnable.run();
        assertEquals(2, home.sliderPager.getCurrentItem());
        home.sliderRunnable.run();
        assertEquals(0, home.sliderPager.getCurrentItem());

        // each slide's tap opens its own link
        Set<String> opened = new HashSet<>();
        // Walks the pager's attached child views, not adapter positions. Each click starts one
        // activity, which getNextStartedActivity removes from the queue, so each loop adds one
        // link. The Set comparison ignores page order.
        for (int i = 0; i < home.sliderPager.getChildCount(); i++) {
            home.sliderPager.getChildAt(i).performClick();
            opened.add(shadowOf(Phone.app()).getNextStartedActivity().getDataString());
        }
        assertEquals(Set.of("https://example.com/promo/welcome", "https://example.com/promo/premium",
                "https://example.com/promo/share"), opened);
    }

    @Test
    public void anEmptyListShowsNoGroups() {
        // Removes every Telegram group before launch, so the Telegram request gets an empty list
        // while WhatsApp still has rows.
        server.data.getAsJsonArray("groups").asList().removeIf(g -> g.getAsJsonObject().get("type").getAsString().equals("Telegram"));
        phone.launch();
        // Waits for three things at once: MainActivity showing Home, the WhatsApp adapter being
        // set, and a dialog with the whatsapp_list_error text.
        await(() -> fragmentShown() && fragment(HomeFragment.class).whatsAppAdapter != null
                && shownMessages().contains(Phone.app().getString(R.string.whatsapp_list_error)));
        // The empty reply must leave telegramAdapter unset.
        assertNull(fragment(HomeFragment.class).telegramAdapter);
    }

    @Test
    public void anErrorStatusShowsEachListsApiError() {
        // without groups the server cannot serve either list: status "0"
        server.data.remove("groups");
        phone.launch();
        // containsAll accepts the two messages in either order, since the two requests may fail in
        // any order.
        await(() -> shownMessages().containsAll(List.of(Phone.app().getString(R.string.whats_api_error),
                Phone.app().getString(R.string.tg_api_error))));
    }

    @Test
    public void noNetworkShowsInternetConnection() {
        startApp();
        ConnectivityManager connectivity = (ConnectivityManager) Phone.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on Robolectric reports no active network, so the refresh takes the offline
        // path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Calls the refresh listener directly, the same listener a pull-to-refresh would call.
        fragment(HomeFragment.class).onRetry.onRefresh();
        assertEquals(Phone.app().getString(R.string.internet_connection), dialogText());
        // progressDialog is a static field of AdHelper, so this checks that no loading dialog was
        // left showing next to the message.
        assertFalse(AdHelper.progressDialog.isShowing());
    }

    @Test
    public void aReloadKeepsTheLoadingRowsWholeAndFailingAfterHomeIsLeftShowsNothing() throws Exception {
        MainActivity main = startApp();
        HomeFragment home = fragment(HomeFragment.class);
        ServerSocket silent = silentServer();
        home.onRetry.onRefresh();

        // while the replies are awaited, each grid lays out its loading row across both columns
        home.binding.firstList.requestLayout();
        // Asking both lists for a new layout gives the loading rows a measured width before
        // fullWidth compares widths.
        home.binding.secondList.requestLayout();
        await(() -> fullWidth(home.binding.firstList) && fullWidth(home.binding.secondList));

        // the user goes to another tab, then the three requests fail
        main.showTab(R.id.navigation_notifications);
        // getActivity() becomes null once the fragment is detached, so the failures that follow
        // reach a fragment with no activity.
        await(() -> home.getActivity() == null);
        silent.close();
        await(() -> !AdHelper.progressDialog.isShowing());
        // A condition that never holds makes runUntil run the looper for the whole second, so any
        // late callback has time to post its dialog before the check.
        phone.runUntil(() -> false, 1000);
        assertNull(dialogText());
    }

    /**
     * True when position 0 is bound, has view type 0 (the loading row this test expects) and is
     * exactly as wide as the list. In a two-column grid an ordinary cell is narrower than the
     * list, so equal widths mean the row spans both columns.
     */
    private static boolean fullWidth(RecyclerView list) {
        RecyclerView.ViewHolder loading = list.findViewHolderForAdapterPosition(0);
        return loading != null && loading.getItemViewType() == 0 && loading.itemView.getWidth() == list.getWidth();
    }

    /**
     * It is polled inside await, so it must return false rather than fail while the launcher is
     * still in front or Home is not yet attached.
     */
    private boolean fragmentShown() {
        return phone.front instanceof MainActivity && fragment(HomeFragment.class) != null;
    }

    /**
     * Takes the android.R.id.message text of every dialog Robolectric recorded as shown. Dialogs
     * with no such view, such as custom layouts, are skipped.
     */
    private static List<String> shownMessages() {
        return ShadowDialog.getShownDialogs().stream()
                .map(d -> (TextView) ((Dialog) d).findViewById(android.R.id.message))
                .filter(t -> t != null)
                .map(t -> t.getText().toString())
                .collect(Collectors.toList());
    }
}
