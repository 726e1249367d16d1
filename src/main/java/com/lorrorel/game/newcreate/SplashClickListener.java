/*
 * A click on the splash ad view closes the ad library and finishes the splash screen.
 */
package com.lorrorel.game.newcreate;

import android.view.View;

import com.adlib.core.AdLib;

final class SplashClickListener implements View.OnClickListener {

	final AdSplash splash;

	SplashClickListener(AdSplash adSplash) {
		super();
		this.splash = adSplash;
	}

	@Override
	public final void onClick(View view) {
		AdLib.close();
		splash.finish();
	}

}
