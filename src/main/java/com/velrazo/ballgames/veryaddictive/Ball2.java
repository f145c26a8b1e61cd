/*
 * Moves one randomly picked sprite leftward along the second top paddle and the last paddle held
 * in GameView, spinning counter-clockwise, and adds its _scoreAdd entry to GameView.score on
 * touching the bottom paddle. animate changes velocity from the current position, then moves and
 * checks the bottom edge; doDraw refreshes ballBounds and draws the rotated bitmap. Every velocity
 * rule sets a negative speedX, scaled by _newSpeed drawn once per ball from a screen-height band.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Ball2 {
	float x, y, speedX, speedY;
	boolean checkBorder;
	Resources res;
	public RectF ballBounds, ballBounds2;
	Bitmap[] bitmaps;
	float _newSpeed, newHeight;
	public float ballRadius;
	public static Rect src, src_ball, srcbar, src_ver;
	float radius, speed, degree;
	boolean scorechange = false;
	int[] _img = { R.drawable.halloween_pumpik, R.drawable.basketball,
			R.drawable.chicken, R.drawable.planet, R.drawable.lemon };
	int[] _scoreAdd = { -100, 50, 20, 100, 10 };
	int bitmapWidth, bitmapHeight, _showImg;
	float pady, padl_secy;
	float theta = 0;
	float r, _x, _y;
	boolean _rotate;

	public Ball2(Resources res, float x, float y, float speedX,
			float speedY) {
		bitmaps = new Bitmap[_img.length];
		for (int i = 0; i < _img.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(res, _img[i]);
		}
		bitmapHeight = bitmaps[0].getHeight();
		bitmapWidth = bitmaps[0].getWidth();

		_showImg = (int) getRandom(0, _img.length - 1);
		_rotate = false;
		this.x = x;
		this.speedX = speedX;
		this.speedY = speedY;
		this.y = y;
		ballBounds = new RectF();
		ballBounds2 = new RectF();
		scorechange = false;
		this.ballRadius = GameView.ballRadius;
		src_ball = new Rect(0, 0, bitmapWidth, bitmapHeight);
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		// Collision margin: the ball's diameter less 6 pixels, or less 3 when the screen is under
		// 480 high; the rules below compare y and x against it.
		newHeight = ballBounds.height() - 6;
		// Speed scales with the screen height
		if (GameView.sh < 480) {
			newHeight = ballBounds.height() - 3;
			_newSpeed = (float) getRandom(1.0d, 2.0d);
		} else if (GameView.sh < 800) {
			_newSpeed = (float) getRandom(4.0d, 6.0d);

		} else if (GameView.sh < 1024) {
			_newSpeed = (float) getRandom(5.0d, 8.0d);

		} else if (GameView.sh < 1280) {
			_newSpeed = (float) getRandom(7.0d, 10.0d);

		} else {
			_newSpeed = (float) getRandom(6.0d, 9.0d);

		}

	}

	public void doDraw(Canvas c) {
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		// Turns one degree counter-clockwise per draw; animate wraps the angle to 0 once it passes
		// -360.
		degree -= 1.0f;
		c.save();
		c.rotate(degree, x, y);
		c.drawBitmap(bitmaps[_showImg], src_ball, ballBounds, null);
		c.restore();
	}

	public void animate() {
		this.detectBallCollisions();

		y += speedY;
		x += speedX;
		if (degree < -360)
			degree = 0;
		this.checkBorder();
	}

	void checkBorder() {
		if (this.y > GameView.paddleBottom.top) {
			checkBorder = true;
		}
	}

	public boolean isOutOfScreen() {
		return checkBorder;
	}

	// Steers the ball along the paddles and scores once when it reaches the bottom paddle
	private void detectBallCollisions() {

		pady = (float) (GameView.paddleTop_sec.top + GameView.paddleTop_sec
				.height() / 2 * Math.sin(Math.toDegrees(-10)));
		padl_secy = (float) ((GameView.paddleLast.top + (GameView.paddleLast
				.height() / 2)) * Math.sin(Math.toDegrees(-10)));
		// Checks are not exclusive and a later match overwrites speeds, so near the last paddle
		// the third rule wins over the first two.
		if (this.y > (pady - newHeight)) {
			speedX = _newSpeed * -0.5f;
			speedY = _newSpeed * 0.15f;

		}
		if (this.x < GameView.paddleTop_sec.left - newHeight / 2) {
			speedX = _newSpeed * -0.2f;
			speedY = _newSpeed * 0.5f;

		}
		// With _newSpeed 6, sliding along the last paddle steps x by -4.2 and y by 0.3 per frame,
		// then past its left end by -0.6 and 3.
		if (this.y > (GameView.paddleLast.top - newHeight)) {
			speedX = _newSpeed * -0.7f;
			speedY = _newSpeed * 0.05f;
			if (this.x < GameView.paddleLast.left - newHeight / 2) {
				speedX = _newSpeed * -0.1f;
				speedY = _newSpeed * 0.5f;
			}

		}
		// This check is not nested in any position rule; intersect also clips ballBounds to the
		// overlap until doDraw resets it, and scorechange keeps the score change to one per ball.
		if (ballBounds.intersect(GameView.paddleBottom) && !scorechange) {
			scorechange = true;
			GameView.score += _scoreAdd[_showImg];
			if (_showImg == 0) {
				GameView.playSound(GameView.score_minus_sound);
			} else {
				GameView.playSound(GameView.score_plus_sound);
			}
			GameView.vibrateSound();
		}

	}

	double getRandom(double min, double max) {
		// Range is [min, max + 1): getRandom(4.0, 6.0) lands in [4.0, 7.0).
		return (Math.random() * (max - min + 1)) + min;

	}
}
