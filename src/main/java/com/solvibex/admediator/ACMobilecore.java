/*
 * Wraps MobileCore interstitial ads for one Activity. Init stores the activity and hash, then on
 * the UI thread initializes the SDK, registers an ad-unit event listener and requests offers. Init
 * must run before the other methods, since each of them posts work to the stored activity's UI
 * thread. The optional closeAdListener is told when an ad is dismissed or when a shown
 * interstitial confirms.
 */
package com.solvibex.admediator;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class ACMobilecore {

    private Activity activity;
    private String dev_Hash = "";
    /**
     * Set by the UI-thread check in isAvailable and read by the caller after wait returns.
     */
    private  boolean isAvailable = false;

    public interface closeAdListener {
        void onAdClose();
    }

    /**
     * May stay null; every callback checks it before calling onAdClose.
     */
    closeAdListener listener;
    public void setListener(closeAdListener listener) {
        this.listener = listener;
    }

    public void Init(String devHash,Activity p_activity){

        activity = p_activity;
        dev_Hash = devHash;

        activity.runOnUiThread(new Runnable() {

            public void run() {
                try {

                    AdUnitEventListener statusListener = new AdUnitEventListener(){
                        @Override
                        public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType) {

                            if (eventType == EVENT_TYPE.AD_UNIT_NOT_READY) {
                                Log.d("Test List: ","Mobilecore Ad Load Failed");
                            }
                            if (eventType == EVENT_TYPE.AD_UNIT_READY) {
                                Log.d("Test List: ","Mobilecore Ad Cached");
                            }
                            // Only a dismissal reaches the listener; the ready and not-ready
                            // events are just logged.
                            if (eventType == EVENT_TYPE.AD_UNIT_DISMISSED && listener != null) {
                                listener.onAdClose();
                            }
                        }
                    };
                    // Exceptions and Errors from these three calls are caught and ignored, so Init
                    // never throws from them.
                    MobileCore.init(activity,dev_Hash, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
                    MobileCore.setAdUnitEventListener(statusListener);
                    MobileCore.refreshOffers();

                }catch (Exception | Error incErr){

                }
            }
        });

    }

    public void showInterstitial(){
        activity.runOnUiThread(new Runnable() {

            public void run() {
                CallbackResponse callback = new CallbackResponse() {
                    @Override
                    public void onConfirmation(TYPE confirmationType) {
                        // onAdClose can fire from here and also from the AD_UNIT_DISMISSED event
                        // registered in Init.
                        if (listener != null){
                            listener.onAdClose();
                        }
                    }
                };

                MobileCore.showInterstitial(activity, callback);

                // Requests offers again after showing, so a further interstitial can become ready.
                MobileCore.refreshOffers();
                Log.d("Test List: ", "MC showOfferWall");
            }
        });
    }

    // Blocks the calling thread until the UI thread has checked readiness.
    public boolean isAvailable(){

        // Reset first, so an interrupted wait returns false rather than an earlier result.
        isAvailable = false;
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {
                // Here this is uiRunnable itself, so this block and the caller lock the same
                // monitor.
                synchronized (this){
                    isAvailable = MobileCore.isInterstitialReady();
                    this.notify();
                }
            }
        };

        // Taking the monitor before posting keeps the UI block from entering, and calling notify,
        // until wait has released it, so the notify cannot be missed.
        synchronized (uiRunnable) {
            try {
                activity.runOnUiThread(uiRunnable);
                uiRunnable.wait();
            }catch (Exception inex){

            }
        }
        return isAvailable;
    }

    /**
     * Only requests offers; whether an interstitial is ready is checked through isAvailable.
     */
    public void cacheInterstitial(){
        activity.runOnUiThread(new Runnable() {

            public void run() {

                MobileCore.refreshOffers();

            }
        });
    }


}
