/*
 * Tests the main menu, which a field initializer builds afresh for each test because JUnit makes a
 * new instance per test method. click, tap and back press a button, a dialog button or the back
 * key and return what followed. chosen unwraps a chooser, and the ad checks count lines logged
 * under the tag Test List:.
 */
package com.velrazo.ballgames.veryaddictive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.ironsource.mobilcore.MobileCore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
	Preferences preferences = new Preferences(menu);

	Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser carries the intent it offers in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	AlertDialog back() {
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	Intent tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog's button listener runs from a message on the main looper, so idling lets it
		// act before the next start is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachCreationRaisesTheLaunchCounterAndFlurryRunsFromStartToStop() {
		// The test expects 2 after the menu built for this test, and one more for each further
		// creation.
		assertEquals(2, preferences.getCounterThisApp());
		ActivityController<MainMenuActivity> again = Robolectric.buildActivity(MainMenuActivity.class).setup();
		assertEquals(3, preferences.getCounterThisApp());
		again.pause().stop();
		List<ShadowLog.LogItem> flurry = ShadowLog.getLogsForTag("FlurryAgent");
		assertEquals("session started in MainMenuActivity", flurry.get(0).msg);
		// The first Flurry line comes from this test's first menu starting, and the last from the
		// second menu's stop.
		assertEquals("session ended in MainMenuActivity", flurry.get(flurry.size() - 1).msg);
	}

	@Test
	public void buttonsOpenTheirScreensAndLinks() {
		assertEquals(GameActivity.class.getName(), click(R.id.playButton).getComponent().getClassName());
		assertEquals(PerformanceActivity.class.getName(), click(R.id.highscorebutton).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(), click(R.id.settingButton).getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), click(R.id.helpButton).getComponent().getClassName());
		Intent mail = chosen(click(R.id.write_to_usButton));
		assertArrayEquals(new String[] { "feedback@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNotNull(mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(chosen(click(R.id.shareButton)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("market://details?id=com.velrazo.ballgames.veryaddictive"));
		assertEquals("http://www.facebook.com/examplestudio", click(R.id.fbButton).getDataString());
		assertTrue(click(R.id.moreappBtn).getDataString().contains("latestGames"));
	}

	@Test
	public void whatsappSharesThroughWhatsappOrElseOpensItsStorePage() {
		assertTrue(click(R.id.whatsappBtn).getDataString().contains("id=com.whatsapp"));
		assertEquals("Whatsapp Application is not installed", ShadowToast.getTextOfLatestToast());

		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		whatsapp.applicationInfo = new ApplicationInfo();
		whatsapp.applicationInfo.packageName = "com.whatsapp";
		// Once the package manager lists WhatsApp, the share goes through a chooser aimed at its
		// package.
		shadowOf(menu.getPackageManager()).installPackage(whatsapp);
		Intent send = chosen(click(R.id.whatsappBtn));
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.velrazo.ballgames.veryaddictive"));
	}

	@Test
	public void backAsksForARatingUntilTheGameIsRated() {
		// The positive button only finishes the menu: nothing starts and the rated flag stays off.
		assertNull(tap(back(), AlertDialog.BUTTON_POSITIVE));
		assertTrue(menu.isFinishing());
		assertFalse(preferences.getRateThisAppPref());

		// The negative button opens the feedback mail and marks the game rated.
		Intent mail = chosen(tap(back(), AlertDialog.BUTTON_NEGATIVE));
		assertArrayEquals(new String[] { "feedback@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(preferences.getRateThisAppPref());
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Once the game is rated, back opens no new dialog, so the newest dialog stays the same
		// object.
		assertSame(last, back());

		// Clearing the flag brings the dialog back; its neutral button opens the store page and
		// sets the flag.
		preferences.setRateThisAppPref(false);
		assertEquals("market://details?id=com.velrazo.ballgames.veryaddictive",
				tap(back(), AlertDialog.BUTTON_NEUTRAL).getDataString());
		assertTrue(preferences.getRateThisAppPref());
	}

	int logged(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Test List: ")) {
			count += item.msg.equals(message) ? 1 : 0;
		}
		return count;
	}

	/** Lets the UI thread answer the ad mediator's worker thread until the log shows the count. */
	void waitForLog(String message, int count) throws InterruptedException {
		// Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, since the mediator's
		// worker thread waits on the UI thread to answer.
		for (int i = 0; i < 500 && logged(message) < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(count, logged(message));
	}

	@Test
	public void adsAreShownWhenReadyAndCachedWhenNot() throws InterruptedException {
		waitForLog("MC showOfferWall", 1);
		// MobileCore.showInterstitial marks the ready interstitial used. The mediator's request
		// that follows is therefore expected to cache rather than show, leaving three cache lines
		// in all and still one show.
		MobileCore.showInterstitial(menu, type -> { });
		menu.admediator.showInterstitial(true);
		waitForLog("Mobilecore Ad Cached", 3);
		assertEquals(1, logged("MC showOfferWall"));
		// No ad was shown, so nothing finished the menu.
		assertFalse(menu.isFinishing());
		preferences.setRateThisAppPref(true);
		back();
		// With the game rated, back leads to a second show, after which the menu is finishing.
		waitForLog("MC showOfferWall", 2);
		assertTrue(menu.isFinishing());
	}
}
