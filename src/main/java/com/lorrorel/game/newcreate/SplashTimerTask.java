/*
 * On each run, posts a message with what=1 to the splash handler, so the close check runs on the
 * handler's thread instead of the timer thread.
 */
package com.lorrorel.game.newcreate;

import android.os.Message;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

	final AdSplash splash;

	SplashTimerTask(AdSplash act) {
		super();
		this.splash = act;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		splash.handler.sendMessage(msg);
	}
}
