// Stand-in for the StartApp SDK's interstitial ad (com.startapp.android.publish): no ad service is reached and no ad is shown.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppAd {
	public StartAppAd(Activity activity) {}

	public static void init(Activity activity, String devId, String appId) {}

	public void showAd() {}

	public void loadAd() {}

	public void onBackPressed() {}
}
