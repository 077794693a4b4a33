package com.google.ads;

/**
 * Stand-in for the legacy AdMob SDK's ad request (not served by any registry here): it carries
 * nothing, as the app's callers only create it empty.
 */
public class AdRequest {
}
