/*
 * Holds the app-wide settings reply that Gson builds from JSON: a status and message, ad unit ids,
 * help and policy texts, share text, and the fields of an in-app update prompt. Most values stay
 * strings, so flags such as premium_status have to be compared as text. adClick and appNewVersion
 * are ints and stay 0 when their key is absent. Each field has a read-only getter, and there are
 * no setters.
 */
package com.pelnoro.newlinksgroup.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AppConfigResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("admob_banner_ad")
    private String admobBannerAd;

    @SerializedName("admob_inter_ad")
    private String admobInterAd;

    @SerializedName("admob_native_id")
    private String admobNativeId;

    @SerializedName("admob_video_ad")
    private String admobVideoAd;

    @SerializedName("privacy_policy")
    private String privacyPolicy;

    @SerializedName("how_upload")
    private String howUpload;

    @SerializedName("how_upload_off")
    private String howUploadOff;

    @SerializedName("live_app")
    private String liveApp;

    @SerializedName("share_title")
    private String shareTitle;

    /**
     * Being an int, this makes Gson fail the whole parse if the key holds text that is not a
     * number.
     */
    @SerializedName("ad_click")
    private int adClick;

    @SerializedName("app_update_status")
    private String appUpdateStatus;

    /**
     * Kept as an int, so it can be compared with a version code directly. It is 0 when the reply
     * omits it.
     */
    @SerializedName("app_new_version")
    private int appNewVersion;

    @SerializedName("app_update_title")
    private String appUpdateTitle;

    @SerializedName("app_update_desc")
    private String appUpdateDesc;

    @SerializedName("app_redirect_url")
    private String appRedirectUrl;

    /**
     * A text flag like the others, so a missing key leaves null, not a false value.
     */
    @SerializedName("cancel_update_status")
    private String cancelUpdateStatus;

    /**
     * The admin switch: "1" refuses new premium groups.
     */
    @SerializedName("premium_status")
    private String premiumStatus;

    public int getAdClick() {
        return adClick;
    }

    public String getAdmobBannerAd() {
        return admobBannerAd;
    }

    public String getAdmobInterAd() {
        return admobInterAd;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public String getAdmobVideoAd() {
        return admobVideoAd;
    }

    public int getAppNewVersion() {
        return appNewVersion;
    }

    public String getAppRedirectUrl() {
        return appRedirectUrl;
    }

    /**
     * Named getUpdateTitle rather than getAppUpdateTitle like its neighbours, and it returns
     * app_update_title.
     */
    public String getUpdateTitle() {
        return appUpdateTitle;
    }

    public String getAppUpdateDesc() {
        return appUpdateDesc;
    }

    public String getAppUpdateStatus() {
        return appUpdateStatus;
    }

    public String getCancelUpdateStatus() {
        return cancelUpdateStatus;
    }

    public String getHowUpload() {
        return howUpload;
    }

    public String getHowUploadOff() {
        return howUploadOff;
    }

    public String getLiveApp() {
        return liveApp;
    }

    public String getMessage() {
        return message;
    }

    public String getPremiumStatus() {
        return premiumStatus;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getStatus() {
        return status;
    }
}
