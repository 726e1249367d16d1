/*
 * Closes the game-over screen's rate popup when its cancel button is clicked, without recording a
 * rating.
 */
package com.lorrorel.game.newcreate;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final GameoverActivity activity;

	CancelClickListener(GameoverActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onClick(View view) {
		activity.rateDialog.dismiss();
	}
}
