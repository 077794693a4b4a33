/*
 * Drives theme selection through to a game's start. The tab buttons and the pager must follow each
 * other in both directions. Tapping the Fruits page must open level selection with category
 * FruitVegetable. A level button must start the game with the category, game type and level it
 * chose. The ad bar must show one banner unless the no-ads preference is stored.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {

	/**
	 * The GameType extra is handed on unchanged to level selection and then to the game.
	 */
	private static ThemeSelectActivity open(String gameType) {
		return Robolectric.buildActivity(ThemeSelectActivity.class, new Intent().putExtra("GameType", gameType)).setup().get();
	}

	@Test
	public void tabsFollowThePagesAndAThemeOpensLevelSelectionThenTheGame() {
		ThemeSelectActivity themes = open("free_play");
		ViewPager pager = (ViewPager) themes.findViewById(R.id.pager);
		// There are six theme pages. The first tab starts switched on.
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(R.drawable.tab_button_on, TestSupport.backgroundOf(themes.findViewById(R.id.tab_button1)));

		themes.findViewById(R.id.tab_button4).performClick();
		// Tabs are numbered from one and pages from zero, so the fourth tab selects page three.
		assertEquals(3, pager.getCurrentItem());
		assertEquals(R.drawable.tab_button_on, TestSupport.backgroundOf(themes.findViewById(R.id.tab_button4)));
		assertEquals(R.drawable.tab_button_off, TestSupport.backgroundOf(themes.findViewById(R.id.tab_button1)));
		// Moving the pager directly must also move the highlight, which the two assertions below
		// check.
		pager.setCurrentItem(5);
		assertEquals(R.drawable.tab_button_on, TestSupport.backgroundOf(themes.findViewById(R.id.tab_button6)));
		assertEquals(R.drawable.tab_button_off, TestSupport.backgroundOf(themes.findViewById(R.id.tab_button4)));

		pager.setCurrentItem(4);
		View page = null;
		// A ViewPager holds only the pages around the current one as children, and not in index
		// order. The page is therefore found by its label, because every page reuses the
		// music_button id.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (((Button) pager.getChildAt(i).findViewById(R.id.music_button)).getText().toString().equals("Fruits")) {
				page = pager.getChildAt(i);
			}
		}
		// The tap lands on the label button inside the box; the box takes it.
		TestSupport.tap((LinearLayout) page.findViewById(R.id.category_boxLL), page.findViewById(R.id.music_button));
		GameLevelActivity levels = TestSupport.follow(themes, GameLevelActivity.class);
		// The page labelled Fruits maps to the FruitVegetable category, not to its label.
		assertEquals("FruitVegetable", levels.getIntent().getStringExtra("Category"));
		assertEquals("free_play", levels.getIntent().getStringExtra("GameType"));

		levels.findViewById(R.id.medium_btn).performClick();
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("medium", game.getStringExtra("GameLevel"));
		assertEquals("FruitVegetable", game.getStringExtra("Category"));
		assertEquals("free_play", game.getStringExtra("GameType"));
		assertEquals("medium", GameLevelActivity.GameLevel);
		// Level selection finishes after it starts the game.
		assertTrue(levels.isFinishing());
	}

	@Test
	public void theAdBarShowsABannerUnlessNoAdsIsSet() {
		ThemeSelectActivity themes = open("time_attack");
		LinearLayout bar = (LinearLayout) themes.findViewById(R.id.ad_ll);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(1, bar.getChildCount());

		// The preference is stored, so a screen opened afterwards reads it. That screen hides the
		// bar and adds no banner.
		new CommonMethods(themes).setNoAdsPreference(true);
		ThemeSelectActivity noAds = open("time_attack");
		LinearLayout gone = (LinearLayout) noAds.findViewById(R.id.ad_ll);
		assertEquals(View.GONE, gone.getVisibility());
		assertEquals(0, gone.getChildCount());
	}
}
