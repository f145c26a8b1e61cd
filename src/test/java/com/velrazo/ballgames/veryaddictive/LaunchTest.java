/*
 * Tests the splash screen by joining its splashTread, which blocks until the splash's wait ends,
 * so no clock has to be advanced. After a normal wait, the next start is the menu with the
 * activity extra start, and the splash is finishing.
 */
package com.velrazo.ballgames.veryaddictive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheMenuAfterItsWait() throws Exception {
		Splass_screenActivity splash = Robolectric.setupActivity(Splass_screenActivity.class);
		splash.splashTread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("start", next.getStringExtra("activity"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() throws Exception {
		Splass_screenActivity splash = Robolectric.setupActivity(Splass_screenActivity.class);
		// Back during the wait still finishes the splash, but the join then finds nothing started.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.splashTread.join();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
