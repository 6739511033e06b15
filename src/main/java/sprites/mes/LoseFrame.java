/*
 * Loss screen that draws "YOU LOSE" centred on logical (300,300), scaled by GameView.RATE. It
 * passes update, draw and touch events to a SpaceBar. after_space calls after_match on the parent,
 * so the parent must be a Page.
 */
package sprites.mes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import nhp.otk.game.tennis.Frame;
import nhp.otk.game.tennis.GameView;

import shapes.Mes;
import shapes.MovieClip;

import sprites.Page;
import sprites.SpaceBar;

public class LoseFrame extends Frame {

	private Paint paMes = new Paint();
	
	private SpaceBar spacebar;

	public LoseFrame(MovieClip _parent, Mes mes) {
		super(_parent);
		
		spacebar = new SpaceBar(this);
		spacebar._x = 300;
		spacebar._y = 300;
		
		paMes.setColor(Color.WHITE);
		// CENTER alignment makes the x passed to drawText the midpoint of the text.
		paMes.setTextAlign(Paint.Align.CENTER);
		Typeface tf = Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/Pixel LCD-7.ttf");
		paMes.setTypeface(tf);
		paMes.setTextSize(60 * GameView.RATE);		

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
		((Page)_parent).after_match();
	}

	@Override
	public void update() {
		spacebar.update();
	}

	@Override
	public void draw(Canvas c) {
		// The y coordinate is the text baseline, not its top.
		c.drawText("YOU LOSE", _x * GameView.RATE , _y * GameView.RATE , paMes);

		spacebar.draw(c);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		spacebar.onTouchEvent(e);
		
	}


}
