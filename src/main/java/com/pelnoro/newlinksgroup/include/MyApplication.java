/*
 * Application class that sets up process-wide libraries: MultiDex and Facebook Audience Network
 * when the base context is attached, then OneSignal push messaging and a StrictMode VM policy when
 * the process is created.
 */
package com.pelnoro.newlinksgroup.include;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so multidex classes are available before
        // OneSignal starts.
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
