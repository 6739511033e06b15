/*
 * Title screen frame that loads top.jpg scaled by GameView.RATE as its background, paints the
 * canvas black and draws that bitmap. It forwards update and touch events to a Menu created under
 * the same parent.
 */
package sprites.mainscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.Frame;
import nhp.otk.game.tennis.GameView;

import shapes.MovieClip;

import sprites.Menu;

public class TitleFrame extends Frame {

	Menu menu;
	
	public TitleFrame(MovieClip _parent) {
		super(_parent);

		menu = new Menu(_parent);			// Menu class のオブジェクト作成。引数は、Menu の親
		// Titleの背景
		try {
			// Asset open
			BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("top.jpg"));
			bmp = BitmapFactory.decodeStream(buf);		// 画像ファイルのBitmap化
			buf.close();
			// bmpのリサイズ
			Matrix matrix = new Matrix();
			matrix.postScale(GameView.RATE, GameView.RATE);	// 画面サイズに応じてスケールを合わせる(global variant in GameView)
			// The scaled copy replaces the decoded bitmap, so w and h below hold the on-screen
			// size in pixels.
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			w = bmp.getWidth();
			h = bmp.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void draw(Canvas c) {
		super.draw(c);

		// The black fill wipes the previous picture, and any area the bitmap leaves uncovered
		// stays black.
		c.drawColor(Color.BLACK);							// canvasを黒で塗る

		// _x and _y are unscaled positions, so they are multiplied by RATE to match the scaled
		// bitmap.
		c.drawBitmap(bmp, _x * GameView.RATE, _y * GameView.RATE, null);
	}

	@Override
	public void update() {
		super.update();
		
		// The Menu's parent is _parent, not this frame, and draw here does not call the Menu.
		menu.update();
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		
		menu.onTouchEvent(e);
	}

}
