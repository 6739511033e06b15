/*
 * Loads the ball image from assets, enlarges it by GameView.RATE once at construction, and keeps
 * its pixel size in w and h. draw then stretches the whole image into a rectangle centred on the
 * position mapped by RATE. That rectangle is further sized by the percentage scales _xscale and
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

public class Ball extends MovieClip{

	public int bound;
	public int moving;

	public Ball(MovieClip _parent){
		super(_parent);
		//ボールの画像を読み込み
		try {
			BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("ball.png"));//ファイルを読み込んでバッファに
			bmp = BitmapFactory.decodeStream(buf);//Bitmap形式で保存
			buf.close();

			Matrix matrix =new Matrix();//画像の拡大などのために使う画像変換
	    	matrix.postScale(GameView.RATE, GameView.RATE);//画面での縦横の倍率で拡大を設定

	    	// The bitmap is replaced by a copy already scaled by RATE, so w and h hold
	    	// screen-pixel sizes; passing true asks for filtered scaling.
	    	bmp = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),matrix,true);
			w = bmp.getWidth();
			h = bmp.getHeight();
		} catch (IOException e) {	e.printStackTrace();	}
		// src covers the whole scaled image, so draw always shows the full ball, only resized
		// through dst.
		src.left = 0;
		src.top = 0;
		src.right=bmp.getWidth();
		src.bottom=bmp.getHeight();
	}
	public void draw(Canvas c) {
		if (_visible) {//表示している場合は
			//wscale、hscale：表示上の幅
			//w、h：描画する幅
			wscale = (w * _xscale * 0.01f);
			hscale = (h * _yscale * 0.01f);
			// dst is centred on the RATE-mapped position; e.g. w=20, _xscale=50 gives wscale=10,
			// so with _x=100 and RATE=2 dst spans 195 to 205.
			dst.left = (int) (_x * GameView.RATE - wscale / 2);
			dst.top = (int) (_y * GameView.RATE - hscale / 2);
			dst.right = (int) (_x*GameView.RATE + wscale / 2);
			dst.bottom = (int) (_y*GameView.RATE + hscale / 2);
			c.drawBitmap(bmp, src, dst, null);//フレーム画像を描画
		}
	}
}
