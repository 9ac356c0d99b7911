package com.pelnoro.newlinksgroup.include;

import com.pelnoro.newlinksgroup.response.AppConfigResponse;

/**
 * The app's shared state: the startup config, the ad click counter and the group being edited.
 */
public final class AppState {

    /**
     * The config from appSplash, set by AppSplashCallback before any screen reads it.
     */
    public static AppConfigResponse config;

    /**
     * Taps counted by AdHelper.showAdThenRun; an ad shows when it reaches config.getAdClick().
     */
    public static int adClickCount;

    /**
     * Id of the group that EditGroupsActivity loads and PublishEditGroupClickListener sends.
     */
    public static String editGroupId;
}
