package com.solvibex.admediator;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Mediates the app's interstitials over its one ad network, MobileCore, with the settings that ship
 * in assets/admediator.properties.
 */
public class AdMediator {

    private Activity activity;
    private ACMobilecore mobilecore;

    public void initAdNetworks(String packageName, Activity p_activity) throws IOException {
        activity = p_activity;
        Properties settings = new Properties();
        // The file must exist in assets; if loading throws, mobilecore stays null and
        // showInterstitial cannot run, so this method has to succeed first.
        try (InputStream in = activity.getAssets().open("admediator.properties")) {
            settings.load(in);
        }
        mobilecore = new ACMobilecore();
        // The key is the package name plus ".mobilecore", e.g. "a.b" reads "a.b.mobilecore"; an
        // absent key passes null to Init.
        mobilecore.Init(settings.getProperty(packageName + ".mobilecore"), activity);
    }

    // isAvailable waits for the UI thread, so the check runs on a worker thread.
    public void showInterstitial(final boolean finishOnClose) {
        new Thread() {
            @Override
            public void run() {
                if (mobilecore.isAvailable()) {
                    // The listener is set before showing so that the close is reported.
                    mobilecore.setListener(new ACMobilecore.closeAdListener() {
                        @Override
                        public void onAdClose() {
                            if (finishOnClose) {
                                activity.finish();
                            }
                        }
                    });
                    mobilecore.showInterstitial();
                } else {
                    // With no ad ready, nothing shows now and the activity is never finished, even
                    // with finishOnClose; one is cached for a later call.
                    mobilecore.cacheInterstitial();
                }
            }
        }.start();
    }
}
