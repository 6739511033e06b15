/*
 * Checks the menu activities under Robolectric: each launch builds MainMenuActivity afresh, and
 * started() pops the next intent its shadow recorded, returning the target class name or null.
 * Tests that open the menu first discard the How to play intent a first launch may start, so the
 * intent they read next is the one their own click or touch caused.
 */
package nhp.otk.game.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static MainMenuActivity launch() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	private static String started(Activity act) {
		Intent intent = shadowOf(act).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void firstLaunchOpensHowToPlayAndTheNextDoesNot() {
		// Both launches share the app's saved state within the test, so the first clears the
		// first-run flag and the second starts nothing.
		assertEquals(HowToPlayActivity.class.getName(), started(launch()));
		assertNull(started(launch()));
	}

	@Test
	public void tappingHowToPlayStartsHowToPlay() {
		MainMenuActivity menu = launch();
		started(menu);
		menu.findViewById(R.id.txtHowToPlay).performClick();
		assertEquals(HowToPlayActivity.class.getName(), started(menu));
	}

	@Test
	public void touchingPlayStartsTheGame() {
		MainMenuActivity menu = launch();
		started(menu);
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_DOWN at a point inside the image is enough to start the game.
		menu.findViewById(R.id.imgPlayNow).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(GameActivity.class.getName(), started(menu));
	}

	@Test
	public void howToPlayLoadsItsPage() throws IOException {
		HowToPlayActivity act = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
		WebView web = act.findViewById(R.id.webHowToPlay);
		// The WebView must be pointed at the packaged page, and opening the asset shows the file
		// exists.
		assertEquals("file:///android_asset/howtoplay/howtoplay.html", shadowOf(web).getLastLoadedUrl());
		act.getAssets().open("howtoplay/howtoplay.html").close();
	}

	@Test
	public void backKeyFinishesAnOtkActivity() {
		MainMenuActivity menu = launch();
		// Both halves of the Back key are sent; the check reads the finishing state, not
		// destruction.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}
}
