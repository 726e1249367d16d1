/*
 * Handles the rate button: it opens a store page built from the package name, records isRate so
 * the prompt is not offered again, and closes the popup.
 */
package com.lorrorel.game.newcreate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {

	final GameoverActivity activity;

	RateClickListener(GameoverActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onClick(View view) {
		String site = "http://store.example";
		// The URL is the site prefix followed directly by the package name.
		String url = site + activity.getPackageName();
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		try {
			// A failure to open the page is ignored, and isRate is still stored.
			activity.startActivity(intent);
		} catch (Exception e) {

		}
		activity.prefs.edit().putBoolean("isRate", true).commit();
		activity.rateDialog.dismiss();
	}
}
