package com.scoreloop.client.android.ui;

/** Stand-in for the leaderboard SDK's listener, told each time a score was submitted. */
public interface OnScoreSubmitListener {
	void onScoreSubmitted();
}
