/*
 * Passes a tapped group, with its type and id, to the fragment's connectivity helper, which opens
 * it from the fragment's Telegram list.
 */
package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;

/**
 * Opens a group tapped on the latest Telegram list.
 */
public final class LatestTelegramItemActionListener implements ItemActionListener {

    public final LatestTelegramFragment fragment;

    public LatestTelegramItemActionListener(LatestTelegramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        fragment.connectivity.openGroup(fragment.telegramItems, type, id);
    }
}
