/*
 * Helpers for work done on the game's own threads and timers: polling that sleeps in real time and
 * drains the main looper between checks, access to the game's preferences file, and pressing a
 * button on the latest dialog.
 */
package com.lorrorel.game.newcreate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers for the jobs that run on the game's own threads and timers. */
final class Waits {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ningo.game.action.stick", 0);
	}

	/** Runs the main looper until the condition holds, set by another thread, or the time is up. */
	static void until(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The condition is checked before any sleep, so a 0 ms wait checks just once; on timeout
		// the method returns quietly and the caller's assertion reports the failure.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits up to the given time for an activity to be started from any thread. */
	static Intent startedActivity(long millis) throws InterruptedException {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes what it returns, so the one-element array carries the
		// popped intent out of the lambda.
		until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		return started[0];
	}

	static void answerDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the work the click posted before the caller checks its results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
