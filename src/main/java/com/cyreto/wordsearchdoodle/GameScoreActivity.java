/*
 * Signs the player in to game services and, when opened from the congratulation screen, posts the
 * locally stored best score to a leaderboard. onCreate reads the intent extras and the saved best
 * score into fields. The sign-in callbacks inherited from BaseGameActivity then use those fields
 * either to pick a leaderboard or to switch between the sign-in and sign-out bars. The Back button
 * is resized against the screen size before the click listeners are attached.
 */
package com.cyreto.wordsearchdoodle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Game Services screen: sign in/out and leaderboard score submission.
 */
public class GameScoreActivity extends BaseGameActivity implements
View.OnClickListener 
{

	private static boolean DEBUG_ENABLED = true;
	private Button back_btn;
	/**
	 * Holds the value of the "CongartulationActivity" extra; a successful sign-in submits a score
	 * only when it equals the exact string "CongartulationActivity".
	 */
	private String openedFrom = "";
	private String GameType = "";
	private int highest_score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		enableDebugLog(DEBUG_ENABLED, "word search");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_services);		
		back_btn = (Button) findViewById(R.id.Back);
		// Has to run after back_btn is looked up, because scaleImageSettings sets layout params on
		// it.
		scaleImageSettings();
		findViewById(R.id.button_sign_in).setOnClickListener(this);
		findViewById(R.id.button_sign_out).setOnClickListener(this);
		findViewById(R.id.Back).setOnClickListener(this);

		if (getIntent().hasExtra("CongartulationActivity")) 
		{
			openedFrom = getIntent().getStringExtra("CongartulationActivity");
		}
		if (getIntent().hasExtra("GameType")) 
		{
			GameType = getIntent().getStringExtra("GameType");
		}
		SharedPreferences get_prefs = getSharedPreferences("BestScorePreferences", MODE_PRIVATE);
		// Any GameType other than "time_attack", including the empty default when the extra is
		// absent, reads the free-play best score; a missing preference yields 0.
		if (GameType.equals("time_attack")) 
		{
			highest_score = get_prefs.getInt("pref_score_time_attack", 0);
		} 
		else 
		{
			highest_score = get_prefs.getInt("pref_score_free_play", 0);
		}
	}

	private void showSignInBar() 
	{
		findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_bar).setVisibility(View.GONE);
	}

	private void showSignOutBar() 
	{
		findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
		findViewById(R.id.sign_out_bar).setVisibility(View.VISIBLE);
	}


	@Override
	public void onSignInFailed() 
	{
		showSignInBar();
	}

	@Override
	public void onSignInSucceeded() 
	{
		if (openedFrom.equals("CongartulationActivity")) 
		{
			if (GameType.equals("time_attack")) 
			{
				Log.e("heigst_score_gs",highest_score+"");
				getGamesClient().submitScore(
						getString(R.string.leaderboard_time_attack),
						highest_score);
				startActivityForResult(getGamesClient()
						.getLeaderboardIntent(
								getString(R.string.leaderboard_time_attack)),
								1);
			} 
			else if (GameType.equals("free_play")) 
			{
				Log.v("heigst_score_gs",highest_score+"");
				getGamesClient().submitScore(
						getString(R.string.leaderboard_free_play),
						highest_score);
				startActivityForResult(getGamesClient().getLeaderboardIntent(
						getString(R.string.leaderboard_free_play)), 1);
			}
			// Runs whenever the screen came from the congratulation screen, even if GameType
			// matched neither leaderboard branch and nothing was submitted.
			getGamesClient().unlockAchievement(
					getString(R.string.achievement_word_search_doodle));
		} 
		else 
		{
			showSignOutBar();
		}
	}

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
		case R.id.button_sign_out:
			signOut();
			showSignInBar();
			break;
		case R.id.button_sign_in:
			beginUserInitiatedSignIn();
			break;
		case R.id.Back:
			
			finish();
			break;
		default:
			break;
		}
	}
	
	
	private void scaleImageSettings() 
	{
		int device_width = getResources().getDisplayMetrics().widthPixels;
		int device_height = getResources().getDisplayMetrics().heightPixels;

		Log.i("Device Width", device_width+"");
		Log.i("Device Height", device_height+"");

// BackButton Settings
		float back_button_width = 0.15625f * device_width;
		Log.i("word_search_doodle_imageWidth", back_button_width+"");
		// Height is 50 px per 1024 px of screen height, so a 2048 px tall screen gives 100 px;
		// width is 0.15625 of the screen width, so 768 px wide gives 120 px.
		float back_button_height = 50 * (device_height / 1024f);
		Log.i("word_search_doodle_imageHeight", back_button_height+"");
		RelativeLayout.LayoutParams back_button_Params = new RelativeLayout.LayoutParams(
				(int) back_button_width, (int) back_button_height);
		back_button_Params.setMargins(10, 10, 10, 10);
		back_btn.setLayoutParams(back_button_Params);
		back_btn.invalidate();
		back_btn.requestLayout();
	}

}
