package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Follows the app's own joins and waits for work that it hands to other threads. */
final class TestSupport {
	/** Word directions that CreateCharacterGrid places: east, south, south-east, north-east. */
	static final int[][] DIRECTIONS = { { 0, 1 }, { 1, 0 }, { 1, 1 }, { -1, 1 } };

	private TestSupport() {
	}

	/** The first non-null answer, idling the main looper between tries for up to ten seconds. */
	static <T> T waitFor(Supplier<T> answer) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = answer.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Opens the screen that the given one started, checking that it is the expected one. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Runs the app's start, which unzips the word database, up to the home screen. */
	static Intent startApp() throws InterruptedException {
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class);
		splash.get()._splashTime = 1;
		SplashScreenActivity started = splash.setup().get();
		return waitFor(() -> shadowOf(started).getNextStartedActivity());
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A finger's tap on the middle of a child, as its parent receives it. */
	static void tap(ViewGroup parent, View child) {
		shadowOf(Looper.getMainLooper()).idle();
		float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
		touch(parent, MotionEvent.ACTION_DOWN, x, y);
		touch(parent, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Row and column of a word's first and last letters, or null when it is not in the board. */
	static int[] locate(char[][] board, String word) {
		int n = board.length;
		for (int r = 0; r < n; r++)
			for (int c = 0; c < n; c++)
				for (int[] d : DIRECTIONS) {
					int k = 0;
					while (k < word.length() && r + k * d[0] >= 0 && r + k * d[0] < n && c + k * d[1] < n
							&& board[r + k * d[0]][c + k * d[1]] == word.charAt(k))
						k++;
					if (k == word.length())
						return new int[] { r, c, r + (k - 1) * d[0], c + (k - 1) * d[1] };
				}
		return null;
	}
}
