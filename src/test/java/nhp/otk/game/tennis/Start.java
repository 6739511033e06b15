/*
 * Walks from the menu to a running match in one method: the menu's decor view is drawn first, then
 * the Play touch's intent is picked out of those the menu started and used to build GameActivity.
 * Its GameView is stepped by direct update() calls and drawn after 5 frames, then again after a
 * centred tap and 20 more. The game bitmap is drawn over without clearing for the match shot, so
 * each file holds the screen at the moment of its save.
 */
package nhp.otk.game.tennis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the host's part of starting the app here (mvn -B test -Dtest=Start). It launches the
 * menu as Android would, touches Play, runs the game's frames and taps, and writes what the
 * screen shows to target/menu.png, target/game.png and target/match.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	@Test
	public void start() throws IOException {
		Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		View screen = menu.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bmp));
		save(bmp, "target/menu.png");

		View play = menu.findViewById(R.id.imgPlayNow);
		play.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, play.getWidth() / 2, play.getHeight() / 2));
		// Skips any other started intents, such as How to play on a first launch, until it reaches
		// GameActivity's or the queue runs dry.
		Intent next;
		while ((next = shadowOf(menu).getNextStartedActivity()) != null
				&& !GameActivity.class.getName().equals(next.getComponent().getClassName())) {}
		// Passing the captured intent builds the game from the same intent the Play touch
		// produced.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		GameView view = game.gameview;
		// Sized to the game view rather than the window, since doDraw paints only the game.
		bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		frames(view, 5);
		view.doDraw(new Canvas(bmp));
		save(bmp, "target/game.png");

		// These coordinates are raw pixels at the view's centre, not design units.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 2));
		frames(view, 20);
		view.doDraw(new Canvas(bmp));
		save(bmp, "target/match.png");
	}

	private static void frames(GameView view, int n) {
		for (int i = 0; i < n; i++) view.update();
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private static void save(Bitmap bmp, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument of 100 has no effect; the path is relative
			// to the working directory, and opening it fails if target/ is absent.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
