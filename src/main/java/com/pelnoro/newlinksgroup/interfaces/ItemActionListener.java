package com.pelnoro.newlinksgroup.interfaces;

/**
 * Callback for a per-item action; the meaning of type, id and name is left to the implementer.
 */
public interface ItemActionListener {
    void onAction(String type, String id, String name);
}
