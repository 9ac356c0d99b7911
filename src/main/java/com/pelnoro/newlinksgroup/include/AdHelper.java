/*
 * Wraps an Activity with shared UI and ad helpers: toasts, message and progress dialogs, a
 * connectivity check, AppLovin MAX setup, banner, interstitial and rewarded ads, and intents that
 * open WhatsApp or Telegram links. showAdThenRun gates an item action: it counts clicks in
 * AppState and, on every Nth click, loads an interstitial or rewarded ad and calls the
 * ItemActionListener after the ad closes or fails; otherwise it calls it at once. showViewAdPrompt
 * starts a second rewarded path through ShowRewardedAdClickListener and RewardedAdListener, which
 * read and write rewardedAd, rewardGranted and secondaryListener here. The progress dialog is
 * static, so all instances share it.
 */
package com.pelnoro.newlinksgroup.include;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.annotation.SuppressLint;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelnoro.newlinksgroup.R;
import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.interfaces.RefreshListener;
import com.pelnoro.newlinksgroup.list.LinkItem;

import java.util.List;
import java.util.Random;

public final class AdHelper {

    /**
     * Static and shared by every AdHelper; showProgressDialog dismisses and replaces whatever is
     * here, while dismissProgressDialog hides it but leaves the reference set.
     */
    public static Dialog progressDialog;
    public final Activity activity;
    /**
     * Set only by the constructors that take a RefreshListener; RewardedAdListener calls it, so
     * the ad prompt path needs one of those constructors.
     */
    public RefreshListener secondaryListener;
    /**
     * Null when built with the RefreshListener-only constructor; showAdThenRun calls it on every
     * path, so an instance built that way cannot run showAdThenRun.
     */
    public ItemActionListener listener;
    public SharedPreferences prefs;
    /**
     * Created once per instance; nothing in this class writes through it.
     */
    public SharedPreferences.Editor prefsEditor;
    public MaxInterstitialAd interstitialAd;

    /**
     * Replaced on each rewarded load, by showAdThenRun or by ShowRewardedAdClickListener;
     * RewardedAdListener shows whichever instance is here when its load finishes.
     */
    public MaxRewardedAd rewardedAd;
    public MaxAdView bannerAd;
    /**
     * Starts false; RewardedAdListener sets it on an ad click or a granted reward and reads it
     * when the ad closes to decide whether to refresh.
     */
    public boolean rewardGranted = false;

    @SuppressLint("CommitPrefEdits")
    public AdHelper(Activity activity, RefreshListener secondaryListener, ItemActionListener listener) {

        this.activity = activity;
        this.secondaryListener = secondaryListener;
        this.listener = listener;

        // All three constructors open the same private "status" preferences file, which
        // getProfileId reads.
        prefs = activity.getSharedPreferences("status", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @SuppressLint("CommitPrefEdits")
    public AdHelper(Activity activity, ItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;

        prefs = activity.getSharedPreferences("status", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @SuppressLint("CommitPrefEdits")
    public AdHelper(Activity activity, RefreshListener secondaryListener) {
        this.activity = activity;
        this.secondaryListener = secondaryListener;

        prefs = activity.getSharedPreferences("status", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    public void showMessageDialog(String message) {
        // Skipped while the activity is finishing; the message is parsed as HTML, so tags in it
        // are rendered, and the dialog can be closed only with its OK button.
        if (!activity.isFinishing()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            //noinspection deprecation
            builder.setMessage(Html.fromHtml(message));
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getString(R.string.ok), NoOpClickListener.INSTANCE);
            builder.create().show();
        }
    }

    public void showProgressDialog(final Activity activity) {

        // A previous dialog is dismissed first, so two progress dialogs never stack through this
        // shared field.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View view =
                inflater.inflate(R.layout.progress_dialog, null);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view);
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            Window window = progressDialog.getWindow();
            window.getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            progressDialog.show();
        }
    }

    public void dismissProgressDialog(final Activity activity) {
        // Does nothing when no dialog exists, it is already hidden, or the activity is finishing;
        // the field is not cleared here.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when the system reports no active network, and also when one exists but is not
        // connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void initAds() {
        // The mediation provider is set before initialization; the completion callback is empty,
        // so nothing waits for the SDK to finish.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, configuration -> {
        });
    }

    public void loadBannerAd() {
        // Each call builds a new view and adds it to the container, so calling twice leaves two
        // banners there.
        bannerAd = new MaxAdView(AppState.config.getAdmobBannerAd(), activity );
        bannerAd.setListener(new BannerAdListener());
        boolean isTablet = AppLovinSdkUtils.isTablet(activity);
        // 90 dp on tablets, 50 dp otherwise, converted to pixels for the layout params; for
        // example 50 dp at density 2.0 gives 100 px.
        int heightDp = isTablet ? 90 : 50;
        int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        // The activity layout must contain a ViewGroup with id banner_ad_view, or addView throws a
        // NullPointerException.
        ViewGroup adContainer = activity.findViewById(R.id.banner_ad_view);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    public void destroyBanner() {
        // Requires loadBannerAd to have run first; until then bannerAd is null.
        bannerAd.destroy();
    }

    public void showAdThenRun(int position, String premium, String type, String id) {

        showProgressDialog(activity);
        AppState.adClickCount += 1;
        // The counter is static in AppState, so clicks add up across screens; with getAdClick() of
        // 3 the third call shows an ad and resets the count to 0, while a value of 0 or less never
        // matches because the count is at least 1 here.
        if (AppState.adClickCount == AppState.config.getAdClick()) {

            AppState.adClickCount = 0;

            int range = 9;
            // nextInt(9) yields 0 to 8, so result is 1 to 9; results 5 to 9 pick the interstitial
            // (5 in 9) and 1 to 4 the rewarded ad (4 in 9).
            int number = new Random().nextInt(range);
            int result = number + 1;
            if (result >= 5) {
                // Show interstitial ad
                interstitialAd = new MaxInterstitialAd(AppState.config.getAdmobInterAd(), activity);
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        dismissProgressDialog(activity);
                        // The progress dialog goes away before the ad appears; the action then
                        // waits for onAdHidden or onAdDisplayFailed.
                        interstitialAd.showAd(AppState.config.getAdmobInterAd());
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        dismissProgressDialog(activity);
                        // On a failed load the action still runs, so the item opens without an ad.
                        listener.onAction(premium, type, id);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        listener.onAction(premium, type, id);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        listener.onAction(premium, type, id);
                    }
                });
                interstitialAd.loadAd();
            } else {
                // Show rewarded ad
                rewardedAd = MaxRewardedAd.getInstance(AppState.config.getAdmobVideoAd(), activity);
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // Unlike the interstitial branch, the progress dialog stays up while the
                        // rewarded ad plays and is dismissed in onAdHidden or onAdDisplayFailed.
                        rewardedAd.showAd(AppState.config.getAdmobVideoAd());
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        dismissProgressDialog(activity);
                        listener.onAction(premium, type, id);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        dismissProgressDialog(activity);
                        listener.onAction(premium, type, id);
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        dismissProgressDialog(activity);
                        listener.onAction(premium, type, id);
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                    }
                });
                rewardedAd.loadAd();
            }
        } else {
            dismissProgressDialog(activity);
            // Clicks below the threshold skip ads and run the action immediately.
            listener.onAction(premium, type, id);
        }
    }

    /**
     * Looks up the Telegram package and, if it is installed, opens the link in it; PackageManager
     * throws NameNotFoundException when it is absent, which ends in the no_app message dialog.
     */
    public void openTelegram(String telegramId) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(telegramId));
            i.setPackage("org.telegram.messenger");
            activity.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(telegramId));
                i.setPackage("org.telegram.messenger");
                activity.startActivity(i);
            } catch (PackageManager.NameNotFoundException w) {
                w.printStackTrace();
                showMessageDialog(activity.getString(R.string.no_app));
            }
        }
    }

    /**
     * Tries the consumer WhatsApp package first and the business package com.whatsapp.w4b second;
     * the link is parsed as a URI and bound to whichever is installed, and the no_app dialog
     * appears only when neither is.
     */
    public void openWhatsApp(String whatsApp) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(whatsApp));
            i.setPackage("com.whatsapp");
            activity.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(whatsApp));
                i.setPackage("com.whatsapp.w4b");
                activity.startActivity(i);
            } catch (PackageManager.NameNotFoundException w) {
                w.printStackTrace();
                showMessageDialog(activity.getString(R.string.no_app));
            }
        }
    }

    /**
     * Opens the group with this id from the list in its messenger; rows of other ids are skipped.
     */
    public void openGroup(List<LinkItem> items, String type, String id) {
        // Stops at the first item whose id matches; type is compared case-sensitively, so any
        // other value, or an empty list, opens nothing.
        for (LinkItem item : items) {
            if (id.equals(item.getId())) {
                if (type.equals("WhatsApp")) {
                    openWhatsApp(item.getLink());
                } else if (type.equals("Telegram")) {
                    openTelegram(item.getLink());
                }
                return;
            }
        }
    }

    public void setTransparentStatusBar(Activity activity) {
        // Lets content draw under the status bar while keeping insets stable, then makes the bar
        // itself transparent.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadHtmlContent(String html, WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Prefix, colors and suffix join into a head with inline CSS: serif 'Font' family, medium
        // justified text, black body text and black underlined links; the caller's html goes into
        // the body.
        final String CustomFontStart = "<html><head><style type=\"text/css\">body{\n" +
                "      font-family: 'Font', serif;\n" +
                "      font-size: medium;\n" +
                "      text-align: justify;\n" +
                "      color:";
        final String CustomFontTextColor = "#000000";
        final String CustomFontMiddle = "}a {color:";
        final String CustomFontLinkColor = "#000000;";
        final String CustomFontEnd = "text-decoration:underline}</style></head><body>";
        final String CustomFontStyle = CustomFontStart + CustomFontTextColor + CustomFontMiddle + CustomFontLinkColor + CustomFontEnd;

        // With a null base URL the page loads as about:blank, so relative links and resources in
        // the html do not resolve to a site.
        webView.loadDataWithBaseURL(null, CustomFontStyle + html + "</body></html>", "text/html",
                "utf-8", null);
    }

    public void showViewAdPrompt(final String link) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestWindowFeature before setContentView, so these two calls must
        // stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_ad);
        // Set after the content, so the dialog spans the screen width and wraps its height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        MaterialButton yesButton = dialog.findViewById(R.id.button_yes_viewAd);
        MaterialButton noButton = dialog.findViewById(R.id.button_no_viewAd);
        // Yes closes this prompt and starts the rewarded flow carrying link; No only closes it.
        yesButton.setOnClickListener(new ShowRewardedAdClickListener(this, dialog, link));
        noButton.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    public String getProfileId() {
        // Empty string when nothing has been saved under "profileId".
        return prefs.getString("profileId", "");
    }

}
