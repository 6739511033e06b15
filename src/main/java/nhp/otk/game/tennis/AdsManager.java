/*
 * Wires the main menu: the constructor makes the play image start GameActivity and the how-to-play
 * text start HowToPlayActivity. ads() adds one banner for each publisher id to the layout with the
 * same index, makes a release on the banner's first child start the game too, and calls refresh().
 * refresh() loads a test ad and starts an AdsThread watcher. The static addAds overlays a banner
 * on any activity.
 */
package nhp.otk.game.tennis;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdsManager {
	// Waits up to 100 seconds for the ad to show, then disables the play button's touch listener
	class AdsThread extends Thread {
		public void run() {
			// loading is static, so only one watcher polls at a time across all AdsManager
			// instances, and a second run returns at once.
			if (loading) return;
			loading = true;
			for (int i = 0; webview.getWidth() <= 0 && i < 100; i++)
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			loading = false;
			// Once the ad has a width, the play image stops launching the game and the banner's
			// ACTION_UP listener takes over.
			if (webview.getWidth() > 0) {
				imgPlayNow.setOnTouchListener(null);
			}
		}
	}

	private Activity act;
	private WebView webview;
	private ImageView imgPlayNow;
	private static boolean loading = false;
	private AdsThread adsThr = new AdsThread();
	private AdView[] adViews = new AdView[1];
	private String[] pubIDs = { "YOUR_ADMOB_MENU_PUBLISHER_ID" };
	private int[] layIDs = { R.id.quangcao };

	public AdsManager(final Activity act) {
		this.act = act;
		imgPlayNow = act.findViewById(R.id.imgPlayNow);
		imgPlayNow.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				AdsManager.this.act.startActivity(new Intent(AdsManager.this.act, GameActivity.class));
				return false;
			}
		});
		TextView howToPlay = act.findViewById(R.id.txtHowToPlay);
		howToPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdsManager.this.act.startActivity(new Intent(AdsManager.this.act, HowToPlayActivity.class));
			}

		});
	}

	private void ads() {
		for (int i = 0; i < pubIDs.length; i++) {
			adViews[i] = new AdView(act, AdSize.BANNER, pubIDs[i]);
			LinearLayout layout = act.findViewById(layIDs[i]);
			layout.addView(adViews[i]);
		}
		// pubIDs and layIDs are parallel arrays. Only the first banner's child view is used as the
		// ad surface and touch target.
		webview = (WebView) adViews[0].getChildAt(0);
		webview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getAction()) {
					case MotionEvent.ACTION_UP:
						AdsManager.this.act.startActivity(new Intent(AdsManager.this.act, GameActivity.class));
						break;
				}
				return false;
			}
		});
		refresh();
	}

	private void refresh() {
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		adViews[0].loadAd(adRequest);
		// A finished Thread cannot be restarted, so a fresh AdsThread is created whenever the
		// previous one is no longer alive.
		if (!adsThr.isAlive()) {
			adsThr = new AdsThread();
			adsThr.start();
		}
	}

	public String getPubID() {
		return pubIDs[0];
	}

	public AdView getAdView() {
		return adViews[0];
	}

	public static void addAds(Activity act, int gravity) {
		AdView adView = new AdView(act, AdSize.BANNER, "YOUR_ADMOB_MENU_PUBLISHER_ID");
		LinearLayout lay = new LinearLayout(act);
		ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		act.addContentView(lay, layParams);
		lay.addView(adView);
		// The layout fills the screen, so gravity, for example Gravity.BOTTOM, decides where the
		// banner sits.
		lay.setGravity(gravity);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
	}
}
