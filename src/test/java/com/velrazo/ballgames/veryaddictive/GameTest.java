/*
 * Robolectric tests that drive the game screen on the main looper's fake clock. setUp builds a
 * fresh GameActivity and its GameView, frames draws the view and advances 16 ms per frame, and
 * endTheRound runs the round out. The score, the bar, the music player, the pause flag and the
 * Facebook client are static fields, so every object a test makes shares them.
 */
package com.velrazo.ballgames.veryaddictive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<GameActivity> controller;
	GameActivity game;
	GameView view;
	/**
	 * An off-screen 320 by 480 bitmap lets view.draw paint without any window.
	 */
	Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		// The host's part: a media player for R.raw.bg, an hour long so that no loop ends in a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Set before the activity is built, so no Facebook session from an earlier test carries
		// over in the static field.
		GameActivity.fb = new Facebook("test");
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		view = (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The host's part: draws the view and lets the clock run, one frame at a time. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.draw(canvas);
			idle(Duration.ofMillis(16));
		}
	}

	static void idle(Duration time) {
		// idleFor runs each main-looper task that falls due within the given time, so timers
		// posted there advance only through this call.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	Dialog endTheRound() {
		// Sixty-one seconds passes the one-minute round of timer choice 0; one more frame is drawn
		// before the newest dialog is taken.
		idle(Duration.ofSeconds(61));
		frames(1);
		return ShadowDialog.getLatestDialog();
	}

	ShadowSoundPool sounds() {
		// Read by reflection from GameView's static field, so every view in a test plays through
		// this one pool.
		return shadowOf((SoundPool) ReflectionHelpers.getStaticField(GameView.class, "mSoundPool"));
	}

	Vibrator vibrator() {
		return (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void draggedBarCatchesFallingObjectsWithSoundVibrationAndMusic() {
		assertTrue(GameActivity.mp.isPlaying() && GameActivity.mp.isLooping());
		frames(1);
		float x = GameView.paddleBottom.centerX(), y = GameView.paddleBottom.centerY();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A press at the bar's centre, dragged right by half the screen width, must leave the bar
		// over the screen's horizontal middle after the next frame.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + GameView.sw / 2f, y, 0));
		float fallen = view.center_ball.get(0).y;
		frames(1);
		assertTrue(GameView.paddleBottom.contains(GameView.sw / 2f, y));
		assertTrue(view.center_ball.get(0).y > fallen);
		// At most 1000 frames, about 16 seconds of game time, stopping as soon as the score leaves
		// zero.
		for (int i = 0; i < 1000 && GameView.score == 0; i++) {
			frames(1);
		}
		assertNotEquals(0, GameView.score);
		// Either sound passes, since the test does not pick which kind of object the bar catches.
		assertTrue(sounds().wasResourcePlayed(R.raw.score_catch) || sounds().wasResourcePlayed(R.raw.wrong_catch1));
		assertEquals(100, shadowOf(vibrator()).getMilliseconds());
	}

	@Test
	public void backPausesResumeRestartsAndExitStopsTheClockForTheMenu() {
		MediaPlayer music = GameActivity.mp;
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing() && GameActivity.pause);
		assertFalse(game.isFinishing());
		// The old player reaches END, so backing out releases it, and resume is expected to put a
		// new one in GameActivity.mp.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		exit.findViewById(R.id.reaume_dialog_bt).performClick();
		assertFalse(exit.isShowing() || GameActivity.pause);
		assertTrue(GameActivity.mp.isPlaying());

		controller.pause();
		exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing() && GameActivity.pause);
		exit.findViewById(R.id.exit_dialog_bt).performClick();
		Intent menu = next(game);
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		// The extra is end when a screen returns to the menu, whereas the splash passes start.
		assertEquals("end", menu.getStringExtra("activity"));
		assertTrue(game.isFinishing());
		controller.pause();
		// A second pause after exit shows no dialog, and two more minutes of clock leave the round
		// running, so exit is expected to stop the timer.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		idle(Duration.ofMinutes(2));
		assertFalse(view.gameOver);
	}

	@Test
	public void roundEndOffersPlayAgainAndQuit() {
		Dialog over = endTheRound();
		assertTrue(view.gameOver && over.isShowing());
		frames(2);
		// Two frames after the end still leave only one dialog shown in the whole test.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		over.findViewById(R.id.play_again_dialog_bt).performClick();
		Intent again = next(game);
		assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
		over.findViewById(R.id.quit_dialog_bt).performClick();
		assertEquals(MainMenuActivity.class.getName(), next(game).getComponent().getClassName());
		assertTrue(game.isFinishing());
		// Leaving the new game pauses it again.
		Robolectric.buildActivity(GameActivity.class, again).setup().pause();
		assertTrue(GameActivity.pause);
	}

	@Test
	public void shareOnFacebookSignsInStoresTheSessionAndTellsThePlayer() {
		// One click both signs in and posts. Facebook.authorize sets the expiry 3,600,000 ms, one
		// hour, after sign-in, so the stored access_expires lies ahead of now.
		endTheRound().findViewById(R.id.share_fb_bt).performClick();
		SharedPreferences prefs = game.getPreferences(Context.MODE_PRIVATE);
		assertNotNull(prefs.getString("access_token", null));
		assertEquals(GameActivity.fb.getAccessToken(), prefs.getString("access_token", null));
		assertTrue(prefs.getLong("access_expires", 0) > System.currentTimeMillis());
		assertEquals("Shared on Facebook", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStoredFacebookSessionIsUsedWithoutSigningInAgain() {
		// A token with 60 seconds left is still valid. authorize would replace it with one built
		// from the app id, so reading stored back shows that no new sign-in took place.
		game.getPreferences(Context.MODE_PRIVATE).edit().putString("access_token", "stored")
				.putLong("access_expires", System.currentTimeMillis() + 60000).commit();
		Robolectric.setupActivity(GameActivity.class);
		view.ShowFacebook();
		assertEquals("stored", GameActivity.fb.getAccessToken());
		assertEquals("Shared on Facebook", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedDialogOutcomesOtherThanAPostAreToldToThePlayer() {
		PostDialogListener listener = new PostDialogListener(game);
		listener.onComplete(new Bundle());
		assertEquals("Nothing was posted", ShadowToast.getTextOfLatestToast());
		listener.onError(new DialogError("no network"));
		assertEquals("no network", ShadowToast.getTextOfLatestToast());
		listener.onFacebookError(new FacebookError("session expired"));
		assertEquals("session expired", ShadowToast.getTextOfLatestToast());
		listener.onCancel();
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("Nothing was posted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timerSettingGivesOneThreeOrFiveMinuteRounds() {
		int[] minutes = { 1, 3, 5 };
		for (int choice = 0; choice < 3; choice++) {
			new Preferences(game).setDifficulty_controler(choice);
			GameView round = new GameView(game);
			// Two seconds before its length the round still runs, and one second after its length
			// it has ended; for choice 1 that is 178 seconds, then 181.
			idle(Duration.ofSeconds(minutes[choice] * 60 - 2));
			assertFalse(round.gameOver);
			idle(Duration.ofSeconds(3));
			assertTrue(round.gameOver);
		}
	}

	@Test
	public void clockShowsMinutesAndSecondsWithAWholeMinuteShownAsFiftyNine() {
		String[] shown = new String[3];
		long[] left = { 125400, 120000, 400 };
		for (int i = 0; i < 3; i++) {
			// Milliseconds left go in directly: 125400 shows 2:5 with unpadded seconds, 120000
			// shows 1:59, and 400 shows 0:59.
			GameView._counter.onTick(left[i]);
			shown[i] = view.timer_min + ":" + view.timer_sec;
		}
		assertArrayEquals(new String[] { "2:5", "1:59", "0:59" }, shown);
	}

	@Test
	public void objectOnTheBarScoresOnceByItsKindAndAMissScoresNothing() {
		// The bar spans x 200 to 248 and y 300 to 320, so an object at 224, 310 lies on it and one
		// at 20, 310 lies off it.
		GameView.paddleBottom.set(200, 300, 248, 320);
		int[] points = { -100, 50, 20, 100, 10 };
		for (int kind = 0; kind < points.length; kind++) {
			Center_Ball ball = new Center_Ball(game.getResources(), 224, 310, 0, 0);
			new Center_Ball(game.getResources(), 20, 310, 0, 0);
			ball._showImg = kind;
			int before = GameView.score;
			ball.animate();
			// Two animate calls but one score change: an object on the bar scores once.
			ball.animate();
			assertEquals(points[kind], GameView.score - before);
		}
		Ball ball = new Ball(game.getResources(), 224, 310, 0, 0);
		Ball2 ball2 = new Ball2(game.getResources(), 224, 310, 0, 0);
		Ball3 ball3 = new Ball3(game.getResources(), 224, 310, 0, 0);
		Ball4 ball4 = new Ball4(game.getResources(), 224, 310, 0, 0);
		// Another object of each kind, away from the bar, leaves the first one's catch as it is.
		new Ball(game.getResources(), 20, 310, 0, 0);
		new Ball2(game.getResources(), 20, 310, 0, 0);
		new Ball3(game.getResources(), 20, 310, 0, 0);
		new Ball4(game.getResources(), 20, 310, 0, 0);
		ball._showImg = ball2._showImg = ball3._showImg = ball4._showImg = 1;
		int before = GameView.score;
		for (int i = 0; i < 2; i++) {
			ball.animate();
			ball2.animate();
			ball3.animate();
			ball4.animate();
		}
		// Four kinds at kind 1's 50 points each make 200.
		assertEquals(4 * 50, GameView.score - before);

		before = GameView.score;
		new Center_Ball(game.getResources(), 20, 310, 0, 0).animate();
		assertEquals(before, GameView.score);
	}

	@Test
	public void soundAndVibrationOffSilenceACatch() {
		new Preferences(game).setSound(false);
		new Preferences(game).setVibration(false);
		// Built after both settings are off, so a view is expected to read them when it is made.
		new GameView(game);
		GameView.paddleBottom.set(200, 300, 248, 320);
		new Center_Ball(game.getResources(), 224, 310, 0, 0).animate();
		// The score moved, so a catch happened, yet neither a sound nor a vibration followed.
		assertNotEquals(0, GameView.score);
		assertFalse(sounds().wasResourcePlayed(R.raw.score_catch) || sounds().wasResourcePlayed(R.raw.wrong_catch1));
		assertFalse(shadowOf(vibrator()).isVibrating());
	}
}
