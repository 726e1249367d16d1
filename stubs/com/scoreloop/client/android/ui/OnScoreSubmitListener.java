package com.scoreloop.client.android.ui;

/** Stand-in for the leaderboard SDK's listener: onScoreSubmitted() is called when a score was submitted. */
public interface OnScoreSubmitListener {
	void onScoreSubmitted();
}
