package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the leaderboard SDK: keeps each submitted score with its mode (0 distance, 1 coins)
 * and tells the registered listener.
 */
public class n {

	private static n instance;

	public final List<double[]> scores = new ArrayList<double[]>();
	private b listener;

	public static n a() {
		if (instance == null) {
			instance = new n();
		}
		return instance;
	}

	public void a(double score, int mode) {
		scores.add(new double[] { score, mode });
		if (listener != null) {
			listener.a();
		}
	}

	public void a(b listener) {
		this.listener = listener;
	}

	public void b() {
		listener = null;
	}
}
