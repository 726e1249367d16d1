package com.scoreloop.client.android.ui;

/** Stand-in for the leaderboard SDK's listener: a() is called when a score was submitted. */
public interface b {
	void a();
}
