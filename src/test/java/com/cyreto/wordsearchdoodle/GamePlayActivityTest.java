/*
 * Robolectric tests that play the puzzle screen through simulated touches. startGame opens an
 * Animals game. The helpers read the word list and letters back from the two grids' adapters, drag
 * a finger between cell centres, and locate a word so that find drags it from its last letter to
 * its first. The first test covers word choice, rejected drags, scoring, strike-through, a
 * repeated find and the result screen. The second runs the time-attack clock down to time up.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

	private static GamePlayActivity startGame(String gameType, String level) throws Exception {
		TestSupport.startApp();
		// GameLevelActivity's static level is set to the same value as the extra before the screen
		// is built.
		GameLevelActivity.GameLevel = level;
		return Robolectric.buildActivity(GamePlayActivity.class, new Intent().putExtra("GameType", gameType)
				.putExtra("GameLevel", level).putExtra("Category", "Animals")).setup().get();
	}

	private static String[] words(GamePlayActivity game) {
		ListAdapter adapter = ((GridView) game.findViewById(R.id.viewOfWords)).getAdapter();
		String[] words = new String[adapter.getCount()];
		for (int i = 0; i < words.length; i++)
			words[i] = (String) adapter.getItem(i);
		return words;
	}

	/**
	 * Rebuilds the board from the letters adapter, with position p at row p / size and column p %
	 * size; on 8 columns, position 19 is row 2, column 3.
	 */
	private static char[][] board(DrawLine grid) {
		int size = grid.getNumColumns();
		char[][] board = new char[size][size];
		for (int p = 0; p < size * size; p++)
			board[p / size][p % size] = ((String) grid.getAdapter().getItem(p)).charAt(0);
		return board;
	}

	/** A finger's drag from one cell to another. */
	private static void drag(DrawLine grid, int fromRow, int fromColumn, int toRow, int toColumn) {
		View from = grid.getChildAt(fromRow * grid.getNumColumns() + fromColumn);
		View to = grid.getChildAt(toRow * grid.getNumColumns() + toColumn);
		// Each touch lands on a cell centre, the same point the activity measures lines from.
		TestSupport.touch(grid, MotionEvent.ACTION_DOWN, (from.getLeft() + from.getRight()) / 2f, (from.getTop() + from.getBottom()) / 2f);
		TestSupport.touch(grid, MotionEvent.ACTION_MOVE, (to.getLeft() + to.getRight()) / 2f, (to.getTop() + to.getBottom()) / 2f);
		TestSupport.touch(grid, MotionEvent.ACTION_UP, (to.getLeft() + to.getRight()) / 2f, (to.getTop() + to.getBottom()) / 2f);
		// Idling the main looper runs whatever the touches posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void find(DrawLine grid, String word) {
		int[] at = TestSupport.locate(board(grid), word);
		// The drag starts at locate's second coordinate pair and ends at its first, so each word
		// is matched reversed.
		drag(grid, at[2], at[3], at[0], at[1]);
	}

	@Test
	public void dragsFindTheCategorysWordsAndTheLastOneOpensTheResult() throws Exception {
		GamePlayActivity game = startGame("free_play", "medium");
		String[] words = words(game);
		// Medium picks 8 - 2 = 6 words, each at most 7 letters and present once in the Animals
		// table.
		assertEquals(6, words.length);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("WordSearch.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		for (String word : words) {
			assertTrue(word, word.length() <= 7 && DatabaseUtils.queryNumEntries(db, "Animals", "word = ?", new String[] { word }) == 1);
		}
		db.close();
		DrawLine grid = (DrawLine) game.findViewById(R.id.gridViewOfLetters);
		assertEquals(8, grid.getNumColumns());

		// Letters that spell no listed word, and a drag off the row, column and diagonals.
		char[][] board = board(grid);
		for (int row = 0; row < 8; row++) {
			String three = new String(board[row], 0, 3);
			// A row's first three cells are dragged only when they spell no listed word either
			// way, so the drag must score nothing.
			if (!java.util.Arrays.asList(words).contains(three) && !java.util.Arrays.asList(words).contains(new StringBuilder(three).reverse().toString())) {
				drag(grid, row, 0, row, 2);
				break;
			}
		}
		// (0,0) to (1,2) moves one row and two columns: not straight and not diagonal.
		drag(grid, 0, 0, 1, 2);
		assertEquals(0, grid.LineArray.size());
		assertEquals("SCORE - 0", ((TextView) game.findViewById(R.id.gameScore)).getText().toString());

		// Found backwards, from its last letter to its first.
		find(grid, words[0]);
		assertEquals(1, grid.LineArray.size());
		assertEquals("Green", grid.LineArray.get(0).lineColor);
		TextView listed = (TextView) ((GridView) game.findViewById(R.id.viewOfWords)).getChildAt(0);
		assertNotEquals(0, listed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		int score = 10 * words[0].length();
		assertEquals("SCORE - " + score, ((TextView) game.findViewById(R.id.gameScore)).getText().toString());
		// Finding the same word again adds no line.
		find(grid, words[0]);
		assertEquals(1, grid.LineArray.size());

		for (int i = 1; i < words.length; i++) {
			find(grid, words[i]);
			score += 10 * words[i].length();
		}
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(CongartulationActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(score, result.getIntExtra("score", -1));
		// The clock is never advanced here, so seconds stays 0 and 0 * 3 <= limit gives three
		// stars.
		assertEquals(3, result.getIntExtra("star", -1));
		assertTrue(game.isFinishing());
	}

	@Test
	public void timeAttackEndsWithTimeUpWhenTheClockRunsOut() throws Exception {
		GamePlayActivity game = startGame("time_attack", "easy");
		// Easy has 6 - 2 = 4 words, so the limit is 30 * 4 = 120 seconds.
		assertEquals("TIME - 120", ((TextView) game.findViewById(R.id.rem_time)).getText().toString());
		// Each idleFor runs one clock tick; after 119 ticks one second is left and no screen has
		// opened.
		for (int second = 0; second < 119; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals("TIME - 1", ((TextView) game.findViewById(R.id.rem_time)).getText().toString());
		assertEquals(null, shadowOf(game).peekNextStartedActivity());
		// The 120th tick reaches the limit and ends the game with zero stars.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(CongartulationActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("TimeUp", result.getStringExtra("TimeUp"));
		assertEquals(0, result.getIntExtra("star", -1));
		assertTrue(game.isFinishing());
	}
}
