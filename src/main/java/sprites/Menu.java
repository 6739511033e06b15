/*
 * Fills the screen white and outlines a circle of radius 100 at (160,240); any touch event sends
 * the parent MainScreen to its play frame.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import shapes.MovieClip;

public class Menu extends MovieClip {
	public Menu(MovieClip _parent) {
		super(_parent);
	}
		public void draw(Canvas c) {
			super.draw(c);
		    // Filling after super.draw covers anything the superclass drew.
		    c.drawColor(Color.WHITE);
		    c.drawCircle(160, 240, 100, pa);
		}
		public void onTouchEvent(MotionEvent e) {
			super.onTouchEvent(e);
			((MainScreen)_parent).gotoAndStop("play");
		}
	}
