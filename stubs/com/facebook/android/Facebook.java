/*
 * Stand-in for the Facebook SDK's sign-in and feed dialog, a sign-in service that is not rebuilt
 * here: authorize signs in on the spot and dialog "posts" at once, with no network.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {
	private final String appId;
	private String accessToken;
	private long accessExpires;
	private int posts;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		long now = System.currentTimeMillis();
		accessToken = appId + "-" + now;
		accessExpires = now + 60 * 60 * 1000L;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long expires) {
		accessExpires = expires;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Bundle values = new Bundle(parameters);
		values.putString("post_id", appId + "_" + ++posts);
		listener.onComplete(values);
	}
}
