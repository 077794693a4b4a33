package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Stand-in for Google Play Games' BaseGameUtils sign-in activity (not served by any registry
 * here). Sign-in is granted when the user asks for it and lasts for the process until signOut.
 * Each activity has its own client, which onStart connects when signed in, as the service's does,
 * and then reports onSignInSucceeded; else onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {
	private static boolean signedIn;
	private final GamesClient gamesClient = new GamesClient();
	private String debugTag = "BaseGameActivity";
	private boolean debugLog;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		if (signedIn) {
			gamesClient.connect();
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	public void enableDebugLog(boolean enabled, String tag) {
		debugLog = enabled;
		debugTag = tag;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		gamesClient.connect();
		if (debugLog) Log.d(debugTag, "signed in");
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
		gamesClient.disconnect();
		if (debugLog) Log.d(debugTag, "signed out");
	}
}
