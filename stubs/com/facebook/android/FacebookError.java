/*
 * Stand-in for the Facebook SDK's API error (Facebook sign-in is not rebuilt here).
 */
package com.facebook.android;

public class FacebookError extends Exception {
	public FacebookError(String message) {
		super(message);
	}
}
