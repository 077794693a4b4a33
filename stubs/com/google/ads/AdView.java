package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the legacy AdMob SDK's banner view (not served by any registry here). It loads no
 * ad over the network: a loaded banner shows as a plain grey placeholder.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
	}

	public void destroy() {
		setBackgroundColor(Color.TRANSPARENT);
	}
}
