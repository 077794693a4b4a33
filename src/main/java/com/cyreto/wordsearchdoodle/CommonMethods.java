/*
 * Keeps a "no ads" flag in private shared preferences and uses it to either remove the banner and
 * end the Chartboost session or load a banner ad.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class CommonMethods {
	private Context ctx;

	public CommonMethods(Context con) {
		ctx = con;
	}
	
	public void noAds(AdView av, LinearLayout layoutOfAd, Chartboost cb) {
		if (getNoAdsPreference()) {
			if (av != null) av.destroy();		
			layoutOfAd.removeAllViews();
			layoutOfAd.setVisibility(View.GONE);
			// The cast needs the constructor's context to be an Activity whenever ads are off and
			// a Chartboost instance is passed.
			if (cb != null) cb.onDestroy((Activity) ctx);
		} else {
			if (av != null) 
				av.loadAd(new AdRequest());
		}
	}
	
	public void setNoAdsPreference(boolean value) {
        SharedPreferences noAdsPreferences = ctx.getSharedPreferences("noAdsPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor noAdsPrefEditor = noAdsPreferences.edit();
     
        noAdsPrefEditor.putBoolean("noAd", value);
        // commit writes synchronously, so an immediate getNoAdsPreference already sees the new
        // value.
        noAdsPrefEditor.commit();
	}
	
	public boolean getNoAdsPreference() {
        SharedPreferences noAdsPreferences = ctx.getSharedPreferences("noAdsPreferences", Context.MODE_PRIVATE);
        // Defaults to false, so ads load until the flag is set true.
        return noAdsPreferences.getBoolean("noAd", false);
	}
}
