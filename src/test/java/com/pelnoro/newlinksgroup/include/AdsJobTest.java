package com.pelnoro.newlinksgroup.include;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.pelnoro.newlinksgroup.AppTestBase;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.adapter.AdListAdapter;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The banner, the lists' native-ad rows, and the rewarded ad offered by the view-ad prompt,
 * with the config's ad units.
 */
public class AdsJobTest extends AppTestBase {

    @Test
    public void mainShowsTheBannerAndTheListsLoadTheirNativeAds() {
        MainActivity main = startApp();
        // The banner has to be placed inside its container, not only created.
        assertSame(main.findViewById(R.id.banner_ad_view), main.helper.bannerAd.getParent());
        // The same unit id the config gives as admob_banner_ad.
        assertEquals("3f9a1c07d2b84e65", main.helper.bannerAd.getAdUnitId());

        HomeFragment home = fragment(HomeFragment.class);
        // Each adapter creates its loader later, so the test waits for both lists.
        await(() -> home.telegramAdapter.nativeAdLoader != null && home.whatsAppAdapter.nativeAdLoader != null);
        assertEquals("7c2d94e1b0a6f358", home.telegramAdapter.nativeAdLoader.getAdUnitId());
    }

    @Test
    public void theViewAdPromptLoadsARewardedAdAndAFailedLoadReloadsTheScreen() {
        // a rewarded unit of its own: the SDK keeps one instance per unit for the whole JVM
        server.data.getAsJsonObject("config").addProperty("admob_video_ad", "5a7e3d19c4b2f608");
        startApp();
        HomeFragment home = fragment(HomeFragment.class);
        AdListAdapter before = home.whatsAppAdapter;

        home.connectivity.showViewAdPrompt("https://t.me/movieupdates");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // No closes the prompt without creating a rewarded ad.
        prompt.findViewById(R.id.button_no_viewAd).performClick();
        assertFalse(prompt.isShowing());
        assertNull(home.connectivity.rewardedAd);

        home.connectivity.showViewAdPrompt("https://t.me/movieupdates");
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.button_yes_viewAd).performClick();
        assertFalse(prompt.isShowing());
        // Yes creates the ad from the config's admob_video_ad.
        assertEquals("5a7e3d19c4b2f608", home.connectivity.rewardedAd.getAdUnitId());

        // offline the ad cannot load, and the home lists are requested anew
        await(() -> home.whatsAppAdapter != null && home.whatsAppAdapter != before);

        // an ad watched to its reward, with no tap on it, reloads them once it closes
        AdListAdapter shown = home.whatsAppAdapter;
        // The listener is called by hand in the SDK's order: the reward first, then hidden.
        RewardedAdListener sdk = new RewardedAdListener(home.connectivity, new ProgressDialog(home.activity), "https://t.me/movieupdates");
        sdk.onUserRewarded(null, null);
        sdk.onAdHidden(null);
        // A new adapter instance shows that the lists were requested again.
        await(() -> home.whatsAppAdapter != null && home.whatsAppAdapter != shown);
    }
}
