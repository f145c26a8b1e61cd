/*
 * Moves one randomly picked sprite right and slightly down, turns it down near the right screen
 * edge, and adds its _scoreAdd entry to GameView.score when it meets the bottom paddle. speedX and
 * speedY are direction factors that animate multiplies by _newSpeed, which the constructor draws
 * from a screen-height band; the speed arguments are not used. doDraw refreshes ballBounds and
 * draws the bitmap rotated clockwise about its centre.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Ball4 {
	float x, y, speedX, speedY;
	boolean checkBorder;
	Resources res;
	public RectF ballBounds, ballBounds2;
	Bitmap[] bitmaps;
	/**
	 * Overwritten in the constructor by every screen-height branch.
	 */
	float _newSpeed = 1f;
	public float ballRadius;
	public static Rect src, src_ball, srcbar, src_ver;
	float radius, speed, degree;
	boolean scorechange = false;
	int[] _img = { R.drawable.halloween_pumpik, R.drawable.basketball,
			R.drawable.chicken, R.drawable.planet, R.drawable.lemon };
	int[] _scoreAdd = { -100, 50, 20, 100, 10 };
	int bitmapWidth, bitmapHeight, _showImg;
	float pady, padl_secy, dir;
	Context con;

	public Ball4(Resources res, float x, float y, float speedX,
			float speedY) {

		this.x = x;
		this.speedX = 0.3f;
		this.speedY = 0.085f;
		this.res = res;
		this.ballRadius = GameView.ballRadius;
		ballBounds = new RectF();
		ballBounds2 = new RectF();
		scorechange = false;
		this.bitmaps = new Bitmap[_img.length];
		for (int i = 0; i < _img.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(res, _img[i]);
		}
		bitmapHeight = bitmaps[0].getHeight();
		bitmapWidth = bitmaps[0].getWidth();
		src_ball = new Rect(0, 0, bitmapWidth, bitmapHeight);
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		// The field y is moved up by 2 * ballRadius, while the ballBounds set just above still
		// used the parameter y.
		this.y = y - ballBounds.width();
		_showImg = (int) this.getRandom(0, _img.length - 1);
		// Speed scales with the screen height
		if (GameView.sh < 480) {

			_newSpeed = (float) getRandom(2.0d, 3.5d);

		} else if (GameView.sh < 800) {
			_newSpeed = (float) getRandom(4.0d, 6.0d);

		} else if (GameView.sh < 1024) {
			_newSpeed = (float) getRandom(5.0d, 8.0d);

		} else if (GameView.sh < 1280) {
			_newSpeed = (float) getRandom(6.0d, 9.0d);

		} else {
			_newSpeed = (float) getRandom(6.0d, 9.0d);

		}

	}

	public void doDraw(Canvas c) {
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		// Grows by 0.6 per draw; nothing here wraps it, and Canvas.rotate accepts any angle.
		degree += 0.6;
		c.save();
		c.rotate(degree, x, y);
		c.drawBitmap(bitmaps[_showImg], src_ball, ballBounds, null);
		c.restore();
	}

	public void animate() {
		this.detectBallCollisions();
		y += speedY * _newSpeed;
		x += speedX * _newSpeed;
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

	// Turns the ball down at the right edge and scores once when it reaches the bottom paddle
	private void detectBallCollisions() {

		// bitmapHeight / 2 is integer division; the turn values are scaled by _newSpeed again in
		// animate, so with _newSpeed 5 the step becomes -1.25 px in x and 5 px in y.
		if (x > GameView.sw - bitmapHeight / 2) {
			speedX = _newSpeed * -0.05f;
			speedY = _newSpeed * 0.2f;
		}
		// intersect clips ballBounds to the overlap until doDraw resets it; scorechange allows one
		// score change per ball.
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
		return (Math.random() * (max - min + 1)) + min;

	}
}
