/*
 * Stand-in for the Flurry analytics SDK, which this build cannot have: each call the game makes is
 * only logged.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session started in " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session ended in " + context.getClass().getSimpleName());
	}

	public static void onPageView() {
		Log.d(TAG, "page view");
	}

	public static void logEvent(String event) {
		Log.d(TAG, "event: " + event);
	}
}
