// Stand-in for the AdMob SDK's banner view (com.google.ads): no ad service is reached and no ad is shown.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** The real SDK fetches an ad here; this stand-in leaves the banner empty. */
	public void loadAd(AdRequest request) {}
}
