/*
 * Stand-in for the MobileCore ad SDK's interstitial callback (an ad service, not rebuilt here).
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { CLOSED }

	void onConfirmation(TYPE confirmationType);
}
