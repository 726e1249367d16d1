/*
 * Exit-prompt callback for the menu screen: confirming stops the payment thread if it is running
 * and then finishes the menu, while cancelling does nothing.
 */
package com.lorrorel.game.newcreate;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.demo.PayThread;

class MenuExitCallback implements GameInterface.GameExitCallback {

	final MenuActivity activity;

	MenuExitCallback(MenuActivity menuActivity) {
		super();
		this.activity = menuActivity;
	}

	@Override
	public final void onCancelExit() {
	}

	@Override
	public final void onConfirmExit() {
		if (PayThread.bolRun) {
			PayThread.getInstance();
			PayThread.stopThread();
		}
		activity.finish();
	}
}
