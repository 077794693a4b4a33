/*
 * Shows a pause overlay with four equally sized buttons: resume, restart the current puzzle,
 * return to theme selection, and a help dialog shown in place. onCreate looks up the views and
 * sizes them from the display metrics. onStart copies the Category, GameLevel and GameType extras
 * into fields and wires the click handlers that forward those fields to the next screen. Every
 * button plays the click sound through SoundHandler first, and onResume and onPause resume and
 * pause the shared background music.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PauseActivity extends Activity {

	private String Category = "";
	private String gameLevel = "";
	private String GameType = "";
	private Button play;
	private Button refresh;
	private Button home;
	private Button help;
	private LinearLayout paused_bg_LL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pause);
		// On a new instance these fields are always null, so each lookup runs; all five views must
		// be found before scaleImageSettings, which dereferences every one of them.
		if (paused_bg_LL == null) {
			paused_bg_LL = (LinearLayout) findViewById(R.id.paused_bg);
		}
		if (play == null) {
			play = (Button) findViewById(R.id.paused_play);
		}
		if (refresh == null) {
			refresh = (Button) findViewById(R.id.paused_refresh);
		}
		if (home == null) {
			home = (Button) findViewById(R.id.paused_home);
		}
		if (help == null) {
			help = (Button) findViewById(R.id.paused_help);
		}

		scaleImageSettings();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Extras are re-read and listeners re-attached on every onStart; a field keeps its
		// empty-string default when its extra is absent, and the handlers forward whatever the
		// field holds at click time.
		if (getIntent().hasExtra("Category")) {
			Category = getIntent().getStringExtra("Category");
		}
		if (getIntent().hasExtra("GameLevel")) {
			gameLevel = getIntent().getStringExtra("GameLevel");
		}
		if (getIntent().hasExtra("GameType")) {
			GameType = getIntent().getStringExtra("GameType");
		}
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(PauseActivity.this, R.raw.clickmusic);
				// Resume only closes this screen; no result or extras are returned.
				finish();
			}
		});
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(PauseActivity.this, R.raw.clickmusic);
				// Restart opens a fresh GamePlayActivity with all three saved values, so an extra
				// that was missing here arrives there as an empty string rather than being absent.
				Intent i = new Intent(PauseActivity.this,GamePlayActivity.class);
				i.putExtra("Category", Category);
				i.putExtra("GameType", GameType);
				i.putExtra("GameLevel", gameLevel);
				startActivity(i);
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(PauseActivity.this, R.raw.clickmusic);
				// Only GameType is forwarded; Category and level are not passed on when returning
				// to theme selection.
				Intent i = new Intent(PauseActivity.this,ThemeSelectActivity.class);
				i.putExtra("GameType", GameType);
				startActivity(i);
				finish();
			}
		});
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SoundHandler.playclickMusic(PauseActivity.this, R.raw.clickmusic);

				// The typeface is loaded from assets and a new Dialog is built on each Help tap;
				// nothing is kept between taps.
				final Typeface tf = Typeface.createFromAsset(getAssets(), "font/LDFComicSansLight.ttf");
				final Dialog dialog = new Dialog(PauseActivity.this, R.style.Transparent);
				dialog.setContentView(R.layout.help);
				final Button help_button = (Button) dialog.findViewById(R.id.help_button);
				final Button back_btn = (Button) dialog.findViewById(R.id.Back);
				LinearLayout help_LL = (LinearLayout) dialog.findViewById(R.id.help_boxLL);

				int device_width = getResources().getDisplayMetrics().widthPixels;
				int device_height = getResources().getDisplayMetrics().heightPixels;

				Log.i("Device Width", device_width + "");
				Log.i("Device Height", device_height + "");

// back_button Settings
				float back_button_width = 0.15625f * device_width;
				Log.i("word_search_doodle_imageWidth", back_button_width + "");
				// Uses the same sizing as the other Back buttons, 0.15625 of the width and 50 px
				// per 1024 px of height, so a 768 by 1024 screen gives 120 by 50 px.
				float back_button_height = 50 * (device_height / 1024f);
				Log.i("word_search_doodle_imageHeight", back_button_height + "");
				RelativeLayout.LayoutParams back_button_Params = new RelativeLayout.LayoutParams((int) back_button_width, (int) back_button_height);
				// The Back button is pinned to the left edge.
				back_button_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				back_button_Params.setMargins(10, 10, 10, 10);
				back_btn.setLayoutParams(back_button_Params);
				back_btn.invalidate();
				back_btn.requestLayout();

// LinearLayout Settings of help_BOX
				int help_box_width = (int) (0.8463542f * device_width);
				Log.i("LinearLayout_width", help_box_width + "");
				// The help box gets 600 px per 1024 px of screen height, for example 1200 px on a
				// 2048 px tall screen, and is centered in its RelativeLayout parent.
				int help_box_height = (int) (600f * (device_height / 1024f));
				Log.i("word_search_doodle_imageHeight", help_box_height + "");
				RelativeLayout.LayoutParams help_box_Params = new RelativeLayout.LayoutParams(help_box_width, help_box_height);
				help_box_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
				help_LL.setLayoutParams(help_box_Params);
				help_LL.invalidate();
				help_LL.requestLayout();

// help Button Settings
				int help_button_width = (int) (0.52473956f * device_width);
				Log.i("help_button_width", help_button_width + "");
				int help_button_height = (int) (108f * (device_height / 1024f));
				Log.i("help_button_height", help_button_height + "");
				LinearLayout.LayoutParams help_button_Params = new LinearLayout.LayoutParams(help_button_width, help_button_height);
				help_button_Params.gravity = Gravity.CENTER;
				help_button.setLayoutParams(help_button_Params);
				help_button.invalidate();
				help_button.requestLayout();
				// getDimension already returns a pixel value scaled for the device, so the size is
				// applied in raw pixel units to avoid scaling it a second time.
				help_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
						R.dimen.TextSize));
				help_button.setTextColor(Color.WHITE);
				help_button.setTypeface(tf, Typeface.BOLD);
				help_button.setText("HELP");

// help TextView Settings
				final TextView help_text = (TextView) dialog
						.findViewById(R.id.help_tv);
				help_text
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
						R.dimen.Letters__Easy_TextSize));
				help_text.setTextColor(Color.BLACK);
				help_text.setTypeface(tf, Typeface.BOLD);
				help_text.setText(getResources()
						.getString(R.string.help_text));

// Clicking Back Button
				back_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SoundHandler.playclickMusic(PauseActivity.this, R.raw.clickmusic);
						dialog.dismiss();
					}
				});
				// Tapping outside the dialog also closes it, but without the click sound that the
				// Back button plays.
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}

		});

	}

	private void scaleImageSettings() {
		int device_width = getResources().getDisplayMetrics().widthPixels;
		int device_height = getResources().getDisplayMetrics().heightPixels;

		Log.i("Device Width", device_width + "");
		Log.i("Device Height", device_height + "");

// Main Background Settings
		float paused_bg_width = 0.98046875f * device_width;
		Log.i("paused_bg_width", paused_bg_width + "");
		// The banner takes 0.98046875 of the screen width and 212 px per 1024 px of height; a 1000
		// by 2048 screen gives 980 by 424 px after truncation to int.
		float paused_bg_height = 212f * (device_height / 1024f);
		Log.i("paused_bg_height", paused_bg_height + "");

		RelativeLayout.LayoutParams paused_bg_Params = new RelativeLayout.LayoutParams(
				(int) paused_bg_width, (int) paused_bg_height);
		paused_bg_Params.addRule(RelativeLayout.CENTER_VERTICAL);
		paused_bg_Params.setMargins(10, 10, 10, 10);
		paused_bg_LL.setLayoutParams(paused_bg_Params);
		paused_bg_LL.invalidate();
		paused_bg_LL.requestLayout();

// play,refresh,home,help Button Background Settings

		float play_bg_width = 0.18229167f * device_width;
		Log.i("play_bg_width", play_bg_width + "");
		// A single params object is shared by all four buttons, so they always get the same size;
		// on a 1000 px wide, 2048 px tall screen that is 182 by 266 px plus 10 px margins.
		float play_bg_height = 133f * (device_height / 1024f);
		Log.i("play_bg_height", play_bg_height + "");
		LinearLayout.LayoutParams play_bg_Params = new LinearLayout.LayoutParams(
				(int) play_bg_width, (int) play_bg_height);
		play_bg_Params.setMargins(10, 10, 10, 10);
		play.setLayoutParams(play_bg_Params);
		play.invalidate();
		play.requestLayout();
		refresh.setLayoutParams(play_bg_Params);
		refresh.invalidate();
		refresh.requestLayout();
		home.setLayoutParams(play_bg_Params);
		home.invalidate();
		home.requestLayout();
		help.setLayoutParams(play_bg_Params);
		help.invalidate();
		help.requestLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the background music if a player exists and SoundHandler's Muted flag is false.
		SoundHandler.soundOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("onStop", "onStop ha");
		// Pauses background music when the overlay loses focus, pairing with soundOnStart in
		// onResume.
		SoundHandler.soundOnStop();
	}

}
