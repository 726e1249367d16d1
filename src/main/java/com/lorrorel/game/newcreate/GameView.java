/*
 * Touch calls from the host activity change the status and the runner's pose. A Runnable posted to
 * the view itself repeats every FRAME_MS on the main thread; it calls step only while the status
 * is 1, and redraws every time. step scrolls the world, spawns an obstacle with a coin behind it,
 * applies the jump and tests collisions, and onDraw paints the same shared lists. Statuses 5, 3
 * and 4 are also sent as messages to GameViewHandler, and endRun and closeGame act on the host
 * activity once a run ends.
 */
package com.lorrorel.game.newcreate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * The running game: a stick man runs to the right along the ground. A touch in the left half jumps
 * low obstacles, a long press ducks under high ones, and coins are collected by running into them.
 * Status 5 is ready, 1 running, 2 paused, 3 quit and 4 hit an obstacle. The frame loop runs on the
 * main thread and moves the world only in status 1.
 */
public class GameView extends View implements Runnable {

	/** The run's figures: the distance in meters and the coins collected. */
	static final class Stats {
		int distance;
		int coins;

		int getScore() {
			return distance;
		}
	}

	static final int FRAME_MS = 30;
	static final int PAUSE_BUTTON = 60;
	/**
	 * This is the first upward speed of a jump, and lift loses 1 px per frame: lift peaks at
	 * 16+15+...+1 = 136 px after 16 frames and is back at 0 on frame 33, about 1 s.
	 */
	static final int JUMP_SPEED = 16;

	MainActivity activity;
	final Stats stats = new Stats();
	final ArrayList<Rect> obstacles = new ArrayList<Rect>();
	final ArrayList<Rect> coins = new ArrayList<Rect>();
	final Rect runner = new Rect();
	/** Height of the runner's feet above the ground and its upward speed, in px. */
	int lift, velocity;
	boolean ducking;
	private int status = 5;
	private int playMode;
	/**
	 * pixels is the total distance scrolled; nextObstacle is the number of pixels left before the
	 * next spawn, and it starts at 0, so the first running frame spawns at once.
	 */
	private int pixels, nextObstacle;
	private final Random random = new Random();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GameViewHandler handler = new GameViewHandler(this);

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setActivity(MainActivity act) {
		activity = act;
		sendStatus(5);
	}

	/** 0 classic; 1 advanced, which runs faster among denser obstacles. */
	void setPlayMode(int mode) {
		playMode = mode;
	}

	int getStatus() {
		return status;
	}

	void setStatus(int s) {
		status = s;
		if (s == 3) {
			sendStatus(3);
		}
	}

	/**
	 * 4 when a ready or paused game goes on, 3 when the pause button pauses it, 1 when a touch in
	 * the left half jumps; 0 otherwise.
	 */
	int touchAt(int x, int y) {
		if (status == 5 || status == 2) {
			status = 1;
			return 4;
		}
		if (status != 1) {
			return 0;
		}
		// The pause square is tested before the left-half jump area, so a touch in the top-right
		// corner never also jumps.
		if (x >= getWidth() - PAUSE_BUTTON && y <= PAUSE_BUTTON) {
			status = 2;
			return 3;
		}
		if (x < getWidth() / 2) {
			// The runner jumps only from the ground, so there is no second jump in the air, yet
			// the touch still reports 1.
			if (lift == 0) {
				velocity = JUMP_SPEED;
			}
			return 1;
		}
		return 0;
	}

	void longPress(int x, int y) {
		ducking = true;
	}

	/** Stands the runner up; the run goes on as it was. */
	void resume() {
		ducking = false;
	}

	private void sendStatus(int s) {
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("gameStatus", s);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the frame loop when the view is attached; each run reposts itself, so removing
		// the callback on detach ends the loop.
		post(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (status == 1) {
			step();
		}
		invalidate();
		postDelayed(this, FRAME_MS);
	}

	/** The ground line, 40 px above the bottom. */
	int ground() {
		return getHeight() - 40;
	}

	private void placeRunner() {
		int ground = ground();
		int left = getWidth() / 5;
		// A box 20 px wide at one fifth of the width: 50 px tall standing, 25 px ducking, raised
		// by lift.
		runner.set(left, ground - lift - (ducking ? 25 : 50), left + 20, ground - lift);
	}

	private void step() {
		// Classic scrolls 6 px per frame and advanced 8 px; at 20 px a metre, 30 classic frames
		// cover 180 px, which is 9 m.
		int speed = playMode == 1 ? 8 : 6;
		pixels += speed;
		stats.distance = pixels / 20;
		// Lift moves by the old velocity first and is clamped at the ground; gravity then takes 1,
		// and landing zeroes velocity so no downward speed builds up.
		lift = Math.max(0, lift + velocity);
		velocity = lift > 0 ? velocity - 1 : 0;
		placeRunner();

		nextObstacle -= speed;
		if (nextObstacle <= 0) {
			int w = getWidth(), ground = ground();
			// One spawn in three is high. A low obstacle is cleared only with a lift of 30 or
			// more, because its top at ground-30 must not be above the feet at ground-lift. A high
			// obstacle reaching down to ground-30 is missed only by a ducking runner with a lift
			// under 6.
			if (random.nextInt(3) == 0) {
				obstacles.add(new Rect(w, 0, w + 20, ground - 30));	// high: duck under it
			} else {
				obstacles.add(new Rect(w, ground - 30, w + 20, ground));	// low: jump over it
			}
			// The coin sits 110 px behind the obstacle, from ground-46 to ground-30, so a standing
			// runner touches it and a ducking one, whose top is at ground-25, passes under it.
			coins.add(new Rect(w + 110, ground - 46, w + 126, ground - 30));
			// The gap to the next spawn, in pixels, is 300 to 499 in classic and 240 to 379 in
			// advanced.
			nextObstacle = playMode == 1 ? 240 + random.nextInt(140) : 300 + random.nextInt(200);
		}
		// Coins are counted before obstacles are tested, so a coin touched in the crash frame
		// still counts.
		stats.coins += moveAndTake(coins, speed);
		if (moveAndTake(obstacles, speed) > 0) {
			status = 4;
			sendStatus(4);
		}
	}

	/** Moves the items left, drops those off the screen and counts and drops those the runner touches. */
	private int moveAndTake(ArrayList<Rect> items, int speed) {
		int taken = 0;
		for (Iterator<Rect> it = items.iterator(); it.hasNext();) {
			Rect item = it.next();
			item.offset(-speed, 0);
			// Touch is tested before the off-screen check; each touching item is counted once and
			// removed, so it cannot be taken twice.
			if (Rect.intersects(item, runner)) {
				taken++;
				it.remove();
			} else if (item.right < 0) {
				it.remove();
			}
		}
		return taken;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), ground = ground();
		placeRunner();
		canvas.drawColor(Color.rgb(150, 200, 255));
		paint.setColor(Color.rgb(110, 80, 40));
		canvas.drawRect(0, ground, w, getHeight(), paint);
		paint.setColor(Color.RED);
		for (Rect r : obstacles) {
			canvas.drawRect(r, paint);
		}
		paint.setColor(Color.YELLOW);
		for (Rect c : coins) {
			canvas.drawCircle(c.exactCenterX(), c.exactCenterY(), c.width() / 2f, paint);
		}
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		// The head radius is a fifth of the runner's height, 10 px standing and 5 px ducking; the
		// hips sit two head radii above the feet.
		float x = runner.exactCenterX(), head = runner.height() / 5f, hip = runner.bottom - 2 * head;
		canvas.drawCircle(x, runner.top + head, head, paint);
		canvas.drawLine(x, runner.top + head, x, hip, paint);
		canvas.drawLine(x, hip, runner.left, runner.bottom, paint);
		canvas.drawLine(x, hip, runner.right, runner.bottom, paint);
		paint.setTextSize(24);
		canvas.drawText(stats.getScore() + "M  coins " + stats.coins, 10, 30, paint);
		canvas.drawRect(w - 45, 15, w - 37, 45, paint);
		canvas.drawRect(w - 25, 15, w - 17, 45, paint);
	}

	/** Stores the best figures and the play count, vibrates and opens the game-over screen. */
	void endRun(int endStatus, int score) {
		SharedPreferences prefs = getContext().getSharedPreferences("com.ningo.game.action.stick", 0);
		// The best figures keep the larger of the stored and current values, so a weaker run never
		// lowers them; playCounter grows by 1 on every call.
		int highScore = Math.max(score, prefs.getInt("highScore", 0));
		int bestCoin = Math.max(stats.coins, prefs.getInt("bestCoin", 0));
		prefs.edit().putInt("highScore", highScore).putInt("bestCoin", bestCoin)
				.putInt("playCounter", prefs.getInt("playCounter", 0) + 1).commit();
		if (prefs.getBoolean("isVibrate", true)) {
			((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
		}
		Intent intent = new Intent(activity, GameoverActivity.class);
		intent.putExtra("gameStatus", endStatus);
		intent.putExtra("curScore", score);
		intent.putExtra("highScore", highScore);
		intent.putExtra("collectCoin", stats.coins);
		intent.putExtra("bestCoin", bestCoin);
		activity.startActivity(intent);
	}

	void closeGame() {
		activity.finish();
	}
}
