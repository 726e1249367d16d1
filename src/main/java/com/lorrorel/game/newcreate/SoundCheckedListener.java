/*
 * Every change of the sound checkbox is stored at once as isSound in the Prefs screen's
 * preferences, which AdManager reads before each effect.
 */
package com.lorrorel.game.newcreate;

import android.widget.CompoundButton;

final class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final Prefs activity;

	SoundCheckedListener(Prefs act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.prefs.edit().putBoolean("isSound", isChecked).commit();
	}
}
