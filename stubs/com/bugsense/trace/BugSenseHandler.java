/*
 * Stand-in for the BugSense crash-report SDK, which no registry here serves: sessions and exceptions
 * are only logged.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public final class BugSenseHandler {
	private static final String TAG = "BugSenseHandler";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.d(TAG, "session started");
	}

	public static void closeSession(Context context) {
		Log.d(TAG, "session closed");
	}

	public static void sendExceptionMessage(String key, String value, Exception exception) {
		Log.e(TAG, key + "=" + value, exception);
	}
}
