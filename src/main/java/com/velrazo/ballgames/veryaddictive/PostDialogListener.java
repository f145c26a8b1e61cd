/*
 * Reports how a Facebook feed dialog ended with a long toast on the given context. A completion
 * counts as shared only when its bundle carries a post_id. Either error kind shows its own
 * message, and a cancel shows the same text as a completion with no post_id.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Tells the player how the Facebook feed dialog ended.
 */
public class PostDialogListener implements Facebook.DialogListener {
	Context context;

	public PostDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		if (values.getString("post_id") != null) {
			show("Shared on Facebook");
		} else {
			show("Nothing was posted");
		}
	}

	@Override
	public void onFacebookError(FacebookError error) {
		show(error.getMessage());
	}

	@Override
	public void onError(DialogError e) {
		show(e.getMessage());
	}

	@Override
	public void onCancel() {
		show("Nothing was posted");
	}

	void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
