/*
 * Robolectric tests of the result screen. They cover storing the best score for each game mode,
 * sending it to the games-service leaderboard when signed in, the time-up layout and its buttons,
 * and the Facebook and game-services buttons. Each test starts signed out with the GamesClient
 * records cleared. The result helper builds the screen from the extras the game passes on: mode,
 * level, category, score and stars. Assertions read outcomes from preferences, the GamesClient
 * collections, started intents and the latest toast.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CongartulationActivityTest {

	/**
	 * Signing out through GameScoreActivity and clearing the static score and achievement records
	 * keeps one test's sign-in and submissions out of the next.
	 */
	@Before
	public void signedOut() {
		Robolectric.buildActivity(GameScoreActivity.class).setup().get().findViewById(R.id.button_sign_out).performClick();
		GamesClient.bestScores.clear();
		GamesClient.unlockedAchievements.clear();
	}

	/**
	 * Level and category are fixed to easy and Random; setup runs create, start and resume, so the
	 * screen's score handling has run before it returns.
	 */
	private static CongartulationActivity result(String gameType, int score, int star) {
		return Robolectric.buildActivity(CongartulationActivity.class, new Intent().putExtra("GameType", gameType)
				.putExtra("GameLevel", "easy").putExtra("Category", "Random").putExtra("score", score).putExtra("star", star)).setup().get();
	}

	/**
	 * Mode 0 is MODE_PRIVATE; keys are "pref_score_" plus the game type, and 0 is read back when
	 * nothing is stored.
	 */
	private static int best(Activity activity, String key) {
		return activity.getSharedPreferences("BestScorePreferences", 0).getInt(key, 0);
	}

	@Test
	public void theBestScoreIsKeptAndGoesToTheLeaderboardWhenSignedIn() {
		// A two-star result lights the second star image.
		CongartulationActivity first = result("time_attack", 120, 2);
		assertEquals(R.drawable.popupstar_focus, TestSupport.backgroundOf(first.findViewById(R.id.secondStar)));
		assertEquals(120, best(first, "pref_score_time_attack"));
		assertEquals(50, best(result("free_play", 50, 1), "pref_score_free_play"));
		// 80 does not beat the stored 120, so the time-attack best stays at 120; free play keeps
		// its own key, so its 50 touches nothing here.
		assertEquals(120, best(result("time_attack", 80, 1), "pref_score_time_attack"));
		// While signed out, no score reaches the leaderboard.
		assertTrue(GamesClient.bestScores.isEmpty());

		Robolectric.buildActivity(GameScoreActivity.class).setup().get().findViewById(R.id.button_sign_in).performClick();
		// After signing in, this new result by itself submits 150 and unlocks the achievement.
		result("time_attack", 150, 3);
		assertEquals(Long.valueOf(150), GamesClient.bestScores.get(first.getString(R.string.leaderboard_time_attack)));
		assertTrue(GamesClient.unlockedAchievements.contains(first.getString(R.string.achievement_word_search_doodle)));
	}

	@Test
	public void aTimeUpResultShowsItsImageAndOffersPlayAgainAndTheMenu() {
		// Built by hand to add the TimeUp extra and leave out the star extra.
		CongartulationActivity result = Robolectric.buildActivity(CongartulationActivity.class, new Intent().putExtra("GameType", "time_attack")
				.putExtra("GameLevel", "hard").putExtra("Category", "Sports").putExtra("score", 40).putExtra("TimeUp", "TimeUp")).setup().get();
		assertEquals(R.drawable.time_up, shadowOf(((ImageView) result.findViewById(R.id.congartulation)).getDrawable()).getCreatedFromResId());
		assertEquals("SCORE - 40", ((TextView) result.findViewById(R.id.score)).getText().toString());

		// Play again must carry the same level, category and mode back to the game.
		result.findViewById(R.id.play).performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(GamePlayActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("hard", again.getStringExtra("GameLevel"));
		assertEquals("Sports", again.getStringExtra("Category"));
		assertEquals("time_attack", again.getStringExtra("GameType"));
		result.findViewById(R.id.menu).performClick();
		// Menu opens theme selection with the mode kept.
		assertEquals("time_attack", TestSupport.follow(result, ThemeSelectActivity.class).getIntent().getStringExtra("GameType"));
	}

	@Test
	public void facebookSaysSoWithoutANetwork() {
		CongartulationActivity result = result("free_play", 90, 3);
		ConnectivityManager connectivity = (ConnectivityManager) result.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is marked disconnected, so the click must stop with the no-network
		// toast.
		shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		result.findViewById(R.id.facebook).performClick();
		assertEquals("No Network Connection Available !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookSignsInFirstThenPostsAndRefusesADuplicate() throws Exception {
		CongartulationActivity result = result("free_play", 90, 3);
		View facebook = result.findViewById(R.id.facebook);
		// The first click only signs in: a token lands in the activity's private preferences and
		// no toast appears.
		facebook.performClick();
		assertNotNull(result.getPreferences(Activity.MODE_PRIVATE).getString("access_token", null));
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		facebook.performClick();
		// The toast is waited for instead of read at once.
		assertEquals("Posted Successfully", TestSupport.waitFor(ShadowToast::getTextOfLatestToast));
		// Clearing the toast record lets the next assertion see only the third click's toast.
		ShadowToast.reset();
		facebook.performClick();
		// Posting the same message a second time is refused.
		assertEquals("Posting Failed because of Duplicate message...", TestSupport.waitFor(ShadowToast::getTextOfLatestToast));
	}

	@Test
	public void gameServicesSubmitTheStoredBestAndOpenItsLeaderboard() {
		CongartulationActivity result = result("free_play", 300, 3);
		// The game-center button opens GameScoreActivity, which starts signed out with its sign-in
		// bar shown.
		result.findViewById(R.id.gameCenter).performClick();
		GameScoreActivity services = TestSupport.follow(result, GameScoreActivity.class);
		assertEquals(View.VISIBLE, services.findViewById(R.id.sign_in_bar).getVisibility());

		// Signing in submits the stored best of 300 to the free-play leaderboard, starts the
		// leaderboard screen for a result and unlocks the achievement.
		services.findViewById(R.id.button_sign_in).performClick();
		String leaderboard = services.getString(R.string.leaderboard_free_play);
		assertEquals(Long.valueOf(300), GamesClient.bestScores.get(leaderboard));
		assertEquals(leaderboard, shadowOf(services).getNextStartedActivityForResult().intent.getStringExtra("leaderboard"));
		assertTrue(GamesClient.unlockedAchievements.contains(services.getString(R.string.achievement_word_search_doodle)));

		// Signing out shows the sign-in bar again and hides the sign-out bar.
		services.findViewById(R.id.button_sign_out).performClick();
		assertEquals(View.VISIBLE, services.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.GONE, services.findViewById(R.id.sign_out_bar).getVisibility());
	}
}
