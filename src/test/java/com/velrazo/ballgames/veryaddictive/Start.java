package com.velrazo.ballgames.veryaddictive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the game under Robolectric, lets the splash pass and shows
 * the screen it lands on. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Splass_screenActivity splash = Robolectric.setupActivity(Splass_screenActivity.class);
		show(splash);
		splash.splashTread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The menu is built with the splash's own intent, so its extras reach it.
		show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get());
	}

	static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		show(screen.getWindow().getDecorView());
	}

	static void show(View view) {
		// Text views with text print their text, other views their content description; groups are
		// walked depth first.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   [" + ((TextView) view).getText() + "]");
		} else if (view.getContentDescription() != null) {
			System.out.println("   [" + view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
