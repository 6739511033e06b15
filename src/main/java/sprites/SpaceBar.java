/*
 * Runs a 13-slot timeline that update steps through and that draws nothing. A touch-down jumps to
 * slot 1, empty slots 1 to 11 are skipped one per update, and slot 12 calls after_space on the
 * parent if it is a GameFrame, LoseFrame or WinFrame.
 */
package sprites;

import android.graphics.Canvas;
import android.view.MotionEvent;

import nhp.otk.game.tennis.Frame;

import shapes.MovieClip;

import sprites.mes.GameFrame;
import sprites.mes.LoseFrame;
import sprites.mes.WinFrame;

public class SpaceBar extends MovieClip {
	private Frame[] frames;

	public SpaceBar(MovieClip _parent) {
		super(_parent);
		frames = new Frame[13];
		frames[0] = new Frame(this._parent){
			public void update() {
				// Slot 0 is non-null, so update never advances iFrame on its own there; only a
				// touch moves it on.
				stop();
			}
		};
		frames[12] = new Frame(this._parent){
			public void update() {
				if (_parent instanceof GameFrame) {
					((GameFrame)_parent).after_space();
				} else
				if (_parent instanceof LoseFrame) {
					((LoseFrame)_parent).after_space();
				} else
				if (_parent instanceof WinFrame) {
					((WinFrame)_parent).after_space();
				}
			}
		};
	}
		public void update() {
			if (frames[iFrame]!=null)	frames[iFrame].update();
			//nullの時はすぐに次行く。
			else iFrame++;
		}
		public void draw(Canvas c) {
		}
		public void onTouchEvent(MotionEvent e) {
			switch(e.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Only ACTION_DOWN acts, and it restarts the countdown from slot 1 even when one
				// is already running.
				iFrame = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
		}
	}
