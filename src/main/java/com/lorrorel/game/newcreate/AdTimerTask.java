/*
 * One-shot task on TipsActivity's timer: it opens the ad splash from the timer thread, then stops
 * that timer.
 */
package com.lorrorel.game.newcreate;

import java.util.TimerTask;

final class AdTimerTask extends TimerTask {

	final TipsActivity activity;

	AdTimerTask(TipsActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void run() {
		TipsActivity.showAdSplash(activity);
		// Cancelling the whole timer makes the schedule fire only once.
		activity.timer.cancel();
	}
}
