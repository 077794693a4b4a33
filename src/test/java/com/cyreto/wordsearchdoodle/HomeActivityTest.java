/*
 * Robolectric tests of the home screen: navigation to theme selection and back, and how the
 * background music follows the screen's pause and resume and the sound switch. backgroundMusic
 * reads SoundHandler's private static "backgroundMusic" field by reflection, so the tests check
 * the very player the app uses.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private static MediaPlayer backgroundMusic() throws Exception {
		Field field = SoundHandler.class.getDeclaredField("backgroundMusic");
		field.setAccessible(true);
		// Static field, so the target is null; it reads null once the players are released.
		return (MediaPlayer) field.get(null);
	}

	@Test
	public void timeAttackOpensThemeSelectionAndBackReturnsHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.startApp()).setup().get();
		home.findViewById(R.id.time_attack_btn).performClick();
		// Home finishes itself when it opens theme selection.
		assertTrue(home.isFinishing());
		ThemeSelectActivity themes = TestSupport.follow(home, ThemeSelectActivity.class);
		assertEquals("time_attack", themes.getIntent().getStringExtra("GameType"));

		themes.findViewById(R.id.Back).performClick();
		TestSupport.follow(themes, HomeActivity.class);
		assertTrue(themes.isFinishing());
	}

	@Test
	public void musicPausesWithTheScreenAndFollowsTheSoundSwitch() throws Exception {
		// The shadow player needs media info for a source before it can prepare; here each source
		// gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		MediaPlayer music = backgroundMusic();
		assertTrue(music.isPlaying());

		home.get().findViewById(R.id.free_play_btn).performClick();
		// Pausing the home screen stops the music; once theme selection is up, it plays again.
		home.pause();
		assertFalse(music.isPlaying());
		TestSupport.follow(home.get(), ThemeSelectActivity.class);
		assertTrue(music.isPlaying());

		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The first click mutes, stopping the player and showing sound_off; the second click
		// restores both.
		again.findViewById(R.id.soundOn).performClick();
		assertFalse(backgroundMusic().isPlaying());
		assertEquals(R.drawable.sound_off, TestSupport.backgroundOf(again.findViewById(R.id.soundOn)));
		again.findViewById(R.id.soundOn).performClick();
		assertTrue(backgroundMusic().isPlaying());
		assertEquals(R.drawable.sound_on, TestSupport.backgroundOf(again.findViewById(R.id.soundOn)));

		// Back releases the players, which leaves the field null.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(null, backgroundMusic());
	}

	@Test
	public void theSoundSwitchWorksBeforeAnyClickSound() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Releasing first means no click player exists, so muting must work with only the
		// background player created.
		SoundHandler.releaseMediaplayer();
		SoundHandler.playbackgroundMusic(RuntimeEnvironment.getApplication(), R.raw.background);
		SoundHandler.setMuted(true);
		assertFalse(backgroundMusic().isPlaying());
		SoundHandler.setMuted(false);
		assertTrue(backgroundMusic().isPlaying());
	}
}
