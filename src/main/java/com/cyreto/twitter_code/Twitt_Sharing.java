/*
 * Posts a status with an attached image file through twitter4j, and signs in with OAuth the first
 * time. shareToTwitter starts a worker thread. If a token pair is already stored in the
 * "TwitterPreferences" preferences, the worker tweets at once. Otherwise it fetches a request
 * token and moves to the UI thread to show the authorization page; a second worker then trades the
 * verifier for an access token, stores it and tweets. The one Twitter instance and the preferences
 * are shared by all these threads, and each outcome reaches the user as a toast posted back to the
 * UI thread.
 */
package com.cyreto.twitter_code;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Tweets a message with an image. The first time it signs in with OAuth in a WebView dialog and
 * keeps the access token in the app's preferences; network work runs off the UI thread.
 */
public class Twitt_Sharing {
	/**
	 * authorize spots the end of sign-in by a URL starting with this value, so the request-token
	 * call and that check must use the same string.
	 */
	private static final String CALLBACK_URL = "twittersharing://callback";
	private static final String PREFERENCES = "TwitterPreferences";
	private final Activity activity;
	private final Twitter twitter;
	private final SharedPreferences prefs;

	/**
	 * Only sets the consumer credentials; no network call happens until shareToTwitter.
	 */
	public Twitt_Sharing(Activity activity, String consumerKey, String consumerSecret) {
		this.activity = activity;
		prefs = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(consumerKey, consumerSecret);
	}

	/**
	 * Returns at once; every network call runs on a new thread, since Android does not allow
	 * network access on the UI thread.
	 */
	public void shareToTwitter(final String message, final File image) {
		new Thread(new Runnable() {
			public void run() {
				// A stored token means an earlier sign-in finished; its secret comes from the
				// second key written in authorize.
				String token = prefs.getString("oauth_token", null);
				if (token != null) {
					twitter.setOAuthAccessToken(new AccessToken(token, prefs.getString("oauth_token_secret", null)));
					tweet(message, image);
					return;
				}
				try {
					// Fetching the request token is a network call, so it stays on the worker;
					// only the dialog and WebView work moves to the UI thread, where views must be
					// created.
					final RequestToken requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							authorize(requestToken, message, image);
						}
					});
				} catch (TwitterException e) {
					e.printStackTrace();
					toast("Twitter sign-in failed");
				}
			}
		}).start();
	}

	/**
	 * Shows Twitter's authorization page; its redirect to the callback URL carries the verifier
	 * that the access token is asked for with.
	 */
	private void authorize(final RequestToken requestToken, final String message, final File image) {
		final Dialog dialog = new Dialog(activity);
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load each page of the sign-in flow itself.
				if (!url.startsWith(CALLBACK_URL)) {
					return false;
				}
				dialog.dismiss();
				// The verifier arrives as a query parameter of the callback URL; this callback
				// runs on the UI thread, so the token exchange goes to a new worker.
				final String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
				new Thread(new Runnable() {
					public void run() {
						try {
							AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
							// commit writes synchronously, which is fine on this worker; the next
							// shareToTwitter then finds the token and skips the dialog.
							prefs.edit().putString("oauth_token", accessToken.getToken())
									.putString("oauth_token_secret", accessToken.getTokenSecret()).commit();
							tweet(message, image);
						} catch (TwitterException e) {
							e.printStackTrace();
							toast("Twitter sign-in failed");
						}
					}
				}).start();
				// Returning true keeps the WebView from trying to load the callback URL.
				return true;
			}
		});
		webView.loadUrl(requestToken.getAuthorizationURL());
		dialog.setContentView(webView);
		dialog.show();
	}

	private void tweet(String message, File image) {
		try {
			StatusUpdate status = new StatusUpdate(message);
			status.setMedia(image);
			twitter.updateStatus(status);
			toast("Tweet posted");
		} catch (TwitterException e) {
			e.printStackTrace();
			toast("Tweet failed");
		}
	}

	/**
	 * tweet and the failure paths run on worker threads, and a toast must be shown from the UI
	 * thread, hence the post.
	 */
	private void toast(final String text) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
