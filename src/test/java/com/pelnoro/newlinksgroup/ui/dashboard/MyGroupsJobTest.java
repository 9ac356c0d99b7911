/*
 * Checks the dashboard tab of a logged-in user: the count labels, the list built by
 * UserItemAdapter, and the delete and edit actions on a row. openMyGroups logs in, starts the app,
 * shows the tab and waits until the fragment's view holds a list with an adapter. The list, text
 * and row helpers read that view afresh on each call, because a reload swaps the adapter. A delete
 * is checked in the list and in server.data, and a delete the server refuses must leave the toast
 * count and the adapter unchanged.
 */
package com.pelnoro.newlinksgroup.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.EditGroupsActivity;
import com.pelnoro.newlinksgroup.activity.LoginActivity;
import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.adapter.UserItemAdapter;
import com.pelnoro.newlinksgroup.include.AdHelper;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.list.UserItem;
import com.pelnoro.newlinksgroup.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * My groups shows the logged-in user's counts and groups, whose rows delete and edit them.
 */
public class MyGroupsJobTest extends AppTestBase {

    @Test
    public void aLoggedInUserSeesTheirCountsAndGroups() {
        RecyclerView list = openMyGroups("1");

        // User 1's five titles below are the 4 WhatsApp and 1 Telegram groups counted here.
        assertEquals("WhatsApp 4", text(R.id.tvWhatsAppCount));
        assertEquals("Telegram 1", text(R.id.tvTelegramCount));
        assertEquals(List.of("Fitness Club", "Recipes and Cooking", "Study Notes Hub", "Bollywood Songs",
                "Cricket Fans India"), titles(list));
    }

    @Test
    public void aRowRecycledFromAFreeGroupToAPremiumOneShowsTheBadge() {
        RecyclerView list = openMyGroups("2");
        UserItemAdapter adapter = (UserItemAdapter) list.getAdapter();
        // These find user 2's first free and first premium items by premium "0" and "1"; get()
        // fails the test if either kind is missing.
        int free = adapter.items.indexOf(adapter.items.stream().filter(g -> g.getPremium().equals("0")).findFirst().get());
        int premium = adapter.items.indexOf(adapter.items.stream().filter(g -> g.getPremium().equals("1")).findFirst().get());
        await(() -> list.findViewHolderForAdapterPosition(free) != null);
        UserItemAdapter.UserItemHolder holder = (UserItemAdapter.UserItemHolder) list.findViewHolderForAdapterPosition(free);
        assertEquals(View.GONE, holder.premiumImage.getVisibility());

        // The holder last showed a free group; binding it to the premium position, as recycling
        // would, must make the badge visible.
        adapter.onBindViewHolder(holder, premium);
        assertEquals(View.VISIBLE, holder.premiumImage.getVisibility());
    }

    @Test
    public void deletingARowRemovesTheGroupAndReloadsTheList() {
        RecyclerView list = openMyGroups("1");
        RecyclerView.Adapter<?> before = list.getAdapter();
        row(list).deleteText.performClick();

        // A reload installs a new adapter, so the wait needs both the toast and a different
        // adapter.
        await(() -> "Group deleted".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter() != before);
        assertFalse(titles(list).contains("Fitness Club"));
        assertEquals(4, titles(list).size());
        // Fitness Club was a WhatsApp group, so the WhatsApp count drops from 4 to 3.
        assertEquals("WhatsApp 3", text(R.id.tvWhatsAppCount));
        assertFalse(groupIds().contains("9"));
    }

    @Test
    public void editingARowKeepsItsIdAndOpensTheEditScreen() {
        RecyclerView list = openMyGroups("1");
        row(list).editText.performClick();

        // The edit action stores the row's group id in AppState before it starts the edit screen.
        assertEquals("9", AppState.editGroupId);
        // peek leaves the intent queued, so the test only checks which screen was started.
        Intent started = shadowOf(Phone.app()).peekNextStartedActivity();
        assertEquals(EditGroupsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheTabAsksToLogIn() {
        MainActivity main = startApp();
        // Showing the tab with no one logged in sends the user to LoginActivity with the
        // please_login toast.
        main.showTab(R.id.navigation_dashboard);

        await(() -> phone.front instanceof LoginActivity);
        assertEquals(main.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutGroupsGetsTheEmptyListMessage() {
        // User 3 has no groups, so the list reports its empty message.
        loginAs("3");
        MainActivity main = startApp();
        main.showTab(R.id.navigation_dashboard);

        await(() -> main.getString(R.string.whatsapp_list_error).equals(dialogText()));
    }

    @Test
    public void aRefusedDeleteShowsNothingAndKeepsTheList() {
        RecyclerView list = openMyGroups("1");
        RecyclerView.Adapter<?> before = list.getAdapter();
        // group 9, the first row, is gone on the server, which refuses to delete it
        server.data.getAsJsonArray("groups").asList().removeIf(g -> g.getAsJsonObject().get("id").getAsString().equals("9"));
        // The toast count is taken before the tap; an equal count afterwards means no toast was
        // shown.
        int toasts = ShadowToast.shownToastCount();
        row(list).deleteText.performClick();

        // The progress dialog closing is the sign that the server's refusal has come back.
        await(() -> !AdHelper.progressDialog.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertSame(before, list.getAdapter());
        assertEquals(5, titles(list).size());
    }

    private RecyclerView openMyGroups(String userId) {
        loginAs(userId);
        startApp().showTab(R.id.navigation_dashboard);
        await(() -> list() != null && list().getAdapter() != null);
        return list();
    }

    /**
     * The list in the view of the fragment that is now shown; none before its view is made.
     */
    private RecyclerView list() {
        DashboardFragment f = fragment(DashboardFragment.class);
        // This returns null while the fragment is not attached or its view is not yet made.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rvUserItems);
    }

    private String text(int id) {
        // requireView throws when there is no view, so this helper is only called after the list
        // has loaded.
        return ((TextView) fragment(DashboardFragment.class).requireView().findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        // It reads the adapter's items, not the laid-out rows, so rows off screen count too.
        return ((UserItemAdapter) list.getAdapter()).items.stream().map(UserItem::getTitle).collect(Collectors.toList());
    }

    /**
     * The first row as laid out, group 9 "Fitness Club" for user 1.
     */
    private UserItemAdapter.UserItemHolder row(RecyclerView list) {
        UserItemAdapter.UserItemHolder holder = (UserItemAdapter.UserItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Fitness Club", holder.titleText.getText().toString());
        return holder;
    }

    private List<String> groupIds() {
        // The ids are read from the server's data, not from the list, to confirm the deletion
        // there.
        return server.data.getAsJsonArray("groups").asList().stream()
                .map(g -> g.getAsJsonObject().get("id").getAsString()).collect(Collectors.toList());
    }
}
