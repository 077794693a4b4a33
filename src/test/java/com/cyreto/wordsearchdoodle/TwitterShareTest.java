/*
 * Signs in to Twitter from the congratulations screen against a local server and posts the score
 * tweet twice. The first share must show the authorization page in a WebView dialog. The callback
 * redirect must close the dialog and post the fb_msg text with a non-empty image. The second share
 * must post again without showing another dialog.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.twitter.standin.TwitterStandIn;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
	/**
	 * One local server serves every test in the class.
	 */
	private static TwitterStandIn twitter;

	@BeforeClass
	public static void startTwitter() throws Exception {
		// Port zero lets the system choose a free port, which getPort reads back.
		twitter = TwitterStandIn.start(0);
		// twitter4j reads these once per class loader, when its configuration is first needed.
		String base = "http://127.0.0.1:" + twitter.getPort() + "/";
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", base + "1.1/");
	}

	@AfterClass
	public static void stopTwitter() {
		twitter.stop();
	}

	@Test
	public void signsInOnceThenTweetsTheScoreWithTheIcon() throws Exception {
		Intent intent = new Intent().putExtra("GameType", "free_play").putExtra("score", 50);
		// A score of 50 is passed in. The assertions check only the fixed fb_msg text.
		CongartulationActivity activity = Robolectric.buildActivity(CongartulationActivity.class, intent).setup().get();
		activity.findViewById(R.id.twitter).performClick();
		// Sign-in runs off the main thread. waitFor idles the main looper until the dialog exists.
		Dialog dialog = TestSupport.waitFor(ShadowDialog::getLatestDialog);
		// The dialog's content view holds the WebView that loaded the authorization URL.
		WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The user approves on the authorization page, which redirects to the app's callback.
		HttpURLConnection approval = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302 and its Location callback can be read.
		approval.setInstanceFollowRedirects(false);
		assertEquals(302, approval.getResponseCode());
		// Returning true means the app handles the callback itself. That step finishes sign-in,
		// closes the dialog and starts the tweet.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, approval.getHeaderField("Location")));
		assertFalse(dialog.isShowing());
		// waitFor waits for a non-null answer, so the check gives null until exactly one toast has
		// shown.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1 ? true : null);
		assertEquals("Tweet posted", ShadowToast.getTextOfLatestToast());
		assertEquals(1, twitter.getStatuses().size());
		assertEquals(activity.getString(R.string.fb_msg), twitter.getStatuses().get(0).text);
		assertTrue(twitter.getStatuses().get(0).imageSize > 0);

		// The second share reuses the access token from the first, so no new dialog appears and
		// the shown dialog count stays at one.
		activity.findViewById(R.id.twitter).performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2 ? true : null);
		assertEquals("Tweet posted", ShadowToast.getTextOfLatestToast());
		assertEquals(2, twitter.getStatuses().size());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
