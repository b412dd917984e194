// Stand-in for Google Play Games: no server is reached. Leaderboards keep each board's best
// submitted score here, and a leaderboard's intent names its board.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {

	private Games() {
	}

	public static final class Leaderboards {

		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

		/** The best score submitted to each leaderboard, by its id. */
		public static final Map<String, Integer> scores = new ConcurrentHashMap<>();

		private Leaderboards() {
		}

		/**
		 * apiClient is ignored, so a score is kept even when not connected; Google's call requires
		 * a connected client.
		 */
		public static void submitScore(Object apiClient, String leaderboardId, int score) {
			scores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(Object apiClient, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
