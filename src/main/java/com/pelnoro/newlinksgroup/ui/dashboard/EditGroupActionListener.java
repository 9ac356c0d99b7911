package com.pelnoro.newlinksgroup.ui.dashboard;

import android.content.Intent;

import com.pelnoro.newlinksgroup.activity.EditGroupsActivity;
import com.pelnoro.newlinksgroup.include.AppState;
import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;

/**
 * Edit action of My groups: keeps the group's id for the edit screen and opens it.
 */
public final class EditGroupActionListener implements ItemActionListener {

    public final DashboardFragment fragment;

    public EditGroupActionListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String title, String type, String id) {
        // Set before the screen starts, because EditGroupsActivity reads it in onCreate.
        AppState.editGroupId = id;
        DashboardFragment.startActivitySafely(fragment, new Intent(DashboardFragment.activity, EditGroupsActivity.class));
    }
}
