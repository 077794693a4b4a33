package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games' client (not served by any registry here). It is connected from
 * its activity's start while the user is signed in; leaderboards keep each one's best score and
 * achievements are unlocked in memory for the process.
 */
public class GamesClient {
	public static final Map<String, Long> bestScores = new HashMap<>();
	public static final Set<String> unlockedAchievements = new HashSet<>();
	private boolean connected;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public void unlockAchievement(String achievementId) {
		unlockedAchievements.add(achievementId);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
	}
}
