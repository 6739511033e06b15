/*
 * Game result panel that draws game.png around the logical point (300,300) and writes both player
 * names and game counts over it, read from the parent Page. A SpaceBar placed at the same point
 * gets every update, draw and touch call. The parent must be a Page, because draw and after_space
 * cast _parent to it. after_space hands control back through Page.after_game_winner.
 */
package sprites.mes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.IOException;

import nhp.otk.game.tennis.Frame;
import nhp.otk.game.tennis.GameView;

import shapes.Mes;
import shapes.MovieClip;

import sprites.Page;
import sprites.SpaceBar;

public class GameFrame extends Frame {

	private Paint paMes = new Paint();
	
	private SpaceBar spacebar;

	public GameFrame(MovieClip _parent, Mes mes) {
		super(_parent);
		
		spacebar = new SpaceBar(this);
		// The SpaceBar uses the same unscaled coordinates as this frame, (300,300).
		spacebar._x = 300;
		spacebar._y = 300;
		
		paMes.setColor(Color.WHITE);
		Typeface tf = Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/Pixel LCD-7.ttf");
		paMes.setTypeface(tf);
		paMes.setTextSize(40 * GameView.RATE);

		try {
			// Asset open
			BufferedInputStream buf = new BufferedInputStream(GameView.CTX.getAssets().open("game.png"));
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
		// The SpaceBar's iFrame is reset each time this frame is initialised.
		spacebar.iFrame = 0;
	}
	
	@Override
	public void onEnterFrame() {
	}

	public void after_space() {
		((Page)_parent).after_game_winner();
	}

	@Override
	public void update() {
		spacebar.update();
	}

	@Override
	public void draw(Canvas c) {
		// Names and points are read from the Page on every draw, so the panel always shows the
		// current values.
		String pname0 = ((Page)_parent).pname[0];
		String pname1 = ((Page)_parent).pname[1];
		int gpoint0 = ((Page)_parent).gpoint[0];
		int gpoint1 = ((Page)_parent).gpoint[1];
		
		// The bitmap is centred horizontally and starts a quarter of its height above the point.
		// With RATE 2 and w 400, left = 600 - 200 = 400.
		c.drawBitmap(bmp, _x * GameView.RATE - w/2, _y * GameView.RATE - h/4, null);
		
		// Names sit 145 units left of centre and scores 100 units right of it. The two rows are 55
		// units apart, at y+40 and y+95.
		c.drawText(pname0, (_x - 145) * GameView.RATE, (_y + 40) * GameView.RATE , paMes);
		c.drawText(pname1, (_x - 145) * GameView.RATE, (_y + 95) * GameView.RATE , paMes);
		c.drawText(gpoint0 + "", (_x + 100) * GameView.RATE, (_y + 40) * GameView.RATE, paMes);
		c.drawText(gpoint1 + "", (_x + 100) * GameView.RATE, (_y + 95) * GameView.RATE, paMes);

		spacebar.draw(c);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		spacebar.onTouchEvent(e);
		
	}


}
