/*
 * Base object for everything drawn in the game. Its position and game-state fields are public and
 * shared with subclasses, and _x/_y are in design units that are multiplied by GameView.RATE at
 * draw time. The default draw marks the position with a 10-pixel circle and the title. gotoAndStop
 * only records the title, and the other hooks do nothing until a subclass overrides them.
 */
package shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import nhp.otk.game.tennis.GameView;

import sprites.Fla2And;

public class MovieClip extends Fla2And {
	public int hit_x1,hit_y1,hit_x2,hit_y2,tech,side,serve,stat;
	public int netplay,stroke_type,yFrame,xFrame,area,net_flg,bound;
	public float vx,vy,vh,_x,_y,up,ax,ay,dx,dy,dest_x,dest_y,down,forehand,backhand,footwork;
	public Bitmap bmp;
	public Rect dst = new Rect();
	public Rect src = new Rect();

	public int hsrc,wsrc,wm,w,h,cnt;
	public float wscale,hscale,_yscale,_xscale;
	public String title = "";
	public int iFrame;
	public MovieClip _parent;
	public boolean _visible;
	public MovieClip(MovieClip _parent) {
		this._parent = _parent;
	}

	public void draw(Canvas c) {
		c.drawCircle(_x*GameView.RATE, _y*GameView.RATE, 10, pa);
		c.drawText(title,_x*GameView.RATE,_y*GameView.RATE, pa);
	}

	public void update() {}

	public void onTouchEvent(MotionEvent e) {}

	public void gotoAndStop(String title) {
		this.title = title;
	}
	
	public void gotoAndPlay(String title) {}
	
	public void stop() {}
}
