package com.cyreto.wordsearchdoodle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

/** Waits for work that the app hands to other threads. */
final class TestSupport {
	private TestSupport() {
	}

	/** The next activity that the given one starts, waiting up to ten seconds for it. */
	static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity started");
	}
}
