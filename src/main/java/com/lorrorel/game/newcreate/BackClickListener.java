/*
 * Any click closes the Prefs screen it was built with by finishing that activity.
 */
package com.lorrorel.game.newcreate;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final Prefs activity;

	BackClickListener(Prefs act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
