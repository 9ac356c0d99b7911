/*
 * Closes one fixed dialog on click; showViewAdPrompt attaches it to the No button of the ad
 * prompt.
 */
package com.pelnoro.newlinksgroup.include;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
