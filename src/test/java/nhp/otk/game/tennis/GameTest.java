/*
 * Exercises the tennis game through the entry points the app uses: a GameActivity is built under
 * Robolectric, its GameView's MainScreen leads to the match Page, and tests feed touches in design
 * units and step frames by calling update() directly. open() looks up the Page's message clip,
 * ball and both players before each test, reading named fields by reflection. The helpers build on
 * one another: touch sends one event, press holds it across one update, until steps frames toward
 * a condition with a cap, and startMatch, serve and doubleFault chain these into match actions
 * whose scores, states and sounds the tests assert.
 */
package nhp.otk.game.tennis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import shapes.Mes;
import shapes.MovieClip;
import sprites.Ball;
import sprites.Page;

/**
 * Drives the game as the app joins it: GameActivity's GameView, its touches and update().
 * Positions are in design units; the bottom strip (y over 600) is the button.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * All six are reassigned by open() from a newly built activity before each test.
	 */
	private GameView view;
	private Page page;
	private Mes mes;
	private Ball ball;
	private MovieClip user;
	private MovieClip com;

	@Before
	public void open() throws Exception {
		// No surface callback fires during setup(), as the first test's check of iFrame 0 shows,
		// so frames advance only when a test calls update() and each step is deterministic.
		view = Robolectric.buildActivity(GameActivity.class).setup().get().gameview;
		// Slot 12 of MainScreen holds the match page as its first clip; a touch on the title moves
		// MainScreen to that slot.
		page = (Page) view.mainScreen.frames[12].movieclips.get(0);
		// The message clip and ball are fetched by field name through get(), while the two players
		// come through the page's eval by instance name.
		mes = (Mes) get(page, "mcMes");
		ball = (Ball) get(page, "mcBall");
		user = page.eval("mcPlayer0");
		com = page.eval("mcPlayer1");
	}

	/**
	 * Reads a field whatever its access modifier, locating it through field().
	 */
	private static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	private static void set(Object o, String name, Object value) throws Exception {
		field(o, name).set(o, value);
	}

	/**
	 * Walks from the runtime class up through each superclass, so a field declared on a parent
	 * class is found too; the lowest class declaring the name wins.
	 */
	private static Field field(Object o, String name) throws NoSuchFieldException {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		// Reached only when no class in the chain declares the name, so a renamed field fails the
		// test at once.
		throw new NoSuchFieldException(name);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Design units are scaled by GameView.RATE into pixels: on a 720-pixel-wide display RATE
		// is 1.2, so x 300 is sent as 360.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * GameView.RATE, y * GameView.RATE, 0));
	}

	/** A press held for one frame. */
	private void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// One frame runs while the finger is down, so per-frame logic sees the press before the
		// release.
		view.update();
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) view.update();
	}

	private void until(BooleanSupplier done) {
		// The condition is checked before each frame, so this returns at once if it already holds;
		// the 3000-frame cap ends the test instead of looping forever.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("no end in 3000 frames", i < 3000);
			view.update();
		}
	}

	private void startMatch() {
		// Three frames carry MainScreen from its first slots to the title at slot 2, and a tap in
		// the middle starts the match.
		frames(3);
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		touch(MotionEvent.ACTION_UP, 300, 300);
	}

	/** Tosses, then swings once the toss lets the button act. */
	private void serve() {
		press(300, 700);
		// The second press waits for the toss counter to pass 8; the serve test shows the ball is
		// visible then.
		until(() -> user.cnt > 8);
		press(300, 700);
	}

	/** Two tosses left unhit: the point goes to COM. */
	private void doubleFault() {
		for (int i = 0; i < 2; i++) {
			// Each round waits for user.stat 4, presses once, then lets the ball go unhit until
			// the message clip reaches frame 8, where FAULT and then DOUBLE FAULT are shown.
			until(() -> user.stat == 4);
			press(300, 700);
			until(() -> mes.iFrame == 8);
		}
	}

	private int played(String sound) throws Exception {
		// Follows page.<sound>.soundPool to its Robolectric shadow and counts playedSounds, that
		// is, how often that clip's SoundPool has played during the test.
		return ((List<?>) get(Shadow.extract(get(get(page, sound), "soundPool")), "playedSounds")).size();
	}

	private static boolean gameThreadAlive() {
		// Scans every thread in the JVM for a live GameThread, since the view keeps its thread in
		// a private field.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof GameThread && t.isAlive());
	}

	@Test
	public void surfaceRunsTheGameThreadWhileItLives() throws Exception {
		SurfaceHolder holder = view.getHolder();
		assertEquals(0, view.mainScreen.iFrame);
		// Fires surfaceCreated by hand on each callback registered with Robolectric's fake holder,
		// which includes the GameView.
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
		// The thread's updates walk MainScreen past its empty first slots to the title.
		for (int i = 0; i < 500 && view.mainScreen.iFrame != 2; i++) Thread.sleep(10);
		assertEquals(2, view.mainScreen.iFrame);
		assertTrue(gameThreadAlive());
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) cb.surfaceDestroyed(holder);
		// surfaceDestroyed clears the running flag and joins the thread, so once it returns the
		// check needs no waiting.
		assertFalse(gameThreadAlive());
	}

	@Test
	public void titleShowsAndATouchStartsTheMatch() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		frames(3);
		assertEquals(2, view.mainScreen.iFrame);
		view.doDraw(canvas);
		// The down alone moves MainScreen from slot 2 to 12, with no up or update needed.
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		assertEquals(12, view.mainScreen.iFrame);
		view.doDraw(canvas);
		assertEquals(4, user.stat);
	}

	@Test
	public void serveTossesThenSwingsIntoTheServiceBox() {
		startMatch();
		press(300, 700);
		// The first press takes effect within the press itself: stat is already 5.
		assertEquals(5, user.stat);
		until(() -> user.cnt > 8);
		assertTrue(ball._visible);
		press(300, 700);
		assertEquals(3, user.stat);
		// Three frames later the ball belongs to side 0 and its velocity lies in the range the
		// test names the service box: dx from -180 to 0, dy from -200 to -100.
		frames(3);
		assertEquals(0, ball.side);
		assertTrue(ball.dx >= -180 && ball.dx <= 0 && ball.dy >= -200 && ball.dy <= -100);
	}

	@Test
	public void unhitTossIsAFaultAndTheSecondADoubleFault() {
		startMatch();
		until(() -> user.stat == 4);
		press(300, 700);
		until(() -> mes.iFrame == 8);
		assertEquals("FAULT", mes.mes_txt);
		until(() -> user.stat == 4);
		press(300, 700);
		until(() -> mes.iFrame == 8);
		assertEquals("DOUBLE FAULT", mes.mes_txt);
		// After DOUBLE FAULT the clip moves on to frame 13, which shows the score with COM's 15.
		until(() -> mes.iFrame == 13);
		assertEquals("0 - 15", mes.mes_txt);
	}

	@Test
	public void userRunsTowardATouchAndSwingsInTheStrip() {
		startMatch();
		serve();
		until(() -> user.stat == 1);
		float x = user._x;
		// A touch 100 units left of the player, held over three frames, moves him left and sets
		// his title to left.
		touch(MotionEvent.ACTION_DOWN, x - 100, user._y);
		frames(3);
		touch(MotionEvent.ACTION_UP, x - 100, user._y);
		assertTrue(user._x < x);
		assertEquals("left", user.title);
		press(300, 700);
		assertEquals(3, user.stat);
		assertTrue(Arrays.asList("fore", "back", "smash").contains(user.title));
	}

	@Test
	public void comMovesAndReturnsAndThePointEndsAsSetResultSays() throws Exception {
		startMatch();
		boolean[] moved = new boolean[1];
		boolean[] returned = new boolean[1];
		// Up to three serves are tried, since a rally may end before COM returns the ball; moved
		// and returned collect, over every frame, whether COM's vx or vy ever changed and whether
		// the ball was ever on side 1.
		for (int tries = 0; !returned[0] && tries < 3; tries++) {
			until(() -> user.stat == 4);
			serve();
			float x = com.vx;
			float y = com.vy;
			until(() -> {
				moved[0] |= com.vx != x || com.vy != y;
				returned[0] |= ball.side == 1;
				return mes.iFrame != 2;
			});
			// Each rally's winner must match its result code; any other code goes unchecked.
			int result = (Integer) get(page, "play_result");
			int winner = (Integer) get(page, "play_winner");
			if (result == 2) assertEquals(1 - ball.side, winner);	// OUT: the hitter loses
			if (result == 3) assertEquals(ball.side, winner);		// second bounce: the hitter wins
			if (result == 4) assertEquals(0, winner);				// volley of the serve: the server wins
		}
		assertTrue(moved[0]);
		assertTrue(returned[0]);
	}

	@Test
	public void gameGoesToTheGamePanelAndATapThereGoesOnToTheNextServer() {
		startMatch();
		// Each lost point is a double fault, so COM's score climbs to 15, 30 and 40, and the
		// fourth takes the game.
		for (String call : new String[] { "0 - 15", "0 - 30", "0 - 40" }) {
			doubleFault();
			until(() -> mes.iFrame == 13);
			assertEquals(call, mes.mes_txt);
		}
		doubleFault();
		until(() -> mes.iFrame == 19);
		assertEquals("Game won by COM", mes.mes_txt);
		// gpoint counts games per side, the user first.
		assertArrayEquals(new int[] { 0, 1 }, page.gpoint);
		// The SpaceBar waits 11 frames after the tap before the game goes on.
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		frames(11);
		assertEquals(19, mes.iFrame);
		// On the twelfth frame after the tap the clip returns to frame 2: COM now holds the stat 4
		// the user had before, and the user has 1.
		frames(1);
		assertEquals(2, mes.iFrame);
		assertEquals(4, com.stat);
		assertEquals(1, user.stat);
	}

	@Test
	public void matchEndReturnsToTheTitleAndTheNextMatchStartsAtNil() {
		startMatch();
		// COM starts at two games, so four double faults give it a third game with a lead of
		// three, ending the match.
		page.gpoint[1] = 2;
		for (int i = 0; i < 4; i++) doubleFault();
		until(() -> mes.iFrame == 19);
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		// Frame 30 follows the game panel once the match is decided; the next tap leaves it and
		// MainScreen goes back to the title.
		until(() -> mes.iFrame == 30);
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		until(() -> view.mainScreen.iFrame == 2);
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		assertEquals(12, view.mainScreen.iFrame);
		// Both game counts are cleared for the new match.
		assertArrayEquals(new int[] { 0, 0 }, page.gpoint);
	}

	@Test
	public void shotPlaysHitAndBouncePlaysBound() throws Exception {
		// Both sound assets must exist with content before any plays are counted.
		assertTrue(view.getContext().getAssets().openFd("Hit.mp3").getLength() > 0);
		assertTrue(view.getContext().getAssets().openFd("Bound.mp3").getLength() > 0);
		startMatch();
		serve();
		// serve() returns straight after the swing press; the hit sound is counted only after the
		// next frames.
		assertEquals(0, played("sndHit"));
		frames(3);
		assertEquals(1, played("sndHit"));
		assertEquals(0, played("sndBound"));
		until(() -> ball.bound > 0);
		assertEquals(1, played("sndBound"));
	}

	@Test
	public void emptySlotsPassOnWithoutACrash() throws Exception {
		startMatch();
		// A touch on the court while the messages sit on an empty slot.
		mes.iFrame = 31;
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		// The fourth tournament match won leads to the empty "ending" slot, then on to the title.
		view.mainScreen.match_mode = 1;
		set(view.mainScreen, "kaisen", 3);
		set(page, "match_winner", 0);
		page.after_match();
		// Any exception from an empty slot, or a title not reached within 3000 frames, fails the
		// test.
		until(() -> view.mainScreen.iFrame == 2);
	}

	@Test
	public void comHeadsForTheNetOnlyWhenItPlaysNet() {
		com.netplay = 20;	// goes to the net on every roll
		// With netplay 20 start_wait(1) always chooses the net, setting net_flg and a destination
		// y of -150.
		page.start_wait(1);
		assertEquals(1, com.net_flg);
		assertEquals(-150, com.dest_y, 0);
		// net_flg is cleared first so the second call starts as a fresh point; with netplay 0 COM
		// heads to -360 instead.
		com.net_flg = 0;
		com.netplay = 0;
		page.start_wait(1);
		assertEquals(-360, com.dest_y, 0);
	}

	@Test
	public void pointsGoThroughDeuceAndAdvantageToGame() throws Exception {
		startMatch();
		// Each entry sets the point's winner (0 the user, 1 COM) and scores it directly via
		// start_score without playing frames. Trace: three user points give 40-0, three COM points
		// 40-40, one more Advantage COM, then the user's points alternate with one COM point
		// through DEUCE and Advantage YOU to the game.
		int[] winners = { 0, 0, 0, 1, 1, 1, 1, 0, 0, 1, 0, 0 };
		String[] calls = { "15 - 0", "30 - 0", "40 - 0", "40 - 15", "40 - 30", "40 - 40", "Advantage COM", "DEUCE",
				"Advantage YOU", "DEUCE", "Advantage YOU", "Game won by YOU" };
		for (int i = 0; i < winners.length; i++) {
			set(page, "play_winner", winners[i]);
			page.start_score();
			assertEquals(calls[i], mes.mes_txt);
		}
		assertArrayEquals(new int[] { 1, 0 }, page.gpoint);
	}

	@Test
	public void matchEndsAtThreeGamesOnlyWithALeadOfTwo() throws Exception {
		startMatch();
		set(page, "game_winner", 0);
		// At 3-2 after a user game the lead is one, so play goes on at frame 2; at 4-2 the match
		// ends at frame 25; a COM game at 1-3 ends it at frame 30.
		page.gpoint[0] = 3;
		page.gpoint[1] = 2;
		page.after_game_winner();
		assertEquals(2, mes.iFrame);
		page.gpoint[0] = 4;
		page.after_game_winner();
		assertEquals(25, mes.iFrame);
		set(page, "game_winner", 1);
		page.gpoint[0] = 1;
		page.gpoint[1] = 3;
		page.after_game_winner();
		assertEquals(30, mes.iFrame);
	}

	@Test
	public void outIsJudgedByTheHalfOfTheHittersOpponent() {
		// With side 0 a negative vy lands in, while a positive vy or vx 181 is out; with side 1 a
		// vy of 10 is in and 361 is out.
		ball.side = 0;
		ball.vx = 0;
		ball.vy = -10;
		assertFalse(page.check_out());
		ball.vy = 10;
		assertTrue(page.check_out());
		ball.vy = -10;
		ball.vx = 181;
		assertTrue(page.check_out());
		ball.side = 1;
		ball.vx = 0;
		ball.vy = 10;
		assertFalse(page.check_out());
		ball.vy = 361;
		assertTrue(page.check_out());
	}
}
