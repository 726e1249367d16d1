package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the leaderboard SDK: keeps each submitted score with its mode (0 distance, 1 coins)
 * and tells the registered listener.
 */
public class ScoreManager {

	private static ScoreManager instance;

	public final List<double[]> scores = new ArrayList<double[]>();
	private OnScoreSubmitListener listener;

	public static ScoreManager get() {
		if (instance == null) {
			instance = new ScoreManager();
		}
		return instance;
	}

	public void submitScore(double score, int mode) {
		scores.add(new double[] { score, mode });
		if (listener != null) {
			listener.onScoreSubmitted();
		}
	}

	public void setOnScoreSubmitListener(OnScoreSubmitListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}
}
