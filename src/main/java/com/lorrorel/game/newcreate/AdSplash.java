/*
 * Full-screen ad made of one centred text view: a tap, or a one-shot timer started in onCreate,
 * can close it, and onDestroy cancels that timer.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Timer;

/**
 * Full-screen ad. A tap closes it at once; otherwise SplashTimerTask closes it after a few seconds,
 * once it has been shown.
 */
public class AdSplash extends Activity {

	SplashHandler handler;
	boolean readyToClose = false;
	private Timer timer = new Timer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new SplashHandler(this);
		TextView ad = new TextView(this);
		ad.setText("AD");
		ad.setTextSize(48);
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(new SplashClickListener(this));
		setContentView(ad);
		// Runs once, 3000 ms after creation, on the Timer's own thread rather than the main
		// thread.
		timer.schedule(new SplashTimerTask(this), 3000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		readyToClose = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling discards the pending close task, so it cannot run after the activity is
		// destroyed.
		timer.cancel();
	}
}
