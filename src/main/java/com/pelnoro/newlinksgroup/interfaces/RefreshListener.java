/*
 * Callback with no arguments that asks its implementer to reload its data.
 */
package com.pelnoro.newlinksgroup.interfaces;

public interface RefreshListener {
    void onRefresh();
}
