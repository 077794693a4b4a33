/*
 * Shows a pager of six theme pages with a row of six tab buttons that stay in step with it.
 * onCreate finds the views, sizes them from the screen dimensions stored by SplashScreenActivity
 * and starts Chartboost. onStart reads the game type from the launching intent and builds a
 * ViewPagerAdapter from it and six page images. It also wires the listeners, so the page shown and
 * the highlighted tab change together whether the user swipes or taps. The back button and the
 * hardware back key both open HomeActivity and finish this screen.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdView;

public class ThemeSelectActivity extends Activity {

	private Button button1, button2, button3, button4, button5, button6;
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private int[] flag_image;
	private AdView av;
	private Button back_btn;
	private LinearLayout ad_ll;
	/**
	 * Static handle to the live instance, assigned in onCreate so code outside this class can
	 * reach it.
	 */
	public static Activity ThemeSelectActivity_context;
	private Chartboost cb;
	/**
	 * Stays empty unless the launching intent carries a "GameType" extra; it is passed to every
	 * page the adapter builds.
	 */
	private String GameType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_select);
		Log.v("theme_select onCreate", "theme_select onCreate");
 // Finishes the game-play screen if its static reference has been set, so it does not stay on the
 // back stack below this one.
 if(GamePlayActivity.GamePlay_context!=null)
 {
GamePlayActivity.GamePlay_context.finish();
 }
		ThemeSelectActivity_context = this;
		// On a fresh instance these fields are always null, so each lookup runs once per onCreate.
		if (back_btn == null) {
			back_btn = (Button) findViewById(R.id.Back);
		}
		if (button1 == null) {
			button1 = (Button) findViewById(R.id.tab_button1);
		}
		if (button2 == null) {
			button2 = (Button) findViewById(R.id.tab_button2);
		}
		if (button3 == null) {
			button3 = (Button) findViewById(R.id.tab_button3);
		}

		if (button4 == null) {
			button4 = (Button) findViewById(R.id.tab_button4);
		}

		if (button5 == null) {
			button5 = (Button) findViewById(R.id.tab_button5);
		}
		if (button6 == null) {
			button6 = (Button) findViewById(R.id.tab_button6);
		}
		
		if(ad_ll==null)
		{
			ad_ll = (LinearLayout) findViewById(R.id.ad_ll);
		}

		viewPager = (ViewPager) findViewById(R.id.pager);

		// Must run after the buttons and back button are found, because it sets their layout
		// params directly.
		scaleImageSettings();

		av = (AdView) this.findViewById(R.id.adView);

		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate(this, appId, appSignature, null);

		cb.showInterstitial();
		 new CommonMethods(this).noAds(av,ad_ll, cb);
	
	}
	
	protected void onStart() {
		super.onStart();
		cb.onStart(this);
		cb.startSession();
		cb.showInterstitial();

		Log.v("theme_select onStart", "theme_select onStart");
		// If the extra is missing, GameType keeps its earlier value, which is the empty string on
		// first start.
		if (getIntent().hasExtra("GameType")) {
			GameType = getIntent().getStringExtra("GameType");
		}

		// Six entries, one per page; the adapter takes its page count from this length, and index
		// i matches tab button i+1 and the adapter's theme arrays.
		flag_image = new int[] { R.drawable.sports, R.drawable.music,
				R.drawable.famous_person, R.drawable.animal, R.drawable.fruit,
				R.drawable.random_icon };

		// Index 0 is the highlighted tab background and index 1 the normal one.
		int[] tabButton = new int[] { R.drawable.tab_button_on,
				R.drawable.tab_button_off };

		// Starts with the first tab highlighted, to match page 0.
		button1.setBackgroundResource(tabButton[0]);
		button2.setBackgroundResource(tabButton[1]);
		button3.setBackgroundResource(tabButton[1]);
		button4.setBackgroundResource(tabButton[1]);
		button5.setBackgroundResource(tabButton[1]);
		button6.setBackgroundResource(tabButton[1]);
		
		
		
		

		// A new adapter and new listeners are built on every onStart, so they pick up the GameType
		// that was just read.
		adapter = new ViewPagerAdapter(ThemeSelectActivity.this, flag_image,
				GameType);

		viewPager.setAdapter(adapter);

		// Keeps exactly one tab highlighted for the selected page, so taps and swipes give the
		// same result; a page index above 5 leaves the tabs unchanged.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pageSelected) {
				if (pageSelected == 0) {
					button1.setBackgroundResource(tabButton[0]);
					button2.setBackgroundResource(tabButton[1]);
					button3.setBackgroundResource(tabButton[1]);
					button4.setBackgroundResource(tabButton[1]);
					button5.setBackgroundResource(tabButton[1]);
					button6.setBackgroundResource(tabButton[1]);

				} else if (pageSelected == 1) {
					button1.setBackgroundResource(tabButton[1]);
					button2.setBackgroundResource(tabButton[0]);
					button3.setBackgroundResource(tabButton[1]);
					button4.setBackgroundResource(tabButton[1]);
					button5.setBackgroundResource(tabButton[1]);
					button6.setBackgroundResource(tabButton[1]);
				} else if (pageSelected == 2) {
					button1.setBackgroundResource(tabButton[1]);
					button2.setBackgroundResource(tabButton[1]);
					button3.setBackgroundResource(tabButton[0]);
					button4.setBackgroundResource(tabButton[1]);
					button5.setBackgroundResource(tabButton[1]);
					button6.setBackgroundResource(tabButton[1]);
				} else if (pageSelected == 3) {
					button1.setBackgroundResource(tabButton[1]);
					button2.setBackgroundResource(tabButton[1]);
					button3.setBackgroundResource(tabButton[1]);
					button4.setBackgroundResource(tabButton[0]);
					button5.setBackgroundResource(tabButton[1]);
					button6.setBackgroundResource(tabButton[1]);
				} else if (pageSelected == 4) {
					button1.setBackgroundResource(tabButton[1]);
					button2.setBackgroundResource(tabButton[1]);
					button3.setBackgroundResource(tabButton[1]);
					button4.setBackgroundResource(tabButton[1]);
					button5.setBackgroundResource(tabButton[0]);
					button6.setBackgroundResource(tabButton[1]);
				} else if (pageSelected == 5) {
					button1.setBackgroundResource(tabButton[1]);
					button2.setBackgroundResource(tabButton[1]);
					button3.setBackgroundResource(tabButton[1]);
					button4.setBackgroundResource(tabButton[1]);
					button5.setBackgroundResource(tabButton[1]);
					button6.setBackgroundResource(tabButton[0]);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Each tab plays the click sound and smooth-scrolls the pager to its index (0 to 5); the
		// page listener then moves the highlight.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		     	SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(0, true);

			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(1, true);

			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(2, true);

			}
		});

		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(3, true);

			}
		});

		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(4, true);

			}
		});

		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				viewPager.setCurrentItem(5, true);

			}
		});

		// Opens HomeActivity and finishes this screen rather than just popping back.
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(ThemeSelectActivity.this,R.raw.clickmusic);
				System.gc();
				Intent i = new Intent(ThemeSelectActivity.this,
						HomeActivity.class);
				startActivity(i);
				ThemeSelectActivity.this.finish();

			}
		});

	}

	/**
	 * Sizes the views as fractions of the screen size and truncates each to whole pixels. For a
	 * 480x800 screen: back button 480*5/32 = 75 by 800*25/512 = 39.06 → 39; title image
	 * 480*155/192 = 387.5 → 387 by 800*11/128 = 68.75 → 68; each tab 480/8 = 60 by 800*69/1024 =
	 * 53.9 → 53.
	 */
	private void scaleImageSettings() {

		int device_width = SplashScreenActivity.device_width;
		int device_height = SplashScreenActivity.device_height;
		Log.i("Device Width", "" + device_width);
		Log.i("Device Height", "" + device_height);

		/************************************* Set Back button image ****************************************/
		float back_button_width = (device_width * 5f) / 32f;
		Log.i("back_button_width", "" + back_button_width);
		float back_button_height = (device_height * 25f)
				/ 512f;
		Log.i("back_button_height", "" + back_button_height);

		LinearLayout.LayoutParams back_button_Params = new LinearLayout.LayoutParams(
				(int) back_button_width, (int) back_button_height);
		back_button_Params.gravity =  Gravity.LEFT;
		// Margins are raw pixels, not scaled with screen density.
		back_button_Params.setMargins(10, 10, 10, 10);
		back_btn.setLayoutParams(back_button_Params);
		back_btn.invalidate();
		back_btn.requestLayout();

		/************************************* Set Theme Select image ****************************************/

		ImageView themeSelect = (ImageView) findViewById(R.id.Theme_Select);

		float themeSelect_width = device_width
				* (155f / 192f);
		Log.i("themeSelect_width", "" + themeSelect_width);
		float themeSelect_height = (device_height * 11f)
				/ 128f;
		Log.i("themeSelect_width", "" + themeSelect_width);

		LinearLayout.LayoutParams themeSelect_Params = new LinearLayout.LayoutParams(
				(int) themeSelect_width, (int) themeSelect_height);
		themeSelect_Params.gravity = Gravity.CENTER_HORIZONTAL;
		themeSelect.setLayoutParams(themeSelect_Params);
		themeSelect.invalidate();
		themeSelect.requestLayout();

		/************************************* Set Theme Button image ****************************************/

		float ThemeButton_width = device_width / 8f;
		Log.i("ThemeButton_width", "" + ThemeButton_width);
		float ThemeButton_height = (device_height * 69f)
				/ 1024f;
		Log.i("ThemeButton_height", "" + ThemeButton_height);

		// Weight 1 lets the six tabs share any spare row width equally; the same params object is
		// set on all six buttons.
		LinearLayout.LayoutParams ThemeButton_Params = new LinearLayout.LayoutParams(
				(int) ThemeButton_width, (int) ThemeButton_height,
				1f);
		ThemeButton_Params.setMargins(10, 10, 10, 10);
		button1.setLayoutParams(ThemeButton_Params);
		button1.invalidate();
		button1.requestLayout();

		button2.setLayoutParams(ThemeButton_Params);
		button2.invalidate();
		button2.requestLayout();

		button3.setLayoutParams(ThemeButton_Params);
		button3.invalidate();
		button3.requestLayout();

		button4.setLayoutParams(ThemeButton_Params);
		button4.invalidate();
		button4.requestLayout();

		button5.setLayoutParams(ThemeButton_Params);
		button5.invalidate();
		button5.requestLayout();

		button6.setLayoutParams(ThemeButton_Params);
		button6.invalidate();
		button6.requestLayout();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the sound that onPause stops.
		SoundHandler.soundOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops sound on pause; onResume restarts it.
		SoundHandler.soundOnStop();

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v("onStop", "onStop ts");
		// Pairs with cb.onStart in onStart.
		cb.onStop(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// When the no-ads preference is set, both Chartboost cleanup and AdView destruction are
		// skipped.
		if(new CommonMethods(this).getNoAdsPreference()){}
		else{
		cb.onDestroy(this);
		if (av != null) {
			av.destroy();
		}}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			// Unlike the on-screen back button, this path also calls Chartboost's destroy before
			// leaving; returning true consumes the key so the default back handling does not run.
			cb.onDestroy(this);
			Intent i = new Intent(ThemeSelectActivity.this, HomeActivity.class);
			startActivity(i);
			ThemeSelectActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
