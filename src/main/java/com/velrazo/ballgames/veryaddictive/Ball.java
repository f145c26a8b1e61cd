/*
 * Moves one randomly picked sprite past the paddle rectangles held in GameView and adds its
 * _scoreAdd entry to GameView.score on reaching the bottom paddle. animate sets the velocity from
 * the current position, moves, then checks the bottom edge; doDraw rebuilds ballBounds from x and
 * y and draws the bitmap rotated about its centre. Every velocity is a multiple of _newSpeed,
 * drawn once per ball from a screen-height band.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Ball {
	float x, y, speedX, speedY;
	boolean checkBorder;
	Resources res;
	/**
	 * Each ball's own bounds; doDraw refills them before drawing.
	 */
	public RectF ballBounds, ballBounds2;
	Bitmap[] bitmaps;
	float _newSpeed, newheight;
	public float ballRadius;
	/**
	 * Static, so every Ball shares src_ball; each constructor overwrites it with the size of
	 * bitmaps[0], and that source rectangle is used for whichever image the ball shows.
	 */
	public static Rect src, src_ball, srcbar, src_ver;
	float radius, speed, degree;
	boolean scorechange = false;
	int[] _img = { R.drawable.halloween_pumpik, R.drawable.basketball,
			R.drawable.chicken, R.drawable.planet, R.drawable.lemon };
	int[] _scoreAdd = { -100, 50, 20, 100, 10 };
	int bitmapWidth, bitmapHeight, _showImg;
	float pady, padl_secy;

	public Ball(Resources res, float x, float y, float speedX, float speedY) {
		bitmaps = new Bitmap[_img.length];
		for (int i = 0; i < _img.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(res, _img[i]);
		}
		bitmapHeight = bitmaps[0].getHeight();
		bitmapWidth = bitmaps[0].getWidth();

		// getRandom(0, 4) returns a value in [0, 5), so the cast gives an index from 0 to 4,
		// covering every entry of _img and _scoreAdd.
		_showImg = (int) getRandom(0, _img.length - 1);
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
		newheight = ballBounds.height();
		// Speed scales with the screen height
		if (GameView.sh < 480) {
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
		degree += 0.75;
		c.save();
		c.rotate(degree, x, y);
		c.drawBitmap(bitmaps[_showImg], src_ball, ballBounds, null);
		c.restore();
	}

	public void animate() {
		this.detectBallCollisions();
		y += speedY;
		x += speedX;
		if (degree > 360)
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

		// Only the half paddle height is scaled by the sine factor here, since multiplication
		// binds before the addition; padl_secy below scales the whole sum.
		pady = (float) (GameView.paddleTop.top + GameView.paddleTop.height()
				/ 2 * Math.sin(Math.toDegrees(10)));
		padl_secy = (float) ((GameView.paddleLast_sec.top + (GameView.paddleLast_sec
				.height() / 2)) * Math.sin(Math.toDegrees(10)));
		// Rules run in order and a later match overwrites earlier speeds; with _newSpeed 5 this
		// first rule gives speedX 2 and speedY 0.5.
		if (this.y > (pady - newheight)) {
			speedX = _newSpeed * 0.4f;
			speedY = _newSpeed * 0.1f;

		}
		if (this.x > GameView.paddleTop.right) {
			speedX = _newSpeed * 0.3f;
			speedY = _newSpeed * 0.5f;

			if (this.y > (padl_secy - ballRadius / 2)) {
				speedX = _newSpeed * 0.5f;
				speedY = _newSpeed * 0.05f;
			}
			if (this.x > GameView.paddleLast_sec.right) {
				speedX = _newSpeed * 0.1f;
				speedY = _newSpeed * 0.7f;
			}
			// RectF.intersect also shrinks ballBounds to the overlap, which doDraw undoes by
			// resetting it; scorechange limits the score to one change per ball.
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

	}

	double getRandom(double min, double max) {
		// Result lies in [min, max + 1), so getRandom(1.0, 2.0) can return up to just under 3.0.
		return (Math.random() * (max - min + 1)) + min;

	}
}
