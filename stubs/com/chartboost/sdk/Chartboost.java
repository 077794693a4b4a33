package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost interstitial ad SDK (not served by any registry here). It keeps no
 * session and shows nothing.
 */
public class Chartboost {
	private static final Chartboost shared = new Chartboost();

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void startSession() {
	}

	public void showInterstitial() {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
