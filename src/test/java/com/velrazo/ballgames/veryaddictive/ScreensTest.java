/*
 * Tests the settings, high-score and help screens. A Preferences object on the application context
 * reads what the screens stored. backToTheMenu checks that back on a screen starts the menu with
 * the end extra and finishes that screen.
 */
package com.velrazo.ballgames.veryaddictive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

	static void backToTheMenu(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent menu = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals("end", menu.getStringExtra("activity"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsDialogsPreselectTheStoredChoiceAndStoreATapAtOnce() {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		int[] rows = { R.id.timeLayoutId, R.id.vibrationLayoutId, R.id.soundLayoutId };
		// The timer takes item 2, and vibration and sound take item 1; the stored results, 2 and
		// both off, show that item 1 means off in those lists.
		int[] taps = { 2, 1, 1 };
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Each list first opens on item 0.
			assertEquals(0, dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(taps[i]);
			// Reopening shows the tapped item checked, so a tap is stored at once without any
			// confirm button.
			settings.findViewById(rows[i]).performClick();
			assertEquals(taps[i], ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		}
		assertEquals(2, preferences.getDifficulty_controler());
		assertFalse(preferences.getVibration() || preferences.getSoud());
		backToTheMenu(settings);
	}

	@Test
	public void highScoresMergeTheLastScoreIntoTheTopThree() {
		preferences.setTopLevel(50);
		preferences.setMeadiumLevel(30);
		preferences.setLowLevel(10);
		GameView.score = 40;
		PerformanceActivity scores = Robolectric.setupActivity(PerformanceActivity.class);
		// Stored 50, 30 and 10 with a last score of 40 becomes 50, 40 and 30, and 10 drops out.
		assertEquals("50 40 30", scores.first_txt.getText() + " " + scores.sec_Txt.getText() + " " + scores.third_Txt.getText());
		assertEquals(40, preferences.getMediumLevel());
		assertEquals(30, preferences.getLowLevel());
		backToTheMenu(scores);
		scores = Robolectric.setupActivity(PerformanceActivity.class);
		// A second visit with the score still 40 shows no second 40.
		assertEquals("50 40 30", scores.first_txt.getText() + " " + scores.sec_Txt.getText() + " " + scores.third_Txt.getText());
	}

	@Test
	public void addScoreInsertsAboveTheFirstLowerScoreOnly() {
		GameView.score = 0;
		PerformanceActivity scores = Robolectric.setupActivity(PerformanceActivity.class);
		int[] added = { 60, 30, 5 };
		// Each add finds the first score strictly lower and inserts above it. 60 tops 50; 30
		// passes the equal 30 and lands above 10; 5 is lower than all three and changes nothing.
		int[][] expected = { { 60, 50, 30 }, { 50, 30, 30 }, { 50, 30, 10 } };
		for (int i = 0; i < added.length; i++) {
			scores._scoreArray = new int[] { 50, 30, 10 };
			scores.add_score(added[i]);
			assertArrayEquals(expected[i], scores._scoreArray);
		}
	}

	@Test
	public void helpTellsHowToPlay() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Drag the bar"));
	}
}
