/*
 * Reads the round count from the parent MainScreen and works out bracket-line coordinates for slot
 * 0 and the opponent slot. Each round adds one more step to those coordinates. after_space unpacks
 * both players' stats and names from MainScreen's tdat strings, then sends the parent to its play
 * frame.
 */
package sprites;

import shapes.MovieClip;

public class EndingGame extends MovieClip{
	int oppo;
	private int kaisen; // # of Round;

	public EndingGame(MovieClip _parent) {
		super(_parent);
		oppo = 1;
		kaisen = ((MainScreen)_parent).kaisen;
		make_line(0);
		make_line(oppo);
	}
	//勝ち上がり線の座標を回戦数に応じて計算する
	private void make_line(int pn) {
		// Slots 0 to 7 start at y=160 and step down by 40 per round, while slots 8 to 15 start at
		// 440 and step up; e.g. slot 9 gives x=190, wx=-40, y=400.
		int y = 160;
		if (pn>=8) y = 440;
		int x = pn%8*40+150;
		int wx = 40;
		if (pn>=8) wx = -40;
		y += wx;
		if (kaisen>0) {
			// Each round moves x toward the partner slot or pair, 20 then 40 then 80, with the
			// direction chosen by the parity of the slot index, pn/2 and pn/4.
			if (pn%2==0) x += 20; else x -= 20;
			y += wx;
		}
		if (kaisen>1) {
			if (Math.floor(pn/2)%2.0==0.0) x += 40; else x -= 40;
			y += wx;
		}
		if (kaisen>2) {
			if (Math.floor(pn/4)%2.0==0.0) {
				int i = x+80;
			} else {
				int i = x-80;
			}
			int i = y+wx/4;
		}
	}
		/**
		 * Each tdat string holds six single-digit stats followed by the name; e.g. "787765SELES"
		 * gives stats 7,8,7,7,6,5 and name SELES. A non-digit among the first six characters
		 * throws NumberFormatException.
		 */
		private void after_space() {
			String s = ((MainScreen)_parent).tdat0;
			((MainScreen)_parent).pname[0] = s.substring(6);
			for(int i=0;i<6;i++) {
				((MainScreen)_parent).player_data[0][i] = Integer.parseInt(String.valueOf(s.charAt(i)));
			}
			try {
				// The opponent string is read by reflection from the field named "tdat" plus oppo,
				// e.g. tdat1; if that fails, s still holds tdat0.
				s = MainScreen.class.getDeclaredField("tdat"+oppo).get(_parent).toString();
			} catch (ReflectiveOperationException e) {	e.printStackTrace();	}
			((MainScreen)_parent).pname[1] = s.substring(6);
			for(int i=0;i<6;i++) {
				((MainScreen)_parent).player_data[1][i] = Integer.parseInt(String.valueOf(s.charAt(i)));
			}
			_parent.gotoAndStop("play");
		}
	}
