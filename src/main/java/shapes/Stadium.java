/*
 * Draws the stadium background from stadium.jpg, scaled once by GameView.RATE, with its top-left
 * corner at (-151.7, -11.8) in design units.
 */
package shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.GameView;

public class Stadium extends MovieClip {
	public Stadium(MovieClip _parent) {
		super(_parent);
		try {
			BufferedInputStream buf = new BufferedInputStream(
					GameView.CTX.getAssets().open("stadium.jpg"));
			bmp = BitmapFactory.decodeStream(buf);
			buf.close();
			Matrix matrix = new Matrix();
			matrix.postScale(GameView.RATE,GameView.RATE);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The negative offsets start the image above and to the left of the screen. With RATE 2 it
		// is drawn at (-303.4, -23.6).
		_x = -151.7f;
		_y = -11.8f;
	}
	public void draw(Canvas c) {
		c.drawBitmap(bmp, _x*GameView.RATE, _y*GameView.RATE, null);
	}
}
