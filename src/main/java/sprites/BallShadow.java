/*
 * Loads the shadow image and enlarges it by GameView.RATE once at construction. draw places it
 * centred on the RATE-mapped position at that fixed size; unlike the ball, it ignores _xscale and
 * _yscale.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.GameView;

import shapes.MovieClip;

public class BallShadow extends MovieClip{
	public BallShadow(MovieClip _parent) {
		super(_parent);
		//影の画像を用意
		try {
			BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("shadow.png"));
			bmp = BitmapFactory.decodeStream(buf);
			buf.close();
				    
			Matrix matrix =new Matrix();
			matrix.postScale(GameView.RATE, GameView.RATE);//画面での縦横の倍率で拡大を設定
			    
			bmp = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),matrix,true);
			w = bmp.getWidth();
			h = bmp.getHeight();
		} catch (IOException e) {	e.printStackTrace();	}
	}
	public void draw(Canvas c) {
		if (_visible) {	//表示している場合
			// The top-left corner is the mapped centre minus half the pre-scaled size, so the
			// shadow sits centred under (_x,_y).
			c.drawBitmap(bmp, _x*GameView.RATE - w/2, _y*GameView.RATE - h/2, null);
		}
	}
}
