package sprites;

import android.graphics.Canvas;
import android.view.MotionEvent;

import nhp.otk.game.tennis.Frame;

import shapes.MovieClip;

import sprites.mainscreen.PlayFrame;
import sprites.mainscreen.TitleFrame;

public class MainScreen extends MovieClip {
	int[][] player_data;
	String tdat0,tdat1,tdat2,tdat3,tdat4,tdat5,tdat6,tdat7,tdat8;
	String tdat9,tdat10,tdat11,tdat12,tdat13,tdat14,tdat15;
	String[] pname;
	public int match_mode;
	int kaisen; // # of Round;

	public MainScreen(MovieClip _parent) {
		super(_parent);
		pname = new String[]{"YOU", "COM"};
	    // Each row holds six stats. Row 0 and row 1 are the two sides of the current match.
	    player_data = new int[][]{{5,3,6,4,0,0}, // player0
	                               {4,5,4,5,5,0}};// player1
	    // after_space parses each of the first six characters of a tdat string as a single digit.
	    tdat0 = "787765SELES";
	    tdat1 = "989520VENUS";
	    tdat2 = "567420DOKICI";
	    tdat3 = "687789CHRIS";
	    tdat4 = "346430ANNA";
	    tdat5 = "768524CLIJSTER";
	    tdat6 = "979746GRAF";
	    tdat7 = "887657SABATINI";
	    tdat8 = "465999SANCHEZ";
	    tdat9 = "364735DATEKIMI";
	    tdat10 = "878620DAVENPO";
	    tdat11 = "677999NAVRATIL";
	    tdat12 = "786879HINGIS";
	    tdat13 = "467338PIERCE";
	    tdat14 = "567350SHARAPO";
	    tdat15 = "466698NOVOTNA";

		// There are 40 slots. gotoAndStop only jumps to 2, 12 or 34.
		frames = new Frame[40];
		//使うフレームだけFrameを用意し、使わないフレームはnullのまま。
		frames[2] = new TitleFrame(this);
		frames[12] = new PlayFrame(this);
	}
	public void after_match() {
		kaisen++;
		// The match that brings kaisen to 4 leads to "ending".
		if (kaisen>3) gotoAndStop("ending"); else gotoAndStop("tournament");
	}
	//保存したフレームの移動をする。
	public void gotoAndStop(String title){
		// An unknown title leaves iFrame as it is and re-initialises the current frame.
		if (title.equals("ending"))iFrame = 34;
		else if (title.equals("title"))iFrame = 2;
		else if (title.equals("play")) iFrame = 12;
		if (frames[iFrame]!=null) frames[iFrame].initFrame();
	}
	public void draw(Canvas c) {
		// An empty slot moves iFrame forward one step per call, so a run of nulls is passed over
		// across successive calls; past the last slot the timeline starts again at 0, as a Flash
		// timeline loops.
		if (frames[iFrame]!=null)	frames[iFrame].draw(c);
		//nullの時はすぐに次行く。
		else iFrame = (iFrame+1)%frames.length;
	}
		public void update() {
			//null入っていてもスルーできるように
			if (frames[iFrame]!=null)	frames[iFrame].update();
			else iFrame = (iFrame+1)%frames.length;
		}
		public void onTouchEvent(MotionEvent e) {
			if (frames[iFrame]!=null)	frames[iFrame].onTouchEvent(e);
			else iFrame = (iFrame+1)%frames.length;
		}
	}
