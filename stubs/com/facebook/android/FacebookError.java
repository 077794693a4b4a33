package com.facebook.android;

/** Stand-in for the Facebook Android SDK's error that the Graph API answers with (see Facebook). */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
