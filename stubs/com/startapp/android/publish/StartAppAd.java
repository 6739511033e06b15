// Stand-in for the StartApp SDK's interstitial ad (com.startapp.android.publish): no ad service is reached and no ad is shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {}

	public static void init(Activity activity, String devId, String appId) {}

	public void showAd() {}

	public void loadAd() {}

	public void onBackPressed() {}
}
