/*
 * Builds an easy time-attack game in the Sports category, opens its pause screen, and checks each
 * of the four pause buttons. Resume closes only the pause screen. Restart and home each start a
 * new screen and finish the paused game. Help opens a dialog that its Back button closes. Each
 * test makes its own app start, game and pause screen through the private helper.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PauseActivityTest {

	/**
	 * The paused game. It is kept so that tests can check whether a pause button finishes it.
	 */
	private GamePlayActivity game;

	private PauseActivity pause() throws Exception {
		// Runs the splash screen to its end, so that the word database is in place before the game
		// is built.
		TestSupport.startApp();
		// Level selection sets this static as well as the GameLevel extra, as
		// ThemeSelectActivityTest checks. The test sets both because the game here is built
		// without that screen.
		GameLevelActivity.GameLevel = "easy";
		game = Robolectric.buildActivity(GamePlayActivity.class, new Intent().putExtra("GameType", "time_attack")
				.putExtra("GameLevel", "easy").putExtra("Category", "Sports")).setup().get();
		game.findViewById(R.id.pause).performClick();
		// follow fails unless the pause click started PauseActivity next.
		return TestSupport.follow(game, PauseActivity.class);
	}

	@Test
	public void resumeClosesThePauseScreen() throws Exception {
		PauseActivity pause = pause();
		pause.findViewById(R.id.paused_play).performClick();
		assertTrue(pause.isFinishing());
		// Only the pause screen closes; the game under it stays open.
		assertTrue(!game.isFinishing());
	}

	@Test
	public void restartOpensOneNewGameWithTheSameSettings() throws Exception {
		PauseActivity pause = pause();
		pause.findViewById(R.id.paused_refresh).performClick();
		GamePlayActivity restarted = TestSupport.follow(pause, GamePlayActivity.class);
		assertEquals("Sports", restarted.getIntent().getStringExtra("Category"));
		assertEquals("easy", restarted.getIntent().getStringExtra("GameLevel"));
		assertEquals("time_attack", restarted.getIntent().getStringExtra("GameType"));
		// Restart finishes the paused game, so the new game does not run on top of it.
		assertTrue(game.isFinishing());
		assertTrue(!restarted.isFinishing());
	}

	@Test
	public void homeOpensThemeSelectionAndClosesTheGame() throws Exception {
		PauseActivity pause = pause();
		pause.findViewById(R.id.paused_home).performClick();
		ThemeSelectActivity themes = TestSupport.follow(pause, ThemeSelectActivity.class);
		assertEquals("time_attack", themes.getIntent().getStringExtra("GameType"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void helpShowsTheHelpText() throws Exception {
		PauseActivity pause = pause();
		pause.findViewById(R.id.paused_help).performClick();
		// Robolectric returns the most recently created dialog, which is the one that the help
		// button just showed.
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(pause.getString(R.string.help_text), ((TextView) help.findViewById(R.id.help_tv)).getText().toString());
		help.findViewById(R.id.Back).performClick();
		assertTrue(!help.isShowing());
	}
}
