/*
 * Runs once on the timer thread: it starts the music, then cancels the activity's timer so the
 * periodic schedule stops.
 */
package com.lorrorel.game.newcreate;

import java.util.TimerTask;

final class MusicTimerTask extends TimerTask {

	final MainActivity activity;

	MusicTimerTask(MainActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void run() {
        activity.playSound();    
        activity.timer.cancel();
	}
}
