/*
 * Handles the neutral button of the back-key exit dialog by dismissing the dialog and doing
 * nothing else.
 */
package com.lorrorel.game.newcreate;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitCancelListener(MainActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
