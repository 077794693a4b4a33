package com.facebook.android;

/** Stand-in for the Facebook Android SDK's dialog error (see Facebook). */
public class DialogError extends Throwable {
}
