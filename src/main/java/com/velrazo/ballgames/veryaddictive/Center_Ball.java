/*
 * Drops one randomly picked sprite straight down at a constant speed and adds its _scoreAdd entry
 * to GameView.score when it meets the bottom paddle. x never changes, since animate only adds
 * speedY to y; that fall speed is drawn once per ball from a band chosen by GameView.sh. doDraw
 * refreshes ballBounds and draws the bitmap rotated about its centre, and isOutOfScreen reports a
 * flag that stays set once y passes the bottom paddle's top.
 */
package com.velrazo.ballgames.veryaddictive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Center_Ball {
	float x, y, speedX, speedY;
	boolean checkBorder;
	Resources res;
	public RectF ballBounds, ballBounds2;
	Bitmap[] bitmaps;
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

	public Center_Ball(Resources res, float x, float y, float speedX,
			float speedY) {
		this.bitmaps = new Bitmap[_img.length];
		for (int i = 0; i < _img.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(res, _img[i]);
		}
		bitmapHeight = bitmaps[0].getHeight();
		bitmapWidth = bitmaps[0].getWidth();
		_showImg = (int) this.getRandom(0, _img.length - 1);

		this.x = x;
		this.speedX = -0.3f;
		// Lifts the start by the image's pixel height; ballBounds below is still built from the
		// parameter y.
		this.y = y - bitmapHeight;
		this.ballRadius = GameView.ballRadius;
		ballBounds = new RectF();
		ballBounds2 = new RectF();
		scorechange = false;
		src_ball = new Rect(0, 0, bitmapWidth, bitmapHeight);
		ballBounds.set(x - ballRadius, y - ballRadius, x
				+ ballRadius, y + ballRadius);
		// Falling speed scales with the screen height
		if (GameView.sh < 480) {
			this.speedY = (float) getRandom(1.0d, 2.0d);

		} else if (GameView.sh < 800) {

			// getRandom adds 1 to the span, so this band yields speeds in [2.0, 4.0) pixels per
			// frame.
			this.speedY = (float) getRandom(2.0d, 3.0d);

		} else if (GameView.sh < 1024) {

			this.speedY = (float) getRandom(3.0d, 4.0d);

		} else if (GameView.sh < 1280) {
			this.speedY = (float) getRandom(5.0d, 7.0d);

		} else {
			this.speedY = (float) getRandom(5.0d, 7.0d);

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
		y += speedY;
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

	// Scores once when the ball reaches the bottom paddle
	private void detectBallCollisions() {
		// intersect clips ballBounds to the overlap until doDraw resets it; scorechange limits the
		// score to one change per ball.
		if (ballBounds.intersect(GameView.paddleBottom) && scorechange == false) {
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
