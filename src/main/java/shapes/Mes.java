/*
 * A message clip driven like a timeline: frames has 65 slots, with titled slots for inplay, mes,
 * score, game, win and lose, plus an untitled slot 60. update runs the current slot's frame, or
 * steps iFrame past an empty slot. gotoAndStop jumps to a title and resets that frame, and draw
 * and touch events go only to the current frame.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import nhp.otk.game.tennis.Frame;
import nhp.otk.game.tennis.GameView;

import sprites.Page;
import sprites.mes.GameFrame;
import sprites.mes.LoseFrame;
import sprites.mes.ScoreFrame;
import sprites.mes.WinFrame;

public class Mes extends MovieClip {
	public String mes_txt = "";
	private Paint paError = new Paint();
	public Mes(MovieClip _parent) {
		super(_parent);
		paError.setColor(Color.RED);
		paError.setTextAlign(Paint.Align.CENTER);
		Typeface tf=Typeface.createFromAsset(GameView.CTX.getAssets(),"fonts/Pixel LCD-7.ttf");
		paError.setTypeface(tf);
		paError.setTextSize(50*GameView.RATE);
		frames = new Frame[65];
		frames[2] = new Frame(_parent) {
			// Inside these frames stop() resolves to the Frame's own inherited method, not to Mes,
			// so the playhead holds here and nothing is drawn.
			public void update() {
				stop();
			}
			public void draw(Canvas c) {}
		};
		// Shows mes_txt for 30 updates, then starts the score display
		frames[8] = new Frame(_parent) {
			int cnt;
			public void initFrame() {
				cnt = 0;
			}
			public void onEnterFrame() {
				cnt++;
				if (cnt >= 30) {
					((Page)_parent).start_score();
				}
			}
			public void update() {
				stop();
				onEnterFrame();
			}
			public void draw(Canvas c) {
				c.drawText(mes_txt,300*GameView.RATE,300*GameView.RATE,paError);
			}
		};
		frames[13] = new ScoreFrame(_parent,this);
		frames[19] = new GameFrame(_parent,this);
		frames[25] = new WinFrame(this._parent,this);
		frames[30] = new LoseFrame(this._parent,this);
		// This slot is reached only by stepping through the empty slots 31 to 59. While iFrame
		// stays here, after_match is called on each update.
		frames[60] = new Frame(_parent) {
			public void update() {
				stop();
				((Page)_parent).after_match();
			}
			public void draw(Canvas c) {}
		};
		frame_titles.clear();
		frame_titles.put("inplay", 2);
		frame_titles.put("score", 13);
		frame_titles.put("game", 19);
		frame_titles.put("mes", 8);
		frame_titles.put("win", 25);
		frame_titles.put("lose", 30);
	}
	public void update() {
		// Starting from slot 0, two updates step to slot 2 and the third update runs its frame.
		if (frames[iFrame] != null) {
			frames[iFrame].update();
		} else {
			iFrame++;
		}
	}
	public void gotoAndStop(String name) {
		// An unknown title returns null, and unboxing it throws a NullPointerException.
		iFrame = frame_titles.get(name);
		frames[iFrame].initFrame();
	}
	public void draw(Canvas c) {
		if (frames[iFrame] != null) {
			frames[iFrame].draw(c);
		}
	}
	public void onTouchEvent(MotionEvent e) {
		if (frames[iFrame] != null) {
			frames[iFrame].onTouchEvent(e);
		}
	}
}
