/*
 * Runs three countdowns that each ask the player to buy an item when they expire, and keeps the
 * remaining time across sessions in shared preferences. startThread must run first, because it
 * opens the "time_pref" store, creates the editor and records startTime, and pay1, pay2 and pay3
 * read these through static fields. Each payN reads its saved delay and initializes billing. If
 * its item is not activated, it schedules a task that pauses the game and starts billing. A
 * cancelled or failed purchase calls stopThread, which saves each remaining time and cancels the
 * timers, and then the process exits.
 */
package cn.cmgame.demo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.lorrorel.game.newcreate.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PayThread implements Runnable {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	public static boolean bolRun;
	/**
	 * Countdown lengths in milliseconds as read by startThread; stopThread subtracts the elapsed
	 * session time from these, not from dt1 to dt3.
	 */
	public static long totalTime1, totalTime2, totalTime3;
	
	/**
	 * Delays actually passed to the timers, read from the same preference keys but adjusted for
	 * negative values.
	 */
	public static long dt1, dt2, dt3;
	/**
	 * Wall-clock time when startThread ran, the reference point for the elapsed time that
	 * stopThread subtracts.
	 */
	public static long startTime;
	public static Timer timer1, timer2, timer3;
	public static PayThread instance;
	
	private PayThread() {
		instance = this;
	}
	
	public static void pay1(final Activity mainActivity) {
		
		timer1 = new Timer();
		
		// Falls back to 300000 ms (five minutes) when nothing is saved; the key matches the one
		// stopThread writes.
		dt1 = sharedPreferences.getLong("time1", 300000);
		
		// A negative saved value means the countdown ran out in an earlier session. For example,
		// -12000 becomes a retry after 30000 ms.
		if (dt1 < 0) {
			dt1 = 30000;
		}
		
		Log.i("dt1", String.valueOf(dt1));
		
		GameInterface.initializeApp(mainActivity);
		
		// An item that is already activated schedules nothing, so no billing prompt appears for
		// it.
		if (!GameInterface.getActivateFlag("000")) {
			MainActivity.instance.onGameStop();
			timer1.schedule(new TimerTask() {
				
				@Override
				public void run() {
		
					MainActivity.instance.onGameStop();
					final MainActivity mainActivity = MainActivity.instance;
					// Billing starts on the timer thread with the current main activity, and the
					// callbacks decide whether the game resumes or the process ends.
					GameInterface.doBilling(mainActivity, true, false, "000",
					new GameInterface.BillingCallback() {
						public void onUserOperCancel(String result) {
							// stopThread runs before exit so the remaining countdowns are written
							// to preferences first.
							stopThread();
							System.exit(0);
						}
						
						public void onBillingSuccess(String result) {
							// Once the flag is set, later pay1 calls skip scheduling this prompt.
							GameInterface.setActivateFlag("000", true);
							MainActivity.instance.onRestoreGame();
						}
						
						public void onBillingFail(String result) {
							stopThread();
							System.exit(0);
						}
					});
					mainActivity.onGameStop();
				}
			}, dt1);
		}
		
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
	}
	
	public static void pay2(final Activity mainActivity) {
		timer2 = new Timer();
		
		// Falls back to 900000 ms (fifteen minutes); negative values get the same 30000 ms retry
		// as pay1.
		dt2 = sharedPreferences.getLong("time2", 900000);
		if (dt2 < 0) {
			dt2 = 30000;
		}
		Log.i("dt2", String.valueOf(dt2));
		
		GameInterface.initializeApp(mainActivity);
		
		if (!GameInterface.getActivateFlag("001")) {
			MainActivity.instance.onGameStop();
			timer2.schedule(new TimerTask() {
				
				@Override
				public void run() {
					
					MainActivity.instance.onGameStop();
					final MainActivity mainActivity = MainActivity.instance;
					GameInterface.doBilling(mainActivity, true, false, "001",
					new GameInterface.BillingCallback() {
						public void onUserOperCancel(String result) {
							stopThread();
							System.exit(0);
						}
						
						public void onBillingSuccess(String result) {
							GameInterface.setActivateFlag("001", true);
							MainActivity.instance.onRestoreGame();
						}
						
						public void onBillingFail(String result) {
							stopThread();
							System.exit(0);
						}
					});
					mainActivity.onGameStop();
				}
			}, dt2);
		}
		
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
	}
	
	public static void pay3(final Activity mainActivity) {
		timer3 = new Timer();
		
		// Falls back to 1500000 ms (twenty-five minutes), with the same negative-value rule.
		dt3 = sharedPreferences.getLong("time3", 1500000);
		if (dt3 < 0) {
			dt3 = 30000;
		}
		Log.i("dt3", String.valueOf(dt3));
		
		GameInterface.initializeApp(mainActivity);
		
		if (!GameInterface.getActivateFlag("003")) {
			MainActivity.instance.onGameStop();
			timer3.schedule(new TimerTask() {
				
				@Override
				public void run() {
					
					MainActivity.instance.onGameStop();
					final MainActivity mainActivity = MainActivity.instance;
					GameInterface.doBilling(mainActivity, true, false, "003",
					new GameInterface.BillingCallback() {
						public void onUserOperCancel(String result) {
							stopThread();
							System.exit(0);
						}
						
						public void onBillingSuccess(String result) {
							GameInterface.setActivateFlag("003", true);
							MainActivity.instance.onRestoreGame();
						}
						
						public void onBillingFail(String result) {
							stopThread();
							System.exit(0);
						}
					});
					mainActivity.onGameStop();
				}
			}, dt3);
		}
		
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
		MainActivity.instance.onGameStop();
	}
	
	public static PayThread getInstance() {
		if (instance == null) {
			instance = new PayThread();
		}
		return instance;
	}

	@Override
	public void run() {

	}
	
	/**
	 * Must run before any payN call, since they read sharedPreferences, which stays null until it
	 * is set here.
	 */
	public static void startThread() {
		if (instance == null) {
			instance = new PayThread();
		}
		
		// Mode 0 is Context.MODE_PRIVATE.
		sharedPreferences = MainActivity.instance.getSharedPreferences("time_pref", 0);
		editor = sharedPreferences.edit();
		
		totalTime1 = sharedPreferences.getLong("time1", 300000);
		totalTime2 = sharedPreferences.getLong("time2", 900000);
		totalTime3 = sharedPreferences.getLong("time3", 1500000);
		
		startTime = System.currentTimeMillis();
		bolRun = true;
		Log.i("startTime", String.valueOf(startTime));
	}

	/**
	 * Elapsed time is counted from startTime. For example, a 300000 ms countdown stopped 120000 ms
	 * into the session is saved as 180000. The method cancels all three timers, so pay1, pay2 and
	 * pay3 must each have created theirs.
	 */
	public static void stopThread() {
		bolRun = false;
		
		// Store the remaining time of each countdown for the next session
		editor.putLong("time1", totalTime1 - (System.currentTimeMillis() - startTime)).commit();
		editor.putLong("time2", totalTime2 - (System.currentTimeMillis() - startTime)).commit();
		editor.putLong("time3", totalTime3 - (System.currentTimeMillis() - startTime)).commit();
		
		// Cancelling drops any billing task that has not fired yet.
		timer1.cancel();
		timer1 = null;
		timer2.cancel();
		timer2 = null;
		timer3.cancel();
		timer3 = null;
	}
}
