package com.pelnoro.newlinksgroup.interfaces;

/**
 * Callback for a per-item action on the row with this id and type; premium is the row's premium
 * flag (its title on My groups).
 */
public interface ItemActionListener {
    void onAction(String premium, String type, String id);
}
