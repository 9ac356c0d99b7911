/*
 * Reloads the home lists on request by rerunning the fragment's onResume.
 */
package com.pelnoro.newlinksgroup.ui.home;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;

/**
 * Reloads the home lists, which HomeFragment requests in onResume.
 */
public final class HomeRefreshListener implements RefreshListener {

    public final HomeFragment fragment;
    public final int kind;

    public HomeRefreshListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Called directly, outside the lifecycle; it repeats whatever loading onResume does.
        fragment.onResume();
    }
}
