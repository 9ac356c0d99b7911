package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Intent;

import com.pelnoro.newlinksgroup.activity.EditGroupsActivity;
import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.ui.dashboard.DashboardFragment;

/**
 * Edit action of My groups: keeps the group's id for the edit screen and opens it.
 */
public final class k implements ItemActionListener {

    public final DashboardFragment fragment;

    public k(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String title, String type, String id) {
        com.google.firebase.installations.time.a.P = id;
        DashboardFragment.startActivitySafely(fragment, new Intent(DashboardFragment.activity, EditGroupsActivity.class));
    }
}
