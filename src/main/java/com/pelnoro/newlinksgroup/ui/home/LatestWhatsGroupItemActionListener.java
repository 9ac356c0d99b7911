/*
 * Passes a tapped group, with its type and id, to the fragment's connection helper, which looks it
 * up in the fragment's items list.
 */
package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;

/**
 * Opens a group tapped on the latest WhatsApp list.
 */
public final class LatestWhatsGroupItemActionListener implements ItemActionListener {

    public final HomeFragment2 fragment;
    public final int kind;

    public LatestWhatsGroupItemActionListener(HomeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        fragment.connectionHelper.openGroup(fragment.items, type, id);
    }
}
