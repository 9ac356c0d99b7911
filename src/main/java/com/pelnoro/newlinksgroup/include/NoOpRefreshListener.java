package com.pelnoro.newlinksgroup.include;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;

/**
 * A RefreshListener that does nothing, for screens that have no list to reload.
 */
public final class NoOpRefreshListener implements RefreshListener {

    /**
     * The listener is stateless, so one shared instance serves every screen.
     */
    public static final NoOpRefreshListener INSTANCE = new NoOpRefreshListener();

    @Override
    public void onRefresh() {
    }
}
