/*
 * Runs the game loop: each pass updates the view, draws onto a locked canvas and posts it, then
 * sleeps for the rest of the tick. It loops until setRunning(false), which is read through a
 * volatile field set from another thread.
 */
package nhp.otk.game.tennis;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
	static final long FPS = 24;
	private GameView mySurfaceView;
	private SurfaceHolder mHolder;
	private volatile boolean running = false;
	public GameThread(GameView view) {
		mySurfaceView = view;
		mHolder = mySurfaceView.getHolder();
	}
	public void setRunning(boolean run) {
		this.running = run;
	}
	
	@Override
	public void run() {
		Canvas c;
		// Integer division gives 41 ms per tick. A 30 ms pass sleeps 11 ms, and a pass that
		// overruns still sleeps 10 ms.
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;
		while (running) {
			c = null;
			startTime = System.currentTimeMillis();
			mySurfaceView.update();
			
			try {
				c = mHolder.lockCanvas();
				synchronized (mHolder) {
					if(c != null) {
						mySurfaceView.doDraw(c);
					}
				}
			} finally {
				if (c != null) {
					mHolder.unlockCanvasAndPost(c);
				}
			}
			
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0) 
					sleep(sleepTime);
				else 
					sleep(10);
			} catch (Exception e) {

			}
		}
		
	}
}
