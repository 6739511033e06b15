package nhp.otk.game.tennis;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sprites.MainScreen;

/**
 * Hosts the root MainScreen; GameThread runs update and doDraw while the surface exists.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	public static Context CTX;
	// Screen pixels per design unit: the design is 600 units wide.
	public static float RATE;
	MainScreen mainScreen;
	private GameThread thread;

	public GameView(Context context) {
		super(context);
		// The clips read CTX and RATE while they are built.
		CTX = context;
		RATE = context.getResources().getDisplayMetrics().widthPixels / 600f;
		mainScreen = new MainScreen(null);
		getHolder().addCallback(this);
	}

	public void update() {
		mainScreen.update();
	}

	public void doDraw(Canvas c) {
		mainScreen.draw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		mainScreen.onTouchEvent(e);
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new GameThread(this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.setRunning(false);
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
