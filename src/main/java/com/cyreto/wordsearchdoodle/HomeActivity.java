/*
 * Home screen with three buttons. Free play and time attack each open theme selection with that
 * mode in the "GameType" extra and close this screen. The sound button flips SoundHandler's mute
 * flag and swaps its own background to match. Background music starts in onCreate, pauses and
 * resumes with the screen through SoundHandler, and is released on back.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * Home screen: picks the game mode passed on to theme selection as GameType, starts the
 * background music and switches the sound.
 */
public class HomeActivity extends Activity {

	private Button free_play_btn, time_attack_btn, sound_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);

		// The null checks only matter if onCreate runs again on the same instance; the views come
		// from the home_page layout.
		if (free_play_btn == null) {
			free_play_btn = (Button) findViewById(R.id.free_play_btn);
		}
		if (time_attack_btn == null) {
			time_attack_btn = (Button) findViewById(R.id.time_attack_btn);
		}
		if (sound_btn == null) {
			sound_btn = (Button) findViewById(R.id.soundOn);
		}

		SoundHandler.playbackgroundMusic(this, R.raw.background);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshed on every start so the icon follows SoundHandler's current mute state, whatever
		// screen changed it.
		showSoundState();

		free_play_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openThemeSelect("free_play");
			}
		});
		time_attack_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openThemeSelect("time_attack");
			}
		});
		sound_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click sound is requested before the flag flips.
				SoundHandler.playclickMusic(HomeActivity.this, R.raw.clickmusic);
				SoundHandler.setMuted(!SoundHandler.getisMuted());
				showSoundState();
			}
		});
	}

	private void openThemeSelect(String gameType) {
		SoundHandler.playclickMusic(this, R.raw.clickmusic);
		Intent i = new Intent(this, ThemeSelectActivity.class);
		i.putExtra("GameType", gameType);
		startActivity(i);
		// Home finishes itself here, so leaving theme selection has to start a new HomeActivity.
		finish();
	}

	private void showSoundState() {
		sound_btn.setBackgroundResource(SoundHandler.getisMuted() ? R.drawable.sound_off : R.drawable.sound_on);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundHandler.soundOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundHandler.soundOnStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves the game and releases both players.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the default back handling does not also run.
			SoundHandler.releaseMediaplayer();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
