/*
 * Base activity for game screens: onCreate makes the window full-screen with no title and keeps
 * the screen on, initializes StartAppAd and routes the volume keys to the music stream. onStart
 * shows one StartAppAd and loads the next one each time the activity becomes visible. Back presses
 * go to the ad before the default handling.
 */
package core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class OtkActivity extends Activity {
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, so this step runs ahead of
        // the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Wraps a banner in a new LinearLayout added with addContentView, so it sits over the current
     * content instead of replacing it. Call it after setContentView, because setContentView would
     * clear it.
     */
    protected void addAds() {
        LinearLayout layout = new LinearLayout(this);
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(layout, layParams);

        // Create the adView
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAppAd.showAd(); // show the ad
        startAppAd.loadAd(); // load the next ad
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
