package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Facebook Android SDK's sign-in and Graph API client (not served by any
 * registry here). authorize grants a session made on this machine; requests need a valid session,
 * a POST to me/photos answers with a new id, and a message posted twice fails as a duplicate, as
 * the service does. Posts are kept in memory for the process.
 */
public class Facebook {
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;
	private static final Set<String> postedMessages = new HashSet<>();
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;
		listener.onComplete(new Bundle());
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		if (!isSessionValid()) {
			throw new FacebookError("An active access token must be used to query information");
		}
		if (graphPath.equals("me/photos") && httpMethod.equals("POST")) {
			synchronized (postedMessages) {
				if (!postedMessages.add(params.getString("message"))) {
					throw new FacebookError("(#506) Error validating: duplicate status message");
				}
			}
			return "{\"id\":\"" + UUID.randomUUID() + "\"}";
		}
		return "{\"id\":\"" + accessToken.hashCode() + "\"}";
	}
}
