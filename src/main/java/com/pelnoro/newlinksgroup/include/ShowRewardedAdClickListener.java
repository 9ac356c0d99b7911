/*
 * Handles the Yes button of AdHelper.showViewAdPrompt: it closes the prompt, shows a
 * non-cancelable loading dialog, and loads a rewarded ad whose events go to a RewardedAdListener
 * that receives the same dialog to dismiss.
 */
package com.pelnoro.newlinksgroup.include;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.pelnoro.newlinksgroup.R;

/**
 * Click listener that dismisses the prompt dialog and loads a rewarded ad for {@link AdHelper}.
 */
public final class ShowRewardedAdClickListener implements View.OnClickListener {

    public final AdHelper host;
    public final Dialog dialog;
    public final String link;

    public ShowRewardedAdClickListener(AdHelper host, Dialog dialog, String link) {
        this.host = host;
        this.dialog = dialog;
        this.link = link;
    }

    @Override
    public void onClick(View view) {

        // Dismiss the prompt dialog first.
        dialog.dismiss();

        // Show progress dialog
        ProgressDialog progressDialog = new ProgressDialog(host.activity);
        progressDialog.setMessage(host.activity.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Stored on host so RewardedAdListener can show this ad when it loads; the listener is
        // attached before loadAd, so no load callback is missed.
        host.rewardedAd = MaxRewardedAd.getInstance(AppState.config.getAdmobVideoAd(), host.activity);
        host.rewardedAd.setListener(new RewardedAdListener(host, progressDialog, link));
        host.rewardedAd.loadAd();
    }
}
