/*
 * Draws the net image, loaded from net.png and scaled once by GameView.RATE, with its bottom edge
 * at (100.5, 238.6) in design units.
 */
package shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.GameView;

public class Net extends MovieClip {
	public Net(MovieClip _parent) {
		super(_parent);
		try {
			BufferedInputStream buf = new BufferedInputStream(
					GameView.CTX.getAssets().open("net.png"));
			bmp = BitmapFactory.decodeStream(buf);
			buf.close();
			Matrix matrix = new Matrix();
			matrix.postScale(GameView.RATE,GameView.RATE);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			h = bmp.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
		_x = 100.5f;
		_y = 238.6f;
	}
	public void draw(Canvas c) {
		// Subtracting the scaled height h anchors the bottom edge: with RATE 2 and h 80, the top
		// lands at 477.2 - 80 = 397.2.
		c.drawBitmap(bmp, _x*GameView.RATE, _y*GameView.RATE - h, null);
	}
}
