package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;

/**
 * Reloads the latest Telegram list by building the fragment's view again, where it is requested.
 */
public final class LatestTelegramRefreshListener implements RefreshListener {

    public final LatestTelegramFragment fragment;

    public LatestTelegramRefreshListener(LatestTelegramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Detaching then attaching rebuilds the view; allowing state loss avoids a throw after
        // state is saved, though the change may then be dropped.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
    }
}
