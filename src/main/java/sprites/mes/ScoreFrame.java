/*
 * Timed score message that draws mes.png with the Mes text centred on it. After 30 updates it
 * jumps to the "inplay" label and calls after_score on the parent Page. update calls stop() and
 * then onEnterFrame itself, so the count rises once per update. initFrame must reset cnt before
 * each showing.
 */
package sprites.mes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.Frame;
import nhp.otk.game.tennis.GameView;

import shapes.Mes;
import shapes.MovieClip;

import sprites.Page;

public class ScoreFrame extends Frame {

	private Paint paMes = new Paint();
	private Mes mes;
	/**
	 * Counts updates since the last initFrame.
	 */
	int cnt;
	
	public ScoreFrame(MovieClip _parent, Mes mes) {
		super(_parent);
		
		// Only the reference is kept, so draw reads mes_txt again on every call.
		this.mes = mes;

		paMes.setColor(Color.WHITE);
		paMes.setTextAlign(Paint.Align.CENTER);
		Typeface tf = Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/Pixel LCD-7.ttf");
		paMes.setTypeface(tf);
		paMes.setTextSize(50 * GameView.RATE);

		try {
			// Asset open
			BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("mes.png"));
			bmp = BitmapFactory.decodeStream(buf);		// 画像ファイルのBitmap化
			buf.close();
			// bmpのリサイズ
			Matrix matrix = new Matrix();
			matrix.postScale(GameView.RATE, GameView.RATE);	// 画面サイズに応じてスケールを合わせる(global variant in GameView)
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			w = bmp.getWidth();
			h = bmp.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}								

		_x=300;
		_y=300;
	}

	@Override
	public void initFrame() {
		cnt = 0;
	}
	
	@Override
	public void onEnterFrame() {
		cnt++;
		// cnt runs 1, 2, …, so the switch fires on the 30th update after initFrame.
		if(cnt >= 30) {
			gotoAndStop("inplay");
			((Page)_parent).after_score();
		}

	}

	@Override
	public void update() {
		stop();
		onEnterFrame();
		
	}

	@Override
	public void draw(Canvas c) {
		// The bitmap is centred horizontally and starts a quarter of its height above the anchor
		// point.
		c.drawBitmap(bmp, _x * GameView.RATE - w/2, _y * GameView.RATE - h/4, null);
		// The text baseline lies on the anchor point, a quarter of the bitmap's height below its
		// top edge.
		c.drawText(mes.mes_txt, _x * GameView.RATE , _y * GameView.RATE , paMes);

	}


}
