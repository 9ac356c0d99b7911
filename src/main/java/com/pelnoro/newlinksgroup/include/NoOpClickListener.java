/*
 * Shared do-nothing button listener; AdHelper.showMessageDialog uses it, so OK only closes the
 * dialog.
 */
package com.pelnoro.newlinksgroup.include;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
