package com.google.firebase.installations.time;

import com.pelnoro.newlinksgroup.response.AppConfigResponse;

/**
 * The app's shared state: the startup config, the ad click counter and the group being edited.
 */
public final class a {

    /**
     * The config from appSplash, set by AppSplashCallback before any screen reads it.
     */
    public static AppConfigResponse N;

    /**
     * Taps counted by AdHelper.showAdThenRun; an ad shows when it reaches N.getAdClick().
     */
    public static int O;

    /**
     * Id of the group that EditGroupsActivity loads and PublishEditGroupClickListener sends.
     */
    public static String P;
}
