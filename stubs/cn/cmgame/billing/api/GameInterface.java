package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stand-in for the billing SDK, which is not rebuilt here. It keeps the activation flags and the
 * music setting in its own preferences, asks before exit with a plain dialog and answers every
 * billing request unpaid.
 */
public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess(String result);
		void onBillingFail(String result);
		void onUserOperCancel(String result);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	/** Set only by a test's own call; the stand-in never answers paid otherwise. */
	public static boolean answerPaidForTest = false;

	private static SharedPreferences prefs;

	public static void initializeApp(Activity activity) {
		prefs = activity.getApplicationContext().getSharedPreferences("cmgame_sdk", 0);
	}

	public static boolean isMusicEnabled() {
		return prefs.getBoolean("music", true);
	}

	public static boolean getActivateFlag(String code) {
		return prefs.getBoolean(code, false);
	}

	public static void setActivateFlag(String code, boolean flag) {
		prefs.edit().putBoolean(code, flag).commit();
	}

	public static void doBilling(Activity activity, boolean a, boolean b, final String code, final BillingCallback callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (answerPaidForTest) {
					callback.onBillingSuccess(code);
				} else {
					callback.onBillingFail(code);
				}
			}
		});
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
