/*
 * Handles the rewarded ad that ShowRewardedAdClickListener loads. It hides the loading dialog,
 * shows the ad held in owner.rewardedAd, and asks owner.secondaryListener to refresh when the load
 * or display fails, or when the ad closes after a click or reward. It writes owner.rewardGranted,
 * so owner must be built with a RefreshListener.
 */
package com.pelnoro.newlinksgroup.include;

import android.app.ProgressDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Event listener for AppLovin rewarded ads.
 */
public final class RewardedAdListener implements MaxRewardedAdListener {

    public final AdHelper owner;
    public final ProgressDialog progressDialog;
    public final String link;

    public RewardedAdListener(AdHelper owner, ProgressDialog progressDialog, String link) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.link = link;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        progressDialog.dismiss();
        // Shows owner.rewardedAd, which ShowRewardedAdClickListener set just before loading.
        owner.rewardedAd.showAd(AppState.config.getAdmobVideoAd());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        owner.secondaryListener.onRefresh();
        progressDialog.dismiss();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing without a click or reward refreshes nothing; once either has set the flag, later
        // closes through this owner refresh too.
        if (owner.rewardGranted) {
            owner.secondaryListener.onRefresh();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        owner.rewardGranted = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        owner.secondaryListener.onRefresh();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        owner.rewardGranted = true;
    }
}
