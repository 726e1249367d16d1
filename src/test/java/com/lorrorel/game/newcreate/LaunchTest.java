/*
 * Checks the launch path: when created, the splash copies the billing SDK's stored music setting
 * into the game's isSound, and its thread later opens the menu and finishes the splash.
 */
package com.lorrorel.game.newcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashCopiesMusicSettingThenOpensMenu() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("cmgame_sdk", 0).edit().putBoolean("music", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(Waits.prefs().getBoolean("isSound", true));

		// The splash thread sleeps 1.5 s in real time, so the start is polled for up to 5 s.
		Intent next = Waits.startedActivity(5000);
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Builds the menu from the recorded intent to check that it opens.
		Robolectric.buildActivity(MenuActivity.class, next).setup();
	}
}
