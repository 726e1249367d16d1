/*
 * All effects go through one AsyncPlayer, so a new effect stops any effect still playing; each
 * play first checks the sound switch in the game's preferences through App.instance.
 */
package com.lorrorel.game.newcreate.core;

import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;

import com.lorrorel.game.newcreate.App;
import com.lorrorel.game.newcreate.R;

/**
 * Sound settings and sound effects: 1 is the button sound, 27 the tips page sound.
 */
public class AdManager {

	private static final AsyncPlayer effectPlayer = new AsyncPlayer("effects");

	public static boolean isSoundEnabled() {
		return App.instance.getSharedPreferences("com.ningo.game.action.stick", 0).getBoolean("isSound", true);
	}

	public static void playSound(int sound) {
		if (isSoundEnabled()) {
			// Any code other than 27 plays the button sound.
			int res = sound == 27 ? R.raw.page : R.raw.button;
			effectPlayer.play(App.instance, Uri.parse("android.resource://" + App.instance.getPackageName() + "/" + res), false, AudioManager.STREAM_MUSIC);
		}
	}
}
