package com.lorrorel.game.newcreate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the jobs that run on the game's own threads and timers. */
final class Waits {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ningo.game.action.stick", 0);
	}

	/** Waits up to the given time for an activity to be started from any thread. */
	static Intent startedActivity(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return intent;
	}
}
