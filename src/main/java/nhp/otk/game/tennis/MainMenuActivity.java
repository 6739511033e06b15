package nhp.otk.game.tennis;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import core.OtkActivity;

/**
 * The launcher: Play and How to play, with a banner at the bottom.
 */
public class MainMenuActivity extends OtkActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);
		// AdsManager wires the Play image and the How to play text.
		new AdsManager(this);
		AdsManager.addAds(this, Gravity.BOTTOM);

		// The first launch opens How to play once.
		GameApp app = (GameApp) getApplication();
		app.load();
		if (app.first) {
			app.first = false;
			app.save();
			startActivity(new Intent(this, HowToPlayActivity.class));
		}
	}
}
