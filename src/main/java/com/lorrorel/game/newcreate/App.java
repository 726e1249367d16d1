/*
 * Publishes the Application object in a static field during onCreate, so code without a context,
 * such as AdManager, can reach preferences and resources; before that, the field is null.
 */
package com.lorrorel.game.newcreate;

import android.app.Application;

/**
 * The application. It holds the context that AdManager needs, the banner ad unit and the current
 * game mode.
 */
public class App extends Application {

	public static App instance = null;
	private static GameMode gameMode = GameMode.NONE;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	static String getAdUnitId() {
		return "stick-runner-banner";
	}

	static void setGameMode(GameMode mode) {
		gameMode = mode;
	}
}
