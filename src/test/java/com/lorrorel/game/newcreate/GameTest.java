/*
 * Drives MainActivity's GameView through dispatched touches and virtual main-looper time, then
 * checks the status, ad views, saved figures and the game-over intent. The countdown cases also
 * use PayThread and GameInterface's paid flag, and they wait in real time where the work runs on
 * other threads.
 */
package com.lorrorel.game.newcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.demo.PayThread;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@After
	public void stopCountdowns() {
		// Resets the paid answer and stops a countdown thread that is still running, so neither
		// leaks into the next test.
		GameInterface.answerPaidForTest = false;
		if (PayThread.bolRun) {
			PayThread.stopThread();
		}
	}

	private static MainActivity start(int playMode) {
		// playMode is stored before the activity is built so it is in place at creation; idle(0)
		// then runs the tasks already posted, such as the first frame.
		Waits.prefs().edit().putInt("playMode", playMode).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		return main;
	}

	private static void idle(long millis) {
		// idleFor runs the main-looper tasks due within the span, so the view's 30 ms frame loop
		// advances deterministically.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void touch(MainActivity main, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void tap(MainActivity main, int x, int y) {
		touch(main, MotionEvent.ACTION_DOWN, x, y);
		touch(main, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void runStartsJumpsDucksAndEndsOnAnObstacle() {
		// A stored best of 5000 is far above anything this run can reach, so the intent must carry
		// the stored value.
		Waits.prefs().edit().putInt("highScore", 5000).commit();
		MainActivity main = start(1);
		GameView view = main.gameView;
		assertEquals(5, view.getStatus());
		assertEquals(View.VISIBLE, main.topAdView.getVisibility());

		touch(main, MotionEvent.ACTION_DOWN, 200, 200);
		assertEquals(1, view.getStatus());
		assertEquals(View.GONE, main.topAdView.getVisibility());
		// Holding past the long-press delay sets ducking, and the up event stands the runner up
		// again.
		idle(600);
		assertTrue(view.ducking);
		touch(main, MotionEvent.ACTION_UP, 200, 200);
		assertFalse(view.ducking);

		tap(main, 10, 300);
		idle(GameView.FRAME_MS);
		assertTrue(view.lift > 0);

		// With no input, the standing runner hits the next low or high obstacle well within 20 s.
		idle(20000);
		assertEquals(4, view.getStatus());
		Intent over = shadowOf(main).getNextStartedActivity();
		assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals(4, over.getIntExtra("gameStatus", 0));
		assertTrue(view.stats.getScore() > 0);
		assertEquals(view.stats.getScore(), over.getIntExtra("curScore", -1));
		assertEquals(5000, over.getIntExtra("highScore", 0));
		assertEquals(view.stats.coins, over.getIntExtra("collectCoin", -1));
		assertEquals(view.stats.coins, Waits.prefs().getInt("bestCoin", -1));
		assertEquals(1, Waits.prefs().getInt("playCounter", 0));
		assertTrue(main.isFinishing());
	}

	@Test
	public void pauseButtonAndBackKeyPauseAndExitDialogEndsTheRun() {
		MainActivity main = start(0);
		GameView view = main.gameView;
		tap(main, 200, 200);
		// A point 10 px from the right and top edges falls inside the 60 px pause square.
		tap(main, view.getWidth() - 10, 10);
		assertEquals(2, view.getStatus());
		assertEquals(View.VISIBLE, main.pauseAdView.getVisibility());
		tap(main, 200, 200);
		assertEquals(1, view.getStatus());
		assertEquals(View.GONE, main.pauseAdView.getVisibility());

		// After back and the neutral dialog answer, the run is paused and the activity stays; the
		// positive answer quits with status 3.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Waits.answerDialog(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(2, view.getStatus());
		assertFalse(main.isFinishing());

		tap(main, 200, 200);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Waits.answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("gameStatus", 0));
		assertTrue(main.isFinishing());
	}

	@Test
	public void billingExitDialogFinishesTheGameOnConfirm() {
		MainActivity main = start(0);
		// exitGame goes through GameInterface.exit, whose positive button confirms the exit.
		MainActivity.exitGame(main);
		Waits.answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void obstaclesMustBeJumpedOrDuckedAndCoinsAreTaken() {
		MainActivity main = start(0);
		GameView view = main.gameView;
		int left = view.getWidth() / 5, ground = view.ground();
		Rect low = new Rect(left, ground - 30, left + 30, ground);
		Rect high = new Rect(left, 0, left + 30, ground - 30);
		// {obstacle, lift, ducking (1), status after one frame}
		Object[][] cases = { { low, 0, 0, 4 }, { low, 40, 0, 1 }, { high, 0, 0, 4 }, { high, 40, 0, 4 }, { high, 0, 1, 1 } };
		// Obstacles 30 px wide placed at the runner's left still overlap it after the 6 px move.
		// The low one is cleared only with a lift of 30 or more; the high one is missed only when
		// ducking at ground level, so a lift of 40 while standing still hits it.
		for (Object[] c : cases) {
			// setStatus(1) restarts the run after a crash case without sending a message.
			view.setStatus(1);
			view.obstacles.clear();
			view.obstacles.add(new Rect((Rect) c[0]));
			view.lift = (Integer) c[1];
			view.velocity = 0;
			view.ducking = (Integer) c[2] == 1;
			idle(GameView.FRAME_MS);
			assertEquals(c[3], view.getStatus());
		}
		view.obstacles.clear();
		// The coin spans the standing runner's upper body, as spawned coins do.
		view.coins.add(new Rect(left, ground - 46, left + 30, ground - 30));
		view.ducking = false;
		view.lift = 0;
		idle(GameView.FRAME_MS);
		assertEquals(1, view.stats.coins);
	}

	@Test
	public void advancedModeCoversMoreDistance() {
		GameView view = start(0).gameView;
		view.setStatus(1);
		for (int mode = 0; mode < 2; mode++) {
			view.setPlayMode(mode);
			for (int i = 0; i < 20; i++) {
				// Clearing obstacles every frame prevents a crash, so all 40 frames step.
				view.obstacles.clear();
				idle(GameView.FRAME_MS);
			}
		}
		// 20 frames at 6 px, then 20 at 8 px; 20 px make a meter
		assertEquals(14, view.stats.getScore());
	}

	@Test
	public void countdownsAreMarkedRunningAndKeepTheirTimeLeftWhenStopped() {
		RuntimeEnvironment.getApplication().getSharedPreferences("time_pref", 0).edit()
				.putLong("time1", -5).putLong("time2", 600000).commit();
		start(0);
		assertTrue(PayThread.bolRun);
		assertEquals(30000, PayThread.dt1);

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Waits.answerDialog(AlertDialog.BUTTON_POSITIVE);
		// Confirming exit from the menu stops the countdown thread and saves each remaining time.
		// The bounds allow up to 10 s to have passed since each value, and time3, which was not
		// preset, is checked just under 1500000.
		assertFalse(PayThread.bolRun);
		long time1 = PayThread.sharedPreferences.getLong("time1", 0);
		long time2 = PayThread.sharedPreferences.getLong("time2", 0);
		long time3 = PayThread.sharedPreferences.getLong("time3", 0);
		assertTrue(time1 <= -5 && time1 > -10005);
		assertTrue(time2 <= 600000 && time2 > 590000);
		assertTrue(time3 <= 1500000 && time3 > 1490000);
	}

	@Test
	public void activatedItemSchedulesNoCountdown() throws Exception {
		GameInterface.answerPaidForTest = true;
		// Item 000 is already activated, so its 2000 ms countdown must not fire.
		RuntimeEnvironment.getApplication().getSharedPreferences("cmgame_sdk", 0).edit().putBoolean("000", true).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("time_pref", 0).edit().putLong("time1", 2000).commit();
		MainActivity main = start(0);
		// This is a real sleep because the countdown runs on another thread; idle then runs
		// whatever it posted.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		// an ended countdown would have paused the game
		assertEquals(5, main.gameView.getStatus());
	}

	@Test
	public void endedCountdownAsksForBillingAndPaidAnswerActivatesTheItem() throws Exception {
		GameInterface.answerPaidForTest = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("time_pref", 0).edit().putLong("time2", 2000).commit();
		MainActivity main = start(0);
		// Polls for up to 5 s: the ended time2 countdown asks for billing of item 001,
		// GameInterface answers paid, and the item ends up activated with the game paused.
		Waits.until(() -> GameInterface.getActivateFlag("001"), 5000);
		assertTrue(GameInterface.getActivateFlag("001"));
		assertEquals(2, main.gameView.getStatus());
	}
}
