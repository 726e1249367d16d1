/*
 * Finishes the splash screen when any message arrives, but only once its readyToClose flag is set.
 */
package com.lorrorel.game.newcreate;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {

	final AdSplash splash;

	SplashHandler(AdSplash adSplash) {
		super();
		this.splash = adSplash;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (splash.readyToClose)
			splash.finish();
	}
}
