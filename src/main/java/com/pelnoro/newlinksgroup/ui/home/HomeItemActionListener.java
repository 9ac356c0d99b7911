/*
 * Opens a group tapped on the home grids, picking the list it came from by the group's type.
 */
package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;

/**
 * Opens a group tapped on the home grids in its messenger.
 */
public final class HomeItemActionListener implements ItemActionListener {

    public final HomeFragment fragment;
    public final int kind;

    public HomeItemActionListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        // Only a type exactly equal to "WhatsApp" uses whatsAppItems; every other type uses
        // telegramItems.
        fragment.connectivity.openGroup(type.equals("WhatsApp") ? fragment.whatsAppItems : fragment.telegramItems, type, id);
    }
}
