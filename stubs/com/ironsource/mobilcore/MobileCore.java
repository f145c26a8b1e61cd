/*
 * Stand-in for the MobileCore ad SDK, an ad service that is not rebuilt here: refreshOffers makes
 * one interstitial ready at once, and showing it uses it up and closes it straight away.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { ALL_UNITS }

	private static AdUnitEventListener listener;
	private static boolean interstitialReady;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		interstitialReady = false;
	}

	public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
		listener = adUnitEventListener;
	}

	public static void refreshOffers() {
		interstitialReady = true;
		tell(AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		if (!interstitialReady) {
			tell(AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY);
			return;
		}
		interstitialReady = false;
		callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
	}

	private static void tell(AdUnitEventListener.EVENT_TYPE event) {
		if (listener != null) {
			listener.onAdUnitEvent(AD_UNITS.ALL_UNITS, event);
		}
	}
}
