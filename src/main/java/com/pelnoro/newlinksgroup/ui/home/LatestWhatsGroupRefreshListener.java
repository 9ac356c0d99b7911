package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;

/**
 * Reloads the latest WhatsApp list by building the fragment's view again, where it is requested.
 */
public final class LatestWhatsGroupRefreshListener implements RefreshListener {

    public final HomeFragment2 fragment;
    public final int kind;

    public LatestWhatsGroupRefreshListener(HomeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // The same rebuild as the Telegram list: detaching and attaching recreate the view, and
        // state loss is allowed so a late refresh does not throw.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
    }
}
