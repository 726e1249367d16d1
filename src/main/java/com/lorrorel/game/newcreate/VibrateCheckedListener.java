/*
 * Every change of the vibrate checkbox is stored at once as isVibrate, which GameView.endRun reads
 * before it vibrates.
 */
package com.lorrorel.game.newcreate;

import android.widget.CompoundButton;

final class VibrateCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final Prefs activity;

	VibrateCheckedListener(Prefs act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.prefs.edit().putBoolean("isVibrate", isChecked).commit();
	}
}
