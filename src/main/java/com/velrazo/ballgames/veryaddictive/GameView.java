/*
 * Runs a timed ball game on a self-redrawing view. The constructor sizes everything from the
 * display width, loads three backgrounds and two sounds, and starts a countdown whose length comes
 * from the difficulty preference. Each onDraw calls drawOnCanvas, which repositions six angled
 * bars and the player's bottom paddle, picks a background from the seconds left, advances and
 * draws the ball lists through addBall, then calls update and invalidate so drawing repeats. Touch
 * events slide the paddle sideways, and update pulls it back on screen once released. When the
 * countdown ends, gameOver is set and the next redraw shows the game-over dialog once.
 */
package com.velrazo.ballgames.veryaddictive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bugsense.trace.BugSenseHandler;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.util.ArrayList;

public class GameView extends View {

	int radius = 5;
	/**
	 * Speeds come from the screen width in resetBallSpeed and are handed to each new ball in
	 * addBall; on a 480 px wide screen the vertical speed is 480 × 0.005 = 2.4.
	 */
	public static float ballSpeedX, ballSpeedY;
	/**
	 * min and sec hold the remaining time as written by MyCount.onTick; drawOnCanvas also uses sec
	 * to choose the background.
	 */
	long sec = 0;
	long min = 0;
	public String timer_sec, timer_min;
	public boolean gameOver = false;
	private boolean touchingScreen = false;
	private boolean isColliding = false;
	private int lives = 1;
	/**
	 * Gap in pixels between yMax and the bottom edge of the player's paddle, used both for drawing
	 * it and for touch hit tests.
	 */
	private int paddleBottomMargin = 20;

	// screen boundaries
	private int xMin = 0;
	private int yMin = 0;
	/**
	 * Set only in onSizeChanged; the paddle limits in update, onTouchEvent and drawOnCanvas are
	 * all measured against these two values.
	 */
	private int xMax;
	private int yMax;
	private float previousX;
	private float previousY;
	/**
	 * Static, so one pool outlives each view; the constructor releases the previous one before
	 * creating a new one.
	 */
	private static SoundPool mSoundPool;
	private float paddleLength = 30;
	/**
	 * Sample ids returned by SoundPool.load; playSound takes one of them.
	 */
	public static int score_minus_sound, score_plus_sound;
	static boolean _sound;
	public static int score = 0;
	public static long value_sec = 0;
	// ball starting position
	public static float ballRadius;
	/**
	 * These initializers read the static ballRadius before the constructor assigns it, so they use
	 * the value left by an earlier instance or 0; resetBall, run from the constructor, overwrites
	 * both.
	 */
	private float ballX = ballRadius + xMin + 50;
	private float ballY = ballRadius + yMin + 75;
	private float paddleWidth = 30;
	private float paddleX;
	private float paddleY;
	private float paddleDeltaX = 0;
	private float paddleDeltaY = 0;
	boolean change = false;
	private Paint paint;
	Bitmap scoreBitmap;

	/**
	 * One list per kind of ball; each list is also the lock taken around its update in addBall,
	 * which refills it whenever it is empty.
	 */
	ArrayList<Center_Ball> center_ball = new ArrayList<Center_Ball>();
	ArrayList<Ball> ball = new ArrayList<Ball>();
	ArrayList<Ball2> ball2 = new ArrayList<Ball2>();
	ArrayList<Ball3> ball3 = new ArrayList<Ball3>();
	ArrayList<Ball4> ball4 = new ArrayList<Ball4>();

	static Activity parentContext;
	WindowManager display;
	Bitmap bgBitmap;
	Bitmap bgBitmap2;
	Bitmap bgBitmap3;
	/**
	 * First filled from the default display in the constructor, then overwritten with the view's
	 * own size in onSizeChanged.
	 */
	public static int sh;
	public static int sw;
	static Context myContext;
	/**
	 * Bar sizes fixed at construction: long bars are 30% and shorter ones 25% of the screen width,
	 * all 3% thick.
	 */
	float fixedPaddleLength;
	float fixedPaddlelenght_sec;
	float fixedPaddleWidth;
	public static RectF paddleTop, paddleMiddle, paddleLast, paddleTop_sec,
			paddleMiddle_sec, paddleLast_sec, paddleBottom;


	Typeface tf;

	/**
	 * Set on the first game-over redraw so the closing work there runs once; the constructor
	 * clears it for each new game.
	 */
	public static boolean fbshow = false;
	public static boolean _gamesound = false;
	public static MyCount _counter;
	/**
	 * Game length in minutes from the difficulty preference: 0 gives 1, 1 gives 3, 2 gives 5; any
	 * other value leaves it 0.
	 */
	int _time;
	static Preferences preferences;

	 static Dialog alertbox;

	public GameView(Context context) {
		super(context);
		this.parentContext = (Activity) context;
		myContext = context;
		preferences = new Preferences(myContext);
		 bgBitmap=null;
		bgBitmap2=null;
		bgBitmap3=null;
		System.gc();

		// Sizes are read from the whole display because the view has not been laid out yet; the
		// derived sizes below keep these values even after onSizeChanged changes sw and sh.
		display = (WindowManager) myContext.getSystemService(Context.WINDOW_SERVICE);
		sh = display.getDefaultDisplay().getHeight();
		sw = display.getDefaultDisplay().getWidth();

		// A pool of one stream means a new sound cuts off the one playing. The last game's pool is
		// released first.
		if (mSoundPool != null)
			mSoundPool.release();
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		score_minus_sound = mSoundPool.load(parentContext,
				R.raw.wrong_catch1, 1);
		score_plus_sound = mSoundPool.load(parentContext, R.raw.score_catch, 1);

		// For a 480 px wide display: bars 144 and 120 px long and 14.4 px thick, ball radius 16.8
		// px, and a bottom paddle 72 px wide and 72 px tall.
		fixedPaddleLength = sw * 0.3f;
		fixedPaddlelenght_sec = sw * 0.25f;
		fixedPaddleWidth = sw * 0.03f;
		ballRadius = sw * 0.035f;
		paddleLength = sw * 0.15f;
		paddleWidth = sw * 0.15f;
		tf = Typeface.createFromAsset(parentContext.getAssets(),
				"fonts/HoboStd.otf");

		fbshow = false;
		GameActivity.pause = false;
		scoreBound = new RectF();
		paddleLast = new RectF();
		paddleMiddle = new RectF();
		paddleTop = new RectF();
		paddleMiddle_sec = new RectF();
		paddleLast_sec = new RectF();
		paddleTop_sec = new RectF();
		paddleBottom = new RectF();
		paint = new Paint();

		setFocusable(true);
		requestFocus();
		setFocusableInTouchMode(true);

		// The fields were just set to null, so each background is decoded and stretched to the
		// full display size here.
		if (bgBitmap == null) {
			Bitmap temp = BitmapFactory.decodeResource(getResources(),
					R.drawable.first_bg);
						bgBitmap = Bitmap.createScaledBitmap(temp, sw, sh, false);
		}
		if (bgBitmap2 == null) {
			Bitmap temp_sec = BitmapFactory.decodeResource(getResources(),
					R.drawable.sec_bg);
						bgBitmap2 = Bitmap.createScaledBitmap(temp_sec, sw, sh,
						false);

		}
		if (bgBitmap3 == null) {
			Bitmap temp_third = BitmapFactory.decodeResource(getResources(),
					R.drawable.third_bg);
						bgBitmap3 = Bitmap.createScaledBitmap(temp_third, sw, sh,
						false);

		}
		barBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stike);
		// Source rectangles cover the whole bitmap, so drawBitmap stretches each image into
		// whatever destination RectF it is given.
		srcbar = new Rect(0, 0, barBitmap.getWidth(), barBitmap.getHeight());
		verticlebarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bawl);
		src_ver = new Rect(0, 0, verticlebarBitmap.getWidth(),
				verticlebarBitmap.getHeight());

		// The sound setting is read once per game; playSound checks this copy.
		_sound = preferences.getSoud();
		resetBallSpeed();
		resetGame();

		if(preferences.getDifficulty_controler()==0)
		{
			_time=1;
		}else if(preferences.getDifficulty_controler()==1)
		{
			_time=3;
		}else if(preferences.getDifficulty_controler()==2)
		{
			_time=5;
		}
		// Countdown length in milliseconds with one tick per second; difficulty 1 gives 3 × 60000
		// = 180000 ms.
		_counter = new MyCount(_time*60000, 1000);
		_counter.start();

		// Starts the crash-report session that onDraw closes on the first game-over redraw.
		BugSenseHandler.initAndStartSession(myContext, "YOUR_BUGSENSE_API_KEY");
	}

	/**
	 * Puts the ball at 9% of the width, 10 px from the top, then restores the starting speed.
	 */
	private void resetBall() {
		ballX = sw * 0.09f;
		ballY = 10;
		ballSpeedX = 0;
		ballSpeedY = 0;
		resetBallSpeed();
	}

	private void resetBallSpeed() {
		ballSpeedX = 0;
		// Falls straight down: no horizontal speed and a vertical speed proportional to the width.
		ballSpeedY = sw * 0.005f;
	}

	/**
	 * Ends the game only if the clock reads 0:1 at the moment of the call; cancelling the
	 * countdown means onFinish does not fire afterwards.
	 */
	private void gameOver() {
		if (min == 0 && sec == 1) {
			_counter.cancel();
			gameOver = true;
		}
	}

	/**
	 * Clears the score and game-over flag and puts the ball and paddle back at their start
	 * positions.
	 */
	private void resetGame() {
		score = 0;
		gameOver = false;
		resetBall();
		resetPaddles();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Unlike drawOnCanvas, the game-over branch never calls invalidate, so the frame loop
		// stops once this frame is drawn.
		if (gameOver) {
			// The session is closed, mp released and the dialog shown on the first game-over
			// redraw only; fbshow, set here, keeps later redraws from doing them again.
			if(!fbshow)
			{
			BugSenseHandler.closeSession(parentContext);
			// mp is released only when the sound setting is on.
			if(preferences.getSoud())
			{
			GameActivity.mp.release();
			}
			myAlertBox();
			fbshow = true;
			}
			canvas.drawBitmap(bgBitmap, 0, 0, null);
			canvas.drawText("Score: " + score, 5 , sw * 0.07f, paint);
			canvas.drawText("Time: " + "0:0", sw * 0.65f,
					sw * 0.07f, paint);
		} else {
			drawOnCanvas(canvas);
		}
	}

	/**
	 * Runs once per frame from drawOnCanvas. While no finger holds the paddle it is pulled back
	 * inside the screen: 5 px per frame while more than a fifth of its length is out, then 1 px.
	 * With paddleLength 72, a paddle at x = -30 gains 5 each frame until it passes -14.4, then 1
	 * until it reaches 0.
	 */
	private void update() {

		if (!touchingScreen) {
			if (paddleX < -(paddleLength / 5))
				paddleX = paddleX + 5;
			else if (paddleX < 0)
				paddleX = paddleX + 1;
			if (paddleY < -(paddleLength / 5))
				paddleY = paddleY + 5;
			else if (paddleY < 0)
				paddleY = paddleY + 1;
			// The right-side limit is xMax - paddleLength; with xMax 479 and length 72 that is
			// 407, and the fast pull applies above 421.4.
			if (paddleX > xMax - paddleLength + (paddleLength / 5))
				paddleX = paddleX - 5;
			else if (paddleX > xMax - paddleLength)
				paddleX = paddleX - 1;
			if (paddleY > yMax - paddleLength - paddleBottomMargin
					+ (paddleLength / 5))
				paddleY = paddleY - 5;
			else if (paddleY > yMax - paddleLength - paddleBottomMargin)
				paddleY = paddleY - 1;
		}

	}

	/**
	 * Moves only paddleX; the position is stored after every event, so each move's delta is
	 * measured from the last reported point.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentX = event.getX();
		float currentY = event.getY();
		float deltaX, deltaY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press counts as grabbing the paddle only inside its horizontal span and at or
			// below its top edge.
			if (currentX >= paddleX
					&& currentX <= paddleX + paddleLength
					&& currentY >= yMax - paddleWidth - paddleBottomMargin) {
				touchingScreen = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			deltaX = currentX - previousX;
			deltaY = currentY - previousY;
			// ACTION_MOVE does not check touchingScreen, so a drag anywhere inside the paddle's
			// vertical band shifts it by the finger's horizontal movement.
			if (currentY >= (yMax - paddleWidth - paddleBottomMargin)
					&& currentY <= yMax - paddleBottomMargin) {
				// Accepts a move only while at least 5 px of the paddle remains on screen at
				// either side; once past that, moves are ignored until the finger lifts and update
				// pulls it back.
				if (paddleX >= -(paddleLength - 5) && paddleX <= xMax - 5) {
					paddleX = paddleX + deltaX;
					paddleDeltaX = currentX - previousX;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			touchingScreen = false;
			paddleDeltaX = 0;
			paddleDeltaY = 0;
			break;

		case MotionEvent.ACTION_CANCEL:
			break;
		}
		previousX = currentX;
		previousY = currentY;
		// Returning true claims the gesture, so the later MOVE and UP events are delivered to this
		// view.
		return true;
	}

	public void resetPaddles() {
		// Centres the paddle between 0 and xMax.
		paddleX = (xMax - paddleLength) / 2;
		paddleY = (yMax - paddleLength) / 2;
	}

	public void resetBlocksAndPaddles() {
		paddleX = (xMax - paddleLength) / 2;
		paddleY = (yMax - paddleLength) / 2;
	}

	/**
	 * xMax is always the last pixel column; yMax leaves a bottom strip whose height depends on the
	 * view height, e.g. h = 800 falls into the second band and gives yMax = 750.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		sh = h;
		sw = w;
		if (sh > 800) {
			xMax = w - 1;
			yMax = h - 40;
		} else if (sh > 480) {
			xMax = w - 1;
			yMax = h - 50;
		} else if (sh > 320) {
			xMax = w - 1;
			yMax = h - 27;
		} else {
			xMax = w - 1;
			yMax = h - 15;
		}

	}

	public RectF scoreBound;

	/**
	 * Rebuilds every bar rectangle each frame from fractions of sh and sw, with lengths fixed at
	 * construction; the left gate starts at 7, 10 and 20% of the width, the right gate at 55, 60
	 * and 65%.
	 */
	public void drawOnCanvas(Canvas canvas) {
		paddleTop.set(sw * 0.07f, sh * 0.15f,
				sw * 0.07f + fixedPaddleLength,
				sh * 0.15f + fixedPaddleWidth);

		paddleMiddle.set(sw * 0.1f, sh * 0.33f, sw * 0.1f + fixedPaddlelenght_sec, sh * 0.33f + fixedPaddleWidth);
		paddleLast.set(sw * 0.2f, sh * 0.45f, sw * 0.2f + fixedPaddlelenght_sec, sh * 0.45f + fixedPaddleWidth);

		// second gate barbs

		paddleLast_sec.set(sw * 0.55f, sh * 0.45f, sw * 0.55f + fixedPaddlelenght_sec, sh * 0.45f + fixedPaddleWidth);
		paddleTop_sec.set(sw * 0.6f, sh * 0.15f, sw * 0.6f + fixedPaddleLength, sh * 0.15f + fixedPaddleWidth);
		paddleMiddle_sec.set(sw * 0.65f, sh * 0.33f, sw * 0.65f + fixedPaddlelenght_sec, sh * 0.33f + fixedPaddleWidth);

		// The player's paddle sits on yMax minus the margin and is paddleWidth tall.
		paddleBottom.set(paddleX, yMax - paddleWidth - paddleBottomMargin, paddleX + paddleLength, yMax - paddleBottomMargin);

		// sec is only the seconds part of the remaining time, so the background cycles every
		// minute: with 2:35 left the second one is shown, with 2:15 the third.
		if (sec > 40) {
			canvas.drawBitmap(bgBitmap, 0, 0, null);
		} else if (sec > 20) {
			canvas.drawBitmap(bgBitmap2, 0, 0, null);

		} else {
			canvas.drawBitmap(bgBitmap3, 0, 0, null);
		}
		// Balls are drawn before the text and bars, so those are painted over them.
		addBall(canvas);
		paint.setColor(Color.BLACK);
		paint.setTextSize(sw * 0.07f);
		paint.setTypeface(tf);

		canvas.drawText("Score: " + score, 5, sw * 0.07f, paint);
		canvas.drawText("Time: " + timer_min + ":" + timer_sec, sw * 0.65f, sw * 0.07f, paint);

		// Each bar is rotated 15 degrees one way or the other about its own centre; save and
		// restore keep the rotation from carrying into the next draw.
		canvas.save();
		canvas.rotate(15, paddleTop.left + paddleTop.width() / 2f, paddleTop.top
				+ paddleTop.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleTop, null);
		canvas.restore();

		canvas.save();
		canvas.rotate(15, paddleLast_sec.left + paddleLast_sec.width() / 2f,
				paddleLast_sec.top + paddleLast_sec.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleLast_sec, null);
		canvas.restore();

		canvas.save();
		canvas.rotate(-15, paddleTop_sec.left + paddleTop_sec.width() / 2f,
				paddleTop_sec.top + paddleTop_sec.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleTop_sec, null);
		canvas.restore();

		canvas.save();
		canvas.rotate(15, paddleMiddle_sec.left + paddleMiddle_sec.width() / 2f,
				paddleMiddle_sec.top + paddleMiddle_sec.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleMiddle_sec, null);
		canvas.restore();

		canvas.save();
		canvas.rotate(-15, paddleMiddle.left + paddleMiddle.width() / 2f,
				paddleMiddle.top + paddleMiddle.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleMiddle, null);
		canvas.restore();

		canvas.save();
		canvas.rotate(-15, paddleLast.left + paddleLast.width() / 2f,
				paddleLast.top + paddleLast.height() / 2f);
		canvas.drawBitmap(barBitmap, srcbar, paddleLast, null);
		canvas.restore();

		// The player's paddle is drawn without rotation, matching the plain rectangle used for
		// touch tests.
		canvas.drawBitmap(verticlebarBitmap, src_ver, paddleBottom, null);

		// invalidate asks for another onDraw, which keeps the frame loop running while the game is
		// on.
		update();
		invalidate();
	}

	public static Rect src;
	public static Rect src_ball;
	public static Rect srcbar;
	public static Rect src_ver;
	Bitmap barBitmap, verticlebarBitmap;

	/**
	 * The +1 widens the range: getRandom(2, 5) returns values from 2 up to but not including 6.
	 */
	double getRandom(double min, double max) {
		return Math.random() * (max - min + 1) + min;
	}

	/**
	 * Each list is refilled with one new ball whenever it is empty; then every element is animated
	 * unless paused, removed once off screen, and drawn. The centre ball starts at mid-width at
	 * three times the vertical speed; the others start at the ball start point or at edges of the
	 * angled bars.
	 */
	public void addBall(Canvas canvas) {

		synchronized (center_ball) {
			if (center_ball.size() < 1) {
				center_ball.add(new Center_Ball(getResources(), sw / 2, ballY,
						0, 3 * ballSpeedY));
			}

			for (int j = 0; j < center_ball.size(); j++) {
				if (!center_ball.get(j).isOutOfScreen()) {
					if (!GameActivity.pause)
						center_ball.get(j).animate();
					}

					else
						center_ball.remove(j);

					try {

						// After a removal the index j may point past the end or at the next ball;
						// the size check only guards an empty list, and other errors are caught
						// and reported so the frame still completes.
						if(center_ball.size()!=0)
						{
						center_ball.get(j).doDraw(canvas);
						}
					} catch (Exception e) {
						BugSenseHandler.sendExceptionMessage("ball", "center_ball", e);
							}

				}
			}

		synchronized (ball) {
			if (ball.size() < 1) {
				ball.add(new Ball(getResources(), ballX, ballY, ballSpeedX,
						ballSpeedY));
			}

			for (int j = 0; j < ball.size(); j++) {
				if (!ball.get(j).isOutOfScreen()) {
					if (!GameActivity.pause)
						ball.get(j).animate();
				}

				else
					ball.remove(j);

				try {

					if(ball.size()!=0)
					{
					ball.get(j).doDraw(canvas);
					}
				} catch (Exception e) {
					BugSenseHandler.sendExceptionMessage("ball", "ball", e);
				}

			}
		}

		synchronized (ball2) {
			if (ball2.size() < 1) {
				ball2.add(new Ball2(getResources(), paddleTop_sec.right
						- ballRadius, ballY, ballSpeedX, ballSpeedY));
			}

			for (int j = 0; j < ball2.size(); j++) {
				if (!ball2.get(j).isOutOfScreen()) {
					if (!GameActivity.pause)
						ball2.get(j).animate();
				} else
					ball2.remove(j);

				// Errors while drawing ball2 are caught and dropped without a report.
				try {

					if(ball2.size()!=0)
					{
					ball2.get(j).doDraw(canvas);
					}
				} catch (Exception e) {
				}
			}
		}

		synchronized (ball3) {
			if (ball3.size() < 1) {
				ball3.add(new Ball3(getResources(), paddleMiddle.right,
						paddleMiddle.top, ballSpeedX, ballSpeedY));
			}

			for (int j = 0; j < ball3.size(); j++) {
				if (!ball3.get(j).isOutOfScreen()) {
					if (!GameActivity.pause)
						ball3.get(j).animate();
				} else
					ball3.remove(j);

				try {

					if(ball3.size()!=0)
					{
					ball3.get(j).doDraw(canvas);
					}
				} catch (Exception e) {
					BugSenseHandler.sendExceptionMessage("ball", "ball3", e);
					}
			}
		}

		synchronized (ball4) {
			if (ball4.size() < 1) {
				ball4.add(new Ball4(getResources(), paddleMiddle_sec.left,
						paddleMiddle_sec.top, ballSpeedX, ballSpeedY));
			}

			for (int j = 0; j < ball4.size(); j++) {
				if (!ball4.get(j).isOutOfScreen()) {
					if (!GameActivity.pause)
						ball4.get(j).animate();
				} else
					ball4.remove(j);

				try {

					if(ball4.size()!=0)
					{
					ball4.get(j).doDraw(canvas);
					}
				} catch (Exception e) {
					BugSenseHandler.sendExceptionMessage("ball", "ball4", e);
					}
			}
		}

	}

	public void myAlertBox() {
		// Not cancelable, so only the three buttons below can close it.
		alertbox = new Dialog(parentContext,R.style.FullHeightDialog);
		alertbox.setContentView(R.layout.game_over_dialog);
		alertbox.setCancelable(false);

		alertbox.findViewById(R.id.play_again_dialog_bt).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Both leaving buttons set this flag, start the target activity with
						// CLEAR_TOP, dismiss the dialog and finish the current activity.
						GameActivity._calldialog = true;

						 Intent game = new Intent(parentContext,GameActivity.class);
			        		game.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        		 parentContext.startActivity(game);
						
						alertbox.dismiss();
						parentContext.finish();
					}
				});
		alertbox.findViewById(R.id.quit_dialog_bt).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						GameActivity._calldialog = true;

						 Intent mm = new Intent(parentContext,MainMenuActivity.class);
			        		mm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        		parentContext.startActivity(mm);
						
						
						
						alertbox.dismiss();
						parentContext.finish();
					}
				});
		// Sharing leaves the dialog open.
		alertbox.findViewById(R.id.share_fb_bt).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ShowFacebook();
					}
				});
		alertbox.show();
	}

	/**
	 * Without a valid session it logs in first, stores the access token and expiry in the shared
	 * preferences on success, and only then opens the feed dialog; with a valid session it opens
	 * the same dialog directly. Login errors and cancels are ignored.
	 */
	public void ShowFacebook() {
		if (!GameActivity.fb.isSessionValid()) {
			
			GameActivity.fb.authorize(parentContext, new String[] {},
					new Facebook.DialogListener() {
						@Override
						public void onComplete(Bundle values) {
							SharedPreferences.Editor editor = GameActivity.mPrefs.edit();
							editor.putString("access_token",GameActivity.fb.getAccessToken());
							editor.putLong("access_expires",	GameActivity.fb.getAccessExpires());
							editor.commit();

							Bundle params = new Bundle();
							params.putString("to", "");
							params.putString("link","https://play.google.com/store/apps/details?id=com.velrazo.ballgames.veryaddictive");
							params.putString("picture","http://media.example/images/sticks.png");
							
							GameActivity.fb.dialog(parentContext, "feed", params,	new PostDialogListener(myContext));

						}

						@Override
						public void onFacebookError(FacebookError error) {
						}

						@Override
						public void onError(DialogError e) {
						}

						@Override
						public void onCancel() {
						}
					});
		} else {
			Bundle params = new Bundle();
			params.putString("to", "");
			params.putString("link","https://play.google.com/store/apps/details?id=com.velrazo.ballgames.veryaddictive");
			params.putString("picture","http://media.example/images/sticks.png");
			GameActivity.fb.dialog(parentContext, "feed", params,new PostDialogListener(myContext));
		}

	}

	 
	/**
	 * Drives the on-screen clock once a second and ends the game when the time runs out.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The next onDraw sees the flag and shows the game-over dialog.
			gameOver = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// This local value_sec hides the static field of the same name, which is left
			// unchanged.
			long value_sec = millisUntilFinished / 1000;
			min = value_sec / 60;
			sec = value_sec % 60;

			// A whole minute shows as the previous minute's 59: 120000 ms left gives 120 s, min 2
			// and sec 0, shown as 1:59.
			if (sec == 0) {
				sec = 59;
				if (min > 0) {
					min = min - 1;
				}
			}

			timer_sec = String.valueOf(sec);
			timer_min = String.valueOf(min);
		}

	}

	  
	/**
	 * Uses the static context and preferences from the most recent constructor; vibrates for 100
	 * ms only when the vibration setting is on.
	 */
	public static void vibrateSound() {

		if (preferences.getVibration()) {
			Vibrator vibe = (Vibrator) myContext
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibe.vibrate(100);
		}

	}

	/**
	 * Plays at a fixed volume of 0.8.
	 */
	public static void playSound(int id_sound) {
		// Does nothing when sound was off when the game started; otherwise plays once at normal
		// rate with priority 1.
		if (_sound) {
			float volume = 0.8f;
			mSoundPool.play(id_sound, volume, volume, 1, 0, 1f);
		}
	}

}
