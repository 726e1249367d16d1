/*
 * Handles the exit dialog's confirm button: it dismisses the dialog, stops the background music,
 * then sets the game view's status to 3.
 */
package com.lorrorel.game.newcreate;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitConfirmListener(MainActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.stopSound();
		activity.gameView.setStatus(3);
	}
}
