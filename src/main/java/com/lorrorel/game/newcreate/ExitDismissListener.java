/*
 * Receives the dismiss event of the back-key exit dialog and takes no action on it.
 */
package com.lorrorel.game.newcreate;

import android.content.DialogInterface;

final class ExitDismissListener implements DialogInterface.OnDismissListener {

	final MainActivity activity;

	ExitDismissListener(MainActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
