/*
 * Waits 1.5 s off the UI thread, then starts the menu and finishes the splash; an interrupt only
 * shortens the wait.
 */
package com.lorrorel.game.newcreate;

import android.content.Intent;

/**
 * Shows the splash for a short while, then opens the menu and closes the splash.
 */
final class SplashThread extends Thread {

	final SplashActivity activity;

	SplashThread(SplashActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void run() {
		try {
			sleep(1500);
		} catch (InterruptedException e) {}
		activity.startActivity(new Intent(activity, MenuActivity.class));
		activity.finish();
	}
}
