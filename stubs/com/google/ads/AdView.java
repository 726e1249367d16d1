package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ad SDK's banner: a plain placeholder that shows once loadAd is called. */
public class AdView extends TextView {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setWidth(size.width);
		setHeight(size.height);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Shows placeholder text; the SDK fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setText("AD");
	}
}
