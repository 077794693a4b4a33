/*
 * Difficulty selection screen. onCreate finds the views and sizes them from the screen sizes kept
 * by SplashScreenActivity. onStart reads the Category and GameType extras and attaches the click
 * handlers. Each level button plays a click, sets the static GameLevel, starts GamePlayActivity
 * with GameType, GameLevel and Category, and finishes this screen. Back, by button or key, only
 * finishes. Sound is started in onResume and stopped in onPause through SoundHandler.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class GameLevelActivity extends Activity {
	
	private Button back_btn , easy_btn , medium_btn , hard_btn;
	private LinearLayout category_boxLL;
	private Context ctx;
	private String category="" , GameType="";
	/**
	 * Static and read by DrawLine for stroke width; it keeps the last chosen level across screens.
	 */
	public static String GameLevel = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_level);
     	
		// The fields are null on a new instance, so every view is looked up here.
		if(back_btn == null)
			back_btn = (Button)findViewById(R.id.Back);
		if(easy_btn == null)
			easy_btn = (Button)findViewById(R.id.easy_buttononfocus);
		if(medium_btn == null)
			medium_btn = (Button)findViewById(R.id.medium_btn);
		if(hard_btn == null)
			hard_btn = (Button)findViewById(R.id.hard_btn);
		if(category_boxLL == null)
			category_boxLL = (LinearLayout)findViewById(R.id.category_boxLL);
		
		// Kept so the listeners can pass the activity, since this inside them is the listener.
		ctx=this;
		// Needs the views found above and the sizes SplashScreenActivity stored.
		scaleImageSettings();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Read on each onStart; a missing extra leaves the previous value or "".
		if(getIntent().hasExtra("Category"))
			category = getIntent().getStringExtra("Category");
		
		if(getIntent().hasExtra("GameType"))
			GameType = getIntent().getStringExtra("GameType");
		
		// Listeners are set again on each onStart, replacing the earlier ones.
		back_btn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				SoundHandler.playclickMusic(ctx , R.raw.clickmusic);
				finish();
			}
		});

		easy_btn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				SoundHandler.playclickMusic(ctx , R.raw.clickmusic);
				// Set before the play screen starts so DrawLine reads the new level.
				GameLevel = "easy";
				Intent i = new Intent(ctx, GamePlayActivity.class);
				i.putExtra("GameType", GameType);
				i.putExtra("GameLevel", "easy");
				i.putExtra("Category", category);
				startActivity(i);
				// Finishing removes this screen from the back stack.
				finish();
			}
		});
		
		medium_btn.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					SoundHandler.playclickMusic(ctx , R.raw.clickmusic);
					GameLevel = "medium";
					Intent i = new Intent(ctx, GamePlayActivity.class);
					i.putExtra("GameType", GameType);
					i.putExtra("GameLevel", "medium");
					i.putExtra("Category", category);
					startActivity(i);
					finish();
				}
			});

			hard_btn.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					SoundHandler.playclickMusic(ctx , R.raw.clickmusic);
					GameLevel = "hard";
					Intent i = new Intent(ctx, GamePlayActivity.class);
					i.putExtra("GameType", GameType);
					i.putExtra("GameLevel", "hard");
					i.putExtra("Category", category);
					startActivity(i);
					finish();
				}
			});
	}
	
	private void scaleImageSettings(){
		  
	    // Metrics
	      
	    int device_width = SplashScreenActivity.device_width;
	    int device_height = SplashScreenActivity.device_height;
	    
	    Log.i("Device Width", device_width+"");
	    Log.i("Device Height", device_height+"");
	  
	    // Sizes are screen fractions cut to int pixels: 0.15625 * 768 gives 120 px wide, and
	    // 0.048828125 * 1024 gives 50 px high.
	    float back_button_width = 0.156250f * device_width;
	    Log.i("word_search_doodle_imageWidth", back_button_width+"");
	    float back_button_height = 0.048828125f * device_height;
	    Log.i("word_search_doodle_imageHeight", back_button_height+"");   
	    RelativeLayout.LayoutParams back_button_Params = new RelativeLayout.LayoutParams((int)back_button_width,(int)back_button_height);
	    back_button_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
	    // Margins are in pixels.
	    back_button_Params.setMargins(10, 10, 10, 10);
	    back_btn.setLayoutParams(back_button_Params);
	    back_btn.invalidate();
	    back_btn.requestLayout();
	    
	    float category_boxLL_width = 0.8463542f * device_width;
	    Log.i("category_boxLL_width", category_boxLL_width+"");
	    float category_boxLL_height = 0.68359375f * device_height;
	    Log.i("category_boxLL_height", category_boxLL_height+"");    
	    RelativeLayout.LayoutParams category_boxLL_Params = new RelativeLayout.LayoutParams((int)category_boxLL_width,(int)category_boxLL_height);
	    category_boxLL_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
	    category_boxLL_Params.setMargins(10, 10, 10, 10);
	    category_boxLL.setLayoutParams(category_boxLL_Params);
	    category_boxLL.invalidate();
	    category_boxLL.requestLayout();
	    
	    // Not stored in a field; looked up only here.
	    ImageView difficulty = (ImageView)findViewById(R.id.difficulty);
	    float difficulty_width = 0.5859375f * device_width;
	    Log.i("difficulty_width", difficulty_width+"");
	    float difficulty_height = 0.0625f * device_height;
	    Log.i("difficulty_height", difficulty_height+"");    
	    LinearLayout.LayoutParams difficulty_Params = new LinearLayout.LayoutParams((int)difficulty_width,(int)difficulty_height);
	    difficulty_Params.gravity = Gravity.CENTER_HORIZONTAL;
	    difficulty_Params.setMargins(10, 40, 10,10);
	    difficulty.setLayoutParams(difficulty_Params);
	    difficulty.invalidate();
	    difficulty.requestLayout();
	    
	    float level_button_width = 0.5182292f * device_width;
	    Log.i("level_button_width", level_button_width+"");
	    float level_button_height = 0.14453125f * device_height;
	    Log.i("level_button_height", level_button_height+"");    
	    // One params object shared by all three level buttons gives them the same size and
	    // margins.
	    LinearLayout.LayoutParams level_button_Params = new LinearLayout.LayoutParams((int)level_button_width,(int)level_button_height);
	    level_button_Params.gravity=Gravity.CENTER;
	    level_button_Params.setMargins(10, 10, 10, 20);
	    easy_btn.setLayoutParams(level_button_Params);
	    easy_btn.invalidate();
	    easy_btn.requestLayout();
	    medium_btn.setLayoutParams(level_button_Params);
	    medium_btn.invalidate();
	    medium_btn.requestLayout();
	    hard_btn.setLayoutParams(level_button_Params);
	    hard_btn.invalidate();
	    hard_btn.requestLayout();
	    
	  }

	@Override
	protected void onResume() {
		super.onResume();
		// Sound resumes and pauses with the screen's visibility.
		SoundHandler.soundOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundHandler.soundOnStop();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes like the back button but plays no click.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
			return super.onKeyDown(keyCode, event);
	}
}
