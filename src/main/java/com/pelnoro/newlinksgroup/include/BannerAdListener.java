/*
 * Gives loadBannerAd a listener for the banner view; because every callback is empty, banner load,
 * display and click events change nothing in the app.
 */
package com.pelnoro.newlinksgroup.include;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Banner ad listener that takes no action on any event.
 */
public final class BannerAdListener implements MaxAdViewAdListener {

    /**
     * Load failures are ignored too, so a failed banner leaves its container as it is.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
