/*
 * Shows the end-of-round screen of the word search game. It reads the round's type, level,
 * category, score and star count from the launching intent, stores a new best score per game type
 * in shared preferences, and reports that best to the games leaderboard either at once or after
 * sign-in succeeds. onCreate finds and sizes the views and does the score work; onStart fills in
 * the heading image, score text and stars, and wires the buttons. The buttons replay the same
 * level, return to theme selection, open the score screen, or share a fixed message with the app
 * icon through Twitter or Facebook, both behind a network check. A Chartboost interstitial is
 * requested at creation, on every start and on the back key, and Chartboost gets the start, stop
 * and destroy callbacks.
 */
package com.cyreto.wordsearchdoodle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.cyreto.twitter_code.Twitt_Sharing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CongartulationActivity extends BaseGameActivity
{
	/**
	 * Empty defaults keep the equals checks in onCreate and onStart from failing when the intent
	 * lacks an extra; an empty GameType matches neither game type, so no best score is stored or
	 * sent.
	 */
	private String GameLevel = "", Category = "", GameType = ""; 
	private ImageView firstStar, secondStar, thirdStar, congartulation;
	private Button play_btn, menu_btn, faceBook_btn, twitter_btn, gameCenter_btn;
	private Context ctx;
	private Typeface tf;
	private TextView score_tv;
	/**
	 * score is this round's score; the two pref_ fields hold the stored bests read in onCreate,
	 * one per game type.
	 */
	private int score,pref_score_time_attack,pref_score_free_play;
	
	private Chartboost cb;
	private String TimeUp = "";
	
	private SharedPreferences mPrefs;
	
	/**
	 * Passed to Twitt_Sharing each time a tweet is shared.
	 */
	private final String consumer_key_for_twitter = "YOUR_TWITTER_CONSUMER_KEY";
	private final String secret_key_for_twitter = "YOUR_TWITTER_CONSUMER_SECRET";

	/**
	 * Application id for the Facebook object, which onStart creates anew on each start.
	 */
	private final String facebook_key = "YOUR_FACEBOOK_APP_ID";
	private Facebook facebook;
	
	/**
	 * Number of stars to highlight, 1 to 3; 0 or any other value leaves all three in their default
	 * look.
	 */
	private int star=0;
	/**
	 * Set when a new best was stored while the games client was not connected; onSignInSucceeded
	 * then submits it once and clears it.
	 */
	private boolean newBestToSend = false;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.congartulation );
		tf = Typeface.createFromAsset( this.getAssets( ), "font/LDFComicSansLight.ttf" );
		// On a fresh instance every view field is still null, so each view is looked up here.
		if( firstStar == null )
		{
			firstStar = ( ImageView ) findViewById( R.id.firstStar );
		}
		if( secondStar == null )
		{
			secondStar = ( ImageView ) findViewById( R.id.secondStar );
		}
		if( thirdStar == null )
		{
			thirdStar = ( ImageView ) findViewById( R.id.thirdStar );
		}
		if( score_tv == null )
		{
			score_tv = ( TextView ) findViewById( R.id.score );
		}
		if( menu_btn == null )
		{
			menu_btn = ( Button ) findViewById( R.id.menu );
		}
		if( play_btn == null )
		{
			play_btn = ( Button ) findViewById( R.id.play );
		}
		if( gameCenter_btn == null )
		{
			gameCenter_btn = ( Button ) findViewById( R.id.gameCenter );
		}
		if( faceBook_btn == null )
		{
			faceBook_btn = ( Button ) findViewById( R.id.facebook );
		}
		if( twitter_btn == null )
		{
			twitter_btn = ( Button ) findViewById( R.id.twitter );
		}
		if( congartulation == null )
		{
			congartulation = ( ImageView ) findViewById( R.id.congartulation );
		}
		
		// An interstitial is requested as soon as Chartboost is set up; onStart and the back key
		// request more.
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate( this, appId, appSignature, null );
		cb.showInterstitial();
		
		ctx = this;
		// Must run after the lookups above, since it sets layout params on those views and would
		// fail on a null one.
		scaleImageSettings( );
		if( getIntent( ).hasExtra( "GameType" ) )
		{
			GameType = getIntent( ).getStringExtra( "GameType" );
		}
		if( getIntent( ).hasExtra( "GameLevel" ) )
		{
			GameLevel = getIntent( ).getStringExtra( "GameLevel" );
		}
		if( getIntent( ).hasExtra( "Category" ) )
		{
			Category = getIntent( ).getStringExtra( "Category" );
		}
		if( getIntent( ).hasExtra( "score" ) )
		{
			// A missing score or star extra leaves the field at 0.
			score = getIntent( ).getIntExtra( "score", 0 );
		}
		if( getIntent( ).hasExtra( "star" ) )
		{
			star = getIntent( ).getIntExtra( "star", 0 );
		}
		if( getIntent( ).hasExtra( "TimeUp" ) )
		{
			TimeUp = getIntent( ).getStringExtra( "TimeUp" );
		}
		
		
		// Bests live in their own preferences file, separate from the activity preferences that
		// hold the Facebook token.
		SharedPreferences get_prefs = ctx.getSharedPreferences( 
			    "BestScorePreferences", Context.MODE_PRIVATE);
		
		pref_score_time_attack = get_prefs.getInt("pref_score_time_attack", 0);
		pref_score_free_play = get_prefs.getInt("pref_score_free_play", 0);
		
		Log.v("pref_score_time_attack _cl",""+pref_score_time_attack);
		Log.v("pref_score_free_play_cl",""+pref_score_free_play);
		
		SharedPreferences.Editor prefEditor = get_prefs.edit();
		
		
		
		// The local best is saved whether or not the games client is connected; when it is not, the
		// new best is sent once sign-in succeeds. Only a strictly higher score replaces the best; a
		// tie changes nothing.
		if(GameType.equals("time_attack"))
		{
			if(score > pref_score_time_attack)
			{
				Log.e("score_cl",""+score);
				Log.e("getGamesClient().isConnected() on create",""+getGamesClient().isConnected());
				if(getGamesClient().isConnected())
				{ 					
					getGamesClient().unlockAchievement(getString(R.string.achievement_word_search_doodle));
					Log.e("sending score",""+score);
					getGamesClient().submitScore(getString(R.string.leaderboard_time_attack),score);
				}
				
				prefEditor.putInt("pref_score_time_attack", score);
				// Example: best 120, score 150 while disconnected: 150 is stored and the flag is
				// set, so onSignInSucceeded submits 150 later; when connected, the score was just
				// submitted and the flag stays false.
				newBestToSend = !getGamesClient().isConnected();
			}
		}
		else if(GameType.equals("free_play"))
		{
			if(score > pref_score_free_play)
			{
				Log.e("score_cl",""+score);
				Log.e("getGamesClient().isConnected() on create",""+getGamesClient().isConnected());
				if(getGamesClient().isConnected())
				{ 					
					getGamesClient().unlockAchievement(getString(R.string.achievement_word_search_doodle));
					Log.e("sending score",""+score);
					getGamesClient().submitScore(getString(R.string.leaderboard_free_play),score);
				}
				
				prefEditor.putInt("pref_score_free_play", score);
				newBestToSend = !getGamesClient().isConnected();
			}
		}
		
		// Committed on every run, even when nothing was put; a stored best becomes the baseline
		// the next round compares against.
		prefEditor.commit();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		Log.e("getGamesClient().isConnected() on onStart",""+getGamesClient().isConnected());
		cb.onStart( this );
		cb.startSession();
		cb.showInterstitial();
		
		// A new Facebook object on each start, so a token set on it lasts only until the next
		// onStart; the click handler and loginToFacebook reload the token from preferences.
		facebook = new Facebook( facebook_key );
	
		// Any TimeUp value other than the exact string "TimeUp", including the empty default,
		// shows the congratulation image.
		if( TimeUp.equals( "TimeUp" ) )
		{
			congartulation.setImageResource( R.drawable.time_up );
		} else
		{
			congartulation.setImageResource( R.drawable.congartulation );
		}
		score_tv.setTypeface( tf, Typeface.BOLD ); 
		score_tv.setText( "SCORE - " + score );
		score_tv
				.setTextSize( this.getResources( ).getDimension(
						R.dimen.Score_TextSize ) );
		
		// Stars fill cumulatively: 2 fills the first two, 3 fills all three.
		if(star==1)
		{
			Log.v("star",""+star);
			firstStar.setBackgroundResource( R.drawable.popupstar_focus );
		}
		else if( star == 2 )
		{
			Log.v("star",""+star);
			firstStar.setBackgroundResource( R.drawable.popupstar_focus );
			secondStar.setBackgroundResource( R.drawable.popupstar_focus );
		}
		else if(star==3)
		{
			Log.v("star",""+star);
			firstStar.setBackgroundResource( R.drawable.popupstar_focus );
			secondStar.setBackgroundResource( R.drawable.popupstar_focus );
			thirdStar.setBackgroundResource( R.drawable.popupstar_focus );
		}
		
		faceBook_btn.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				SoundHandler.playclickMusic( ctx, R.raw.clickmusic );
				// getPreferences reads the same activity-private file that loginToFacebook writes
				// the token to, so after a successful login the next click posts directly.
				SharedPreferences prefs = getPreferences(MODE_PRIVATE);
				String access_token = prefs.getString("access_token", null);
				long expires = prefs.getLong("access_expires", 0);

				// Both a token and a nonzero expiry are needed to post straight away; otherwise
				// the click only runs the login flow and posts nothing.
				if (access_token != null && expires != 0) 
				{
					facebook.setAccessToken( prefs.getString( "access_token",
							null ) );
					facebook.setAccessExpires( prefs.getLong( "access_expires",
							0 ) );
					// The fb_msg string is also the tweet text.
					new PostOnFaceBookTask( ).execute( new String[] { 
						getResources().getString(R.string.fb_msg) 
					} );
					return;
				}
				loginToFacebook( );
			}
		} );
		menu_btn.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				SoundHandler.playclickMusic( ctx, R.raw.clickmusic );
				Intent i = new Intent( ctx, ThemeSelectActivity.class );
				i.putExtra( "GameType", GameType );
				startActivity( i );
				// Finishing removes this screen, so going back from the theme screen does not
				// return here; the play button does the same.
				CongartulationActivity.this.finish( );
			}
		} );
		play_btn.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				SoundHandler.playclickMusic( ctx, R.raw.clickmusic );
				// The same level, category and type are passed on, so the player replays the round
				// just finished.
				Intent i = new Intent( ctx, GamePlayActivity.class );
				i.putExtra( "GameLevel", GameLevel );
				i.putExtra( "Category", Category );
				i.putExtra( "GameType", GameType );
				startActivity(i);
				CongartulationActivity.this.finish( );
			}
		} );
		twitter_btn.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				SoundHandler.playclickMusic( ctx, R.raw.clickmusic );
				onClickTwitt(getResources().getString(R.string.fb_msg));
			}
		} );
		
		Log.e("getGamesClient().isConnected() before click",""+getGamesClient().isConnected());
		gameCenter_btn.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( View v )
			{
				// Unlike menu and play, this does not finish, so leaving the score screen returns
				// here; the extra marks which screen opened it.
				Intent i = new Intent( CongartulationActivity.this,
						GameScoreActivity.class );
				i.putExtra( "GameType", GameType );
				i.putExtra( "CongartulationActivity", "CongartulationActivity" );

				startActivity( i );
			}
		} );
		
	}
	
	/**
	 * The network check and icon file run on the calling thread; the share call itself is posted
	 * back to the UI thread from a short-lived worker thread.
	 */
	public void onClickTwitt( final String twitterMsg )
	{
		if ( isNetworkAvailable( ) )
		{
			final Twitt_Sharing twitt = new Twitt_Sharing( this,
					consumer_key_for_twitter, secret_key_for_twitter );

			Bitmap bmp = BitmapFactory.decodeResource( getResources( ),
					R.drawable.app_icon );
			// Null if writing the file failed; it is passed to shareToTwitter as is.
			final File image_file = bitmapToFile( bmp );

			new Thread( new Runnable( )
			{
				public void run( )
				{
					CongartulationActivity.this.runOnUiThread( new Runnable( )
					{
						public void run( )
						{
							twitt.shareToTwitter( twitterMsg, image_file );
						}
					} );
				}
			} ).start( );
		} else
		{
			Toast.makeText( this.getApplicationContext( ),
					"No Network Connection Available !!!", Toast.LENGTH_SHORT )
					.show( );
		}
	}
	
	/**
	 * Writes the bitmap as PNG to a fixed file name in the app's private files directory,
	 * replacing any earlier copy, and returns that file, or null on an I/O error.
	 */
	public File bitmapToFile( Bitmap bmp )
	{
		File f = null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream( );
			bmp.compress( Bitmap.CompressFormat.PNG, 80, bos );
			byte[] bitmapdata = bos.toByteArray( );
			bos.flush( );
			bos.close( );
			FileOutputStream fos = openFileOutput( "mdroid.png",
					MODE_PRIVATE );
			fos.write( bitmapdata );
			fos.flush( );
			fos.close( );

			f = new File( getFilesDir( ).getAbsolutePath( ), "mdroid.png" );
		} catch ( FileNotFoundException e )
		{
			e.printStackTrace( );
		} catch ( IOException e )
		{
			e.printStackTrace( );
		}
		return f;
	}
	
	/**
	 * Restores any saved token and expiry onto the facebook object and opens the authorization
	 * dialog only when the session is not valid; with a valid session it returns without posting.
	 * On success the new token and expiry are saved, so the next Facebook click posts at once.
	 */
	public void loginToFacebook( )
	{
		if ( isNetworkAvailable( ) )
		{

			mPrefs = getPreferences(MODE_PRIVATE);
			String access_token = mPrefs.getString("access_token", null);
			long expires = mPrefs.getLong("access_expires", 0);

			if(access_token != null)
			{
			    facebook.setAccessToken(access_token);
			}

			if(expires != 0)
			{
			    facebook.setAccessExpires(expires);
			}

			if( !facebook.isSessionValid( ) )
			{
				facebook.authorize( this, new String[ ] { "email",
						"publish_stream" }, new Facebook.DialogListener( )
				{
					@Override
					public void onComplete( Bundle values )
					{
						SharedPreferences.Editor editor = mPrefs.edit();
						editor.putString("access_token", 
						    facebook.getAccessToken());
						editor.putLong("access_expires", 
						    facebook.getAccessExpires());
						editor.commit( );
					}

					// Errors and cancel are ignored: nothing is stored and no message is shown.
					@Override
					public void onFacebookError( FacebookError fberror )
					{

					}

					@Override
					public void onError( DialogError error )
					{

					}

					@Override
					public void onCancel( )
					{

					}
				} );
			}
		} else
		{
			Toast.makeText( this.getApplicationContext( ),
					"No Network Connection Available !!!", Toast.LENGTH_SHORT )
					.show( );
		}
	}
	
	/**
	 * Returns true as soon as any listed network is CONNECTED; a missing manager or list gives
	 * false.
	 */
	public boolean isNetworkAvailable( )
	{
		ConnectivityManager connectivity = ( ConnectivityManager ) 
						getSystemService( Context.CONNECTIVITY_SERVICE );
		if ( connectivity != null )
		{
			NetworkInfo[ ] netInfo = connectivity.getAllNetworkInfo( );
			if ( netInfo != null )
			{
				for ( int i = 0; i < netInfo.length; i++ )
				{
					if ( netInfo[ i ].getState( ) == NetworkInfo.State.CONNECTED )
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	// Sizes the views as fixed fractions of the screen dimensions
	private void scaleImageSettings( )
	{
		int device_width = this.getResources().getDisplayMetrics().widthPixels;
		int device_height = this.getResources().getDisplayMetrics().heightPixels;
		Log.i( "Device Width", "" + device_width );
		Log.i( "Device Height", "" + device_height );

		LinearLayout category_boxLL = ( LinearLayout ) 
				findViewById(R.id.category_boxLL );
		
		// Example for a 768 by 1024 screen: 0.8463542 × 768 = 650 and 0.5859375 × 1024 = 600; the
		// int casts below truncate any fraction.
		float category_boxLL_Width = 0.8463542f*device_width;
		Log.i( "category_boxLL_Width", "" + category_boxLL_Width );
		float category_boxLL_Height = 0.5859375f*device_height;
		Log.i( "category_boxLL_Height", "" + category_boxLL_Height );
		
		LinearLayout.LayoutParams category_boxLL_Params = new LinearLayout.LayoutParams(
				(int)category_boxLL_Width,(int)category_boxLL_Height);
		
		category_boxLL_Params.gravity=Gravity.CENTER;
		category_boxLL.setLayoutParams( category_boxLL_Params);
		category_boxLL.invalidate();
		category_boxLL.requestLayout();
		
		
		// On 768 by 1024 this gives 563 by 101.
		float Image_Width = 0.73307294f*device_width;
		Log.i( "Image_Width", "" + Image_Width );
		float Image_Height = 0.09863281f*device_height;
		Log.i( "Image_Height", "" + Image_Height );
		
		LinearLayout.LayoutParams Image_Params = new LinearLayout.LayoutParams(
				(int)Image_Width,(int)Image_Height);
		
		Image_Params.gravity=Gravity.CENTER_HORIZONTAL;
		congartulation.setLayoutParams(Image_Params);
		congartulation.invalidate();
		congartulation.requestLayout();
		
		
		// One params object is shared by all three stars, so they always match in size: 79 by 76
		// on 768 by 1024.
		float Star_Image_Width = 0.102864586f*device_width;
		Log.i( "Star_Image_Width", "" + Star_Image_Width );
		float Star_Image_Height = 0.07421875f*device_height;
		Log.i( "Star_Image_Height", "" + Star_Image_Height );
		
		LinearLayout.LayoutParams Star_Image_Params = new LinearLayout.LayoutParams(
				(int)Star_Image_Width,(int)Star_Image_Height);
		
		Star_Image_Params.setMargins( 10, 0, 10, 0);
		
		firstStar.setLayoutParams(Star_Image_Params);
		firstStar.invalidate();
		firstStar.requestLayout();
		
		secondStar.setLayoutParams(Star_Image_Params);
		secondStar.invalidate();
		secondStar.requestLayout();
		
		thirdStar.setLayoutParams(Star_Image_Params);
		thirdStar.invalidate();
		thirdStar.requestLayout();
		
		
		
		float menu_btn_Width = 0.26953125f*device_width;
		Log.i( "menu_btn_Width", "" + menu_btn_Width );
		float menu_btn_Height = 0.09472656f*device_height;
		Log.i( "menu_btn_Height", "" + menu_btn_Height );
		
		RelativeLayout.LayoutParams menu_btn_Params = new RelativeLayout.LayoutParams(
				(int)menu_btn_Width,(int)menu_btn_Height);
		
		menu_btn_Params.setMargins( 10, 0, 10, 0);
		
		menu_btn.setLayoutParams(menu_btn_Params);
		menu_btn.invalidate();
		menu_btn.requestLayout();
		
		
		// Play takes the menu button's size and is pinned to the parent's right edge, while menu
		// keeps the default left placement.
		RelativeLayout.LayoutParams play_btn_Params = new RelativeLayout.LayoutParams(
				(int)menu_btn_Width,(int)menu_btn_Height);
		
		play_btn_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);	
		play_btn_Params.setMargins( 10, 0, 10, 0);
		
		play_btn.setLayoutParams(play_btn_Params);
		play_btn.invalidate();
		play_btn.requestLayout();
		
		
		
		// This size, 97 by 77 on 768 by 1024, is shared by the games, Twitter and Facebook
		// buttons; each gets its own params so that their placement rules can differ: default,
		// right edge and centre.
		float faceBook_btn_Width = 0.12630208f*device_width;
		Log.i( "faceBook_btn_Width", "" + faceBook_btn_Width );
		float faceBook_btn_Height = 0.07519531f*device_height;
		Log.i( "faceBook_btn_Height", "" + faceBook_btn_Height );
		
		RelativeLayout.LayoutParams gameCenter_btn_Params = new RelativeLayout.LayoutParams(
				(int)faceBook_btn_Width,(int)faceBook_btn_Height);
		gameCenter_btn_Params.setMargins( 10, 0, 10, 0);
		gameCenter_btn.setLayoutParams(gameCenter_btn_Params);
		gameCenter_btn.invalidate();
		gameCenter_btn.requestLayout();
		
		
		RelativeLayout.LayoutParams twitter_btn_Params = new RelativeLayout.LayoutParams(
				(int)faceBook_btn_Width,(int)faceBook_btn_Height);
		twitter_btn_Params.setMargins( 10, 0, 10, 0);
		twitter_btn_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);	
		twitter_btn.setLayoutParams(twitter_btn_Params);
		twitter_btn.invalidate();
		twitter_btn.requestLayout();
		
		
		RelativeLayout.LayoutParams faceBook_btn_Params = new RelativeLayout.LayoutParams(
				(int)faceBook_btn_Width,(int)faceBook_btn_Height);
		faceBook_btn_Params.setMargins( 10, 0, 10, 0);
		faceBook_btn_Params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);	
		faceBook_btn.setLayoutParams(faceBook_btn_Params);
		faceBook_btn.invalidate();
		faceBook_btn.requestLayout();

	}


	@Override
	public void onSignInFailed()
	{
		Log.i("onSignInFailed","onSignInFailed");
		
	}

	@Override
	public void onSignInSucceeded()
	{
		Log.i("onSignInSucceeded","onSignInSucceeded");
		// The flag is cleared before the calls so a repeat callback cannot resubmit; it is only
		// ever set for time_attack or free_play, so the free_play fallback sees no other type.
		if( newBestToSend )
		{
			newBestToSend = false;
			getGamesClient().unlockAchievement(getString(R.string.achievement_word_search_doodle));
			getGamesClient().submitScore(getString(GameType.equals("time_attack") ? R.string.leaderboard_time_attack
					: R.string.leaderboard_free_play), score);
		}
		
		
	}
	
	
	protected void onPause()
	{
		super.onPause( );
	}
	
	@Override
	protected void onStop()
	{
		super.onStop( );
		Log.v( "onStop", "onStop ha" );
		// Chartboost gets the stop and destroy callbacks matching the onStart and onCreate calls.
		cb.onStop( this );
	}
	
	public void onDestroy()
	{
		super.onDestroy( );
		cb.onDestroy( this );
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    boolean result;
	    
	    // Back is consumed after requesting an interstitial, so it never closes this screen; menu
	    // and play are the way out.
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	cb.showInterstitial();
	        result = true;
	    } 
	    else 
	    {
	        result = super.onKeyDown(keyCode, event);
	    }
	    return result;
	}
	
	
	/**
	 * Posts the app icon with the given message to the user's photos off the UI thread, behind a
	 * progress dialog that cannot be cancelled, and reports the outcome as a toast. The result is
	 * either "success" or an error text that is shown as is.
	 */
	private class PostOnFaceBookTask extends AsyncTask<String, Void, String>
	{
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute( )
		{
			pDialog = new ProgressDialog( ctx );
			pDialog.setMessage( "Posting Face..." );
			pDialog.setCancelable( false );
			pDialog.show( );
			super.onPreExecute( );
		}

		@Override
		protected String doInBackground( String... msg )
		{
			String fbMsg = "";
			if ( isNetworkAvailable( ) )
			{
				Log.d( "msg", msg[ 0 ] );

				Bitmap bitmap = BitmapFactory.decodeResource( getResources(),
						R.drawable.app_icon);
				ByteArrayOutputStream stream = new ByteArrayOutputStream( );
				bitmap.compress( Bitmap.CompressFormat.PNG, 90, stream );
				byte[] image = stream.toByteArray( );

				System.out.println( "byte array:" + image );
				try
				{

					// The answer to the profile request is discarded.
					facebook.request( "me" );
					Bundle params = new Bundle( );
					params.putByteArray( "source", image );
					params.putString( "message", msg[ 0 ] );
					params.putString( "description", msg[ 0 ] );
					params.putString( "link", "https://play.google.com/store/apps/details?id=com.cyreto.wordsearchdoodle");

					String response = facebook.request( "me/photos", params,
							"POST" );
					Log.d( "Tests", "got response: " + response );
					// A null response, an empty one or the text "false" counts as failure.
					if ( response != null && !response.equals( "" )
							&& !response.equals( "false" ) )
					{
						fbMsg = "success";
					} else
					{
						Log.v( "Error", "Blank response" );
						fbMsg = "Posting Failed!!!";
					}
				} catch ( Exception e )
				{
					// String.valueOf turns a null message into "null", so an exception without a
					// message falls to the generic failure text.
					if ( String.valueOf( e.getMessage( ) ).contains( "duplicate" ) )
					{
						fbMsg = "Posting Failed because of Duplicate message...";
					} 
					else
					{
						e.printStackTrace( );
						fbMsg = "Posting Failed!!!";
					}
				}
			} else
			{
				// Toasts must be shown from the UI thread
				runOnUiThread( new Runnable( )
				{
					public void run( )
					{
						Toast.makeText( getApplicationContext( ),
								"No Network Connection Available !!!",
								Toast.LENGTH_SHORT ).show( );
					}
				} );
				fbMsg = "Posting Failed!!!";
			}
			return fbMsg;
		}

		@Override
		protected void onPostExecute( String result )
		{
			// The dialog is closed before either toast, so no outcome leaves it on screen.
			pDialog.dismiss( );
			if( result != null && result.equals("success"))
			{
				Toast.makeText(getApplicationContext( ), "Posted Successfully",
						Toast.LENGTH_SHORT ).show( );
			}
			else
			{
				Toast.makeText(getApplicationContext( ), result,
						Toast.LENGTH_SHORT ).show( );
			}
			
			super.onPostExecute( result );
		}

	}

}
