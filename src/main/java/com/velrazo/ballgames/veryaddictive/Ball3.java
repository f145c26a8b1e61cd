/*
 * Moves one randomly picked sprite left and slightly down in a straight line, turns it down and to
 * the right at the left screen edge, and adds its _scoreAdd entry to GameView.score when it meets
 * the bottom paddle. speedX and speedY are direction factors that animate multiplies by _newSpeed
 * each step; the constructor ignores its speed arguments. doDraw refreshes ballBounds and draws
 * the bitmap rotated about its centre.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Ball3 {
	float x, y, speedX, speedY;
	boolean checkBorder;
	Resources res;
	public RectF ballBounds, ballBounds2;
	Bitmap[] bitmaps;
	float _newSpeed;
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

	public Ball3(Resources res, float x, float y, float speedX,
			float speedY) {

		this.x = x;
		// Fixed direction factors; with _newSpeed 4.2 the ball steps -1.26 px in x and about 0.38
		// px in y per frame.
		this.speedX = -0.3f;
		this.speedY = 0.09f;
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
		// Uses the parameter y, so this first rectangle sits 2 * ballRadius below the stored
		// position; doDraw recomputes it from the field.
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		_showImg = (int) this.getRandom(0, _img.length - 1);
		this.y = y - ballBounds.width();
		// Speed scales with the screen height
		if (GameView.sh < 480) {
			_newSpeed = (float) getRandom(2.0d, 3.0d);

		} else if (GameView.sh < 800) {
			// getRandom adds 1 to the span, so this band gives [4.0, 5.5).
			_newSpeed = (float) getRandom(4.0d, 4.5d);
		} else if (GameView.sh < 1024) {
			_newSpeed = (float) getRandom(5.0d, 5.5d);

		} else if (GameView.sh < 1280) {
			_newSpeed = (float) getRandom(6.0d, 9.0d);

		} else {
			_newSpeed = (float) getRandom(6.0d, 9.0d);

		}
	}

	public void doDraw(Canvas c) {
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		degree -= 0.6;
		c.save();
		c.rotate(degree, x, y);
		c.drawBitmap(bitmaps[_showImg], src_ball, ballBounds, null);
		c.restore();
	}

	public void animate() {
		this.detectBallCollisions();
		y += speedY * _newSpeed;
		x += speedX * _newSpeed;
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

	// Turns the ball down at the left edge and scores once when it reaches the bottom paddle
	private void detectBallCollisions() {

		// The new values are multiplied by _newSpeed again in animate, so with _newSpeed 4 the
		// step becomes 0.8 px right and 3.2 px down.
		if (x < ballRadius) {
			speedX = _newSpeed * 0.05f;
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
